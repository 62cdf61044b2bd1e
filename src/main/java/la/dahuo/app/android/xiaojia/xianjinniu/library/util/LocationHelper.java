/*
 * Runs an AMap location client with continuous high-accuracy updates and keeps the latest city in
 * static fields. Each successful fix stores the city in address; when targetCity is set and the
 * new city does not contain it, the string event "getGaoDeLocationSuccess" is posted on RxBus.
 * Callers set targetCity, call startLocation with a Context, and later call stopLocation to stop
 * and destroy the client.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * @Description: 「获取定位信息类」
 */

public class LocationHelper {

    /**
     * Static, so every caller shares one client, listener and result.
     */
    public static AMapLocationClient locationClient = null;
    public static AMapLocationListener locationListener = null;
    private static AMapLocationClientOption clientOption;
    public static Context context = null;
    public static int errorCode = 0;
    public static String address = "";
    public static String targetCity = "";

    public static void startLocation(Context basecontext) {

        context = basecontext;

        // Each call creates a new client and replaces the reference to the previous one.
        locationClient = new AMapLocationClient(context);
        locationListener = location -> {
            if (null != location) {

                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) { //成功定位
                    address = location.getCity();
                    if (!TextUtils.isEmpty(targetCity)) {
                        // A substring test, e.g. address "Hangzhou" containing targetCity
                        // "Hangzhou" posts nothing.
                        if (!address.contains(targetCity)) {
                            RxBus.getInstance().post("getGaoDeLocationSuccess");
                        }
                    }
                } else {  //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        };

        locationClient.setLocationListener(locationListener);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix is requested every 1000 ms until stopLocation.
        clientOption.setInterval(1000L);
        clientOption.setNeedAddress(true);
        clientOption.setMockEnable(true);
        clientOption.setLocationCacheEnable(true);
        clientOption.setSensorEnable(false);
        clientOption.setWifiScan(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    /**
     * After this, startLocation must be called again to resume, since it builds a fresh client.
     */
    public static void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}
