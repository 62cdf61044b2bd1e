/*
 * Dagger module that keeps the BankCardContract.View from its constructor and provides that same
 * instance wherever the bank card view is needed.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BankCardContract;

@Module
public class MineRepoModule {

    private BankCardContract.View repo;

    public MineRepoModule(BankCardContract.View repo) {
        this.repo = repo;
    }

    @Provides
    BankCardContract.View getRepo() {
        return repo;
    }

}
