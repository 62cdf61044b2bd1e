/*
 * Dagger module binding LoginContract.View to the instance passed to its constructor, which every
 * injection of that view then receives.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.LoginContract;

@Module
public class MineSettingsModule {

    private LoginContract.View settings;

    public MineSettingsModule(LoginContract.View settings) {
        this.settings = settings;
    }

    @Provides
    LoginContract.View getSettings() {
        return settings;
    }

}
