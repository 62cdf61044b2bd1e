package la.dahuo.app.android.xiaojia.beikaxinyong.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebPages;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;
import la.dahuo.command.Command;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    /**
     * The server's base url, set again before each test; paths follow it directly.
     */
    private String base;

    @Before
    public void host() throws Exception {
        base = StandInHost.server().baseUrl();
    }

    /** A click on a page's xiaojia:// link, as the WebView reports it. */
    private static void click(WebView webView, String link) {
        // True means the client took the link as a command instead of loading it; idling runs
        // whatever the command posted.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLinksOpenReloadAndCloseTheirPage() throws Exception {
        List<String> home = WebPages.links("/");
        List<String> offline = WebPages.links("/offlineloan");
        // Each openUrl link carries its target, encoded, as the url parameter, in page order.
        assertEquals(Arrays.asList("xiaojia://openUrl?url=" + Uri.encode(base + "offlineloan"),
                "xiaojia://openUrl?url=" + Uri.encode(base + "agreement")), home);

        WebViewActivity homePage = WebPages.open(base);
        // openUrl from a page starts a new WebViewActivity with the target in its url extra.
        click(WebPages.webView(homePage), home.get(0));
        Intent opened = shadowOf(homePage).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(base + "offlineloan", opened.getStringExtra("url"));

        WebViewActivity offlinePage = WebPages.open(base + "offlineloan");
        WebView webView = WebPages.webView(offlinePage);
        // openUrlWithReload loads its target in the same WebView and starts nothing.
        CommandRouter.dispatchUri(offlinePage, "xiaojia://openUrlWithReload?url=" + Uri.encode(base + "agreement"));
        assertEquals(base + "agreement", shadowOf(webView).getLastLoadedUrl());
        // The offline page's first link loads its target in place.
        click(webView, offline.get(0));
        assertEquals(base + "offlineloan", shadowOf(webView).getLastLoadedUrl());

        // The offline page's second link closes the page.
        click(webView, offline.get(1));
        assertTrue(offlinePage.isFinishing());
    }

    @Test
    public void cookieAndUpgradeCommandsAndUnknownNames() throws Exception {
        List<String> creditCard = WebPages.links("/creditcard");
        assertEquals(Arrays.asList("xiaojia://syncCookie", "xiaojia://upgrade"), creditCard);
        WebViewActivity page = WebPages.open(base + "creditcard");

        // A cookie is set first so that syncCookie's effect shows: afterwards the manager holds
        // none for the base url.
        CookieManager.getInstance().setCookie(base, "user_id=7");
        click(WebPages.webView(page), creditCard.get(0));
        assertNull(CookieManager.getInstance().getCookie(base));

        click(WebPages.webView(page), creditCard.get(1));
        // The page's upgrade link offers no newer version, so the app only reports that it is up
        // to date.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // A version one above the app's own version code makes upgrade start an ACTION_VIEW intent
        // on the given url.
        CommandRouter.dispatchCommand(page, "upgrade", "{\"version\":" + (App.getInstance().getVersionCode() + 1)
                + ",\"url\":\"" + base + "app.apk\"}");
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(base + "app.apk", download.getDataString());

        // A name that matches no command gives the shared EmptyCommand instance, both from a uri
        // and from Command.create.
        assertSame(Command.EmptyCommand.INSTANCE, CommandRouter.parseUri("xiaojia://noSuchCommand?a=1"));
        assertSame(Command.EmptyCommand.INSTANCE, Command.create("noSuchCommand", Collections.emptyMap()));
    }
}
