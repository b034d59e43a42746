package cn.dorbeno.pedometer.lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The detector's counting rule: a step is a rise of the accelerometer reading by at least the
 * threshold, at least 250 ms after the last one; steps are held back until ten come within 3 s
 * of each other; a new day starts at zero.
 */
@RunWith(RobolectricTestRunner.class)
public class StepDetectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private int resets;
    private final StepListener listener = new StepListener() {
        public void onStepChanged(int numSteps) {
        }

        public void onStepsReset() {
            resets++;
        }
    };
    private StepDetector detector;

    @Before
    public void setUp() {
        detector = new StepDetector(app, listener);
    }

    private void sample(float magnitude, long pauseMs) throws InterruptedException {
        detector.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, magnitude}).build());
        if (pauseMs > 0) Thread.sleep(pauseMs);
    }

    /** Each step swings the reading from low up to high; the last peak shows when it falls again. */
    private void walk(int steps, float low, float high, long sampleMs) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            sample(low, sampleMs);
            sample((low + high) / 2, sampleMs);
            sample(high, sampleMs);
        }
        sample(low, 0);
    }

    @Test
    public void stepsCountFromTheTenthOfABurst() throws Exception {
        walk(9, 8, 12, 100);
        assertEquals(0, detector.getStepCount());
        walk(1, 8, 12, 100);
        assertEquals(10, detector.getStepCount());
        walk(2, 8, 12, 100);
        assertEquals(12, detector.getStepCount());
    }

    @Test
    public void aPauseOverThreeSecondsDropsTheHeldSteps() throws Exception {
        walk(5, 8, 12, 100);
        Thread.sleep(3200);
        walk(10, 8, 12, 100);
        assertEquals(10, detector.getStepCount());
    }

    @Test
    public void peaksWithin250msMakeOneStep() throws Exception {
        walk(20, 8, 12, 0);
        walk(9, 8, 12, 100);
        assertEquals(10, detector.getStepCount());
    }

    @Test
    public void swingsBelowTheThresholdAreNoSteps() throws Exception {
        walk(12, 9.3f, 10.3f, 100);
        assertEquals(0, detector.getStepCount());
    }

    @Test
    public void theSavedCountIsKeptOnlyOnItsDay() {
        detector.setStepCount(50);
        assertEquals(50, new StepDetector(app, listener).getStepCount());

        PedometerPrefs.saveDate(app, "2000-01-01");
        resets = 0;
        assertEquals(0, new StepDetector(app, listener).getStepCount());
        assertEquals(1, resets);
    }
}
