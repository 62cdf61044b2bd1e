/*
 * Classifies the running Android build as one of the ROM_* constants from the system properties it
 * can read. getRomType loads build.prop from the system root directory, tests which property keys
 * are present, and falls back to the display id for the ROM_FLYME case. getDisplayId reads that id
 * through getSystemProperty. getSystemProperty calls the hidden android.os.SystemProperties.get by
 * reflection and returns the default on any failure.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils {

    private static final String EMPTY_PROP_1 = "";
    private static final String EMPTY_PROP_2 = "";
    private static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";
    /**
     * These three keys are checked together: if the ROM_MIUI test did not match and any of them
     * exists, the result is ROM_EMUI.
     */
    private static final String HUAWEI_EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level";
    private static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    private static final String HW_SYSTEM_VERSION_PROP = "ro.confg.hw_systemversion";

    public static final String ROM_MIUI = "";
    public static final String ROM_EMUI = "";
    public static final String ROM_FLYME = "sys_flyme";
    public static final String ROM_OTHER = "sys_other";

    /**
     * 获取系统类型
     */
    public static String getRomType() {
        // Stays ROM_OTHER when build.prop can't be read or when no branch below matches.
        String romType = ROM_OTHER;
        //获取运行rom的系统属性配置

        try {
            Properties prop = new Properties();
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                prop.load(in);
            }

            if (prop.getProperty(EMPTY_PROP_1, null) != null || prop.getProperty(EMPTY_PROP_2, null) != null || prop.getProperty(MIUI_STORAGE_PROP, null) != null) {
                //基本可判定改rom为MIUI的rom
                romType = ROM_MIUI;
            } else if (prop.getProperty(HUAWEI_EMUI_API_LEVEL_PROP, null) == null && prop.getProperty(EMUI_VERSION_PROP, null) == null && prop.getProperty(HW_SYSTEM_VERSION_PROP, null) == null) {
                //判断是否为Flyme
                if ((getDisplayId().toLowerCase().contains("flyme"))) {
                    // Reached only when none of the three keys in the else-if exists and the
                    // display id contains "flyme" in any letter case.
                    romType = ROM_FLYME;
                }
            } else {
                romType = ROM_EMUI;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return romType;
    }

    public static String getDisplayId() {
        // The empty default keeps getRomType's toLowerCase call from being handed a null when the
        // property can't be read.
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * 获得属性
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String line;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class, String.class);
            // get is static, so the clazz receiver passed to invoke is ignored.
            line = (String) getter.invoke(clazz, propName, defaultValue);
        } catch (Exception ex) {
            // Any reflection failure, including a missing class or method, returns the given
            // default.
            line = defaultValue;
        }

        return line;
    }
}
