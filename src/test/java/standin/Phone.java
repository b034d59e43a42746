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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmetro.gclub.ui.widget.WordImageView;


import androidx.recyclerview.widget.RecyclerView;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of running the app under Robolectric like a phone: it starts the launcher
 * activity of the manifest, follows the activities the app starts and finishes (results reach the
 * activity or fragment that asked), and performs the user's steps (tap, type, swipe, back, wait,
 * touch, long press, drag, scroll, keyboard keys, calendar days, wheels, album and camera),
 * reporting what the screen shows, its dialogs and popups too.
 */
public final class Phone {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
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
     * the looper runs, so a scroller that posts itself again until its time is up (the home tab's
     * pull-to-refresh ScrollChecker) would run forever, inside one task or inside Robolectric's own
     * idle(), which ActivityController.setup() calls. So this moves the clock on as real time goes
     * by: whenever the main thread is seen in such a scroller, and when it has been seen idling
     * for a quarter of a second, for at most ten seconds of phone time in one stretch (so that a
     * repeating timer cannot keep idle() going for ever). On a busy machine one long idle() used up
     * those ten seconds, and a scroller that started in it then spun for ever: a scroller alone
     * is never capped.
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
                boolean idling = false;
                for (StackTraceElement f : main.getStackTrace()) {
                    if (f.getClassName().endsWith("ScrollChecker") || f.getMethodName().equals("computeScrollOffset")) scrolling = true;
                    if (f.getClassName().endsWith("ShadowPausedLooper$IdlingRunnable")) idling = true;
                }
                busy = scrolling || idling ? busy + 1 : 0;
                if (scrolling || busy >= 5 && busy < 5 + 200) ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            }
        }, "phone clock");
        clock.setDaemon(true);
        clock.start();
    }

    /** The user allows every permission the manifest asks for, as on the permission dialogs; the album has its photos. */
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
        Album.fill();
    }

    /** Starts the activity that the manifest marks as MAIN/LAUNCHER; screens still open close first, as when the app was closed. */
    public Phone launch() {
        for (Entry e : stack) e.controller.get().finish();
        settle();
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

    /** A configuration change such as a rotation: the top screen is recreated from its saved state. */
    public Phone recreate() {
        stack.get(stack.size() - 1).controller.recreate();
        return settle();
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
        stack.add(new Entry(c, intent, requestCode));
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
                deliverResult(prev.controller.get(), e.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (!prev.controller.get().isFinishing()) prev.controller.restart().resume();
        }
    }

    /** As the system does: the result reaches whoever asked, the activity or one of its fragments. */
    private static void deliverResult(Activity to, Intent asked, int resultCode, Intent data) {
        shadowOf(to).receiveResult(asked, resultCode, data);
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
            frame();
        }
        return settle();
    }

    private Bitmap screen;

    /**
     * A frame of the display: each window on screen draws, as a phone draws it each tick, so what
     * moves in computeScroll (a wheel's settle, a pager's turn) goes on to its end. As a phone's
     * display lists, views scrolled out of sight draw too.
     */
    private void frame() {
        if (top() == null) return;
        for (View w : windows()) {
            if (w.getWidth() <= 0 || w.getHeight() <= 0) continue;
            if (screen == null || screen.getWidth() < w.getWidth() || screen.getHeight() < w.getHeight()) {
                screen = Bitmap.createBitmap(Math.max(w.getWidth(), 720), Math.max(w.getHeight(), 1280), Bitmap.Config.ARGB_8888);
            }
            w.draw(new Canvas(screen) {
                @Override
                public boolean quickReject(float left, float top, float right, float bottom) {
                    return false;
                }

                @Override
                public boolean quickReject(float left, float top, float right, float bottom, EdgeType type) {
                    return false;
                }
            });
        }
    }

    /** Waits until the given activity class is on top, or the time is up (see timeLeft). */
    public boolean waitForActivity(Class<? extends Activity> cls, long millis) {
        long start = System.currentTimeMillis();
        for (long passed = 0; timeLeft(start, passed, millis); passed += 50) {
            waitFor(50);
            if (top() != null && top().getClass() == cls) return true;
        }
        return top() != null && top().getClass() == cls;
    }

    /**
     * The view with the id on the screen: in the topmost window (popup, dialog, then the activity),
     * the one that shows on screen (a pager's current page), else the first. "ID:N" names the N-th
     * of the views with that id (the rows of a list).
     */
    public View view(String idName) {
        String[] nth = idName.split(":");
        int id = app.getResources().getIdentifier(nth[0], "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + nth[0]);
        for (View root : windows()) {
            List<View> found = new ArrayList<>();
            collectById(root, id, found);
            found.sort((x, y) -> Boolean.compare(!onScreen(x), !onScreen(y)));
            if (nth.length > 1 && found.size() >= Integer.parseInt(nth[1])) return found.get(Integer.parseInt(nth[1]) - 1);
            if (nth.length == 1 && !found.isEmpty()) return found.get(0);
        }
        throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
    }

    /** Where a finger can touch it: shown, with its centre in what the screen shows of it (not a sliver of a page beside). */
    private static boolean onScreen(View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        float[] c = centre(v);
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.contains((int) c[0], (int) c[1]);
    }

    private static void collectById(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectById(g.getChildAt(i), id, out);
        }
    }

    /**
     * The windows of the screen, topmost first: popups and dialogs of the top activity (not those of
     * a screen below; above it even when shown before its window was), then the activity's own window.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        View main = top() == null ? null : top().getWindow().getDecorView();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(global));
            for (int i = all.size() - 1; i >= 0; i--) {
                android.content.Context c = all.get(i).getContext();
                while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                    c = ((android.content.ContextWrapper) c).getBaseContext();
                }
                View w = all.get(i);
                boolean screen = stack.stream().anyMatch(e -> e.controller.get().getWindow().getDecorView() == w);
                if (!screen && w.isShown() && (!(c instanceof Activity) || c == top())) out.add(w);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (main != null) out.add(main);
        return out;
    }

    /** The view that the step names: an id (see view) when the app has one by that name, else a text on screen. */
    private View find(String target) {
        if (app.getResources().getIdentifier(target.split(":")[0], "id", app.getPackageName()) != 0) return view(target);
        View v = findText(target);
        if (v == null) throw new IllegalArgumentException("no visible text " + target);
        View labelled = labelled(v);
        return labelled != null ? labelled : v;
    }

    /** The image control that a word beside it names (android:labelFor), where it shows: the finger goes to it. */
    private static View labelled(View word) {
        View labelled = word.getLabelFor() == View.NO_ID || !(word.getParent() instanceof View) ? null
                : ((View) word.getParent()).findViewById(word.getLabelFor());
        return labelled != null && labelled.isShown() ? labelled : null;
    }

    public Phone tap(String idName) {
        View v = view(idName);
        if (!v.performClick() && v.getParent() instanceof View) ((View) v.getParent()).performClick();
        return settle();
    }

    /**
     * Taps the visible view (or its nearest clickable parent) whose text is exactly the given text;
     * a spinner's shown value opens the spinner.
     */
    public Phone tapText(String text) {
        View v = findText(text);
        // Not on a page beside the one shown (a tab just left); below the fold it still is.
        float x = v == null ? 0 : centre(v)[0];
        if (v == null || !onScreen(v) && (x < 0 || x > v.getRootView().getWidth())) throw new IllegalArgumentException("no visible text " + text);
        if (!v.isClickable() && labelled(v) != null) v = labelled(v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView && !(v.getParent() instanceof android.widget.Spinner)) {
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

    /** The view showing exactly the text in the topmost window that has one, on screen rather than scrolled away. */
    private View findText(String text) {
        for (View root : windows()) {
            List<View> found = new ArrayList<>();
            collectText(root, text, found);
            found.sort((x, y) -> Boolean.compare(!onScreen(x), !onScreen(y)));
            if (!found.isEmpty()) return found.get(0);
        }
        return null;
    }

    /** The views showing the text, a word that its layout follows with a blank ("跳过 ") too. */
    private static void collectText(View v, String text, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) out.add(v);
        // An image control writes its word on its picture (WordImageView).
        if (v instanceof WordImageView && v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), text, out);
        }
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
        View over = windows().get(0);
        if (over != top().getWindow().getDecorView() && !isDialog(over)) {
            // A popup: its window takes the key and closes.
            over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return settle();
        }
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
        } else if (v instanceof WordImageView && v.getContentDescription() != null) {
            out.add(v.getContentDescription().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** What the screen shows now: the activity, its visible texts, a new toast, showing dialogs and popups. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("screen: ").append(a == null ? "(none: the app has closed)" : a.getClass().getName()).append('\n');
        if (a != null) sb.append("  texts: ").append(String.join(" | ", texts(a.getWindow().getDecorView()))).append('\n');
        String toast = newToast();
        if (toast != null) sb.append("  toast: ").append(toast).append('\n');
        List<View> over = a == null ? new ArrayList<>() : windows();
        for (int i = over.size() - 2; i >= 0; i--) {
            sb.append(isDialog(over.get(i)) ? "  dialog: " : "  popup: ").append(String.join(" | ", texts(over.get(i)))).append('\n');
        }
        for (String s : leftApp) sb.append("  left the app: ").append(s).append('\n');
        leftApp.clear();
        return sb.toString();
    }

    /** A dialog's window rather than a popup's. */
    private static boolean isDialog(View window) {
        return window.getClass().getSimpleName().equals("DecorView");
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
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // The dialogs and popups over the screen, each where its window's gravity puts it, dimming what lies below when asked.
        List<View> over = windows();
        for (int i = over.size() - 1; i >= 0; i--) {
            View v = over.get(i);
            if (v == root || !(v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) continue;
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) v.getLayoutParams();
            if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(android.graphics.Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), new android.graphics.Rect(0, 0, w, h), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            v.draw(canvas);
            canvas.restore();
        }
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

    /** The phone has booted: the system sends BOOT_COMPLETED to the app's receivers, and the services they start run. */
    public Phone boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        runStartedServices();
        return this;
    }

    /**
     * The user walks so many steps with the phone: at each step the accelerometer's reading (gravity
     * included) swings from 8 up to 12 m/s² in 300 ms, and it falls again after the last.
     */
    public Phone walk(int steps) {
        for (int i = 0; i < steps; i++) {
            for (float g : new float[]{8, 10, 12}) accelerate(0, 0, g).waitFor(100);
        }
        return accelerate(0, 0, 8).settle();
    }

    /**
     * The night passes: the phone's clock shows the next day (its time zone moves on 24 hours, the
     * time of day stays), and the system tells the app that the date changed.
     */
    public Phone night() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(
                zone.getOffset(System.currentTimeMillis()) + 24 * 3600 * 1000, zone.getID() + "+1d"));
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        return settle();
    }

    private final java.util.Map<String, Intent> answers = new java.util.HashMap<>();

    /** Another app (a picker) answers requests for this action with OK and the data. */
    public Phone answer(String action, Intent data) {
        answers.put(action, data);
        return this;
    }

    /** Another app answers what the app asked of it: the camera takes a picture (Album.capture), a picker as set by answer. */
    private boolean answerOutside(Intent next) {
        Activity top = top();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = top == null ? null : shadowOf(top).peekNextStartedActivityForResult();
        if (r == null || !r.intent.filterEquals(next)) return false;
        Intent data = android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) ? Album.capture(next)
                : answers.get(next.getAction());
        if (data == null) return false;
        shadowOf(top).getNextStartedActivityForResult();
        if (!top.isFinishing()) deliverResult(top, r.intent, Activity.RESULT_OK, data);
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
        View v = findText(text);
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
        deliverResult(a, r.intent, resultCode, data);
        return settle();
    }

    /**
     * Lets replies arrive until the condition holds or the time is up (see timeLeft); tells whether it holds.
     * A condition that looks for a view or text not on screen yet (IllegalArgumentException) does not hold yet.
     */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, long millis) {
        long start = System.currentTimeMillis();
        for (long passed = 0; !holds(condition) && timeLeft(start, passed, millis); passed += 100) waitFor(100);
        return condition.getAsBoolean();
    }

    private static boolean holds(java.util.function.BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * A wait's time is what it takes on a phone. A busy machine (other builds and tests beside this one) can
     * take many times as long in real time for the same replies, so a wait ends only when both that much of
     * the phone's time and ten times as much real time have passed: waiting longer costs time only when
     * what is waited for never comes.
     */
    private static boolean timeLeft(long start, long passed, long millis) {
        return passed < millis || System.currentTimeMillis() - start < 10 * millis;
    }

    /**
     * The user picks these pictures in the system's picker, which the top activity started for a
     * result (the album); the app then gets them as the picker returns them.
     */
    public Phone pickPictures(File... pictures) {
        Intent data = new Intent().setData(Album.uri(pictures[0]));
        if (pictures.length > 1) {
            android.content.ClipData clip = android.content.ClipData.newRawUri("", data.getData());
            for (int i = 1; i < pictures.length; i++) clip.addItem(new android.content.ClipData.Item(Album.uri(pictures[i])));
            data.setClipData(clip);
        }
        return answer(Activity.RESULT_OK, data).waitFor(500);
    }

    /** The discoverable classic devices near the phone, which each discovery finds. */
    private final List<android.bluetooth.BluetoothDevice> nearby = new ArrayList<>();

    /**
     * Turns Bluetooth on and puts a discoverable classic device near the phone: while the adapter
     * discovers, each nearby device is found once (ACTION_FOUND), and the end of the discovery is
     * broadcast once, however many devices are nearby.
     */
    public Phone bluetoothDeviceNearby(String address, String name) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice device = org.robolectric.shadows.ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        nearby.add(device);
        if (nearby.size() > 1) return this; // the adapter's watcher runs already
        android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            private boolean discovering;

            @Override
            public void run() {
                boolean now = adapter.isDiscovering();
                if (now && !discovering) {
                    for (android.bluetooth.BluetoothDevice found : nearby) {
                        app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND)
                                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, found)
                                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_RSSI, (short) -60));
                    }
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

    /**
     * Scrolls the screen's lists and scroll views, as the user does, until the view showing the text
     * is on screen: a list's rows are gone through until one shows it, then each scrolling parent
     * brings it into view.
     */
    public Phone scrollTo(String text) {
        View v = findText(text);
        List<View> lists = new ArrayList<>();
        for (View root : windows()) collectLists(root, lists);
        for (int l = 0; v == null && l < lists.size(); l++) {
            View list = lists.get(l);
            int rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
            for (int i = 0; i < rows && v == null; i++) {
                if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(i);
                else ((AbsListView) list).setSelection(i);
                waitFor(20);
                v = findText(text);
            }
        }
        if (v == null) throw new IllegalArgumentException("no text " + text + " in the screen's lists");
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return waitFor(100);
    }

    private static void collectLists(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null || v instanceof AbsListView) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectLists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A finger on the screen: the event at (x, y) of the window goes to it as the screen sends it. */
    private void finger(View window, int action, long downTime, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        Activity owner = stack.stream().map(entry -> entry.controller.get())
                .filter(a -> a.getWindow().getDecorView() == window).findFirst().orElse(null);
        if (owner != null) owner.dispatchTouchEvent(e);
        else window.dispatchTouchEvent(e);
        e.recycle();
    }

    private static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /**
     * The finger goes down at the view's centre, stays for the time, moves by (dx, dy) in up to ten
     * slow steps (none when both are 0), each past the touch slop so that a short drag is not taken
     * for a long press, rests and lifts.
     */
    private Phone press(View v, long hold, float dx, float dy) {
        View window = v.getRootView();
        float[] c = centre(v);
        int steps = (int) Math.max(1, Math.min(10, Math.hypot(dx, dy) / (android.view.ViewConfiguration.get(v.getContext()).getScaledTouchSlop() + 1)));
        long down = android.os.SystemClock.uptimeMillis();
        finger(window, MotionEvent.ACTION_DOWN, down, c[0], c[1]);
        waitFor(hold);
        if (dx != 0 || dy != 0) {
            for (int i = 1; i <= steps; i++) {
                finger(window, MotionEvent.ACTION_MOVE, down, c[0] + dx * i / steps, c[1] + dy * i / steps);
                waitFor(100);
            }
            waitFor(300);
            finger(window, MotionEvent.ACTION_MOVE, down, c[0] + dx, c[1] + dy);
        }
        finger(window, MotionEvent.ACTION_UP, down, c[0] + dx, c[1] + dy);
        return waitFor(300);
    }

    /** Touches the view (an id or a text, see find): down and up at its centre, for views that answer touches. */
    public Phone touch(String target) {
        return press(find(target), 60, 0, 0);
    }

    /** Pulls the view (an id or a text, see find) down by a third of the screen, as for a pull-to-refresh. */
    public Phone pullDown(String target) {
        View v = find(target);
        return press(v, 60, 0, v.getRootView().getHeight() / 3f);
    }

    /** Presses and holds the view (an id or a text, see find) until it counts as a long press, then lets go. */
    public Phone longTap(String target) {
        return press(find(target), android.view.ViewConfiguration.getLongPressTimeout() + 300, 0, 0);
    }

    /**
     * Drags the view (a list row's handle or text, see find) onto the other one, held first as for
     * a long press; the finger goes a quarter of the view past the other's centre, as a list asks
     * before it moves a row.
     */
    public Phone drag(String from, String to) {
        View v = find(from);
        float[] a = centre(v);
        float[] b = centre(find(to));
        float dx = b[0] - a[0];
        float dy = b[1] - a[1];
        press(v, android.view.ViewConfiguration.getLongPressTimeout() + 300,
                dx + Math.signum(dx) * v.getWidth() / 4, dy + Math.signum(dy) * v.getHeight() / 4);
        return waitFor(500);
    }

    /** Presses the keyboard's action key (search, done, ...) in the field, or its enter key where the field has none. */
    public Phone enter(String idName) {
        TextView field = (TextView) view(idName);
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(info);
        if (keyboard == null || (info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            keyboard.performEditorAction(info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        }
        return settle();
    }

    /**
     * Taps the day of the month that the calendar on screen shows. A month's grid may show the end
     * of the month before and the start of the next: a day before the 15th is the first with its
     * number, a later one the last.
     */
    public Phone day(int n) {
        for (View root : windows()) {
            List<View> days = new ArrayList<>();
            collectText(root, String.valueOf(n), days);
            days.removeIf(d -> !onScreen(d) || !inCalendar(d));
            if (days.isEmpty()) continue;
            days.get(n < 15 ? 0 : days.size() - 1).performClick();
            return settle();
        }
        throw new IllegalArgumentException("no calendar day " + n + " on screen");
    }

    private static boolean inCalendar(View v) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p.getClass().getSimpleName().contains("Calendar")) return true;
        }
        return false;
    }

    /**
     * Turns the wheel picker with the id to the value: the finger drags it by as many rows as lie between,
     * slowly, and the turn ends once the wheel has settled on the value's row (on a busy machine a drag
     * may end before the wheel has taken it: while the wheel has not left its row, the finger drags again).
     */
    public Phone wheel(String idName, String value) {
        View wheel = view(idName);
        List<?> items = (List<?>) field(wheel, "items");
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String label = item instanceof com.bigkoo.pickerview.model.IPickerViewData
                    ? ((com.bigkoo.pickerview.model.IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            if (label.equals(value)) at = i;
        }
        if (at < 0) throw new IllegalArgumentException("no " + value + " on the wheel " + idName + ": " + items);
        float row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
        int target = at;
        int from = wheelRow(wheel);
        for (int drag = 0; drag < 3 && wheelRow(wheel) == from; drag++) {
            if (target != from) press(wheel, 100, 0, -(target - from) * row);
            if (waitUntil(() -> wheelRow(wheel) == target && wheelStill(wheel), 2000)) return this;
        }
        throw new IllegalStateException("the wheel " + idName + " did not settle on " + value + ": row " + wheelRow(wheel));
    }

    /** The row the wheel stands on. */
    private static int wheelRow(View wheel) {
        Object now = field(wheel, "selectedIndex");
        return (int) (now != null ? now : field(wheel, "current"));
    }

    /** The wheel is not scrolling (the stand-in picker settles at once on release). */
    private static boolean wheelStill(View wheel) {
        Object scroller = field(wheel, "scroller");
        return !(scroller instanceof android.widget.OverScroller) || ((android.widget.OverScroller) scroller).isFinished();
    }

    private static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // a superclass may have it
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** Taps the title bar's right icon (a favourite, a menu), a view with no id. */
    public Phone tapTitleIcon() {
        View icon = titleIcon();
        if (!icon.isShown()) throw new IllegalArgumentException("no icon on the title bar of " + top().getClass().getSimpleName());
        icon.performClick();
        return settle();
    }

    /** The right icon of the screen's title bar. */
    public View titleIcon() {
        List<View> bars = new ArrayList<>();
        collectClass(top().getWindow().getDecorView(), com.lanmetro.gclub.ui.widget.TitleBar.class, bars);
        if (bars.isEmpty()) throw new IllegalArgumentException("no title bar on " + top().getClass().getSimpleName());
        return (View) field(bars.get(0), "rightImageView");
    }

    private static void collectClass(View v, Class<?> cls, List<View> out) {
        if (cls.isInstance(v) && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectClass(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }

    /** The user picks the album's first pictures in the picker that the app opened. */
    public Phone pick(int count) {
        File[] chosen = new File[count];
        for (int i = 0; i < count; i++) chosen[i] = Album.picture(i + 1);
        return pickPictures(chosen);
    }

    /** The user takes a photo with the camera that the app's picker offers. */
    public Phone camera() {
        return answer(Activity.RESULT_OK, Album.capture(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE))).waitFor(500);
    }

    /** Types into the field the SMS code that the stand-in sent last (it prints it to its log). */
    public Phone typeSmsCode(StandInServer server, String idName) {
        String code = null;
        for (String sent : server.state.smsCodes.values()) code = sent.substring(sent.indexOf(':') + 1);
        if (code == null) throw new IllegalStateException("no SMS code was sent");
        return type(idName, code);
    }

    /**
     * The shop's till scans the payment code on the screen (the first QR code or barcode that it
     * can read) and takes this many points for an order.
     */
    public Phone till(StandInServer server, int points) throws IOException {
        List<View> images = new ArrayList<>();
        collectClass(top().getWindow().getDecorView(), android.widget.ImageView.class, images);
        String code = null;
        for (View v : images) {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) v).getDrawable();
            if (code != null || !(d instanceof android.graphics.drawable.BitmapDrawable)) continue;
            Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
            int[] pixels = new int[b.getWidth() * b.getHeight()];
            b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            try {
                code = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                        new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                        java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            } catch (com.google.zxing.NotFoundException e) {
                // not a code
            }
        }
        if (code == null) throw new IllegalStateException("no payment code on " + top().getClass().getSimpleName());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl("payCode")
                + "pointpay/storeAPI/payByCode.shtml?orderId=S1&amount=20.00&points=" + points + "&payToken=" + code).openConnection();
        c.setRequestMethod("POST");
        try (java.io.InputStream in = c.getInputStream()) {
            while (in.read() >= 0) {
                // the till has its answer
            }
        }
        return this;
    }

    /** Signs in on the login screen as the seed's user; true when the main screen opens. */
    public boolean signIn() {
        return signIn("13812345678", "abc12345");
    }

    public boolean signIn(String mobile, String password) {
        open(new Intent(app, com.lanmetro.gclub.ui.main.LoginActivity.class));
        type("et_phone", mobile).type("et_pwd", password).tap("bt_login");
        return waitForActivity(com.lanmetro.gclub.ui.main.MainActivity.class, 10000);
    }

    /** Just signed in: takes the project that the position matched (the switch dialog) and opens 智能家居; true when it opens. */
    public boolean enterSmartHome() {
        waitUntil(() -> dialog() != null, 10000);
        tapText("是").waitFor(500).tapText("智能家居");
        return waitForActivity(com.pririren.component.main.ui.OsMainActivity.class, 5000);
    }
}
