/*
 * Dagger module binding MessageContract.View to the single instance handed to its constructor, so
 * every injection point receives that same view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageContract;

@Module
public class MineHistoryModule {

    private MessageContract.View history;

    public MineHistoryModule(MessageContract.View history) {
        this.history = history;
    }

    @Provides
    MessageContract.View getHistory() {
        return history;
    }

}
