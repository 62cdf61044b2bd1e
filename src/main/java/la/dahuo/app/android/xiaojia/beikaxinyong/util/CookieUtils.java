/*
 * Reads, clears and writes cookies in the WebView CookieManager. getCookies parses the cookie
 * string the manager holds for a URL into a name-to-value map. setCookies replaces every stored
 * cookie with a list of OkHttp cookies. initCookies turns cookie acceptance on and persists the
 * store.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import okhttp3.Cookie;

public class CookieUtils {

    /**
     * 说明:得到cookie
     */
    public static Map<String, String> getCookies(String key) {
        // A null cookie string for key becomes an empty map in parseCookies.
        String cookie = CookieManager.getInstance().getCookie(key);
        return parseCookies(cookie);
    }

    /**
     * 说明:清除cookie
     */
    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * init cookie
     */
    public static void initCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // flush exists from Lollipop on. Older versions persist through CookieSyncManager, whose
        // instance was created just above.
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 说明:清除已有cookie后写入给定的cookie
     */
    public static void setCookies(String url, List<Cookie> cookies) {
        final CookieManager chromeCookieManager = CookieManager.getInstance();
        // Every existing cookie is removed before writing, including those for domains not in the
        // list.
        chromeCookieManager.removeAllCookie();
        // With no scheduler, fromIterable emits on this thread, so every cookie is set before the
        // method returns. Each cookie is stored under its own domain.
        Observable.fromIterable(cookies).subscribe(new Consumer<Cookie>() {
            @Override
            public void accept(Cookie cookie) throws Exception {
                Logger.log("cookies :" + cookie.domain());
                chromeCookieManager.setCookie(cookie.domain(), cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain() +
                        "; path=" + cookie.path() + "; expires=" + cookie.expiresAt());
            }
        });
        Log.d("result", "setWebCookie url:" + url);
    }


    /**
     * 将cookie转化为Map
     */
    public static Map<String, String> parseCookies(String cookie) {
        Map<String, String> mm = new HashMap<String, String>();
        if (cookie != null) {
            String[] cc = cookie.trim().split(";");
            for (String str : cc) {
                String[] st = str.trim().split("=", 2);
                if (st.length > 1) {
                    mm.put(st[0].trim(), st[1].trim());
                }

            }
        }
        return mm;
    }


}
