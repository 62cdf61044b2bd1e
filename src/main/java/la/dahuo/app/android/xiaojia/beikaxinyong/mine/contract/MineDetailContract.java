package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

/**
 * 我的页面契约: the view given to MineDetailModule (SettingContract.View is one).
 */
public interface MineDetailContract {
    interface View {
    }
}
