package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;

@RunWith(RobolectricTestRunner.class)
public class LoanApiTest {

    @Before
    public void useStandInHost() throws IOException {
        StandInHost.server();
    }

    @Test
    public void tokenCitiesAndFirstTab() {
        String token = LoanApi.getToken("device-1").blockingFirst().getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, LoanApi.getToken("device-1").blockingFirst().getToken());

        // The whole reply is the city array, parsed as HomeActivity and LoginPresenter parse it.
        List<ServerCityEntity> cities = JSON.parseArray(LoanApi.getCities().blockingFirst(),
                ServerCityEntity.class);
        assertEquals("北京", cities.get(0).getName());
        assertEquals("110100", cities.get(0).getCity_code());

        assertEquals("1", LoanApi.getFirstTabShow().blockingFirst().getTab_show());
    }
}
