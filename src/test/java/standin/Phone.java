package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;


import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of running the app under Robolectric like a phone: it starts the launcher
 * activity of the manifest, follows the activities the app starts and finishes, and performs the
 * user's steps (tap, type, swipe, back, wait), reporting what the screen shows.
 */
public final class Phone {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int toastsSeen;
    private Dialog dialogSeen;
    private final List<String> leftApp = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;

    private static Thread clock;

    /**
     * Time passes on a phone while its main thread works. Robolectric's clock stands still while
     * the looper runs, so a scroller that posts itself again until its time is up would run
     * forever, inside one task or inside Robolectric's own idle(); when the main thread has been
     * seen scrolling or idling for a quarter of a second, this moves the clock on as real time goes
     * by, for at most ten seconds of phone time in one stretch (so that a repeating timer cannot
     * keep idle() going for ever).
     */
    private static synchronized void startClock() {
        if (clock != null) return;
        Thread main = Looper.getMainLooper().getThread();
        clock = new Thread(() -> {
            int busy = 0;
            while (true) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
                boolean scrolling = false;
                for (StackTraceElement f : main.getStackTrace()) {
                    if (f.getClassName().endsWith("ScrollChecker") || f.getMethodName().equals("computeScrollOffset")
                            || f.getClassName().endsWith("ShadowPausedLooper$IdlingRunnable")) scrolling = true;
                }
                busy = scrolling ? busy + 1 : 0;
                if (busy >= 5 && busy < 5 + 200) ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            }
        }, "phone clock");
        clock.setDaemon(true);
        clock.start();
    }

    /** The user allows every permission the manifest asks for, as on the permission dialogs. */
    public Phone() {
        startClock();
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf(app).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The phone has an accelerometer.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
    }

    /** Starts the activity that the manifest marks as MAIN/LAUNCHER. */
    public Phone launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app, found.get(0).activityInfo.name);
        start(main, -1);
        settle();
        return this;
    }

    /** Starts one activity of the app from an explicit intent, as another app or the system would. */
    public Phone open(Intent intent) {
        start(intent, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (clearTop(cls, intent)) return;
        Activity previous = top();
        if (previous != null && !previous.isFinishing()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(c, requestCode));
        c.setup();
    }

    /** Runs the main looper until the app is quiet: started activities open, finished ones close. */
    public Phone settle() {
        for (int round = 0; round < 50; round++) {
            runDueTasks();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                changed = true;
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())
                        && app.getPackageManager().resolveActivity(next, 0) == null) {
                    if (!answerOutside(next)) leftApp.add(String.valueOf(next));
                    continue;
                }
                if (next.getComponent() == null) {
                    leftApp.add(String.valueOf(next));
                    continue;
                }
                int requestCode = -1;
                Activity top = top();
                if (top != null) {
                    org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(top).peekNextStartedActivityForResult();
                    if (r != null && r.intent.filterEquals(next)) {
                        shadowOf(top).getNextStartedActivityForResult();
                        requestCode = r.requestCode;
                    }
                }
                start(next, requestCode);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.controller.get().isFinishing()) {
                    changed = true;
                    close(i);
                }
            }
            if (!changed) return this;
        }
        return this;
    }

    /**
     * Runs the main looper's tasks that are due. Time passes while they run, as on a phone, so an
     * animation that posts itself again (a scroller) comes to its end instead of running forever.
     */
    private static void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 1; i <= 5000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            if (i % 20 == 0) ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    private void close(int index) {
        Entry e = stack.remove(index);
        Activity done = e.controller.get();
        boolean wasTop = index == stack.size();
        e.controller.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            Entry prev = stack.get(stack.size() - 1);
            if (e.requestCode >= 0) {
                deliverResult(prev.controller.get(), e.requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (!prev.controller.get().isFinishing()) prev.controller.restart().resume();
        }
    }

    private static void deliverResult(Activity to, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(to, requestCode, resultCode, data);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Lets the given time pass: the phone's clock moves on by it in steps of 20 ms, each step at least
     * 20 ms of real time, so that background work (network replies) arrives however busy the machine is.
     */
    public Phone waitFor(long millis) {
        for (long passed = 0; passed < millis; passed += 20) {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            runDueTasks();
        }
        return settle();
    }

    /** Waits until the given activity class is on top, or the time is up. */
    public boolean waitForActivity(Class<? extends Activity> cls, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            waitFor(50);
            if (top() != null && top().getClass() == cls) return true;
        }
        return top() != null && top().getClass() == cls;
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        View v = null;
        Dialog d = dialogOnTop();
        if (d != null && d.isShowing()) v = onScreen(d.getWindow().getDecorView(), id);
        if (v == null) v = onScreen(top().getWindow().getDecorView(), id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    /** The view with the id that shows on screen (a pager's current page), else the first one. */
    private static View onScreen(View root, int id) {
        List<View> found = new ArrayList<>();
        collectById(root, id, found);
        for (View v : found) {
            if (v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collectById(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectById(g.getChildAt(i), id, out);
        }
    }

    public Phone tap(String idName) {
        View v = view(idName);
        if (!v.performClick() && v.getParent() instanceof View) ((View) v.getParent()).performClick();
        return settle();
    }

    /** Taps the visible view (or its nearest clickable parent) whose text is exactly the given text. */
    public Phone tapText(String text) {
        View v = null;
        Dialog d = dialogOnTop();
        if (d != null && d.isShowing()) v = findText(d.getWindow().getDecorView(), text);
        if (v == null) v = findText(top().getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no visible text " + text);
        // A word beside an image button names it (android:labelFor): the tap goes to the button.
        View labelled = v.getLabelFor() == View.NO_ID || !(v.getParent() instanceof View) ? null
                : ((View) v.getParent()).findViewById(v.getLabelFor());
        if (!v.isClickable() && labelled != null && labelled.isShown()) v = labelled;
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            v = (View) v.getParent();
        }
        v.performClick();
        return settle();
    }

    /** Presses and holds the visible view showing exactly text (or its long-clickable parent). */
    public Phone longTapText(String text) {
        View v = findText(top().getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no visible text " + text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        return settle();
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public Phone type(String idName, String text) {
        View v = view(idName);
        ((EditText) v).setText(text);
        return settle();
    }

    public Phone swipe(String idName, boolean toNext) {
        ViewPager pager = (ViewPager) view(idName);
        pager.setCurrentItem(pager.getCurrentItem() + (toNext ? 1 : -1), false);
        return settle();
    }

    public Phone back() {
        Dialog d = dialogOnTop();
        if (d != null && d.isShowing()) {
            d.onBackPressed();
            return settle();
        }
        Activity a = top();
        boolean handled = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                | a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        if (!handled && !a.isFinishing()) a.onBackPressed();
        return settle();
    }

    /** The latest toast shown since the last call, or null. */
    public String newToast() {
        int count = ShadowToast.shownToastCount();
        if (count == toastsSeen) return null;
        toastsSeen = count;
        return ShadowToast.getTextOfLatestToast();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText) {
            CharSequence t = ((EditText) v).getText();
            CharSequence h = ((EditText) v).getHint();
            CharSequence err = ((EditText) v).getError();
            out.add("[" + (t.length() > 0 ? t : "(" + (h == null ? "" : h) + ")") + "]" + (err == null ? "" : " !" + err));
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** What the screen shows now: the activity, its visible texts, a new toast, a showing dialog. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("screen: ").append(a == null ? "(none: the app has closed)" : a.getClass().getName()).append('\n');
        if (a != null) sb.append("  texts: ").append(String.join(" | ", texts(a.getWindow().getDecorView()))).append('\n');
        String toast = newToast();
        if (toast != null) sb.append("  toast: ").append(toast).append('\n');
        Dialog d = dialogOnTop();
        if (d != null && d.isShowing()) {
            sb.append("  dialog: ").append(String.join(" | ", texts(d.getWindow().getDecorView()))).append('\n');
        }
        for (String s : leftApp) sb.append("  left the app: ").append(s).append('\n');
        leftApp.clear();
        return sb.toString();
    }

    /** The latest dialog, when it shows over the top activity (not one left on a screen below). */
    private Dialog dialogOnTop() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == null || !(c instanceof Activity) || c == top() ? d : null;
    }

    public Dialog dialog() {
        Dialog d = dialogOnTop();
        return d != null && d.isShowing() ? d : null;
    }

    /** Draws the top activity's window to a PNG file. */
    public void png(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs the services the app asked to start, as the system does: a service not yet running is
     * created, then each start reaches its onStartCommand. Returns the start intents.
     */
    @SuppressWarnings("unchecked")
    public List<Intent> runStartedServices() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            started.add(next);
            String name = next.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            try {
                if (c == null) {
                    c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create();
                    services.put(name, c);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            c.withIntent(next).startCommand(0, ++startId);
        }
        settle();
        return started;
    }

    /** The running service of the given class, or null. */
    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> c = services.get(cls.getName());
        return c == null ? null : cls.cast(c.get());
    }

    /** The phone's accelerometer reads x, y, z (m/s², gravity included); its listeners get the event. */
    public Phone accelerate(float x, float y, float z) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z})
                .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build());
        return this;
    }

    private final java.util.Map<String, Intent> answers = new java.util.HashMap<>();

    /** Another app (a picker, the camera) answers requests for this action with OK and the data. */
    public Phone answer(String action, Intent data) {
        answers.put(action, data);
        return this;
    }

    private boolean answerOutside(Intent next) {
        Activity top = top();
        Intent data = answers.get(next.getAction());
        if (data == null || top == null) return false;
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(top).peekNextStartedActivityForResult();
        if (r == null || !r.intent.filterEquals(next)) return false;
        shadowOf(top).getNextStartedActivityForResult();
        deliverResult(top, r.requestCode, Activity.RESULT_OK, data);
        return true;
    }

    /** The page in the screen's WebView goes to the URL, as its link or script would; the app may take it over. */
    public Phone webLink(String url) {
        android.webkit.WebView web = firstWebView(top().getWindow().getDecorView());
        if (web == null) throw new IllegalArgumentException("no web page on " + top().getClass().getSimpleName());
        org.robolectric.shadows.ShadowWebView page = shadowOf(web);
        if (page.getWebViewClient() == null || !page.getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
            if (page.getWebChromeClient() != null) page.getWebChromeClient().onProgressChanged(web, 100);
        }
        return settle();
    }

    private static android.webkit.WebView firstWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = firstWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The user shows the scanner a code: it goes into the scanner stand-in's field and is submitted. */
    public Phone scan(String code) {
        EditText field = firstEditText(top().getWindow().getDecorView());
        if (field == null) throw new IllegalArgumentException("no scanner on " + top().getClass().getSimpleName());
        field.setText(code);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        return settle();
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Answers the permission request of the top activity as the user would: allow or refuse all. */
    public Phone answerPermissions(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        if (r == null) throw new IllegalStateException("no permission was asked");
        int[] results = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        return settle();
    }

    /** Taps the row of a list (an AdapterView item, e.g. a group of an expandable list) showing the text. */
    public Phone tapRow(String text) {
        View v = findText(top().getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no visible text " + text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            if (!(v.getParent() instanceof View)) throw new IllegalArgumentException(text + " is not in a list");
            v = (View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Answers the activity that asked another app for a result (a picker, the camera) as that app would. */
    public Phone answer(int resultCode, Intent data) {
        Activity a = top();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        if (r == null) throw new IllegalStateException("nothing waits for a result on " + a.getClass().getSimpleName());
        deliverResult(a, r.requestCode, resultCode, data);
        return settle();
    }

    /** Lets replies arrive until the condition holds or the time is up; tells whether it holds. */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) waitFor(100);
        return condition.getAsBoolean();
    }

    /**
     * The user picks these pictures in the system's picker, which the top activity started for a
     * result (the album); the app then gets them as the picker returns them.
     */
    public Phone pickPictures(File... pictures) {
        Activity top = top();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(top).getNextStartedActivityForResult();
        if (asked == null) throw new IllegalStateException("no picker open on " + top.getClass().getSimpleName());
        android.content.ClipData clip = null;
        for (File f : pictures) {
            android.net.Uri uri = android.net.Uri.fromFile(f);
            if (clip == null) clip = android.content.ClipData.newRawUri("", uri);
            else clip.addItem(new android.content.ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        deliverResult(top, asked.requestCode, Activity.RESULT_OK, data);
        return waitFor(500);
    }

    /**
     * Turns Bluetooth on and puts a discoverable classic device near the phone: while the adapter
     * discovers, the device is found once (ACTION_FOUND), and the end of discovery is broadcast.
     */
    public Phone bluetoothDeviceNearby(String address, String name) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice device = org.robolectric.shadows.ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            private boolean discovering;

            @Override
            public void run() {
                boolean now = adapter.isDiscovering();
                if (now && !discovering) {
                    app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND)
                            .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device)
                            .putExtra(android.bluetooth.BluetoothDevice.EXTRA_RSSI, (short) -60));
                } else if (!now && discovering) {
                    app.sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
                }
                discovering = now;
                main.postDelayed(this, 200);
            }
        });
        return this;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP: when the activity is in the stack, the ones above it finish and it gets
     * the intent (onNewIntent) instead of a new instance.
     */
    private boolean clearTop(Class<? extends Activity> cls, Intent intent) {
        int both = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if ((intent.getFlags() & both) != both) return false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().getClass() != cls) continue;
            for (int j = stack.size() - 1; j > i; j--) stack.get(j).controller.get().finish();
            stack.get(i).controller.newIntent(intent);
            return true;
        }
        return false;
    }

    /** Scrolls the list (a RecyclerView) row by row, as the user does, until a row showing the text is on screen. */
    public Phone scrollTo(String listId, String text) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(listId);
        for (int i = 0; i < list.getAdapter().getItemCount() && findText(list, text) == null; i++) {
            list.scrollToPosition(i);
            waitFor(20);
        }
        return this;
    }
}
