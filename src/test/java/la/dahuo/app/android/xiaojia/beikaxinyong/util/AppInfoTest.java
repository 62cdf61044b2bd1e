/*
 * Checks that AppInfo reads the version code, version name and label of the context's package from
 * the manifest. For a package the package manager doesn't know, it returns 0 and "" without
 * throwing.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    @Test
    public void readsTheManifestAndFallsBackWhenThePackageIsUnknown() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, AppInfo.getVersionCode(app));
        assertEquals("1.0.0", AppInfo.getVersionName(app));
        assertEquals("贝卡信用", AppInfo.getAppName(app));

        // Only the package name is changed, so every package manager lookup made through this
        // context fails.
        Context unknown = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        };
        // The fallbacks are 0 for the code and "" for the name.
        assertEquals(0, AppInfo.getVersionCode(unknown));
        assertEquals("", AppInfo.getVersionName(unknown));
    }
}
