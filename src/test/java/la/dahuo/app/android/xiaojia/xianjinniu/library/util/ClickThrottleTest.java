/*
 * Tests ClickThrottle, which turns a view's clicks into a stream of run lengths once clicks come
 * close enough together, and its builder's argument checks. Time is virtual: the computation
 * scheduler is swapped for a TestScheduler and reset in finally, so other tests get the real one
 * back.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    @Test
    public void emitsTheRunLengthOncePairsOfClicksAreCloseEnough() {
        TestScheduler clock = new TestScheduler();
        // Any timer the throttle starts on the computation scheduler now moves only when the test
        // advances this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            View view = new View(RuntimeEnvironment.getApplication());
            TestSubscriber<Integer> counts = new ClickThrottle.Builder().build(view).observeClicks().test();
            // Gaps: -, 200, 500, 100, 100 ms against the default 300 ms and 2 clicks.
            long[] gaps = {0, 200, 500, 100, 100};
            for (long gap : gaps) {
                clock.advanceTimeBy(gap, TimeUnit.MILLISECONDS);
                view.performClick();
            }
            // Clicks land at 0, 200, 700, 800 and 900 ms; 200 ms is under 300, so the first pair
            // emits 2. The 500 ms gap ends that run, then 800 and 900 start a new run, giving 2
            // and then 3.
            counts.assertValueSequence(Arrays.asList(2, 2, 3));

            counts.cancel();
            // Cancelling the subscriber must also take the click listener off the view.
            assertFalse(view.hasOnClickListeners());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void buildChecksTargetAndRanges() {
        View view = new View(RuntimeEnvironment.getApplication());
        try {
            new ClickThrottle.Builder().setClickCount(1).build(view);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A builder given 0 and 2 is refused as well.
            new ClickThrottle.Builder(0, 2).build(view);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A null view fails with a null-pointer error rather than an argument error.
            new ClickThrottle.Builder().build(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
