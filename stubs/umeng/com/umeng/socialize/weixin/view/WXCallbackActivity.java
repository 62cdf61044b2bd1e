// Stand-in for the Umeng share SDK's WeChat callback screen: WeChat starts it with the share's
// result; it records the intent it was started with and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    /** The intent of the last start. */
    public static Intent lastIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastIntent = getIntent();
        finish();
    }
}
