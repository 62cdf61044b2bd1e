package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import java.math.BigDecimal;

import la.dahuo.app.android.xiaojia.xianjinniu.library.util.ValidatorUtils;

public class TextUtil {

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * The rule of ValidatorUtils.isPhoneNumber.
     */
    public static boolean isPhoneNumber(String phone) {
        return ValidatorUtils.isPhoneNumber(phone);
    }

    /**
     * "13812345678" gives "138****5678"; anything else is returned unchanged.
     */
    public static String maskPhone(String phone) {
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }

    /**
     * "2018-01-02" gives "2018/01/02".
     */
    public static String dashToSlash(String date) {
        return date.replace('-', '/');
    }

    /**
     * An amount with two decimals: "12.5" gives "12.50"; text that is no number is returned as is.
     */
    public static String formatAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
