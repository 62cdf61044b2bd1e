/*
 * Presenter for the message category list: start requests the categories and passes the whole list
 * to the view, with a loading indicator shown while the request runs. The subscription lives in a
 * CompositeDisposable so stop can cancel it, and clearing leaves the composite reusable, so a
 * later start loads again.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageCategoryContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageCategory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMinePresenterComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

@ApplicationScope
public class MessageCategoryPresenterImpl implements MessageCategoryContract.Presenter {
    private Context context;
    private MessageCategoryContract.View view;
    private CompositeDisposable disposables;

    @Inject
    MessageCategoryPresenterImpl(Context context, MessageCategoryContract.View view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
        // Registers with the view first, then builds a component around the same context and
        // injects members into this instance.
        view.setPresenter(this);
        DaggerMinePresenterComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .injectMessageCategoryPresenter(this);
    }

    @Override
    public void start() {
        // Each call issues a fresh request; calling start twice without stop runs two requests and
        // delivers both results to the view.
        loadCategories();
    }

    @Override
    public void stop() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    private void loadCategories() {
        MineApi.getMessageCategories()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // Storing the subscription lets stop dispose it; the indicator is shown as
                    // soon as the request is subscribed.
                    disposables.add(disposable);
                    view.showLoading();
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally fires after success, error or disposal, so the indicator is
                        // always hidden.
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<List<MessageCategory>>() {
                    @Override
                    public void accept(List<MessageCategory> categories) throws Exception {
                        // The list is passed through unchanged; errors skip this and go to
                        // ApiErrorHandler.
                        view.showCategories(categories);
                    }
                }, new ApiErrorHandler());
    }
}
