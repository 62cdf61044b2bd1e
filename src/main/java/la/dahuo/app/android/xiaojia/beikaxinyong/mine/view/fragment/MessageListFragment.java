/*
 * Paged list of the messages in one category, with pull-to-refresh and load-more. page holds the
 * last page requested: initView loads page 1, scrolling to the end asks for the next page, a
 * refresh goes back to page 1, and hideLoading steps back when a load-more brings nothing.
 * showMessages tells a refresh from a load-more by whether the refresh spinner is running: it
 * replaces the list in the first case, and appends or ends paging in the second. Tapped messages
 * open their URL in WebViewActivity unless their category is "2".
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageListContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Message;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.adapter.MessageAdapter;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class MessageListFragment extends BaseFragment<MessageListContract.Presenter> implements MessageListContract.MessageListView {

    private static final String CATEGORY_KEY = "category";
    private MessageAdapter adapter;
    /**
     * Backing list for the adapter; the first page is appended into it because the initial load is
     * not treated as a refresh.
     */
    private List<Message> messages = new ArrayList<>();
    private String category;
    /**
     * Counts from 1. Example: after pages 1 and 2 have loaded it holds 2; a load-more raises it to
     * 3 before the request, and a failed request puts it back to 2.
     */
    private int page = 1;
    private TextView emptyBackView;

    @BindView(R.id.recy_message_list)
    RecyclerView recyMessageList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    
    public static MessageListFragment newInstance(String category) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_KEY, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(MessageListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        // Still refreshing or loading more here: the request brought no messages (it failed or was
        // stopped), so the spinner stops, or the load-more row offers the same page again.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (adapter.isLoading()) {
            page -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showMessages(List<Message> messages) {
        // A refresh turns the spinner on before it requests, so a running spinner marks this
        // answer as the reply to a refresh, and the answer replaces the list. An empty refresh
        // result therefore leaves the list empty.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(messages);
        } else {
            // Otherwise an empty result is handled apart from a non-empty one.
            if (messages.isEmpty()) {
                // An empty page means there is no more data, so paging stops. On the very first
                // load this leaves the list empty.
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
                adapter.addData(messages);
            }
        }
    }

    @Override
    public void showError(String error) {
        // The error text goes to the adapter through setTitle instead of a toast.
        adapter.setTitle(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Read first because every loadMessages call in this method sends it.
        category = getArguments().getString(CATEGORY_KEY);

        adapter = new MessageAdapter(messages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyMessageList.setLayoutManager(linearLayoutManager);
        adapter.bindToRecyclerView(recyMessageList);

        adapter.disableLoadMoreIfNotFullPage();

        // Page 1 is requested before the empty view and listeners are set. Because the spinner is
        // not running, showMessages treats the answer as a load-more result and appends it.
        presenter.loadMessages(category, page);

        adapter.setEmptyView(R.layout.view_list_empty);

        // The back label inside the empty layout may be missing, hence the null check below;
        // tapping it finishes the host activity.
        emptyBackView = (TextView) adapter.getEmptyView().findViewById(R.id.tv_view_list_empty_back);

        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request so the presenter receives the new page number; hideLoading
            // undoes this if the request ends without messages.
            page += 1;
            presenter.loadMessages(category, page);
        }, recyMessageList);

        if (emptyBackView != null)  {
            RxView.clicks(emptyBackView).subscribe(view -> getActivity().finish());
        }

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Message message = (Message) adapter.getItem(position);
                // Messages whose category is "2" open nothing; every other message opens its URL
                // in WebViewActivity.
                if (!"2".equals(message.getCategory())) {
                    WebViewActivity.openFromContext(getContext(), message.getUrl());
                }
            }
        });

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#477BFE"));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Turned on explicitly so that showMessages and hideLoading can tell this request is a
            // refresh.
            swipeRefreshLayout.setRefreshing(true);
            // Reset so the refresh reloads from the first page and later load-mores continue from
            // page 2.
            page = 1;
            presenter.loadMessages(category, page);
        });
    }

    @Override
    protected void initData() {

    }
}
