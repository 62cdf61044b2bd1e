/*
 * Dagger module binding MineMessageContract.View to the instance given at construction, so every
 * injection point receives that same view object.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineMessageContract;

@Module
public class MineMessageModule {

    private MineMessageContract.View message;

    public MineMessageModule(MineMessageContract.View message) {
        this.message = message;
    }

    @Provides
    MineMessageContract.View getMessage() {
        return message;
    }

}
