package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

/**
 * The message list screen's names for MessageContract: one presenter (loadMessages) serves both.
 */
public interface MessageListContract extends MessageContract {
    interface MessageListView extends MessageContract.View {
        void showError(String error);

        /**
         * The operations team signs the announcements: it goes to showError, which sets their title.
         */
        @Override
        default void showOperationsTeam(String operationsTeam) {
            showError(operationsTeam);
        }
    }
}
