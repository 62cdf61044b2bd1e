/*
 * Static wrappers for three endpoints: each builds a JSON body and passes it with a URL from
 * ApiUrls to ApiClient, returning the Observable it produces.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api;

import io.reactivex.Observable;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApiClient;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.RequestTokenEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ResponseTabShowEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ResponseTokenEntity;

public class LoanApi {

    /**
     * Wraps the uuid in a RequestTokenEntity to form the body, and maps the reply to
     * ResponseTokenEntity.
     */
    public static Observable<ResponseTokenEntity> getToken(String uuid) {
        RequestTokenEntity request = new RequestTokenEntity();
        request.setUuid(uuid);

        return ApiClient.postJsonAs(ApiUrls.TOKEN_URL, ResponseTokenEntity.class, request);
    }

    public static Observable<String> getCities() {
        // Sends an empty object as the body and returns the reply as a raw string, not a mapped
        // entity.
        return ApiClient.postJson(ApiUrls.CITIES_URL, new Object());
    }

    public static Observable<ResponseTabShowEntity> getFirstTabShow() {
        return ApiClient.postJsonAs(ApiUrls.FIRST_TAB_SHOW_URL, ResponseTabShowEntity.class, new Object());
    }
}
