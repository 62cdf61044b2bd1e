package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.HtmlCustomerServiceEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.WebTitleEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;

/**
 * The page's "xiaojia" object: window.xiaojia.dispatchCommand(name, jsonArgs) runs a registered
 * command, and the other methods reach the fragment's setters of the same names. The WebView calls
 * them on its own thread, so each call is handed to the main thread. JSON arguments are read into
 * the entities with fastjson.
 */
public class JsBridge {
    private final WebViewFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void dispatchCommand(String name, String json) {
        mainHandler.post(() -> CommandRouter.dispatchCommand(fragment.getActivity(), name, json));
    }

    /** json: {title, state, icon}; state 1 shows the icon. */
    @JavascriptInterface
    public void setWebTitle(String json) {
        mainHandler.post(() -> fragment.setWebTitle(JSON.parseObject(json, WebTitleEntity.class)));
    }

    /** json: {state, icon}; state 0 hides the service button. */
    @JavascriptInterface
    public void setCustomerService(String json) {
        mainHandler.post(() -> fragment.setCustomerService(JSON.parseObject(json, HtmlCustomerServiceEntity.class)));
    }

    @JavascriptInterface
    public void setLeftText(String text, String script) {
        mainHandler.post(() -> fragment.setLeftText(text, script));
    }

    @JavascriptInterface
    public void setRightText(String text, String script) {
        mainHandler.post(() -> fragment.setRightText(text, script));
    }

    @JavascriptInterface
    public void setNotifyButton(int count, String script) {
        mainHandler.post(() -> fragment.setNotifyButton(count, script));
    }

    @JavascriptInterface
    public void setH5Back(boolean visible, String script) {
        mainHandler.post(() -> fragment.setH5Back(visible, script));
    }

    @JavascriptInterface
    public void setTitleBarColor(String color) {
        mainHandler.post(() -> fragment.setTitleBarColor(color));
    }

    @JavascriptInterface
    public void setRefreshState(int state) {
        mainHandler.post(() -> fragment.setRefreshState(state));
    }

    @JavascriptInterface
    public void setPendingScript(String script) {
        mainHandler.post(() -> fragment.setPendingScript(script));
    }

    @JavascriptInterface
    public void renderPage() {
        mainHandler.post(fragment::renderPage);
    }

    @JavascriptInterface
    public void sendAppInfo() {
        mainHandler.post(fragment::sendAppInfo);
    }

    @JavascriptInterface
    public void runJavascript(String script) {
        mainHandler.post(() -> fragment.runJavascript(script));
    }

    @JavascriptInterface
    public void openCustomerService() {
        mainHandler.post(fragment::openCustomerService);
    }

    /**
     * Opens the login screen; after a login, requestCode picks what the fragment does:
     * WebViewFragment.REQUEST_CODE_RENDER_PAGE, _CUSTOMER_SERVICE or _RUN_SCRIPT (the pending script).
     */
    @JavascriptInterface
    public void login(int requestCode) {
        mainHandler.post(() -> LoginInActivity.startForResult(fragment, requestCode));
    }
}
