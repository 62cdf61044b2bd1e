/*
 * Plain JUnit checks of TextUtil. isEmptyOrNull treats only null and "" as empty. maskPhone hides
 * the middle four digits of an 11-digit number and leaves other lengths unchanged. dashToSlash
 * swaps date separators, and formatAmount trims and shows two decimals, passing non-numeric text
 * through.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextUtilTest {

    @Test
    public void textRulesTheScreensShowThrough() {
        assertTrue(TextUtil.isEmptyOrNull(null));
        assertTrue(TextUtil.isEmptyOrNull(""));
        // Whitespace counts as text, not as empty.
        assertFalse(TextUtil.isEmptyOrNull(" "));

        assertEquals("138****5678", TextUtil.maskPhone("13812345678"));
        // A 10-digit number is not masked.
        assertEquals("1381234567", TextUtil.maskPhone("1381234567"));
        assertEquals("2018/01/02", TextUtil.dashToSlash("2018-01-02"));

        assertEquals("12.50", TextUtil.formatAmount(" 12.5 "));
        // 1234.565 rounds up to 1234.57.
        assertEquals("1234.57", TextUtil.formatAmount("1234.565"));
        assertEquals("5000.00", TextUtil.formatAmount("5000"));
        // Text that is not a number is returned unchanged.
        assertEquals("面议", TextUtil.formatAmount("面议"));
    }
}
