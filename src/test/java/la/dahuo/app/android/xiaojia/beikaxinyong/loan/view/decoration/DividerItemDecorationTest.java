/*
 * Tests DividerItemDecoration with a 3-row list in a 200×400 window. The vertical decoration takes
 * its drawable from the theme, leaves a gap of the drawable's height under each row, and draws it
 * indented 15 from the left padding up to the right padding. The horizontal one leaves a gap of
 * the drawable's width to the right, and an unknown orientation is refused.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DividerItemDecorationTest {

    @Test
    public void theThemesDividerGoesUnderEachRowIndented15dp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Left padding 10 and right padding 5 feed the expected bounds below.
        list.setPadding(10, 0, 5, 0);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        list.addItemDecoration(decoration);
        activity.setContentView(list, new ViewGroup.LayoutParams(200, 400));
        shadowOf(Looper.getMainLooper()).idle();

        int line = decoration.divider.getIntrinsicHeight();
        assertTrue(line > 0);
        View last = list.getChildAt(2);
        // Each 40-tall row is followed by a gap of one line, so the third row starts at 2 × (40 +
        // line).
        assertEquals(2 * (40 + line), last.getTop());
        decoration.onDraw(new Canvas(), list);
        // The drawable is reused for each row, so after drawing its bounds are those of the last
        // row: from 10 + 15 to 200 − 5 across, and one line tall from that row's bottom.
        assertEquals(new Rect(10 + 15, last.getBottom(), 200 - 5, last.getBottom() + line),
                decoration.divider.getBounds());

        Rect offsets = new Rect();
        // The expected offset uses the vertical decoration's drawable width, so both decorations
        // are expected to use the same theme drawable.
        new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL).getItemOffsets(offsets, 0, list);
        assertEquals(new Rect(0, 0, decoration.divider.getIntrinsicWidth(), 0), offsets);
        try {
            // fail() runs only if setOrientation(2) returns without throwing.
            decoration.setOrientation(2);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
