/*
 * Drives WebViewActivity under Robolectric against the server from StandInHost.server(). It checks
 * how the activity's WebView, its clients and the "xiaojia" JavaScript interface reach the
 * toolbar, the error mask, the file chooser, browser intents, geolocation answers and the login
 * flow. Each test opens a page, either through WebViewActivity.openFromContext directly or through
 * WebPages.open, and then calls the client callbacks or bridge methods itself, as the WebView or
 * the page's script would. Bridge calls take effect through the main looper, so the looper is
 * idled before any effect on views is asserted.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.Wait;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void openFromContextLoadsThePageAndThePageReachesTheFragment() throws Exception {
        StandInHost.server();
        String url = App.getInstance().getServerHost() + "/agreement";
        WebViewActivity.openFromContext(App.getInstance(), url);
        Intent started = shadowOf(App.getInstance()).getNextStartedActivity();
        // The application context is not an activity, so the started intent must carry
        // FLAG_ACTIVITY_NEW_TASK; the bitwise AND is non-zero only when that flag is set.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() takes the activity through create, start and resume, so the url has already been
        // handed to the WebView when the shadow is asked for it.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = WebPages.webView(activity);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnBack).getVisibility());

        // The page's script calls window.xiaojia from the WebView's thread.
        JsBridge page = (JsBridge) shadowOf(webView).getJavascriptInterface("xiaojia");
        TextView title = activity.findViewById(R.id.title);
        // The title arrives as a JSON string; only its title field is checked here.
        page.setWebTitle("{\"title\":\"用户服务协议\",\"state\":0}");
        page.setRightText("分享", "share()");
        // The bridge's effects do not reach the views until the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户服务协议", title.getText().toString());
        assertEquals("分享", ((TextView) activity.findViewById(R.id.rightText)).getText().toString());
        // dispatchCommand routes a named command with JSON arguments; initTitle replaces the title
        // that was set a moment before.
        page.dispatchCommand("initTitle", "{\"title\":\"协议\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("协议", title.getText().toString());
        // sendAppInfo answers by evaluating saveConfigAction in the page with a JSON object, so
        // only the opening of that script is checked.
        page.sendAppInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:saveConfigAction({"));

        // Back goes back in the page's history first, then closes.
        shadowOf(webView).setCanGoBack(true);
        // While canGoBack is true, back steps once through the WebView's history and leaves the
        // activity open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        // With the history empty, the same back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theErrorMaskRetriesAndTheChosenFileReachesThePage() throws Exception {
        // The path follows the server's base url directly, whereas the first test adds a slash
        // after App's server host.
        String url = StandInHost.server().baseUrl() + "agreement";
        WebViewActivity activity = WebPages.open(url);
        WebView webView = WebPages.webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View mask = activity.findViewById(R.id.error_mask);
        TextView title = activity.findViewById(R.id.title);

        // The page fails: the mask and the error title; a tap on the mask reloads it.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(activity.getString(R.string.network_err_title), title.getText().toString());
        // A tap on the mask does not load the url afresh; it runs location.reload(true) in the
        // page.
        mask.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.location.reload(true);", shadowOf(webView).getLastEvaluatedJavascript());
        // The error page's title is remembered; the page finishing under another title lifts the mask.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "网页无法打开");
        // A title that comes in while the load has failed leaves the network error title in place.
        assertEquals(activity.getString(R.string.network_err_title), title.getText().toString());
        // onPageFinished for the url lifts the mask, and the toolbar then shows the WebView's own
        // title.
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(webView.getTitle(), title.getText().toString());

        // The page's file input: the chooser's pick, then a cancel, reach the page's callback.
        List<Object> received = new ArrayList<>();
        // Each callback call is recorded, and null stays null, so a cancel can be told apart from
        // a pick.
        ValueCallback<Uri[]> callback = uris -> received.add(uris == null ? null : Arrays.asList(uris));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The same chooser round runs twice, first ending in RESULT_OK and then in
        // RESULT_CANCELED, both with the same data intent.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // Returning true tells the WebView that the app will deliver the result through the
            // callback.
            assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
            shadowOf(activity).receiveResult(chooser.intent, result, new Intent().setData(picked));
        }
        // Expected: a list holding the picked uri for the OK, then null for the cancel even though
        // the data intent was the same.
        assertEquals(Arrays.asList(Arrays.asList(picked), null), received);

        // A xiaojia:// link the WebView could not load runs as a command.
        client.onReceivedError(webView, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "", "xiaojia://exitWebView");
        // ERROR_UNSUPPORTED_SCHEME on a xiaojia url makes the client run the url as a command;
        // exitWebView closes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideLinksOpenInTheBrowserAndOnlyServerPagesGetTheLocation() throws Exception {
        String url = StandInHost.server().baseUrl() + "agreement";
        WebViewActivity activity = WebPages.open(url);
        WebView webView = WebPages.webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A page on the server stays in the WebView: false tells the WebView to load it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, StandInHost.server().baseUrl() + "offlineloan"));
        String outside = "https://www.example.com/";
        // A url on any other host goes to an ACTION_VIEW intent, and true keeps the WebView from
        // loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, outside));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // Action and data are joined into one string so that a mismatch shows both.
        assertEquals(Intent.ACTION_VIEW + " " + outside, browser.getAction() + " " + browser.getDataString());

        List<String> asked = new ArrayList<>();
        // Each answer is recorded as origin, allow and retain, separated by spaces.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> asked.add(origin + " " + allow + " " + retain);
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(url, callback);
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(outside, callback);
        // The server's page is allowed and the outside origin is refused; neither answer is
        // retained.
        assertEquals(Arrays.asList(url + " true false", outside + " false false"), asked);
    }

    @Test
    public void aPageAsksForLoginAndGoesOnAfterIt() throws Exception {
        StandInServer server = StandInHost.server();
        WebViewActivity activity = WebPages.open(server.baseUrl() + "agreement");
        WebView webView = WebPages.webView(activity);
        JsBridge page = (JsBridge) shadowOf(webView).getJavascriptInterface("xiaojia");
        // The script is stored before the login so that it can run once the login's result comes
        // back.
        page.setPendingScript("afterLogin()");
        // REQUEST_CODE_RUN_SCRIPT is the request code of the login, and it decides what happens
        // when the result returns.
        page.login(WebViewFragment.REQUEST_CODE_RUN_SCRIPT);
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen is started for a result from this activity, so its answer must be
        // delivered back here.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginInActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The user logs in with the code the server sent.
        String phone = "13800000090";
        // The login screen is built from the very intent that was asked for, so its result answers
        // that request.
        LoginInActivity login = Robolectric.buildActivity(LoginInActivity.class, asked.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_yzm).performClick();
        // The code request reaches the server away from the test thread, so Wait.until polls until
        // the server has recorded a code for this phone.
        Wait.until(() -> server.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_yzm)).setText(server.lastCode(phone));
        login.findViewById(R.id.tv_submit).performClick();
        // The login screen finishes itself only after the server accepts the code.
        Wait.until(login::isFinishing);
        // The login's own result code and intent are handed back to the web activity, as the
        // system would do on return.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // With the result in, the stored script is evaluated with a javascript: prefix.
        assertEquals("javascript:afterLogin()", shadowOf(webView).getLastEvaluatedJavascript());

        // Customer service after the login opens the chat.
        page.login(WebViewFragment.REQUEST_CODE_CUSTOMER_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        asked = shadowOf(activity).getNextStartedActivityForResult();
        // The result is OK with no data; the chat then opens with the logged-in phone number at
        // the end of its custom field.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(Unicorn.getOpenedSource().custom.endsWith(phone));
    }
}
