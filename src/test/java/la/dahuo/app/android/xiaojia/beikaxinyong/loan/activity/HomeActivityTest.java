package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api.LoanApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.LocationHelper;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxBus;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void noFix() {
        LocationHelper.address = "";
    }

    /** A new location fix, as LocationHelper announces it; gives the city and code the home screen took. */
    private static String located(String address) {
        LocationHelper.address = address;
        RxBus.getInstance().post("getGaoDeLocationSuccess");
        shadowOf(Looper.getMainLooper()).idle();
        return HomeActivity.cityName + "/" + HomeActivity.cityCode;
    }

    private static String leftText(Activity home) {
        return ((TextView) home.findViewById(R.id.tv_base_left_text)).getText().toString();
    }

    @Test
    public void theLocationIsMatchedToAServerCity() throws Exception {
        StandInHost.server();
        ArrayList<ServerCityEntity> cities = new ArrayList<>(JSON.parseArray(LoanApi.getCities().blockingFirst(), ServerCityEntity.class));
        LocationHelper.address = "上海市";
        HomeActivity.startWithCities(App.getInstance(), cities, "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        assertEquals("上海/310100", HomeActivity.cityName + "/" + HomeActivity.cityCode);
        assertEquals("上海", leftText(home));

        assertEquals("北京/110100", located("北京"));
        String country = home.getString(R.string.whole_country) + "/" + home.getString(R.string.city_code);
        assertEquals(country, located("海"));
        assertEquals(country, located("东京市"));
        assertEquals(country, located("unknow"));
        assertEquals(country, located(""));
        assertEquals(home.getString(R.string.whole_country), leftText(home));
    }

    @Test
    public void citiesComeFromTheServerAndThePickedCityComesBack() throws Exception {
        StandInHost.server();
        LocationHelper.address = "杭州市";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(App.getInstance(), HomeActivity.class)).setup().get();
        for (int i = 0; i < 50 && !"杭州".equals(leftText(home)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("杭州/330100", HomeActivity.cityName + "/" + HomeActivity.cityCode);

        // The title's city opens the picker with the server's cities.
        home.findViewById(R.id.tv_base_left_text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        List<ServerCityEntity> offered = pick.intent.getParcelableArrayListExtra("server_city_data");
        assertEquals(8, offered.size());

        List<String> events = new ArrayList<>();
        RxBus.getInstance().toObservable(String.class).subscribe(events::add);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("select_city", "深圳").putExtra("city_code", "440300"));
        assertEquals("深圳/440300", HomeActivity.cityName + "/" + HomeActivity.cityCode);
        assertEquals("深圳", leftText(home));
        assertTrue(events.contains("update_city_location"));
    }
}
