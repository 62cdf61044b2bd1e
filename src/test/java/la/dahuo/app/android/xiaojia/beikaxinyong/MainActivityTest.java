/*
 * Tests a start of MainActivity carrying a pushed command. startWithPushMessage must start
 * MainActivity as a new task. MainActivity must then open the command's page in WebViewActivity
 * over HomeActivity and finish itself. A second start with the same intent must open only home, so
 * the first run consumes the pending command.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeAndRunsAPushedCommand() throws Exception {
        // StandInHost.server() also stores its base URL as the app host, so the page points at the
        // loopback server.
        String page = StandInHost.server().baseUrl() + "agreement";
        // The page URL is percent-encoded so that its own colon, slashes and query survive as the
        // single url parameter of the command.
        MainActivity.startWithPushMessage(App.getInstance(), "xiaojia://openUrl?url=" + Uri.encode(page));
        Intent launch = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        assertNotEquals(0, launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // setup() drives the activity through create, start, resume and visible before the started
        // intents are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Most recent first: the pushed page opens over home.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Started again, nothing is pending: only home opens.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
