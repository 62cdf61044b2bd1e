/*
 * Runs BaseActivity under Robolectric. The test checks that its layout inflates AppCompat widgets,
 * and that a skin change sets the window background from the theme again.
 */
package skin.support.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import skin.support.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    /**
     * An empty public subclass gives Robolectric a class of its own to build; it adds nothing to
     * BaseActivity.
     */
    public static class Screen extends BaseActivity {
    }

    private static int backgroundColor(Screen screen) {
        // Expects the decor background to be a ColorDrawable; any other drawable makes the cast
        // throw and the test fail.
        return ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
    }

    @Test
    public void inflatesAppCompatViewsAndReappliesTheThemeBackgroundOnASkinChange() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(screen.findViewById(R.id.tv_base_title) instanceof AppCompatTextView);
        assertEquals(Color.WHITE, backgroundColor(screen));

        // The window is painted red first, so the next assert passes only if onSkinChanged, called
        // with a null second argument, sets white again.
        screen.getWindow().setBackgroundDrawable(new ColorDrawable(Color.RED));
        screen.onSkinChanged(SkinManager.getInstance(), null);
        assertEquals(Color.WHITE, backgroundColor(screen));
    }
}
