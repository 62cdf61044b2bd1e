/*
 * Dagger module binding MessageCategoryContract.View to the one instance passed to its
 * constructor, which every injection of that view then receives.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.Module;
import dagger.Provides;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageCategoryContract;

@Module
public class MineListModule {

    private MessageCategoryContract.View list;

    public MineListModule(MessageCategoryContract.View list) {
        this.list = list;
    }

    @Provides
    MessageCategoryContract.View getList() {
        return list;
    }

}
