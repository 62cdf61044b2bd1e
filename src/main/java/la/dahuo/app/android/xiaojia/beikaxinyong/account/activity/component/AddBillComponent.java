/*
 * Declares the Dagger graph for the add-bill screen: the view comes from BillEditModule, the
 * context comes from AppComponent, and AddBillActivity is injected through one method.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.component;

import dagger.Component;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillEditModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;

@ApplicationScope
@Component(modules = {BillEditModule.class, }, dependencies = {AppComponent.class})
public interface AddBillComponent {
    void inject(AddBillActivity addBillActivity);
}
