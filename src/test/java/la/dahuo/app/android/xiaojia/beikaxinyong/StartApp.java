package la.dahuo.app.android.xiaojia.beikaxinyong;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): runs the app in its host, Robolectric, outside the test suite.
 * `mvn -B -q test-compile exec:java`
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main looper thread is no daemon: leave explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
