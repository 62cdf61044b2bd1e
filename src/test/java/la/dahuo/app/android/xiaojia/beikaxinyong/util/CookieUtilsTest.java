/*
 * Checks that CookieUtils.parseCookies turns a Cookie header string into a name-to-value map, and
 * that setCookies replaces what getCookies returns for a url.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class CookieUtilsTest {

    @Test
    public void parseCookiesSkipsPiecesWithoutAValueKeepsTheLaterNameAndWholeValues() {
        // Pieces are split on ';' and trimmed. "junk" has no '=' and is dropped, and the later
        // user_id overrides the earlier one. The token keeps its trailing "==", so only the first
        // '=' separates name from value.
        Map<String, String> cookies = CookieUtils.parseCookies(" user_id=7; junk; user_id=8; city=hz; token=YWJj/w== ");
        assertEquals("8", cookies.get("user_id"));
        assertEquals("hz", cookies.get("city"));
        assertEquals("YWJj/w==", cookies.get("token"));
        // Three names remain: user_id, city and token.
        assertEquals(3, cookies.size());
        // Null input gives an empty map.
        assertTrue(CookieUtils.parseCookies(null).isEmpty());
    }

    @Test
    public void setCookiesReplacesTheStoredOnes() {
        HttpUrl url = HttpUrl.get("http://localhost/");
        CookieUtils.setCookies(url.toString(), Arrays.asList(Cookie.parse(url, "old=1")));
        // The second call replaces the first cookie list instead of adding to it.
        CookieUtils.setCookies(url.toString(), Arrays.asList(Cookie.parse(url, "user_id=42")));
        Map<String, String> stored = CookieUtils.getCookies("http://localhost/");
        assertEquals("42", stored.get("user_id"));
        // "old" is gone, and only user_id is stored.
        assertEquals(1, stored.size());
    }
}
