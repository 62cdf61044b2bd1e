/*
 * Tests HeaderFooterAdapter, which wraps an inner adapter: header rows come first, then the inner
 * rows, then footer views. Header rows are bound by the subclass's bindItemViewHolder with the
 * item given when the header was added. In a grid, headers and footers take the whole row while
 * inner rows take one cell. The second test checks that each inner row is created through the
 * inner adapter with its own view type.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.CityBean;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    @Test
    public void headersFromTheirLayoutFirstThenTheCitiesThenTheFooterAcrossTheGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CityAdapter cities = new CityAdapter(activity,
                Arrays.asList(new CityBean("北京"), new CityBean("上海"), new CityBean("深圳")));
        // Headers bound the way SelectCityFragment binds them.
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(cities) {
            @Override
            protected void bindItemViewHolder(ViewHolder holder, int position, int itemViewType, Object item) {
                holder.setText(R.id.tvCity, (String) item);
            }
        };
        // The expected rows below show that 杭州 takes the place of 定位中 and 热门城市 follows as a second
        // header.
        adapter.addHeader(R.layout.item_city, "定位中");
        adapter.addHeaderOrAppend(R.layout.item_city, "杭州");
        adapter.addHeaderItem(5, R.layout.item_city, "热门城市");
        TextView footer = new TextView(activity);
        footer.setText("没有更多");
        adapter.addFooter(footer);

        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);

        List<String> rows = new ArrayList<>();
        List<Integer> spans = new ArrayList<>();
        // Each position gets a holder of its own type, is bound, and is read from tvCity, or from
        // the footer view itself when that view is the holder's item view; its span size is
        // recorded as well.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView == footer ? footer : holder.itemView.findViewById(R.id.tvCity);
            rows.add(text.getText().toString());
            spans.add(grid.getSpanSizeLookup().getSpanSize(i));
        }
        assertEquals(Arrays.asList("杭州", "热门城市", "北京", "上海", "深圳", "没有更多"), rows);
        // In a 3-column grid, headers and footer span 3 while each city spans 1, so the three
        // cities share one row.
        assertEquals(Arrays.asList(3, 3, 1, 1, 1, 3), spans);

        // A header's holder is kept on its view: handed back as convertView it is reused.
        ViewHolder header = (ViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        // Handing the header's view back to ViewHolder.create as its convertView returns the same
        // holder object, with its layout id kept.
        assertSame(header, ViewHolder.create(activity, header.getItemView(), list, R.layout.item_city, 0));
        assertEquals(R.layout.item_city, header.getLayoutId());
    }

    @Test
    public void innerRowsAreCreatedAsTheirOwnType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The inner adapter uses the position as the view type, so its two rows have types 0 and
        // 1, which it creates as 标题 and 城市.
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(activity);
                row.setText(viewType == 0 ? "标题" : "城市");
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(inner) {
            @Override
            protected void bindItemViewHolder(ViewHolder holder, int position, int itemViewType, Object item) {
            }
        };
        adapter.addHeader(R.layout.item_city, "定位中");
        RecyclerView list = new RecyclerView(activity);
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the single header.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            rows.add(((TextView) adapter.createViewHolder(list, adapter.getItemViewType(i)).itemView).getText().toString());
        }
        assertEquals(Arrays.asList("标题", "城市"), rows);
    }
}
