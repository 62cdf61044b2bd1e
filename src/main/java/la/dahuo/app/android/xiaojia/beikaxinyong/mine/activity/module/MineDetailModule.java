/*
 * Dagger module that stores the MineDetailContract.View passed to its constructor and returns that
 * same object whenever the graph asks for it.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineDetailContract;

@Module
public class MineDetailModule {

    private MineDetailContract.View detail;

    public MineDetailModule(MineDetailContract.View detail) {
        this.detail = detail;
    }

    @Provides
    MineDetailContract.View getDetail() {
        return detail;
    }

}
