package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.ErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BankCardListContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMineComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

/**
 * Presenter for the bank-card list. start() calls deleteBankCard(), which fetches the cards and
 * passes them to the view.
 */
@ApplicationScope
public class BankCardPresenter implements BankCardListContract.Presenter {
    private final BankCardListContract.View2 view;
    private Context context;
    private b.a.c.b_2 disposables;

    @Inject
    BankCardPresenter(Context context, BankCardListContract.View2 view) {
        this.context = context;
        this.view = view;
        disposables = new b.a.c.b_2();
        this.view.setPresenter(this);
        DaggerMineComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .inject(this);
    }

    @Override
    public void start() {
        deleteBankCard();
    }

    @Override
    public void stop() {
        if (disposables != null) {
            disposables.a();
        }
    }

    @Override
    public void loadBankCards() {
    }

    @Override
    public void deleteBankCard() {
        // Loading is shown before the subscription handle is stored in disposables. ErrorHandler
        // is passed here, where the other presenters pass ApiErrorHandler.
        MineApi.getBankCards()
                .a(RxSchedulers.applySchedulers())
                .h(new b.a.f.g<b.a.c.c_2>() {
                    @Override
                    public void a(b.a.c.c_2 disposable) throws Exception {
                        view.showLoading();
                        disposables.a(disposable);
                    }
                })
                .b(new b.a.f.a_2() {
                    @Override
                    public void a() throws Exception {
                        view.hideLoading();
                    }
                })
                .b(new b.a.f.g<List<BankCard>>() {
                    @Override
                    public void a(List<BankCard> bankCards) throws Exception {
                        // The list goes to the view as received, so an empty list reaches
                        // showBankCards unchanged.
                        view.showBankCards(bankCards);
                    }
                }, new ErrorHandler());
    }
}
