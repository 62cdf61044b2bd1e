/*
 * Endpoint URLs made by appending fixed paths to the native host, which is read once from the App
 * instance when this class first loads.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;

public class ApiUrls {

    public  static  final  String BASE_URL = App.getInstance().getNativeHost();;
    public static final String TOKEN_URL = BASE_URL + "api/v2/getToken";
    public static final String CITIES_URL = BASE_URL + "api/v2/cities";
    public static final String FIRST_TAB_SHOW_URL = BASE_URL + "api/v2/firstTabShow";




}
