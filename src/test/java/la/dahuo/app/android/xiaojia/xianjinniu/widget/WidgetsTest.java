/*
 * Robolectric tests for the app's widgets: the four-cell phone code view, the wheel picker in a
 * loading dialog, the nested scroll view that yields to a list, and layout managers that size a
 * list from its items. Rows come from FixedRows, each 30 px wide and 40 px high, so every expected
 * size is a whole multiple of those numbers. Dialog and wheel views need the main looper idled
 * before their sizes are read.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void phoneCodeCellsMirrorTheInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneCodeView codeView = new PhoneCodeView(activity);
        activity.setContentView(codeView);
        List<String> reports = new ArrayList<>();
        // Each change of the input reports whether four digits are in, together with the text so
        // far.
        codeView.setOnFinishListener((success, code) -> reports.add(success + ":" + code));
        EditText input = codeView.findViewById(R.id.et_phone_code);
        PhoneCodeTextView two = codeView.findViewById(R.id.phone_code_two);
        PhoneCodeTextView three = codeView.findViewById(R.id.phone_code_three);
        PhoneCodeTextView four = codeView.findViewById(R.id.phone_code_four);

        input.setText("12");
        // Each cell shows the digit at its own position, and the cell after the last digit is the
        // checked one.
        assertEquals("2", ((TextView) two.findViewById(R.id.tv_phone_code)).getText().toString());
        assertTrue(three.isChecked());
        input.setText("1234");
        // With all four digits in, the last cell is checked.
        assertTrue(four.isChecked());
        assertFalse(three.isChecked());
        input.setText("1");
        // Deleting clears the cells past the text and moves the check back to the second cell.
        assertEquals("", ((TextView) two.findViewById(R.id.tv_phone_code)).getText().toString());
        assertTrue(two.isChecked());
        // Only the four-digit text reports true.
        assertEquals(Arrays.asList("false:12", "true:1234", "false:1"), reports);
        assertEquals("1", codeView.getInput());

        input.clearFocus();
        four.performClick();
        // Tapping any cell hands focus back to the input.
        assertTrue(input.hasFocus());
    }

    @Test
    public void wheelPickDialogReportsTheMiddleRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelPickDialog picker = new WheelPickDialog();
        List<String> picks = new ArrayList<>();
        picker.setPickListener(new WheelPickDialog.OnPickListener() {
            @Override
            public void onPick(String value) {
                picks.add(value);
            }

            @Override
            public void onCancel() {
                picks.add("cancel");
            }
        });
        // Items are set after the dialog is made and before it is shown; the builder's message is
        // expected as the picker's title.
        Dialog dialog = LoadingDialog.make(activity, picker).setMessage("账单类型").create();
        picker.setItems(Arrays.asList("信用卡", "网贷", "房贷", "车贷"));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账单类型", ((TextView) dialog.findViewById(R.id.tv_dialog_normal_pick_title)).getText().toString());
        WheelView wheel = dialog.findViewById(R.id.wheel_normal_pick);
        int rowHeight = wheel.getChildAt(0).getHeight();
        // The wheel shows five rows, so the middle row is the third one down.
        assertEquals(5 * rowHeight, wheel.getHeight());
        // Before any scroll the first item sits in the middle row.
        assertEquals("信用卡", wheel.getSelectionItem());

        // Dragged up in small steps by two rows and a bit: the third item sits in the middle row.
        for (int i = 0; i < 3; i++) {
            // Three steps of three quarters of a row make 2.25 rows, which settles on index 2, the
            // third item.
            wheel.scrollListBy(rowHeight * 3 / 4);
        }
        // Confirm reports the middle item and dismisses the dialog.
        dialog.findViewById(R.id.tv_dialog_normal_pick_sure).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        // Cancel reports through onCancel instead of onPick.
        dialog.findViewById(R.id.tv_dialog_normal_pick_cancel).performClick();
        assertEquals(Arrays.asList("房贷", "cancel"), picks);

        picker.setItems(Collections.emptyList());
        // An empty list after the dialog exists shows a toast.
        assertEquals("数据为空!", ShadowToast.getTextOfLatestToast());
        // Before its dialog is made, a picker drops an empty list.
        new WheelPickDialog().setItems(Collections.emptyList());
    }

    @Test
    public void nestedScrollViewTakesScrollWhileTheListIsAtItsTop() {
        RecyclerNestedScrollView atTop = new RecyclerNestedScrollView(RuntimeEnvironment.getApplication());
        RecyclerView topList = new RecyclerView(RuntimeEnvironment.getApplication());
        // Filled by the view with the x and y distances it takes before the child scrolls.
        int[] consumed = new int[2];
        // A scroll offset of 0 means the list is at its top, so the parent takes all 30 px and
        // claims the fling.
        atTop.onNestedPreScroll(topList, 0, 30, consumed);
        assertArrayEquals(new int[]{0, 30}, consumed);
        assertTrue(atTop.onNestedPreFling(topList, 0, 500));

        RecyclerNestedScrollView scrolled = new RecyclerNestedScrollView(RuntimeEnvironment.getApplication());
        RecyclerView scrolledList = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int computeVerticalScrollOffset() {
                // A list already 40 px down its content.
                return 40;
            }
        };
        consumed = new int[2];
        scrolled.onNestedPreScroll(scrolledList, 0, 30, consumed);
        // The parent takes nothing and declines both the pre-fling and the fling, leaving the
        // motion to the list.
        assertArrayEquals(new int[]{0, 0}, consumed);
        assertFalse(scrolled.onNestedPreFling(scrolledList, 0, 500));
        assertFalse(scrolled.onNestedFling(scrolledList, 0, 500, false));
    }

    @Test
    public void layoutManagersSizeTheListFromItsItems() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new FixedRows(5));
        list.setLayoutManager(new MyLinearLayoutManager(RuntimeEnvironment.getApplication()));
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The linear list gets the same two-pass measure as the grid below.
        list.measure(unspecified, unspecified);
        list.requestLayout();
        list.measure(unspecified, unspecified);
        // Five rows of 40 give 200, and the width is one row's 30.
        assertEquals(5 * 40, list.getMeasuredHeight());
        assertEquals(30, list.getMeasuredWidth());

        // A grid of 7 items in 3 columns: 3 rows high and 3 items wide as measured by the manager
        // (from the second pass on: the first runs before the list knows its item count).
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new FixedRows(7));
        MyGridLayoutManager gridManager = new MyGridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        grid.setLayoutManager(gridManager);
        grid.measure(unspecified, unspecified);
        grid.requestLayout();
        grid.measure(unspecified, unspecified);
        // 7 items in 3 columns need ceil(7/3) = 3 rows, so 120 high and 90 wide.
        assertEquals(3 * 40, gridManager.getMeasuredHeight());
        assertEquals(3 * 30, gridManager.getMeasuredWidth());
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), unspecified);
        // An exact width wins over the width taken from the items.
        assertEquals(200, gridManager.getMeasuredWidth());
        // Laid out sideways in 2 rows: 4 columns wide and 2 rows high.
        gridManager.setSpanCount(2);
        gridManager.setOrientation(MyGridLayoutManager.HORIZONTAL);
        grid.requestLayout();
        grid.measure(unspecified, unspecified);
        // 7 items in 2 rows need 4 columns, so 120 wide and 80 high.
        assertEquals(4 * 30, gridManager.getMeasuredWidth());
        assertEquals(2 * 40, gridManager.getMeasuredHeight());
    }

    /**
     * Adapter with a fixed number of blank 30 by 40 px rows; binding does nothing since every row
     * looks the same.
     */
    private static class FixedRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        FixedRows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(30, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
