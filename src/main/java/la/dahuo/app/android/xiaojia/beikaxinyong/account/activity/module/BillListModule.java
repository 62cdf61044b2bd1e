/*
 * Holds the bill-list view passed to its constructor and binds it into a Dagger graph as the
 * BillListView.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module;

import dagger.Module;
import dagger.Provides;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract;

@Module
public class BillListModule {

    private BillListContract.BillListView view;

    @Provides
    BillListContract.BillListView provideView() {
        return view;
    }

    public BillListModule(BillListContract.BillListView view) {
        this.view = view;
    }

}
