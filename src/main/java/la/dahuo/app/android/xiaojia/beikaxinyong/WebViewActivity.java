package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows one web page in a WebViewFragment, which brings its own title bar. Back goes back in the
 * page's history first, then closes.
 */
public class WebViewActivity extends AppCompatActivity {
    private WebViewFragment webViewFragment;

    /**
     * NEW_TASK, because some callers (receivers, the application) are no activities.
     */
    public static void openFromContext(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webViewFragment = WebViewFragment.newInstance(getIntent().getStringExtra("url"));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, webViewFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (!webViewFragment.goBack()) {
            super.onBackPressed();
        }
    }
}
