package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Web pages of the stand-in server as the tests see them: the xiaojia:// links a page offers, and a
 * page opened the way the app opens one (WebViewActivity.openFromContext).
 */
public final class WebPages {
    private static final Pattern LINK = Pattern.compile("href=\"(xiaojia://[^\"]*)\"");

    private WebPages() {
    }

    /** The xiaojia:// links of the server's page at path (e.g. "/offlineloan"), in page order. */
    public static List<String> links(String path) throws IOException {
        Request request = new Request.Builder().url(App.getInstance().getServerHost() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Matcher matcher = LINK.matcher(response.body().string());
            List<String> links = new ArrayList<>();
            while (matcher.find()) {
                links.add(matcher.group(1).replace("&amp;", "&"));
            }
            return links;
        }
    }

    /** Opens url from the application, as a receiver would, and starts the activity asked for. */
    public static WebViewActivity open(String url) {
        WebViewActivity.openFromContext(App.getInstance(), url);
        Intent started = shadowOf(App.getInstance()).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static WebView webView(WebViewActivity activity) {
        return activity.findViewById(R.id.webView);
    }
}
