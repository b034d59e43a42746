// Stand-in for RxActivityResult (cn.nekocode.rxactivityresult, not served by Maven here): only the members this app calls.
package cn.nekocode.rxactivityresult;

import android.app.Activity;
import android.content.Intent;

/** One result delivered to onActivityResult. */
public class ActivityResult {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent data() {
        return data;
    }

    /** True when the started activity answered RESULT_OK. */
    public boolean isOk() {
        return resultCode == Activity.RESULT_OK;
    }
}
