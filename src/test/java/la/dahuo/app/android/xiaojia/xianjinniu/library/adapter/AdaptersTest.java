/*
 * Checks two library adapters. FragmentAdapter, used as a RecyclerView adapter, adds each page's
 * fragment into its item view and removes the fragments when the list is set to null, which then
 * counts as zero items. BaseListAdapter ignores inserts and removals at out-of-range indexes and
 * notifies its observers only for the changes it makes.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void fragmentAdapterShowsEachPageFragmentInItsContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView pager = new RecyclerView(activity);
        pager.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.setContentView(pager);
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        FragmentAdapter adapter = new FragmentAdapter(activity.getSupportFragmentManager(), Arrays.asList(first, second));
        pager.setAdapter(adapter);
        // Idling lets the queued fragment transactions and the layout run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getItemCount());
        assertTrue(first.isAdded());
        // The first fragment sits in the first item view, which serves as its container.
        assertEquals(pager.getChildAt(0).getId(), first.getId());

        // A null list counts as empty and removes the fragments already shown.
        adapter.setFragments(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getItemCount());
        assertFalse(first.isAdded());
    }

    @Test
    public void listAdapterInsertsOnlyWithinRange() {
        // A null initial list gives a count of 0.
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(RuntimeEnvironment.getApplication(), null) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        int[] changes = new int[1];
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        assertEquals(0, adapter.getCount());
        adapter.addLast("b");
        adapter.addFirst("a");
        // Index 3 is past the end of [a, b], so this insert is ignored, and so is the insert at
        // -1.
        adapter.insert(3, "x");
        adapter.insert(-1, "x");
        // Index 2 equals the size, so c is appended, giving [a, b, c]. removeAt(3) is then out of
        // range and ignored.
        adapter.insert(2, "c");
        adapter.removeAt(3);
        // addAll gives [a, b, c, d, d], keeping the duplicate. removeAt(0) then drops a.
        adapter.addAll(Arrays.asList("d", "d"));
        adapter.removeAt(0);
        assertEquals(Arrays.asList("b", "c", "d", "d"), adapter.data);
        // Five calls changed the list: addLast, addFirst, insert at 2, addAll and removeAt(0). The
        // four ignored calls did not notify.
        assertEquals(5, changes[0]);
        assertEquals("c", adapter.getItem(1));
        // The item id is the position itself.
        assertEquals(1, adapter.getItemId(1));
    }
}
