/*
 * Lists the user's bank cards in a RecyclerView through BankCardAdapter, with a footer and an
 * empty-state layout. The presenter delivers cards through showBankCards, which replaces the
 * adapter's data. When a card is unbound from the adapter's dialog, the listener set in initView
 * shows a spinner, then ends it and asks the presenter to reload the list.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BankCardListContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.adapter.BankCardAdapter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.UnboundBankCardDialog;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class BankCardListFragment extends BaseFragment<BankCardListContract.Presenter> implements BankCardListContract.View {


    @BindView(R.id.recy_bank_card_list)
    RecyclerView recyBankCardList;

    private BankCardAdapter adapter;

    private List<BankCard> cards;

    public static BankCardListFragment newInstance() {
        return new BankCardListFragment();
    }

    @Override
    public void setPresenter(BankCardListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_card_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts with an empty list, so the empty view shows until showBankCards
        // supplies data.
        cards = new ArrayList<>();
        adapter = new BankCardAdapter(cards);
        adapter.setListener(new UnboundBankCardDialog.UnboundListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onUnbound() {
                // Loading is ended before loadBankCards is called, and onError also just ends
                // loading.
                hideLoading();
                // Reloading after each unbind makes the list come from the presenter again rather
                // than removing the row locally.
                presenter.loadBankCards();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }
        });
        // The parent is passed only so the footer gets layout params; attachToRoot false leaves
        // adding it to the adapter.
        View footView = getLayoutInflater().inflate(
                R.layout.view_recy_bank_card_bottom, (ViewGroup) recyBankCardList.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyBankCardList.setLayoutManager(layoutManager);
        // The adapter is bound to the RecyclerView before the footer and the layout-id empty view
        // are added.
        adapter.bindToRecyclerView(recyBankCardList);
        adapter.setFooterViewAsFlow(true);
        adapter.addFooterView(footView);
        adapter.setEmptyView(R.layout.view_bank_card_empty);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showBankCards(List<BankCard> cards) {
        adapter.setNewData(cards);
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
    public void showEmpty() {
    }
}
