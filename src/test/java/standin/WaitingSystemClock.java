package standin;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test host: SystemClock.sleep on a thread other than the main one waits until the phone's clock
 * has moved on by that time (Robolectric's clock returns at once), so a thread that counts down
 * in sleeps ticks as the test lets time pass. Use with @Config(shadows = WaitingSystemClock.class).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class WaitingSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long until = SystemClock.uptimeMillis() + millis;
        long giveUp = System.currentTimeMillis() + 20 * millis;
        while (SystemClock.uptimeMillis() < until && System.currentTimeMillis() < giveUp) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
