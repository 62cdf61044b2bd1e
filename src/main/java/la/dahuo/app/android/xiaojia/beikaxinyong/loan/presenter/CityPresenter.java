/*
 * Presenter for the city view. The constructor stores the context and the view and creates the
 * container that stop empties. It then registers itself on the view and injects its own members
 * from a fresh DaggerLoanComponent. start does nothing, and stop disposes any subscriptions
 * collected in the container.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter;

import android.content.Context;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.DetailContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.component.DaggerLoanComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;

@ApplicationScope
public class CityPresenter implements DetailContract.Presenter {
    private final DetailContract.View mView;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Inject
    CityPresenter(Context context, DetailContract.View cityView) {
        this.context = context;
        mView = cityView;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Runs before the LoanComponent step, so the view already holds this presenter even if
        // that later step throws.
        cityView.setPresenter(this);

        // Each construction builds a new LoanComponent from a new AppModule wrapping the same
        // context.
        DaggerLoanComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .inject(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void stop() {
        // clear disposes every held subscription but leaves the container usable, so start and
        // stop can be called again.
        if (disposables != null) {
            disposables.clear();
        }
    }


}
