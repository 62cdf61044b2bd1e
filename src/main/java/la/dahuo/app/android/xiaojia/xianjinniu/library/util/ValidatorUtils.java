/*
 * Checks text through TextChecker and phone numbers as exactly eleven digits starting with 1, then
 * 3 through 8.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 「校验工具」
 */

public class ValidatorUtils {
    public static boolean isValidText(String msg) {
        return msg != null && new TextChecker(msg).check() == TextChecker.VALID;
    }

    public static Boolean isPhoneNumber (String phonennumber) {
        // A null argument throws here; e.g. "13812345678" passes, "12812345678" fails.
        if(phonennumber.length()!=11){
            return false;
        }
        Pattern pattern = Pattern.compile("1[3-8][0-9]{9}$");
        Matcher matcher = pattern.matcher(phonennumber);
        return matcher.find();
    }
}
