/*
 * Tests that RouteDispatcher loads the handler class named in a StatEvent's extra and calls its
 * route method with the context, event and token. The enum constant's extra is shared state, so it
 * is set for the call and restored to empty in finally. TabHandler records its call in the static
 * routed field, which the test clears first.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import la.dahuo.app.android.xiaojia.xianjinniu.library.event.StatEvent;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    static String routed;

    public static class TabHandler implements RouteHandler {
        @Override
        public void route(Context context, StatEvent event, String token) {
            // Joins the event key and token with a slash, for example tab/token-1.
            routed = event.getKey() + "/" + token;
        }
    }

    @Test
    public void dispatchRunsTheHandlerNamedByTheEvent() {
        Context context = RuntimeEnvironment.getApplication();
        routed = null;
        try {
            StatEvent.TAB.setExtra(TabHandler.class.getName());
            RouteDispatcher.dispatch(context, StatEvent.TAB, "token-1");
            assertEquals("tab/token-1", routed);
        } finally {
            StatEvent.TAB.setExtra("");
        }

        // An event's own extra is empty: no handler class can be loaded.
        assertNull(HandlerLoader.load(StatEvent.LOGIN_CONFIRM));
        // Dispatching such an event routes nowhere.
        RouteDispatcher.dispatch(context, StatEvent.LOGIN_CONFIRM, "token-2");
        // Still the value from the first dispatch, so no handler ran.
        assertEquals("tab/token-1", routed);
    }
}
