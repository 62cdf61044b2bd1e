package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

/**
 * The view given to MineMessageModule; nothing is called on it.
 */
public interface MineMessageContract {
    interface View {
    }
}
