/*
 * Supplies the DetailContract.View handed in at construction, returning the same reference on
 * every request. A null is stored as-is, but the generated factory rejects it when asked for the
 * view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module;

import dagger.Module;
import dagger.Provides;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.DetailContract;

@Module
public class CityApiModule {
    private DetailContract.View cityApi;
    public CityApiModule(DetailContract.View cityApi) {
        this.cityApi = cityApi;
    }

    @Provides
    DetailContract.View provideCityApi() {
        return cityApi;
    }

}
