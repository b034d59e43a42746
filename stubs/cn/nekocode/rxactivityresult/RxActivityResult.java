// Stand-in for RxActivityResult (cn.nekocode.rxactivityresult, not served by Maven here): only the members this app calls.
package cn.nekocode.rxactivityresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Starts an activity for a result and emits that result once. A headless fragment added to the
 * calling activity starts it and receives onActivityResult.
 */
public class RxActivityResult {

    private static final String TAG = "cn.nekocode.rxactivityresult.ResultFragment";

    /** Starts the intent when subscribed; emits the result, then completes. */
    public static Observable<ActivityResult> startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return Observable.defer(() -> {
            PublishSubject<ActivityResult> subject = PublishSubject.create();
            ResultFragment fragment = fragment(activity);
            fragment.subjects.put(requestCode, subject);
            fragment.startActivityForResult(intent, requestCode);
            return subject.asObservable();
        });
    }

    private static ResultFragment fragment(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public static class ResultFragment extends Fragment {
        final SparseArray<PublishSubject<ActivityResult>> subjects = new SparseArray<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            PublishSubject<ActivityResult> subject = subjects.get(requestCode);
            if (subject != null) {
                subjects.remove(requestCode);
                subject.onNext(new ActivityResult(requestCode, resultCode, data));
                subject.onCompleted();
            }
        }
    }
}
