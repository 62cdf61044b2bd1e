/*
 * Collects the endpoint addresses of this package's server calls, each built by appending a fixed
 * path to one base host. BASE_URL is read from the App instance once, when this class is first
 * initialised, so later changes to the host are not seen and the App instance must exist by then.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;

public class ApiUrls {

    public static final String BASE_URL = App.getInstance().getNativeHost();

    /**
     * Paths are joined with no separator added, so the host string must end with a slash.
     */
    public static final String GET_CODE_URL = BASE_URL+"api/v2/getCode";
    public static final String LOGIN_URL = BASE_URL+"api/v2/login";
    public static final String MY_URL = BASE_URL+"api/v2/my";
    public static final String CARD_LIST_URL = BASE_URL+"api/v2/bankcard/cardList";
    public static final String BIND_CARD_URL = BASE_URL+"api/v2/bankcard/bindCard";
    public static final String CHECK_CARD_URL = BASE_URL+"api/v2/bankcard/checkCard";
    public static final String CREDIT_BANK_LIST_URL = BASE_URL+"api/v2/bankcard/creditBanklist";
    public static final String REMOVE_CARD_URL = BASE_URL+"api/v2/bankcard/removeCard";
    public static final String MESSAGE_LIST_URL = BASE_URL+"api/v2/messageList";
    public static final String MESSAGE_CATEGORY_URL = BASE_URL+"api/v2/messageCategory";
    public static final String SET_PUSH_CONFIG_URL = BASE_URL+"api/v2/setPushConfig";
    public static final String MESSAGE_UNREAD_COUNT_URL = BASE_URL+"api/v2/messageUnreadCount";

}
