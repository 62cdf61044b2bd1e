/*
 * Launches the app under Robolectric on a 360x640dp xhdpi screen with native graphics and finds
 * the launcher activity through the package manager. It starts that activity and, if that one
 * starts another activity, starts the second as well. The screen shown last is walked for visible
 * non-empty TextViews, whose texts are printed, and is drawn into an ARGB_8888 bitmap saved as a
 * PNG. With no launcher activity, it prints a note and passes without a screenshot.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the manifest's launcher activity, prints the texts on its screen and writes a PNG of it
 * to target/screen.png. Run by StartApp, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        App app = App.getInstance();
        // The stand-in backend on a free loopback port, set as CUSTOM_HOST
        System.out.println("Stand-in server: " + StandInHost.server().baseUrl());
        System.out.println("App started: " + app.getClass().getName() + ", native host " + app.getNativeHost());
        // The intent is limited to the app's own package, so only its launcher activities resolve.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            System.out.println("No launcher activity in the manifest yet.");
            return;
        }
        // If the manifest declares more than one launcher activity, the first match is used.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Idling the main looper runs the tasks posted during setup, so layout and any posted
        // starts are done before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity shown = activity;
        // Only one hop is followed; an activity started by the second one is not shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName());
        printTexts(root);
        // The bitmap matches the decor view's laid-out size. At xhdpi one dp is two pixels, so the
        // 360dp width becomes 720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is resolved against the working directory, and the target folder must already
        // exist or FileOutputStream throws.
        File png = new File(System.getProperty("user.dir"), "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts are printed the same way.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
