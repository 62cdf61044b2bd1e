package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module;

import dagger.Module;
import dagger.Provides;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.CityContract;

/**
 * Keeps the view passed to the constructor and returns it unchanged. A null only surfaces as
 * NullPointerException in CityApiModuleFactory.
 */
@Module
public class CityApiModule {
    private CityContract.View cityApi;
    public CityApiModule(CityContract.View cityApi) {
        this.cityApi = cityApi;
    }

    @Provides
    CityContract.View provideCityApi() {
        return cityApi;
    }

}
