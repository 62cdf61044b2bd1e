package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper until a screen's network work has shown its result (at most 5 s). */
public final class Wait {
    private Wait() {
    }

    public static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen showed no result in 5 s");
            }
            Thread.sleep(10);
        }
    }
}
