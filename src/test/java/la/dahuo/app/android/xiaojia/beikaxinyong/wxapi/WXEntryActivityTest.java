/*
 * Checks the WeChat entry activity. The manifest exports it under the package's wxapi name so
 * another process can start it. On start it hands its intent to the WXCallbackActivity handling
 * and finishes at once.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatCallbackIsTakenAndCloses() throws Exception {
        // WeChat starts <package>.wxapi.WXEntryActivity from its own process.
        String app = App.getInstance().getPackageName();
        // The extra only has to come through unchanged and is read back at the end.
        Intent result = new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtra("share_result", 2);
        // Without exported, WeChat's process could not start the activity.
        assertTrue(App.getInstance().getPackageManager().getActivityInfo(result.getComponent(), 0).exported);

        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, result).setup().get();
        // The activity finishes during setup, so it shows no screen of its own.
        assertTrue(activity.isFinishing());
        // lastIntent carries the same extra, which shows that the intent reached
        // WXCallbackActivity.
        assertEquals(2, WXCallbackActivity.lastIntent.getIntExtra("share_result", 0));
    }
}
