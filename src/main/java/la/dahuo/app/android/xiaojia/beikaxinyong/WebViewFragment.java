/*
 * Shows a web page in a fragment with a native title bar, pull-to-refresh, an error mask and image
 * upload. Pages reach the app through a bridge object registered as "xiaojia" and through
 * "xiaojia:" links handed to CommandRouter. Native code calls back into the page with
 * runJavascript, which posts each script to the WebView. The chrome and view clients update the
 * shared errorMask, errorTitle, navigating and backCount state as loads fail and finish, and that
 * state drives the title text and the close button. File picking parks the WebView's callbacks in
 * fields that onActivityResult later answers and clears.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.qiyukf.unicorn.api.ProductDetail;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.HtmlCustomerServiceEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.SendAppInfoEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.WebTitleEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CookieUtils;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CustomerServiceUtils;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ReflectUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.ImageLoader;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxBus;

/**
 * Must be built through newInstance, because initWebView reads the URL and hide flag from
 * getArguments() and would fail on a fragment without arguments.
 */
public class WebViewFragment extends Fragment {

    private static final String TAG = "WebViewFragment";
    /**
     * Bundle keys written by newInstance and read back in initWebView.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_HIDE_FLAG = "hideFlag";
    private static final String WEBPAGE_NOT_AVAILABLE = "webpage not available";
    /**
     * Request code for the image chooser or camera; onActivityResult answers the pending upload
     * callbacks only for this code.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 111;

    /**
     * onActivityResult reacts to RESULT_OK for these codes: 1 runs renderPage, 2 opens customer
     * service and 43 runs pendingScript.
     */
    public static final int REQUEST_CODE_RENDER_PAGE = 1;
    public static final int REQUEST_CODE_CUSTOMER_SERVICE = 2;
    public static final int REQUEST_CODE_RUN_SCRIPT = 43;
    /**
     * Set to true by shouldOverrideUrlLoading for every link the page follows; updateCloseButton
     * reads it when the next page finishes and then resets it.
     */
    private Boolean navigating = false;
    /**
     * 0 keeps the title bar visible; any other value hides it (see initWebView).
     */
    private int hideFlag = 0;

    /**
     * Notified at the end of every onPageFinished, after the title and error mask have been
     * updated.
     */
    public interface PageFinishedListener {
        void onPageFinished();
    }

    private WebView webView;

    /**
     * Stays visible until onPageFinished sees a title different from errorTitle.
     */
    private View errorMask;//mask for error

    private boolean viewActive;

    /**
     * Raised once per finished page that followed a link and lowered by onBack, never below zero;
     * above zero it makes the close view visible inside WebViewActivity.
     */
    private Integer backCount = 0;//webview可返回的次数

    private TextView titleView;
    private TextView closeView;
    public RelativeLayout titleBar;//webView头
    public ImageView backButton;//返回按钮
    public ImageView titleIcon;//标题左图标
    public ImageView notifyButton;//消息通知

    public TextView leftText;//标题左文字,默认隐藏
    public TextView rightText;//标题右文字,默认隐藏

    public View dividerLine;

    /**
     * Starts out as the back button, so setH5Back replaces the back button's click handler with
     * the page script.
     */
    public View h5BackView;//h5后退的图标
    public String h5BackScript;//h5后退的图标连接
    private ProgressBar progressBar;

    /**
     * Held until a result for REQUEST_CODE_RUN_SCRIPT arrives with RESULT_OK, then run in the
     * page.
     */
    private String pendingScript = "";

    /**
     * Title seen while the error mask was showing; onPageFinished compares later titles against it
     * to tell a real recovery from the same error page loading again.
     */
    public String errorTitle;

    public PageFinishedListener pageFinishedListener;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 0 关闭下拉刷新 | 1 开启下拉刷新
     */
    private int refreshState = 1;

    /**
     * RxBus subscription made in onCreateView and disposed in onDestroyView.
     */
    private Disposable cityUpdates;

