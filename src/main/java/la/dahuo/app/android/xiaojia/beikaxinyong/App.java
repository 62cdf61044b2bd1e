package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.umeng.message.PushAgent;

import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.QiyuImageLoader;
import la.dahuo.app.android.xiaojia.beikaxinyong.push.PushReceiver;
import la.dahuo.app.android.xiaojia.beikaxinyong.umeng.CustomMessageHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.umeng.NotificationClickHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.umeng.PushRegisterCallback;
import la.dahuo.app.android.xiaojia.beikaxinyong.umeng.TagCallback;
import la.dahuo.app.android.xiaojia.beikaxinyong.umeng.UmengPushIntentService;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.AppInfo;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CookieUtils;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.XiaojiaPrefs;
import skin.support.SkinManager;

/**
 * The application: sets up preferences, the server host and the SDKs, and holds the app component.
 */
public class App extends Application {
    private static App instance;

    /** The channel the app was built for; "apk_test" marks a test build. */
    public static String utmSource = "apk_test";
    /** The push device token, once the push SDK has registered. */
    public static String deviceToken;
    /** The customer-service (Qiyu) app key: none is in the sources; the real key goes here. */
    private static final String QIYU_APP_KEY = "";

    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceStore.saveDefaults();
        XiaojiaPrefs.init(this);
        CookieUtils.initCookies(this);
        SkinManager.init(this);
        Unicorn.init(this, QIYU_APP_KEY, new YSFOptions(), new QiyuImageLoader(this));
        // Umeng push: the click handler, the registration (MiPush is registered if it fails) and the
        // environment tag, as MiPush's topic.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationClickHandler(new NotificationClickHandler());
        pushAgent.setMessageHandler(new CustomMessageHandler());
        pushAgent.setPushIntentServiceClass(UmengPushIntentService.class);
        pushAgent.register(new PushRegisterCallback());
        pushAgent.getTagManager().addTags(new TagCallback(), new PushReceiver().getEnvironment());
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The REST base, ending with "/": the CUSTOM_HOST preference when set, else the first entry of
     * R.string.native_host.
     */
    public String getNativeHost() {
        String host = PreferenceStore.getPreferences().getString(PreferenceKey.CUSTOM_HOST.getKey(), "").trim();
        if (host.isEmpty()) {
            JSONArray hosts = JSON.parseArray(getString(R.string.native_host));
            host = hosts.getJSONObject(0).getString("url");
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /** The base of the web pages: the native host without its trailing "/". */
    public String getServerHost() {
        String host = getNativeHost();
        return host.substring(0, host.length() - 1);
    }

    public int getVersionCode() {
        return AppInfo.getVersionCode(this);
    }
}
