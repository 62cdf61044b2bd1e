package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandRouterTest {

    @Test
    public void otherSchemesGiveNoCommandAndPendingUrisAreDrained() {
        assertNull(CommandRouter.parseUri("https://localhost/page?openUrl=1"));

        Context first = new ContextWrapper(RuntimeEnvironment.getApplication());
        CommandRouter.enqueue("https://localhost/a");
        CommandRouter.enqueue("https://localhost/b");
        CommandRouter.dispatchPending(first);
        assertSame(first, CommandRouter.getContext());

        // Nothing is left, so a second pass dispatches nothing and keeps the context.
        CommandRouter.dispatchPending(new ContextWrapper(RuntimeEnvironment.getApplication()));
        assertSame(first, CommandRouter.getContext());
    }
}
