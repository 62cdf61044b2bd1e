/*
 * Checks CommandRouter's parsing and dispatch. An https URI parses to null, while a null URI
 * parses to EmptyCommand. Queued URIs are dispatched once against the given context, which is then
 * kept. buildCommand returns null for params that are not a JSON object, EmptyCommand for an
 * unknown name, and a command for null params. dispatchCommand runs nothing for bad JSON, but
 * exitWebView with empty params finishes the activity.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import la.dahuo.command.Command;

@RunWith(RobolectricTestRunner.class)
public class CommandRouterTest {

    @Test
    public void otherSchemesGiveNoCommandAndPendingUrisAreDrained() {
        // Even with openUrl in its query, an https URI gives null.
        assertNull(CommandRouter.parseUri("https://localhost/page?openUrl=1"));

        Context first = new ContextWrapper(RuntimeEnvironment.getApplication());
        CommandRouter.enqueue("https://localhost/a");
        CommandRouter.enqueue("https://localhost/b");
        // Both queued URIs are dispatched, and this context becomes the router's context.
        CommandRouter.dispatchPending(first);
        assertSame(first, CommandRouter.getContext());

        // Nothing is left, so a second pass dispatches nothing and keeps the context.
        CommandRouter.dispatchPending(new ContextWrapper(RuntimeEnvironment.getApplication()));
        assertSame(first, CommandRouter.getContext());
    }

    @Test
    public void badJsonGivesNoCommandAndRunsNothing() {
        // "{title:" does not parse, and "[\"title\"]" is an array and not an object. Both give
        // null.
        assertNull(CommandRouter.buildCommand("exitWebView", "{title:"));
        assertNull(CommandRouter.buildCommand("exitWebView", "[\"title\"]"));
        // Null params still build a command for a known name.
        assertNotNull(CommandRouter.buildCommand("exitWebView", null));
        assertSame(Command.EmptyCommand.INSTANCE, CommandRouter.buildCommand("noSuchCommand", "{}"));
        assertSame(Command.EmptyCommand.INSTANCE, CommandRouter.parseUri(null));

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The params don't parse, so no command runs and the page keeps running.
        CommandRouter.dispatchCommand(page, "exitWebView", "{bad");
        assertFalse(page.isFinishing());
        // Empty params are accepted, and exitWebView finishes the page.
        CommandRouter.dispatchCommand(page, "exitWebView", "");
        assertTrue(page.isFinishing());
    }
}
