/*
 * Runs the step-counting path end to end. A boot broadcast has to start PedometerService with the
 * boot extra. Accelerometer readings then have to reach both the step store and the service's
 * binder. Finally, after sign-in, a stored row for yesterday has to reach the server as an
 * exchange. The order of steps matters: the servers come first, the service is started before
 * readings arrive, and yesterday's row is inserted before sign-in so that it is there when the
 * upload runs.
 */
package cn.dorbeno.pedometer.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmetro.gclub.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/**
 * The boot broadcast starts the pedometer service, which counts the accelerometer's steps
 * into the step store; the home tab uploads yesterday's count to the game server.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootCountsStepsAndHomeUploadsYesterday() throws Exception {
        // The returned server's state is read at the end, under "exchanges", to see what the
        // upload sent.
        StandInServer server = Host.startServers();
        Phone phone = new Phone();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        phone.settle();
        // An intent counts as boot-started only if it carries "intent_name_boot" set to true. The
        // started list goes into the failure message so a failed run shows what did start.
        List<Intent> started = phone.runStartedServices();
        boolean byBoot = false;
        // The flags are ORed across every started intent, so any one boot-started intent passes
        // the check.
        for (Intent i : started) byBoot |= i.getBooleanExtra("intent_name_boot", false);
        assertTrue(String.valueOf(started), byBoot);
        PedometerService service = phone.service(PedometerService.class);
        assertNotNull(service);

        // Twelve steps, a swing of the reading from 8 to 12 m/s² every 300 ms.
        for (int step = 0; step < 12; step++) {
            // Three readings 100 ms apart make each rise last longer than 250 ms. Twelve rises
            // also go past the ten-step burst that StepDetectorTest shows, so all twelve count.
            for (float g : new float[]{8, 10, 12}) {
                phone.accelerate(0, 0, g);
                Thread.sleep(100);
            }
        }
        // A peak is only seen once the reading falls again, so this last low reading lets the
        // twelfth step register.
        phone.accelerate(0, 0, 8);
        StepStore store = StepDatabase.create(app);
        // The store is keyed by today's date in yyyy-MM-dd form. Asking the binder as well checks
        // that the store and the running service agree on 12.
        assertEquals(12, store.getStepCount(DateFormats.formatNow("yyyy-MM-dd")));
        assertEquals(12, ((IPedometer) service.onBind(null)).getStepCount());

        // Yesterday's row, as the service left it then.
        StepData yesterday = new StepData();
        yesterday.setToday(DateFormats.getYesterday());
        // 86,400,000 ms is 24 h, which puts this row one day back, matching the yesterday date
        // string set above.
        yesterday.setDate(System.currentTimeMillis() - 86400000L);
        yesterday.setStep(4321);
        store.insertRecord(yesterday);

        assertTrue(phone.describe(), phone.signIn());
        JsonArray exchanges = server.state.list("exchanges");
        // Polls up to 50 times at 100 ms, about 5 s in all, and stops as soon as one exchange
        // appears.
        for (int i = 0; i < 50 && exchanges.size() == 0; i++) phone.waitFor(100);
        assertTrue("no upload", exchanges.size() > 0);

        // The first exchange must carry the stored ticket as userId and yesterday's 4321 as
        // credit. Its sigParam must be 32 lowercase hex characters, and its auth must decode from
        // Base64 to "app1-" followed by 14 digits.
        JsonObject upload = exchanges.get(0).getAsJsonObject();
        assertEquals(Settings.get().ticket().get(), upload.get("userId").getAsString());
        assertEquals("13812345678", upload.get("user").getAsString());
        assertEquals("4321", upload.get("credit").getAsString());
        assertEquals("2", upload.get("type").getAsString());
        assertEquals("app1", upload.get("appId").getAsString());
        assertTrue(upload.get("sigParam").getAsString().matches("[0-9a-f]{32}"));
        String auth = new String(Base64.decode(upload.get("auth").getAsString(), Base64.DEFAULT));
        assertTrue(auth, auth.matches("app1-\\d{14}"));
    }
}
