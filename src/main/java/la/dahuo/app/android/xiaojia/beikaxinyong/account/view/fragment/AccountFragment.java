/*
 * Shows the user's bills in a pull-to-refresh list with an add-bill header, or a sample view when
 * there are none, and serves as the view for a presenter. Refresh calls the presenter's
 * loadBillList, and a confirmed long press calls its onDeleteBill. Results come back through
 * showBillList, showError and removeBill. The fragment's billList is shared with BillListAdapter,
 * so every update rewrites that one list and then notifies the adapter. Adding a bill requires a
 * logged-in user; otherwise the user goes through the login screen first.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract.BillListDeleteCallback;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract.BillListView;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.BillListResponseEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.view.adapter.BillListAdapter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.CancelSaveDialog;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.DensityUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.SpaceItemDecoration;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class AccountFragment extends BaseFragment<BillListDeleteCallback> implements BillListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_bill)
    TextView tvAddBill;
    @BindView(R.id.ll_sample)
    LinearLayout llSample;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private TextView addBillView;

    private BillListAdapter adapter;
    /**
     * This code is compared only in onActivityResult, to recognise the login started by addBill.
     */
    private int loginRequestCode = 41;

    //账单列表信息
    private List<BillListResponseEntity> billList = new ArrayList<>();

    public static AccountFragment newInstance(){
        return new AccountFragment();
    }


    @Override
    public void showBillList(List<BillListResponseEntity> billList) {
        //停止刷新动画
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        // The list is refilled in place because the adapter holds this same object. The argument
        // must therefore be a different list: if it were billList itself, the clear would empty it
        // first.
        this.billList.clear();
        this.billList.addAll(billList);
        adapter.notifyDataSetChanged();

        //没有账单时显示示例视图
        if(this.billList.size() == 0){
            // An empty result swaps the list for the sample view and turns off pull-to-refresh;
            // hideLoading turns it back on.
            showError();
        }else {
            hideLoading();
        }
    }

    @Override
    public void showError() {
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        swipeRefreshLayout.setEnabled(false);
        llSample.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setEnabled(true);
        llSample.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeBill(int position) {
        // Builds a copy without the entry at position and passes it to showBillList. For example,
        // with three bills and position 1, the copy holds bills 0 and 2. A position outside the
        // list removes nothing, and removing the last bill switches to the sample view.
        List<BillListResponseEntity> list = new ArrayList<>();
        for (int i = 0; i < billList.size(); i ++){
            if(i != position){
                list.add(billList.get(i));
            }
        }
        showBillList(list);
    }

    //===================================   部分Override =========================

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        View headView = createHeadView(v -> addBill());
        adapter = new BillListAdapter(billList);

        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpToPx(getContext(), 10.0F)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // disableLoadMoreIfNotFullPage works on the bound RecyclerView, so it must follow
        // bindToRecyclerView.
        adapter.bindToRecyclerView(recyclerView);

        //添加头布局
        adapter.disableLoadMoreIfNotFullPage();
        // Index 0 puts this header first. Its add button calls the same addBill as the layout's
        // own tv_add_bill.
        adapter.addHeaderView(headView, 0);
    }

    @Override
    protected void initData() {
        // position is used directly as an index into billList, and that bill's id opens the edit
        // screen.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            //进入更新账单页
            AddBillActivity.start(getContext(), billList.get(position).getId());
        });

        // A long press only asks for confirmation; the delete request is sent only when the user
        // presses the confirm button. The request carries the row's id and its position. Returning
        // true marks the long press as handled.
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            final CancelSaveDialog cancelDialog = new CancelSaveDialog(getContext());
            cancelDialog.setContent("确认删除此账单？");
            cancelDialog.setSureListener((v) -> {
                    //删除该账单
                if (cancelDialog != null){
                    cancelDialog.dismiss();
                }
                List bills = quickAdapter.getData();
                RequestDeleteBillEntity requestDeleteBillEntity = new RequestDeleteBillEntity();
                requestDeleteBillEntity.setId(((BillListResponseEntity)bills.get(position)).getId());
                presenter.onDeleteBill(requestDeleteBillEntity, position);
            });
            cancelDialog.show();

            return true;
        });

        //下拉刷新的颜色以及刷新数据的监听
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#477BFE"));
        // The refresh animation is switched on here and switched off by showBillList or showError
        // when the presenter answers.
        swipeRefreshLayout.setOnRefreshListener(() ->{
                swipeRefreshLayout.setRefreshing(true);
                presenter.loadBillList();
        });
    }


    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void showEmpty() {
        // This only dismisses the loading indicator; it does not show the sample view.
        dismissLoading();
    }

    @Override
    public void setPresenter(BillListDeleteCallback billListDeleteCallback) {
        this.presenter = billListDeleteCallback;
    }

    @OnClick(R.id.tv_add_bill)
    public void onViewClicked() {
        addBill();
    }



    //===================================   辅助方法======================================
    private void addBill(){
        // A logged-in user goes straight to the add screen. Otherwise login starts for a result,
        // and onActivityResult opens the add screen only on RESULT_OK with loginRequestCode.
        if(UserSession.getInstance().getUserInfo().isLogin()){
            AddBillActivity.start(getContext());
        } else {
          LoginInActivity.startForResult(this, loginRequestCode);
        }
    }

    private View createHeadView(View.OnClickListener listener) {
        // The header's own button is kept in addBillView, separate from tvAddBill in the fragment
        // layout.
        View headView = getLayoutInflater().inflate(R.layout.head_view, (ViewGroup) recyclerView.getParent(), false);
        addBillView = headView.findViewById(R.id.tv_add_bill);
        addBillView.setOnClickListener(listener);
        return headView;
    }

    //登录
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            AddBillActivity.start(getContext());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
