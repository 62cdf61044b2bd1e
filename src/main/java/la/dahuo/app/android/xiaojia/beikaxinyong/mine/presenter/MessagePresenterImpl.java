/*
 * Presenter for one page of messages: loadMessages requests a category and page, shows the
 * operations team data, then passes the message list to the view. Each request records its
 * subscription in a CompositeDisposable and shows a loading indicator until it ends, and stop
 * disposes whatever is still pending. The presenter keeps no paging state, so each call stands on
 * its own.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Message;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageList;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMinePresenterComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

@ApplicationScope
public class MessagePresenterImpl implements MessageContract.Presenter {
    private Context context;
    private MessageContract.View view;
    private CompositeDisposable disposables;

    @Inject
    MessagePresenterImpl(Context context, MessageContract.View view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
        // Registers with the view before the component injects members into this instance.
        view.setPresenter(this);
        DaggerMinePresenterComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .injectMessagePresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void loadMessages(String category, int page) {
        // category and page are forwarded as given, so the caller tracks which page comes next.
        MineApi.getMessageList(category, page)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Stored so stop can cancel the request; the indicator appears on
                        // subscribe.
                        disposables.add(disposable);
                        view.showLoading();
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // Fires after success, error or disposal, so the indicator is hidden in
                        // every case.
                        view.hideLoading();
                    }
                })
                .map(new Function<MessageList, List<Message>>() {
                    @Override
                    public List<Message> apply(MessageList messageList) throws Exception {
                        // Operations team data reaches the view once per response, inside the
                        // mapping step and before showMessages.
                        view.showOperationsTeam(messageList.getOperations_team());
                        // If this list is null, map rejects it and the error is delivered to
                        // ApiErrorHandler instead of showMessages.
                        return messageList.getMessage_list();
                    }
                })
                .subscribe(new Consumer<List<Message>>() {
                    @Override
                    public void accept(List<Message> messages) throws Exception {
                        // Receives only the message list taken from the response by the map step
                        // above.
                        view.showMessages(messages);
                    }
                }, new ApiErrorHandler());
    }
}
