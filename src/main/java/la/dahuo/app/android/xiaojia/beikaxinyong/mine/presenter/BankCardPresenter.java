/*
 * Drives the bank-card list screen. The constructor registers with the view and runs component
 * injection, start() triggers a card fetch, and stop() cancels any fetch still running. Each
 * fetch's subscription is stored in the shared disposables container. Loading is shown on
 * subscribe and hidden in doFinally, so the spinner clears on success, on error or when stop()
 * disposes the request.
 */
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
 * Presenter for the bank-card list. start() calls loadBankCards(), which fetches the cards and
 * passes them to the view.
 */
@ApplicationScope
public class BankCardPresenter implements BankCardListContract.Presenter {
    private final BankCardListContract.CardListView view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Inject
    BankCardPresenter(Context context, BankCardListContract.CardListView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // The view receives this presenter before the component is built, and a separate
        // MineComponent over an AppModule for this context is built for every presenter instance.
        this.view.setPresenter(this);
        DaggerMineComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .inject(this);
    }

    @Override
    public void start() {
        loadBankCards();
    }

    @Override
    public void stop() {
        if (disposables != null) {
            // clear() disposes every tracked request but keeps the container usable, so a later
            // start() can add new subscriptions; dispose() would make every later add dispose at
            // once.
            disposables.clear();
        }
    }

    @Override
    public void deleteBankCard() {
    }

    @Override
    public void loadBankCards() {
        MineApi.getBankCards()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        view.showLoading();
                        // Tracking the handle here is what lets stop() cancel a fetch still in
                        // flight.
                        disposables.add(disposable);
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<List<BankCard>>() {
                    @Override
                    public void accept(List<BankCard> bankCards) throws Exception {
                        // Only successful responses reach this consumer; errors are passed to
                        // ErrorHandler, and the view is not told about them.
                        view.showBankCards(bankCards);
                    }
                }, new ErrorHandler());
    }
}