    /**
     * construct WebViewFragment
     */
    public static WebViewFragment newInstance(String url) {
        // No hide flag is stored, so initWebView's getInt default of 0 keeps the title bar shown.
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(WebViewFragment.ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * construct WebViewFragment
     */
    public static WebViewFragment newInstance(String url, int hideFlag) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(WebViewFragment.ARG_URL, url);
        args.putInt(WebViewFragment.ARG_HIDE_FLAG, hideFlag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * titleBar is looked up before initWebView because initWebView sets its visibility; the
     * WebView's clients run later, once the views they touch are assigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each time the String "update_city_location" is posted on RxBus, the page receives the
        // app info again with the new city.
        cityUpdates = RxBus.getInstance().toObservable(String.class)
                .subscribe((s) -> {
                    if ("update_city_location".equals(s)) {
                        sendAppInfo();
                    }
                });
        View view = inflater.inflate(R.layout.webview, container, false);
        titleBar = view.findViewById(R.id.webview_title);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#477BFE"));
        // Reloads through the page itself; the spinner is stopped again in onPageFinished or
        // onReceivedError.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            runJavascript("window.location.reload(true);");
        });

        dividerLine = view.findViewById(R.id.view_divider_line);
        webView = view.findViewById(R.id.webView);
        titleView = view.findViewById(R.id.title);
        closeView = view.findViewById(R.id.tv_webview_close);
        initWebView(webView);
        progressBar = view.findViewById(R.id.progressBar);

        /**
         * 第一层，遮罩层
         */
        errorMask = view.findViewById(R.id.error_mask);
        // Tapping the mask reloads the page; the mask itself is only hidden once onPageFinished
        // sees a recovered title.
        errorMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runJavascript("window.location.reload(true);");
            }
        });

        /**
         * 第三层，服务器环境设置
         */
        view.findViewById(R.id.server_config);

        /**
         * 第四层, 标题栏
         */

        backButton = view.findViewById(R.id.btnBack);

        // Under MainActivity the back button is hidden; under WebViewActivity a tap pops the
        // activity and lowers backCount. Under any other activity neither branch runs and the
        // layout defaults stay.
        if (getActivity() instanceof MainActivity) {
            backButton.setVisibility(View.INVISIBLE);
            titleView.setEnabled(true);
        } else if (getActivity() instanceof WebViewActivity) {
            titleView.setEnabled(false);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                    onBack();
                }
            });
        }

        h5BackView = backButton;//默认绑定为返回图标，可自定义

        titleIcon = view.findViewById(R.id.iv_title_left);
        leftText = view.findViewById(R.id.leftText);
        rightText = view.findViewById(R.id.rightText);
        notifyButton = view.findViewById(R.id.btnNoty);
        return view;
    }

    /**
     * Collects the version code, utm source, city name and code from HomeActivity's static fields
     * and the session token, serializes them with fastjson, and passes the JSON as an object
     * literal to the page function saveConfigAction, which the page must define.
     */
    public void sendAppInfo() {
        /**
         * 给web端传递当前客户端的信息
         */
        SendAppInfoEntity sendAppInfoEntity = new SendAppInfoEntity();
        sendAppInfoEntity.setVersion(App.getInstance().getVersionCode());
        sendAppInfoEntity.setUtm_source(App.utmSource);
        sendAppInfoEntity.setCity(HomeActivity.cityName);
        String token = UserSession.getInstance().getUserInfo().getToken();
        sendAppInfoEntity.setToken(token);
        sendAppInfoEntity.setCity_code(HomeActivity.cityCode);
        String json = JSON.toJSONString(sendAppInfoEntity);
        runJavascript("saveConfigAction(" + json + ")");
    }

    //webView可返回次数--
    public void onBack() {
        Logger.log("onBack");
        // The floor at zero keeps extra back presses from driving the count negative and hiding
        // the close button too long.
        if (backCount > 0) {
            backCount--;
        }
    }

    /**
     * Empty text makes the label INVISIBLE, so it keeps its layout space. An empty script sets no
     * listener, leaving whatever listener an earlier call set.
     */
    public void setLeftText(String text, String script) {
        if (leftText != null) {
            if (TextUtils.isEmpty(text)) {
                leftText.setVisibility(View.INVISIBLE);
            } else {
                leftText.setText(text);
                leftText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(script))
                    leftText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runJavascript(script);
                        }
                    });
            }
        }
    }

    /**
     * A count of zero or less hides the button; a positive count shows it and, when a script is
     * given, makes a tap run that script.
     */
    public void setNotifyButton(int count, String script) {
        if (notifyButton != null) {
            if (count > 0) {
                notifyButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(script))
                    notifyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runJavascript(script);
                        }
                    });
            } else {
                notifyButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Any non-empty color string gives a white-text bar in that color with no divider, e.g.
     * "#FF0000" gives a red bar. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse. An empty or null color restores the white bar with dark text and the divider.
     */
    public void setTitleBarColor(String color) {
        if (!TextUtil.isEmptyOrNull(color)) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_f));
            backButton.setImageResource(R.mipmap.backarrow_white);
            titleBar.setBackground(new ColorDrawable(Color.parseColor(color)));
            dividerLine.setVisibility(View.GONE);
            closeView.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_f));
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_3));
            backButton.setImageResource(R.mipmap.ic_nav_back);
            titleBar.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            dividerLine.setVisibility(View.VISIBLE);
            closeView.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_3));
        }
    }

    //消息通知
    public void setCustomerService(HtmlCustomerServiceEntity htmlCustomerServiceEntity) {
        // State 0 hides the button and any other state shows it. The icon path is appended to the
        // server host, and a tap opens the service chat with the current title and URL.
        if (htmlCustomerServiceEntity.getState() == 0) {
            notifyButton.setVisibility(View.GONE);
        } else {
            notifyButton.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(App.getInstance().getServerHost() + htmlCustomerServiceEntity.getIcon(), notifyButton);
        RxView.clicks(notifyButton).subscribe((v) -> {

            ProductDetail productDetail = new ProductDetail.Builder()
                    .setTitle(titleView.getText().toString().trim())
                    .setUrl(webView.getUrl())
                    .build();
            CustomerServiceUtils.openServiceChat(getContext(), getResources().getString(R.string.app_name), titleView.getText().toString().trim(), productDetail);
        });
    }

    //标题
    public void setWebTitle(WebTitleEntity webTitleEntity) {
        // State 1 shows the icon loaded from the given address as it stands, without the server
        // host prefix that setCustomerService adds; any other state hides it.
        titleView.setText(webTitleEntity.getTitle());
        if (1 == webTitleEntity.getState()) {
            ImageLoader.loadImage(webTitleEntity.getIcon(), titleIcon);
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            titleIcon.setVisibility(View.GONE);
        }
    }

    public void setPendingScript(String script) {
        this.pendingScript = script;
    }

    /**
     * 重置消息通知，left,right ...
     */
    public void resetTitleBar() {
        // Restores the default title colors, back arrow and divider and empties the texts. The
        // title bar background and the visibility of the left and right labels are left as they
        // were.
        titleIcon.setVisibility(View.GONE);
        leftText.setText("");
        rightText.setText("");
        notifyButton.setVisibility(View.GONE);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_3));
        titleView.setText("");
        backButton.setImageResource(R.mipmap.ic_nav_back);
        dividerLine.setVisibility(View.VISIBLE);
        closeView.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_3));
    }

    public void setTitleText(String s) {
        titleView.setText(s);
    }

    /**
     * Behaves like setLeftText for the right label.
     */
    public void setRightText(String text, String script) {
        if (rightText != null) {
            if (TextUtils.isEmpty(text)) {
                rightText.setVisibility(View.INVISIBLE);
            } else {
                rightText.setText(text);
                rightText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(script))
                    rightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runJavascript(script);
                        }
                    });
            }
        }
    }

    /**
     * 刷新
     */
    public void setRefreshState(int state) {
        // 0 disables pull-to-refresh and 1 enables it; any other value is ignored and keeps the
        // previous state.
        switch (state) {
            case 0:
                refreshState = 0;
                swipeRefreshLayout.setEnabled(false);
                break;
            case 1:
                refreshState = 1;
                swipeRefreshLayout.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Calls the page-defined renderPage(); triggered by a RESULT_OK for REQUEST_CODE_RENDER_PAGE.
     */
    public void renderPage() {
        runJavascript("renderPage()");
    }


    /**
     * Showing needs both visible == true and a non-empty script; visible with an empty script
     * takes the hide branch. When shown, the close view also appears and finishes the activity on
     * tap.
     */
    public void setH5Back(boolean visible, String script) {
        if (h5BackView != null) {
            if (visible && !TextUtils.isEmpty(script)) {
                h5BackScript = script;
                h5BackView.setVisibility(View.VISIBLE);
                h5BackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runJavascript(script);
                    }
                });

                if (closeView != null) {
                    closeView.setVisibility(View.VISIBLE);
                    RxView.clicks(closeView).subscribe((v) -> {
                        getActivity().finish();
                    });
                }
            } else {
                h5BackScript = "";
                h5BackView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Lowers backCount even when the WebView has no history. The return value tells the caller
     * whether the WebView used up the back step itself.
     */
    public boolean goBack() {
        onBack();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 消息通知重置，left,right, ... reset h5
     */
    public void resetH5Buttons() {
        // A count of 0 hides the notify button and empty texts hide the left and right labels,
        // clearing what the page set.
        setNotifyButton(0, "");
        setLeftText("", "");
        setRightText("", "");
    }

    /**
     * The fragment that resumed last; onDestroy clears it only if it still points at that
     * fragment.
     */
    public static WebViewFragment getCurrentFragment() {
        return currentFragment;
    }


    private class FragmentChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int progress) {
        }

        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Grants location only to origins on the app's server host and passes retain = false,
            // so the WebView asks again on the next request.
            callback.invoke(origin, isServerPage(origin), false);
        }

        public boolean onConsoleMessage(ConsoleMessage cm) {
            // Sends page console output to logcat; returning true marks the message as handled.
            Log.d("Web", String.format("%s/%s:%d: %s", cm.messageLevel().name(), cm.sourceId(), cm.lineNumber(), cm.message()));
            return true;
        }

        /**
         * While the mask is up, the first title received is kept as errorTitle and the network
         * error title is shown. Otherwise a title that is part of the URL or contains "/" is
         * skipped, e.g. a bare "host/path" title the WebView shows for pages without one.
         */
        public void onReceivedTitle(WebView view, String title) {
            Log.i(TAG, "on received title:" + title);
            if (WebViewFragment.this.errorMask.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(WebViewFragment.this.errorTitle)) {
                    WebViewFragment.this.errorTitle = title;
                }
                WebViewFragment.this.titleView.setText(R.string.network_err_title);
                WebViewFragment.this.resetH5Buttons();
            } else {
                if (!view.getUrl().contains(title) && !title.contains("/")) {
                    WebViewFragment.this.titleView.setText(title);
                }
            }

        }

        /**
         * Older WebViews call these overloads by name. Each one chains down to the three-argument
         * form, which ignores acceptType and capture.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            openFileChooser(filePathCallback, null);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            openFileChooser(filePathCallback, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            // Sends only the single-Uri callback; onActivityResult answers it with one Uri or
            // null.
            showFileChooser(filePathCallback, null);//Android 5.0以下
        }

        /**
         * Returning true tells the WebView this code will call filePathCallback later, which
         * onActivityResult does.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            showFileChooser((ValueCallback<Uri>) null, filePathCallback);
            return true;
        }
    }

    private class FragmentWebViewClient extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted: url=" + url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Unsupported schemes are treated as links: "xiaojia" goes to CommandRouter and others go
         * to any app that can view them, with a missing app silently ignored. Every other error
         * shows the mask and the network error title and clears the page buttons.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            WebViewFragment.this.swipeRefreshLayout.setRefreshing(false);
            Log.e(TAG, "onReceivedError, failingUrl=" + failingUrl);

            if (!TextUtils.isEmpty(failingUrl) && errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                if (TextUtils.equals(Uri.parse(failingUrl).getScheme(), "xiaojia")) {

                    CommandRouter.dispatchUri(WebViewFragment.this.getActivity(), failingUrl);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(failingUrl));
                    try {
                        WebViewFragment.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            } else {
                WebViewFragment.this.errorMask.setVisibility(View.VISIBLE);
                WebViewFragment.this.titleView.setText(R.string.network_err_title);
                WebViewFragment.this.resetH5Buttons();
            }
        }


        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            navigating = true;
            boolean result = true;

            Log.d(TAG, "shouldOverrideUrlLoading: url=" + url);
            if (TextUtils.isEmpty(url)) {
                result = super.shouldOverrideUrlLoading(view, url);
            } else {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                Log.d(TAG, "shouldOverrideUrlLoading: scheme=" + scheme);
                if (TextUtils.isEmpty(scheme) || (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) && isServerPage(url)) {
                    result = super.shouldOverrideUrlLoading(view, url);
                } else if (TextUtils.equals(scheme, "xiaojia")) {
                    CommandRouter.dispatchUri(WebViewFragment.this.getActivity(), url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    try {
                        WebViewFragment.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
            return result;
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load.
            handler.cancel();
        }

        /**
         * Each finished load stops the spinner, updates the close button and fires the
         * "titleReady" DOM event before the title logic runs.
         */
        public void onPageFinished(WebView view, String url) {
            WebViewFragment.this.swipeRefreshLayout.setRefreshing(false);
            //控制网页webView退出
            Log.d(TAG, "page finished:" + view.getTitle());
            WebViewFragment.this.updateCloseButton();
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            Map cookieMaps = CookieUtils.parseCookies(CookieStr);
            String userID = (String) cookieMaps.get("user_id");
            Logger.log("webView onPageFinished cookie:" + cookieManager.getCookie(url));
            WebViewFragment.this.sendEvent("titleReady");
            // With the mask up, a title different from a non-empty errorTitle means the page
            // recovered, so the mask is hidden and errorTitle cleared; otherwise the error title
            // stays.
            if (WebViewFragment.this.errorMask.getVisibility() == View.VISIBLE) {
                if (!view.getTitle().equals(WebViewFragment.this.errorTitle) && !TextUtils.isEmpty(WebViewFragment.this.errorTitle)) {
                    WebViewFragment.this.errorMask.setVisibility(View.GONE);
                    WebViewFragment.this.titleView.setText(view.getTitle());
                    WebViewFragment.this.errorTitle = null;
                } else {
                    WebViewFragment.this.titleView.setText(R.string.network_err_title);
                }
            } else {
                // With the mask down, a title equal to a stored errorTitle means the error page
                // loaded again, so the mask comes back.
                if (!TextUtil.isEmptyOrNull(view.getTitle()) && !TextUtil.isEmptyOrNull(WebViewFragment.this.errorTitle) && view.getTitle().equals(WebViewFragment.this.errorTitle)) {
                    WebViewFragment.this.errorMask.setVisibility(View.VISIBLE);
                    WebViewFragment.this.titleView.setText(R.string.network_err_title);
                    WebViewFragment.this.resetH5Buttons();
                } else {
                    if (!TextUtil.isEmptyOrNull(view.getTitle()) && !view.getTitle().contains("/")) {
                        WebViewFragment.this.titleView.setText(view.getTitle());
                    }
                }
            }

            if (WebViewFragment.this.pageFinishedListener != null) {
                WebViewFragment.this.pageFinishedListener.onPageFinished();
            }
        }
    }

    /**
     * The event name is inserted by String.format into a single-quoted JS string, so a name
     * containing a quote or a format character would break the script. The event bubbles, can be
     * cancelled, and is dispatched on the main document and on each frame's document.
     */
    static final String SEND_EVENT_SCRIPT = "(function() {" +
            "function sendEvent(target, eventName) {" +
            "    var event = target.createEvent('Event');" +
            "    event.initEvent(eventName, true, true);" +
            "    target.dispatchEvent(event);" +
            "}" +
            "var eventName = '%s';" +
            "sendEvent(document, eventName);" +
            "if (window.frames.length > 0) {" +
            "    for (i = 0; i < window.frames.length; i++) {" +
            "        sendEvent(window.frames[i].document, eventName);" +
            "    }" +
            "}" +
            "})()";

    /**
     * Used for "titleReady" after each page finishes and "viewDidAppear" on resume.
     */
    private void sendEvent(String eventName) {
        String script = String.format(SEND_EVENT_SCRIPT, eventName);
        runJavascript(script);
    }

    private static WebViewFragment currentFragment;

    /** Pages of the app's server host; the others open outside, away from the xiaojia object. */
    private static boolean isServerPage(String url) {
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(App.getInstance().getServerHost()).getHost());
    }

    /**
     * init WebView
     */
    private void initWebView(WebView webView) {
        // Settings and both clients are installed before loadUrl, so the first load already goes
        // through them.
        initWebSettings(webView);
        webView.setWebChromeClient(new WebViewFragment.FragmentChromeClient());
        webView.setWebViewClient(new WebViewFragment.FragmentWebViewClient());
        Log.e("tag", "initWebView");

        webView.loadUrl(getArguments().getString(ARG_URL));

        hideFlag = getArguments().getInt(ARG_HIDE_FLAG, 0);
        if (hideFlag == 0) titleBar.setVisibility(View.VISIBLE);
        else titleBar.setVisibility(View.GONE);

        webView.addJavascriptInterface(new JsBridge(this), "xiaojia");

        //监听下载功能，当用户点击下载链接的时候，直接调用系统的浏览器来下载
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("WebViewFragment", "onDownloadStart: exception" + e.getMessage());
                }
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) event.getX();
                        // A touch that starts within 50 px of either screen edge lets the parent
                        // intercept the gesture; elsewhere the parent is blocked. With widthPixels
                        // 1080, x = 30 or 1040 goes to the parent, and x = 500 stays with the
                        // WebView. Exactly 0 or 50 falls into the else branch. Returning false
                        // keeps the WebView receiving the events.
                        if ((x > 0 && x < 50) || (x > (dm.widthPixels - 50) && x < dm.widthPixels)) {
                            webView.requestDisallowInterceptTouchEvent(false);//返回让父view拦截
                        } else {
                            webView.requestDisallowInterceptTouchEvent(true);//父view不拦截
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * At most one callback of each kind is pending; showFileChooser replaces them and
     * onActivityResult answers and clears them.
     */
    protected ValueCallback<Uri> uploadMessage;
    protected ValueCallback<Uri[]> filePathCallback;

    /**
     * Where the camera was told to write; onActivityResult falls back to it when the result intent
     * carries no data.
     */
    public Uri cameraPhotoUri;

    /**
     * The name is a timestamp to the second inside the app's external pictures directory. Only the
     * File object is made here; the camera app writes the file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return new File(storageDir, imageFileName);
    }

    //文件选择
    public void showFileChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback) {
        // Defaults to offering the camera inside the system chooser.
        showFileChooser(true, true, uploadMsg, filePathCallback);
    }

    /**
     * 文件选择，兼容L
     *
     * @param beginWithCamera 是否允许拍照
     * @param showChooser     是否显示系统选择窗
     */
    public void showFileChooser(boolean beginWithCamera, boolean showChooser, ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback) {
        // An older pending callback is answered with null before being replaced, so the WebView is
        // not left waiting on it.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = uploadMsg;

        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only when some app handles ACTION_IMAGE_CAPTURE and an image File
        // could be built; otherwise takePictureIntent becomes null.
        if (beginWithCamera && takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();

                // Continue only if the File was successfully created
            } catch (IOException ex) {
                Log.e("WebViewFragment", "Unable to create Image File", ex);
            }
            if (photoFile != null) {
                cameraPhotoUri = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
            } else {
                cameraPhotoUri = null;
                takePictureIntent = null;
            }
        } else {
            cameraPhotoUri = null;
            takePictureIntent = null;
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The gallery picker is the main intent and the camera intent, if any, is added as an
        // extra initial choice.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.choose_image));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Goes straight to the camera only when the camera is wanted, the chooser is not, and a
        // camera intent exists; every other case shows the chooser.
        if (beginWithCamera && !showChooser && takePictureIntent != null) {
            startActivityForResult(takePictureIntent, REQUEST_CODE_FILE_CHOOSER);
        } else {
            startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
        }
    }

    private void initWebSettings(WebView webView) {
        Context context = webView.getContext();
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);//双击不能缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The WebView database, app cache and geolocation stores live in private app directories.
        webSettings.setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // getDeviceId can throw, for example without the phone permission; the exception is
        // swallowed and the ID is then left out.
        String deviceID = null;
        try {
            deviceID = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        // The user agent becomes the default string plus " xiaojia/<versionName>" and, when known,
        // " DeviceID/<id>".
        String ua = webSettings.getUserAgentString() + " xiaojia/" + getVersionName();
        if (!TextUtils.isEmpty(deviceID)) {
            ua = ua + " DeviceID" + "/" + deviceID;
        }
        webSettings.setUserAgentString(ua);

        // setPageCacheCapacity is called by name through ReflectUtil with a capacity of 3 pages.
        ReflectUtil.invokeMethod(webSettings, "setPageCacheCapacity", 3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only when the app is built
            // debuggable.
            webView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * Falls back to 1 when the package info cannot be read.
     */
    private int getVersionCode() {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pinfo;
        int versionCode = 1;
        try {
            pinfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to "1.0" when the package info cannot be read; used in the user agent.
     */
    private String getVersionName() {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pinfo;
        String versionName = "1.0";
        try {
            pinfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Does nothing after onDestroy has released the WebView.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Each resume tells the page through the "viewDidAppear" DOM event and makes this the current
     * fragment.
     */
    @Override
    public void onResume() {
        webView.onResume();
        sendEvent("viewDidAppear");
        super.onResume();
        WebViewFragment.currentFragment = this;
    }

    /**
     * Posting runs the script on the WebView's thread after queued work, so it can be called from
     * bridge callbacks on other threads. The "javascript:" prefix sent to evaluateJavascript
     * parses as a JS label and has no effect. The call is dropped when webView is null.
     */
    public void runJavascript(final String script) {
        Logger.log("runJavascript:" + script);
        Log.e("tag", "runJavascript:" + script);

        if (webView != null) {
            webView.post(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:" + script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + script);
                }
            });
        }
    }

    /**
     * Runs at once without posting, so it must be called on the WebView's thread; below KitKat it
     * does nothing.
     */
    public void evaluateJavascript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            System.out.println("evaluateJavascript:" + script);
            webView.evaluateJavascript(script, null);
        }
    }

    /**
     * Opens the service chat for the current page, using the trimmed title and the WebView URL as
     * product details.
     */
    public void openCustomerService() {
        Log.e("path", "mTitleView::" + titleView.getText().toString().trim());
        Log.e("path", "mWebView.getUrl()::" + webView.getUrl());

        ProductDetail productDetail = new ProductDetail.Builder()
                .setTitle(titleView.getText().toString().trim())
                .setUrl(webView.getUrl())
                .build();
        CustomerServiceUtils.openServiceChat(getContext(), getResources().getString(R.string.app_name), titleView.getText().toString().trim(), productDetail);
    }

    /**
     * Runs on each finished page. The first page finishes with navigating false, so backCount
     * stays 0 and the close view is hidden. After a link, navigating is true, the count becomes 1
     * and the close view shows. After a back press, onBack makes it 0 and the next finish hides it
     * again, since goBack does not pass through shouldOverrideUrlLoading.
     */
    private void updateCloseButton() {
        if (navigating) {
            backCount++;
        }
        //设置关闭按钮的状态
        if (getActivity() instanceof WebViewActivity) {
            if (backCount > 0) {
                closeView.setVisibility(View.VISIBLE);
                RxView.clicks(closeView).subscribe((v) -> {
                    getActivity().finish();
                });
            } else {
                closeView.setVisibility(View.GONE);
            }
        } else {
            closeView.setVisibility(View.GONE);
        }

        navigating = false;
    }

    @Override
    public void onDestroyView() {
        // Only the RxBus subscription ends here; the WebView lives until onDestroy.
        viewActive = false;
        cityUpdates.dispose();
        Logger.log("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (webView != null) {
            // Clearing the field makes loadUrl and runJavascript skip the released WebView.
            webView.destroy();
            webView = null;
        }
        if (currentFragment == this) currentFragment = null;
        super.onDestroy();
    }


    public WebView getWebView() {
        return webView;
    }

    /**
     * The first three request codes are independent checks. The else below belongs only to the
     * file-chooser test, so super also receives codes 1, 2 and 43.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.log("requestCode:" + requestCode);

        if (requestCode == REQUEST_CODE_RENDER_PAGE && resultCode == Activity.RESULT_OK) {
            renderPage();
        }

        if (requestCode == REQUEST_CODE_CUSTOMER_SERVICE && resultCode == Activity.RESULT_OK) {
            openCustomerService();
        }

        if (requestCode == REQUEST_CODE_RUN_SCRIPT && resultCode == Activity.RESULT_OK) {
            runJavascript(pendingScript);
        }

        if (requestCode == REQUEST_CODE_FILE_CHOOSER && (uploadMessage != null || filePathCallback != null)) {
            Uri[] results = null;
            Uri result = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // A gallery pick returns its Uri in the data; a camera given EXTRA_OUTPUT usually
                // returns none, so the stored cameraPhotoUri is used instead. A cancel leaves
                // result null.
                if (intent != null && intent.getData() != null) {
                    result = intent.getData();
                } else if (cameraPhotoUri != null) {
                    // If there is not data, then we may have taken a photo
                    result = cameraPhotoUri;
                }
            }

            if (result != null) {
                // A content Uri is swapped for a file Uri when the media store gives a path to an
                // existing file; otherwise the content Uri is passed as it is.
                if ("content".equals(result.getScheme())) {
                    String path = this.getFilePathFromUri(result, getActivity().getContentResolver());

                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            result = Uri.fromFile(file);
                        }
                    }
                }
            }

            // Only one callback is answered, with the single-Uri form preferred; the array form
            // gets null on cancel or a one-element array.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            } else if (filePathCallback != null) {
                if (result != null) {
                    results = new Uri[1];
                    results[0] = result;
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Reads the media store DATA column of the first row. It returns null when there is no cursor,
     * no row or no such column, and the cursor is closed in every case.
     */
    private static String getFilePathFromUri(Uri uri, ContentResolver contentResolver) {
        String path = null;

        String[] columns = new String[]{MediaStore.Images.ImageColumns.DATA};

        //Query
        Cursor cursor = contentResolver.query(uri, columns, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column = cursor.getColumnIndex(columns[0]);
            if (column >= 0) {
                path = cursor.getString(column);
            }
        }

        //Release
        if (cursor != null) cursor.close();
        return path;
    }
}
