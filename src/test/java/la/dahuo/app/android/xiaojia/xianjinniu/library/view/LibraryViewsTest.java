/*
 * Robolectric tests for the library's custom views: CustomerSpinner's pick dialog, creating views
 * from XML attributes, MaxHeightView's height cap and CommonLinearLayout's keyboard check.
 * Measurement is driven straight through measure and layout with hand-made MeasureSpecs, so those
 * views need no window. Dialog checks reach the shown dialog through ShadowDialog.getLatestDialog
 * and its view ids.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import la.dahuo.app.android.xiaojia.xianjinniu.library.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    @Test
    public void spinnerPicksFromItsDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerSpinner spinner = new CustomerSpinner(activity);
        activity.setContentView(spinner);
        // The first item becomes the text before any pick is made.
        spinner.setData(new String[]{"等额本息", "等额本金", "一次还清"});
        spinner.setTitle("还款方式");
        List<Integer> picked = new ArrayList<>();
        // Each report lands here as the chosen position, so the list records the order of taps and
        // confirms.
        spinner.setOnSelectorLisenter((adapter, position) -> picked.add(position));
        assertEquals("等额本息", spinner.getText().toString());

        // Confirming without a tap reports the selection set before.
        spinner.setSelection(1);
        spinner.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirm reports index 1 and closes; the next click must reopen this same dialog
        // instance, which the test keeps using.
        dialog.findViewById(R.id.tv_customer_spinner_sure).performClick();
        spinner.performClick();
        // Lets the dialog's list lay out its rows so a view holder exists for position 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("还款方式", ((TextView) dialog.findViewById(R.id.tv_customer_spinner_title)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.recy_customer_spinner_dialog);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("一次还清", ((TextView) row.findViewById(R.id.tv_item_customer_spinner)).getText().toString());

        // A tap reports at once; confirming reports the same index again and closes.
        row.performClick();
        dialog.findViewById(R.id.tv_customer_spinner_sure).performClick();
        // The 1 comes from the first confirm, the first 2 from the tap and the last 2 from the
        // second confirm.
        assertEquals(Arrays.asList(1, 2, 2), picked);
        assertFalse(dialog.isShowing());

        // Selecting from code changes the shown text as well.
        spinner.setSelection(1);
        assertEquals("等额本金", spinner.getText().toString());
        spinner.performClick();
        dialog.findViewById(R.id.tv_customer_spinner_sure).performClick();
        assertEquals(Arrays.asList(1, 2, 2, 1), picked);
        // Index 5 is past the three items, so the selection and the text stay as they were.
        spinner.setSelection(5);
        assertEquals("等额本金", spinner.getText().toString());
    }

    @Test
    public void viewsDeclaredInALayoutTakeTheirAttributes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As LayoutInflater builds a tag of a layout: by class name, from the tag's attributes.
        LayoutInflater inflater = activity.getLayoutInflater();
        // createView builds the view through its constructor that takes a Context and an
        // AttributeSet, the path the inflater uses for a layout tag.
        CustomerSpinner spinner = (CustomerSpinner) inflater.createView(CustomerSpinner.class.getName(), null,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "请选择").build());
        assertEquals("请选择", spinner.getText().toString());
        spinner.performClick();
        // A spinner with no data set still opens its dialog when clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        CommonLinearLayout layout = (CommonLinearLayout) inflater.createView(CommonLinearLayout.class.getName(), null,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "vertical").build());
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
    }

    @Test
    public void maxHeightViewCapsItsHeight() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Default cap is 60 percent of the screen height, for example 480 px on an 800 px screen.
        int cap = (int) (0.6f * metrics.heightPixels);
        MaxHeightView byRatio = new MaxHeightView(RuntimeEnvironment.getApplication());
        byRatio.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        // Given the whole screen height exactly, the view still measures at the cap.
        assertEquals(cap, byRatio.getMeasuredHeight());
        // In a scrolling parent, which sets no bound on the height, a taller child is cut to the cap.
        byRatio.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.LayoutParams(100, 2 * metrics.heightPixels));
        byRatio.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(cap, byRatio.getMeasuredHeight());

        MaxHeightView byDimen = new MaxHeightView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.mhv_HeightDimen, "120px").build());
        byDimen.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // A set dimension replaces the ratio: 120 px out of the 500 offered.
        assertEquals(120, byDimen.getMeasuredHeight());
        byDimen.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // When the parent offers only 80, the smaller of the two wins.
        assertEquals(80, byDimen.getMeasuredHeight());
    }

    @Test
    public void keyboardIsShownWhenTheViewReachesPast100dpBelowTheVisibleFrame() {
        CommonLinearLayout layout = new CommonLinearLayout(RuntimeEnvironment.getApplication());
        List<Boolean> shown = new ArrayList<>();
        layout.setOnKeyboardListener(shown::add);
        DisplayMetrics metrics = layout.getResources().getDisplayMetrics();
        int frameBottom = metrics.heightPixels;
        // 100 dp in pixels; the visible frame's bottom is taken here as the screen height.
        int threshold = (int) (100 * metrics.density);

        // A bottom exactly at the frame bottom plus the threshold is not past it, so the first
        // report is false.
        layout.layout(0, 0, 100, frameBottom + threshold);
        layout.measure(0, 0);
        layout.layout(0, 0, 100, frameBottom + threshold + 1);
        // Forces the next measure to run onMeasure again; with unchanged specs the framework would
        // skip it and no second report would come.
        layout.requestLayout();
        layout.measure(0, 0);
        // One more pixel tips the report to true.
        assertEquals(Arrays.asList(false, true), shown);
    }
}
