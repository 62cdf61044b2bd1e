/*
 * Dagger module binding MineProfileContract.View to the instance given at construction, so every
 * injection point receives that same profile view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineProfileContract;

@Module
public class MineProfileModule {

    private MineProfileContract.View profile;

    public MineProfileModule(MineProfileContract.View profile) {
        this.profile = profile;
    }

    @Provides
    MineProfileContract.View getProfile() {
        return profile;
    }

}
