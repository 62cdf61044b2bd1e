/*
 * Drives the bill list screen by loading the user's bills and deleting one, then pushing the
 * results to the BillListView it was built with. Each request's disposable goes into one
 * CompositeDisposable, so unsubscribe can cancel every request still running. The constructor
 * registers itself with the view through setPresenter, so the view can call back into it.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter;

import android.content.Context;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api.BillApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.di.DaggerAccountComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

@ApplicationScope
public class BillListPresenter implements BillListContract.BillListDeleteCallback {

    private Context context;

    private final BillListContract.BillListView view;

    /**
     * Collects the disposable of each request started here; unsubscribe clears it rather than
     * disposing it, so later requests can still be added.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions;

    @Inject
    BillListPresenter(Context context, BillListContract.BillListView view) {
        this.context = context;
        this.view = view;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        this.view.setPresenter(this);

        DaggerAccountComponent.builder().appComponent(new AppModule(context)).build().inject(this);
    }

    @Override
    public void loadBillList() {
        // Without a logged-in user no request is made and the view only gets showError.
        if (UserSession.getInstance().getUserInfo().isLogin()) {
            BillApi.fetchBillList()
                    .compose(RxSchedulers.io())
                    .doOnSubscribe(disposable -> {
                        subscriptions.add(disposable);
                    })
                    .subscribe(
                            listEntities -> view.showBillList(listEntities),
                            new ApiErrorHandler()
                    );
        } else {
            view.showError();
        }
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null){
            subscriptions.clear();
        }
    }

    @Override
    public void onDeleteBill(RequestDeleteBillEntity reqDeleteBillEntity,final int position) {
        BillApi.deleteBill(reqDeleteBillEntity)
                .compose(RxSchedulers.io())
                .doOnSubscribe(disposable -> {
                    subscriptions.add(disposable);
                    view.showLoading();
                })
                .doFinally(() -> {

                    view.showEmpty();
                })
                .subscribe(
                        response -> {
                            ToastUtil.showToast("删除成功!");
                            view.removeBill(position);
                        },
                        new ApiErrorHandler()
                );
    }
}
