package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

/**
 * The view given to MineCardModule; nothing is called on it.
 */
public interface MineCardContract {
    interface View {
    }
}
