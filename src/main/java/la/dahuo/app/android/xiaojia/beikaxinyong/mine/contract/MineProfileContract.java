package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

/**
 * The view given to MineProfileModule; nothing is called on it.
 */
public interface MineProfileContract {
    interface View {
    }
}
