/*
 * Holds the absolute endpoint URLs, each one the native host plus a fixed path.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;

public class BillApiUrls {

    /**
     * Read once at class initialization, so App.getInstance() must be ready by then and a later
     * host change never reaches these constants; the host needs a trailing slash because the paths
     * are appended without one.
     */
    public static final String baseUrl = App.getInstance().getNativeHost();

    //V2
    public static final String listBookkeeperUrl = baseUrl + "api/v2/listBookkeeper";
    public static final String bookkeeperOptionUrl = baseUrl + "api/v2/bookkeeperOption";
    public static final String createBookkeeperUrl = baseUrl + "api/v2/createBookkeeper";
    public static final String updateBookkeeperUrl = baseUrl + "api/v2/updateBookkeeper";
    public static final String deleteBookkeeperUrl = baseUrl + "api/v2/deleteBookkeeper";
    public static final String detailsBookkeeperUrl = baseUrl + "api/v2/detailsBookkeeper";
}
