package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import b.a.c.b_2;
import b.a.c.c_2;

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

/**
 * Presenter for the message category list; categories load as soon as start() is called.
 */
@ApplicationScope
public class MessageCategoryPresenterImpl implements MessageCategoryContract.Presenter {
    private Context context;
    private MessageCategoryContract.View view;
    private b_2 disposables;

    @Inject
    MessageCategoryPresenterImpl(Context context, MessageCategoryContract.View view) {
        this.context = context;
        this.view = view;
        disposables = new b_2();
        // The view receives this presenter before the component injection below has run.
        view.setPresenter(this);
        DaggerMinePresenterComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .injectMessageCategoryPresenter(this);
    }

    @Override
    public void start() {
        loadCategories();
    }

    @Override
    public void stop() {
        if (disposables != null) {
            disposables.a();
        }
    }

    /**
     * Categories go to showCategories exactly as returned; failures go to ApiErrorHandler.
     */
    private void loadCategories() {
        MineApi.getMessageCategories()
                .a(RxSchedulers.applySchedulers())
                .h((Consumer<c_2>) disposable -> {
                    // Each subscription is kept in disposables so stop() can act on it; loading
                    // shows once per request.
                    disposables.a(disposable);
                    view.showLoading();
                })
                .b(new b.a.f.a_2() {
                    @Override
                    public void a() throws Exception {
                        // hideLoading runs through the same chain whatever the outcome.
                        view.hideLoading();
                    }
                })
                .b(new Consumer<List<MessageCategory>>() {
                    @Override
                    public void accept(List<MessageCategory> categories) throws Exception {
                        view.showCategories(categories);
                    }
                }, new ApiErrorHandler());
    }
}
