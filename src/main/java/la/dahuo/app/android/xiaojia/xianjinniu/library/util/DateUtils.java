package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 日期解析与格式化工具
 */
public final class DateUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Parsing uses the device's default locale and time zone. An unparseable string throws an
     * IllegalArgumentException that names it.
     */
    public static long parseToMillis(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("unparseable date: " + date, e);
        }
        assert d != null;
        return d.getTime();
    }

    public static String formatMillis(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }

}
