/*
 * Tests LocationHelper's listener, which keeps its client, listener, target city and last address
 * in static fields. The test expects a successful fix to store its city in address and a post on
 * RxBus for a fix outside targetCity, but none for a fix inside it or a failed one. It subscribes
 * before driving the listener by hand and resets every static it touched in finally.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void aFixOutsideTheTargetCityIsPosted() {
        LocationHelper.startLocation(RuntimeEnvironment.getApplication());
        assertNotNull(LocationHelper.locationClient);
        List<String> events = new ArrayList<>();
        Disposable d = RxBus.getInstance().toObservable(String.class).subscribe(events::add);
        try {
            LocationHelper.targetCity = "北京";
            // This city's name does not contain the target, so this fix sets the address and posts
            // the event.
            LocationHelper.locationListener.onLocationChanged(fix(0, "上海市"));
            assertEquals("上海市", LocationHelper.address);
            // This city begins with the target name, so it updates the address but posts nothing.
            LocationHelper.locationListener.onLocationChanged(fix(0, "北京市"));
            // A failed fix keeps the last city.
            LocationHelper.locationListener.onLocationChanged(fix(12, "广州市"));
            assertEquals("北京市", LocationHelper.address);
            // Only the first fix was posted.
            assertEquals(1, events.size());
            assertEquals("getGaoDeLocationSuccess", events.get(0));
        } finally {
            d.dispose();
            LocationHelper.stopLocation();
            LocationHelper.targetCity = "";
        }
    }

    private static AMapLocation fix(int errorCode, String city) {
        // Builds a fix with a given error code and city; 0 is the success case here, and 12 the
        // failed one.
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(errorCode);
        location.setCity(city);
        return location;
    }
}
