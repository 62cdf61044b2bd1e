/*
 * Shows the selectable host list for a view. refresh() reads the host entries from a JSON string
 * resource and finds the one the app currently uses. It then passes the list and that entry's
 * index to the view. The constructor registers with the view and injects through a newly built
 * component, and stop() clears tracked subscriptions.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.HostContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Host;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMineComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;

@ApplicationScope
public class HostPresenter implements HostContract.Presenter {
    private final HostContract.HostListView view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Inject
    HostPresenter(Context context, HostContract.HostListView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.view.setPresenter(this);
        DaggerMineComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .inject(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void refresh() {
        // The list is parsed again with fastjson on every refresh, from the native_host string
        // resource.
        List<Host> hosts = com.alibaba.fastjson.JSON.parseArray(App.getInstance().getApplicationContext().getResources().getString(R.string.native_host), Host.class);
        String host = App.getInstance().getNativeHost();
        // The first entry whose url equals the current host wins; with hosts [a, b, c] and current
        // host b, showHosts gets index 1. With no match, including an empty list, index 0 is
        // passed.
        for (int i = 0; i < hosts.size(); i++) {
            Host h = hosts.get(i);
            String url = h.getUrl();
            // host.equals(url) throws NullPointerException if the app reports a null current host,
            // while a null url only fails the match.
            if (host.equals(url)) {
                view.showHosts(hosts, i);
                return;
            }
        }
        view.showHosts(hosts, 0);


    }

    @Override
    public void stop() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
