/*
 * Tests the city picker: it lists the cities passed under server_city_data or, when none are
 * passed, a bundled set, ordered by pinyin; an index bar jumps to a letter, a search box filters
 * the list, and a tapped row finishes with the city and its code. rows() reads what the adapter
 * would show without needing layout, and laidOutList() waits for layout so real holders can be
 * clicked.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api.LoanApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    /**
     * The eight names sorted by pinyin; their initials give the index letters B C G H N S W, seven
     * letters, since 上海 and 深圳 share S.
     */
    private static final List<String> BY_PINYIN = Arrays.asList("北京", "成都", "广州", "杭州", "南京", "上海", "深圳", "武汉");

    private static SelectCityActivity start(Intent intent) {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows the list shows, each as its adapter binds it. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding a holder for each position reads every row, including ones that
            // would not fit on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tvCity)).getText().toString());
        }
        return names;
    }

    /** Lets the window lay the list out, as the next frame would. */
    private static RecyclerView laidOutList(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.findViewById(R.id.rv);
    }

    private static void touch(View view, int action, float y) {
        // A touch at x 5 and the given y, with the down time and event time both set to now.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    @Test
    public void serverCitiesAreIndexedByPinyinAndThePickedCityComesBack() throws Exception {
        StandInHost.server();
        ArrayList<ServerCityEntity> cities = new ArrayList<>(JSON.parseArray(LoanApi.getCities().blockingFirst(), ServerCityEntity.class));
        SelectCityActivity activity = start(new Intent(App.getInstance(), SelectCityActivity.class)
                .putParcelableArrayListExtra("server_city_data", cities));
        assertNotNull(activity.cityService);
        assertEquals(BY_PINYIN, rows(activity));

        // Index letters B C G H N S W: pressing G shows it and brings 广州 to the top.
        IndexBar indexBar = activity.findViewById(R.id.indexBar);
        TextView hint = activity.findViewById(R.id.tvSideBarHint);
        // The seven letters share the bar's height, so y = height × 2.5 / 7 lands in the middle of
        // the third slot, G; 广州 is row 2, so it becomes the first visible row.
        touch(indexBar, MotionEvent.ACTION_DOWN, indexBar.getHeight() * 2.5f / 7);
        assertEquals("G", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        RecyclerView list = laidOutList(activity);
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Lifting the finger hides the letter hint again.
        touch(indexBar, MotionEvent.ACTION_UP, 0);
        assertEquals(View.GONE, hint.getVisibility());

        // Row 6 in BY_PINYIN is 深圳; clicking it finishes with RESULT_OK and code 440300.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("深圳", shadowOf(activity).getResultIntent().getStringExtra("select_city"));
        assertEquals("440300", shadowOf(activity).getResultIntent().getStringExtra("city_code"));
    }

    @Test
    public void withoutServerCitiesTheBundledOnesAreListedAndSearched() {
        SelectCityActivity activity = start(new Intent(App.getInstance(), SelectCityActivity.class));
        assertEquals(BY_PINYIN, rows(activity));

        EditText search = activity.findViewById(R.id.et_search);
        TextView empty = activity.findViewById(R.id.tv_search_city_empty);
        // The filter matches any part of a name: 京 keeps 北京 and 南京, while 东京 matches nothing,
        // which shows the empty text and leaves no rows.
        search.setText("京");
        assertEquals(Arrays.asList("北京", "南京"), rows(activity));
        search.setText("东京");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, rows(activity).size());
        // A query of a single space counts as no query: the full list returns and the empty text
        // is hidden.
        search.setText(" ");
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(BY_PINYIN, rows(activity));

        // Positions follow the filtered list: row 0 after filtering by 南 is 南京, which comes back
        // with its bundled code 320100.
        search.setText("南");
        laidOutList(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("南京", shadowOf(activity).getResultIntent().getStringExtra("select_city"));
        assertEquals("320100", shadowOf(activity).getResultIntent().getStringExtra("city_code"));
    }
}
