/*
 * Checks selection in BottomBar and TopSelectBar. BottomBar selects its first tab. A click on
 * another tab fires onTabChanged and then onTabSelected, while a click on the selected tab fires
 * only onTabReselected. hideFirstTab sets the first tab to GONE. TopSelectBar reports each clicked
 * position to its listener and tracks the current one.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

@RunWith(RobolectricTestRunner.class)
public class BarsTest {

    @Test
    public void bottomBarMovesTheSelectionAndReportsChanges() {
        Context context = RuntimeEnvironment.getApplication();
        TabItemView loan = new TabItemView(context, R.mipmap.home_loan, "申请贷款");
        TabItemView credit = new TabItemView(context, R.mipmap.home_credit, "信用卡");
        // addTab returns the bar, so tabs can be chained in order: loan at position 0, credit at
        // position 1.
        BottomBar bar = new BottomBar(context).addTab(loan).addTab(credit);
        List<String> events = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                events.add("selected " + position);
            }

            @Override
            public void onTabChanged(int newPosition, int oldPosition) {
                events.add("changed " + newPosition + "<-" + oldPosition);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("reselected " + position);
            }
        });
        // The first tab is selected without a click, and that initial selection produces no event.
        assertTrue(loan.isSelected());

        credit.performClick();
        credit.performClick();
        // The first click reports the change from 0 to 1 before the selection. The second click on
        // the now selected tab reports only a reselect.
        assertEquals("[changed 1<-0, selected 1, reselected 1]", events.toString());
        assertEquals(1, bar.getCurrentItemPosition());
        assertTrue(credit.isSelected());
        assertFalse(loan.isSelected());

        bar.hideFirstTab();
        assertEquals(View.GONE, loan.getVisibility());
    }

    @Test
    public void topSelectBarSwitchesItsTwoTabs() {
        TopSelectBar bar = new TopSelectBar(RuntimeEnvironment.getApplication());
        List<Integer> picked = new ArrayList<>();
        // The listener receives the clicked position as an int.
        bar.setOnTabSelectedListener(picked::add);
        ((View) bar.getChildAt(1)).performClick();
        assertEquals(1, bar.getCurrentItemPosition());
        bar.getChildAt(0).performClick();
        // Each click is reported, and the second one returns the selection to 0.
        assertEquals("[1, 0]", picked.toString());
        assertEquals(0, bar.getCurrentItemPosition());
    }
}
