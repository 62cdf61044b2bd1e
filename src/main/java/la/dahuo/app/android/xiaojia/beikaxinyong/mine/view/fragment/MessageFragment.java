/*
 * Shows message categories in a vertical RecyclerView and opens the message list for a category
 * when it is tapped. The presenter delivers categories through showCategories, which swaps them
 * into the adapter. initData requests nothing, so when the categories load is up to the presenter.
 * Loading state uses the base fragment's default dialog.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.MessageListActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageCategoryContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageCategory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.adapter.MessageCategoryAdapter;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class MessageFragment extends BaseFragment<MessageCategoryContract.Presenter> implements MessageCategoryContract.CategoryListView {

    private MessageCategoryAdapter adapter;
    /**
     * Initial backing list handed to the adapter; showCategories gives the adapter a new list
     * rather than filling this one.
     */
    private List<MessageCategory> categories;

    @BindView(R.id.recy_message_category)
    RecyclerView recyMessageCategory;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void setPresenter(MessageCategoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        categories = new ArrayList<>();
        adapter = new MessageCategoryAdapter(categories);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyMessageCategory.setLayoutManager(linearLayoutManager);
        // Binding the adapter also attaches it to the RecyclerView, after the layout manager has
        // been set.
        adapter.bindToRecyclerView(recyMessageCategory);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data rather than from categories, so it sees
                // the list most recently set by showCategories.
                MessageCategory category = (MessageCategory) adapter.getData().get(position);

                // Only the category's value is passed on to MessageListActivity.
                MessageListActivity.start(getContext(), category.getValue());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showCategories(List<MessageCategory> categories) {
        // Replaces the whole list; an empty list clears the screen.
        adapter.setNewData(categories);
    }
}
