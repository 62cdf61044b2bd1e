/*
 * Drives the bill edit screen for both creating and editing a bill. onInitView picks the mode from
 * the view's bill id: with an id it loads that bill's details, and without one it loads the
 * selectable options for a new bill. submitBill creates and saveBill updates, and each request
 * shows the view's loading state while it runs and adds its disposable to a shared
 * CompositeDisposable that unsubscribe clears. The constructor hands itself to the view through
 * setPresenter.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter;

import android.content.Context;
import android.util.Log;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillEditContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api.BillApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseAddBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.di.DaggerAccountComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

@ApplicationScope
public class BillSubmitPresenter implements BillEditContract.BillEditPresenter {

    private Context context;

    private final BillEditContract.BillEditView view;

    /**
     * Holds the disposable of each running request; clear in unsubscribe cancels them but leaves
     * the container usable for later requests.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions;

    @Inject
    BillSubmitPresenter(Context context, BillEditContract.BillEditView view) {
        this.context = context;
        this.view = view;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        this.view.setPresenter(this);

        DaggerAccountComponent.builder()
                .appComponent(new AppModule(context))
                .build().inject(this);
    }

    @Override
    public void onInitView() {
        Log.e("tag", "onInitView22222");
        // A null or empty id means a new bill; any other value switches to edit mode and skips the
        // options request.
        if (!TextUtil.isEmptyOrNull(view.getBillId())) {
            loadBill(view.getBillId());
            return;
        }

        BillApi.fetchBillOptions()
                .compose(RxSchedulers.io())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                    subscriptions.add(disposable);
                })
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(
                        entity -> view.showBillOptions(entity),
                        new ApiErrorHandler()
                );
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public void submitBill(RequestSubmitBillEntity reqSubmitBillEntity) {
        BillApi.createBill(reqSubmitBillEntity)
                .compose(RxSchedulers.io())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                    subscriptions.add(disposable);
                })
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(
                        response -> {
                            // Parses the raw reply string with fastjson; an exception thrown here,
                            // or from a null head or body in the checks below, is caught by
                            // RxJava's lambda observer and passed to ApiErrorHandler.
                            ResponseAddBillEntity resAddBillEntity = com.alibaba.fastjson.JSON.parseObject(response, ResponseAddBillEntity.class);
                            // Success needs both a head code of "10000" and a body err of "0", and
                            // the view is then closed.
                            if ("10000".equals(resAddBillEntity.getHead().getCode()) && "0".equals(resAddBillEntity.getBody().getErr())) {
                                view.hideLoading();
                                ToastUtil.showToast("添加成功!");
                                view.dismiss();
                            } else if ("W0001".equals(resAddBillEntity.getBody().getErr())) {
                                view.hideLoading();
                                view.showError(resAddBillEntity.getBody().getData().getId());
                                Log.e("tag", "requestSubmit:" + resAddBillEntity.getBody().getMsg());
                            } else {
                                // For any other reply the message comes from the body when the
                                // head code is "10000" and from the head otherwise; for example,
                                // head "10000" with err "E1" shows the body msg, while head
                                // "20000" shows the head msg. Loading is not hidden here but by
                                // doFinally.
                                ToastUtil.showToast("10000".equals(resAddBillEntity.getHead().getCode()) ? resAddBillEntity.getBody().getMsg() : resAddBillEntity.getHead().getMsg());
                            }
                        },
                        new ApiErrorHandler()
                );
    }


    @Override
    public void loadBill(String billId) {
        // Only the id is set on the request body.
        RequestDeleteBillEntity requestDeleteBillEntity = new RequestDeleteBillEntity();
        requestDeleteBillEntity.setId(billId);
        BillApi.fetchBillDetail(requestDeleteBillEntity)
                .compose(RxSchedulers.io())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                    subscriptions.add(disposable);
                })
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(
                        billDetailEntity -> view.showBillDetail(billDetailEntity),
                        new ApiErrorHandler()
                );
    }

    @Override
    public void saveBill(RequestSubmitBillEntity reqSubmitBillEntity) {
        BillApi.updateBill(reqSubmitBillEntity)
                .compose(RxSchedulers.io())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                    subscriptions.add(disposable);
                })
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(
                        response -> {
                            view.hideLoading();
                            ToastUtil.showToast("保存成功!");
                            view.dismiss();
                        },
                        new ApiErrorHandler()
                );
    }
}
