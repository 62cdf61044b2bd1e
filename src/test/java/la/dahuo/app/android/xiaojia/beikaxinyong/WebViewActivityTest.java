package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void openFromContextLoadsThePageAndThePageReachesTheFragment() throws Exception {
        StandInHost.server();
        String url = App.getInstance().getServerHost() + "/agreement";
        WebViewActivity.openFromContext(App.getInstance(), url);
        Intent started = shadowOf(App.getInstance()).getNextStartedActivity();
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = WebPages.webView(activity);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnBack).getVisibility());

        // The page's script calls window.xiaojia from the WebView's thread.
        JsBridge page = (JsBridge) shadowOf(webView).getJavascriptInterface("xiaojia");
        TextView title = activity.findViewById(R.id.title);
        page.setWebTitle("{\"title\":\"用户服务协议\",\"state\":0}");
        page.setRightText("分享", "share()");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户服务协议", title.getText().toString());
        assertEquals("分享", ((TextView) activity.findViewById(R.id.rightText)).getText().toString());
        page.dispatchCommand("initTitle", "{\"title\":\"协议\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("协议", title.getText().toString());
        page.sendAppInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:saveConfigAction({"));

        // Back goes back in the page's history first, then closes.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
