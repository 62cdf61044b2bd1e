/*
 * Holds the bill-edit view passed to its constructor and binds it into the graph, which is how
 * AddBillActivity supplies its fragment as the presenter's view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module;

import dagger.Module;
import dagger.Provides;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillEditContract;

@Module
public class BillEditModule {

    private BillEditContract.BillEditView view;

    @Provides
    BillEditContract.BillEditView provideView() {
        return view;
    }

    public BillEditModule(BillEditContract.BillEditView view) {
        this.view = view;
    }

}
