/*
 * Lets the user pick a city from an alphabetically indexed, searchable list and returns its name
 * and code to the host activity as the result. Cities come from the "server_city_data" argument
 * or, when that is missing or empty, from the bundled city.json asset, and are kept as parallel
 * name and code lists. updateCityList turns a name array into CityBeans and pushes them to the
 * index bar, adapter and sticky-header decoration. Typing filters by substring and calls it again.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.DetailContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.CityBean;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter.CityAdapter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter.HeaderFooterAdapter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter.ViewHolder;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.AssetUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class SelectCityFragment extends BaseFragment<DetailContract.Presenter> implements DetailContract.View {

    private static final String TAG = "zxt";

    private TextView emptyView;
    private RecyclerView recyclerView;
    private CityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;

    private TextView hintView;
    private IndexBar indexBar;
    private EditText searchEdit;
    private List<CityBean> cityBeans;
    private HeaderFooterAdapter headerAdapter;
    private SuspensionDecoration suspensionDecoration;

    /**
     * Parallel lists: cityCodes[i] is the code of cityNames[i]. Both are filled once in initView
     * and stay unfiltered.
     */
    private List<String> cityCodes = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();

    /**
     * Reused for each keystroke; it is cleared before every filter run.
     */
    private List<String> filteredNames = new ArrayList<>();
    private ArrayList<ServerCityEntity> serverCities = new ArrayList<>();

    public static SelectCityFragment newInstance(ArrayList<ServerCityEntity> serverCities) {

        SelectCityFragment instance = new SelectCityFragment();

        Bundle bundle = new Bundle();
        // The key must match the one read back in initView.
        bundle.putParcelableArrayList("server_city_data", serverCities);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // This local list, read under the same key, is what feeds the fill loop below.
        ArrayList<ServerCityEntity> serverCities = getArguments().getParcelableArrayList("server_city_data");

        searchEdit = rootView.findViewById(R.id.et_search);
        emptyView = rootView.findViewById(R.id.tv_search_city_empty);

        recyclerView = rootView.findViewById(R.id.rv);

        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));

        // cityBeans is still null here; the adapter gets real data through setCities in
        // updateCityList.
        cityAdapter = new CityAdapter(getContext(), cityBeans);

        cityAdapter.setOnCityClickListener((city) -> {
            // The lookup uses the full, unfiltered name list, so a tap on a filtered result still
            // finds its code; duplicate names resolve to the first occurrence.
            int position = cityNames.indexOf(city);
            Intent intent = new Intent();
            intent.putExtra("select_city", city);
            intent.putExtra("city_code", cityCodes.get(position));
            // The name and code go back as the activity result and the activity closes at once.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

        // Header rows are bound as plain strings into tvCity.
        headerAdapter = new HeaderFooterAdapter(cityAdapter) {
            @Override
            protected void bindItemViewHolder(ViewHolder holder, int position, int itemViewType, Object item) {
                holder.setText(R.id.tvCity, (String) item);
            }
        };
        recyclerView.setAdapter(headerAdapter);

        // The header count is passed on so the decoration and the index bar skip header rows when
        // mapping positions.
        suspensionDecoration = new SuspensionDecoration(getContext(), cityBeans).setHeaderViewCount(headerAdapter.getHeaderViewCount());
        recyclerView.addItemDecoration(suspensionDecoration);

        hintView = rootView.findViewById(R.id.tvSideBarHint);
        indexBar = rootView.findViewById(R.id.indexBar);
        // Pressing the bar shows the current letter in hintView and scrolls through layoutManager.
        indexBar.setmPressedShowTextView(hintView).setNeedRealIndex(true).setmLayoutManager(layoutManager);

        // Falls back to the asset when the argument is absent or empty.
        if (serverCities == null || serverCities.size() == 0) {
            List<ServerCityEntity> localCities = com.alibaba.fastjson.JSON.parseArray(AssetUtil.readAsset(getContext(), "city.json"), ServerCityEntity.class);
            for (int i = 0; i < localCities.size(); i++) {
                cityCodes.add(localCities.get(i).getCity_code());
                cityNames.add(localCities.get(i).getName());
            }

        } else {
            for (int i = 0; i < serverCities.size(); i++) {
                cityCodes.add(serverCities.get(i).getCity_code());
                cityNames.add(serverCities.get(i).getName());
            }
        }
        // The first call shows every city and also enables filtering.
        updateCityList(cityNames.toArray(new String[cityNames.size()]));
    }

    /**
     * Filtering is ignored until the first updateCityList finishes. Each run clears the flag and
     * updateCityList sets it again at its end.
     */
    private boolean canFilter = false;

    @Override
    protected void initData() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (canFilter) {
                    canFilter = false;
                    filteredNames.clear();
                    // A blank or whitespace-only query restores the full list and hides the empty
                    // view.
                    if (s.toString().trim().length() != 0) {
                        for (int i = 0; i < cityNames.size(); i++) {
                            // Case-sensitive substring match on the trimmed query; for example,
                            // "州" keeps every name containing 州.
                            if (cityNames.get(i).contains(s.toString().trim())) {
                                filteredNames.add(cityNames.get(i));
                            }
                        }
                        // With no matches, the empty view is shown and the list is updated with
                        // zero items.
                        if (filteredNames.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        updateCityList(filteredNames.toArray(new String[filteredNames.size()]));
                    } else {
                        emptyView.setVisibility(View.GONE);
                        updateCityList(cityNames.toArray(new String[cityNames.size()]));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint is cleared on first focus and is not restored when focus leaves.
                    searchEdit.setHint("");
                }
            }
        });
    }

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 更新城市列表
     */
    private void updateCityList(String[] city) {
        // Builds a new list on every call, and each consumer below is handed this new reference.
        cityBeans = new ArrayList<>();
        for (int i = 0; i < city.length; i++) {
            CityBean cityBean = new CityBean();
            if (city[i].contains("长")) {
                cityBean.setCity(city[i].replace("长", "\u7316"));
            } else {
                cityBean.setCity(city[i]);//设置城市名称
            }
            cityBeans.add(cityBean);
        }
        // invalidate() makes the bar redraw with the new letters.
        indexBar.setmSourceDatas(cityBeans).setHeaderViewCount(headerAdapter.getHeaderViewCount()).invalidate();
        cityAdapter.setCities(cityBeans);
        headerAdapter.notifyDataSetChanged();
        suspensionDecoration.setmDatas(cityBeans);
        // Filtering is enabled only after every consumer holds the new data.
        canFilter = true;
    }

    /**
     * 向城市列表追加城市并刷新索引栏
     */
    public void addHotCities(View v) {
        // Appends ten entries, five rounds of two names, to the list last built by updateCityList.
        // cityNames and cityCodes are not touched, and only the index bar is handed the list
        // again.
        for (int i = 0; i < 5; i++) {
            cityBeans.add(new CityBean("东京"));
            cityBeans.add(new CityBean("大阪"));
        }
        indexBar.setmSourceDatas(cityBeans).invalidate();
        headerAdapter.notifyDataSetChanged();
    }

}
