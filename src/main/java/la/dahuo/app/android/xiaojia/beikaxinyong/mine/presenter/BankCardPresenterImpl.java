/*
 * Presenter for the bank card screen: start fetches the credit bank list for the view, and
 * addBankCard sends a card's details for checking and reports success. Both requests apply the
 * shared scheduler transformer, record their subscription in a CompositeDisposable, show a loading
 * indicator on subscribe and hide it when the request ends. stop clears the composite, disposing
 * every request still in flight.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.ErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BankCardContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMinePresenterComponent;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

public class BankCardPresenterImpl implements BankCardContract.Presenter {
    private Context context;
    private final BankCardContract.View view;
    /**
     * Holds each request's subscription so stop can cancel them together; it is created in the
     * constructor, so it is set from then on.
     */
    private CompositeDisposable disposables;

    @Inject
    BankCardPresenterImpl(Context context, BankCardContract.View view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
        // Links the view to this presenter first, then builds a component around the same context
        // and injects members into this instance.
        view.setPresenter(this);
        DaggerMinePresenterComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .injectBankCardPresenter(this);
    }

    @Override
    public void start() {
        loadCards();
    }

    @Override
    public void stop() {
        if (disposables != null) {
            // clear disposes the pending requests but leaves the composite usable, so a later
            // start can load again.
            disposables.clear();
        }
    }

    @Override
    public void addBankCard(BankCard card) {
        // The six card fields are passed in this fixed order; on success only the fact of the
        // emission matters, since the returned string is not read.
        MineApi.checkCard(
                card.getName(), card.getBank_name(), card.getCard_type(), card.getId_card(),
                card.getBank_card(), card.getCard_phone()
        )
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // Adding the subscription here lets stop cancel the check; the loading
                    // indicator appears as soon as the request is subscribed.
                    disposables.add(disposable);
                    view.showLoading();
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the indicator is
                        // hidden in every case.
                        view.hideLoading();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        // Called only when the check emits a value; errors are routed to
                        // ApiErrorHandler instead.
                        view.onCardAdded();
                    }
                }, new ApiErrorHandler());
    }

    /**
     * Fetches the credit bank names and hands the whole list to showBanks; failures go to
     * ErrorHandler rather than the ApiErrorHandler used by addBankCard.
     */
    private void loadCards() {
        MineApi.getCreditBankList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // Recorded so stop can dispose the request before it completes.
                    disposables.add(disposable);
                    view.showLoading();
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion, error or disposal alike, so the indicator never
                        // stays visible.
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        view.showBanks(list);
                    }
                }, new ErrorHandler());
    }
}
