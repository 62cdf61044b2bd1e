/*
 * Dagger module that keeps the MineCardContract.View given to its constructor and supplies that
 * same instance wherever the card view is injected.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineCardContract;

@Module
public class MineCardModule {

    private MineCardContract.View card;

    public MineCardModule(MineCardContract.View card) {
        this.card = card;
    }

    @Provides
    MineCardContract.View getCard() {
        return card;
    }

}
