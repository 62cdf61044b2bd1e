/*
 * Declares the component that fills in HomeActivity. It takes its context from AppComponent and
 * its three views from the listed modules. ApplicationScope lets presenters that carry the same
 * scope be cached once for each component instance.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.component;

import dagger.Component;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillListModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.LoanApiModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module.MineDetailModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;

@ApplicationScope
@Component(
    dependencies = {AppComponent.class},
    modules = {LoanApiModule.class, BillListModule.class, MineDetailModule.class})
public interface HomeActivityComponent {
    // Each module in the list must be given to the builder before this can run.
    void inject(HomeActivity HomeActivity);
}
