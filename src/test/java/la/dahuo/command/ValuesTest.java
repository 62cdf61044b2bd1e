/*
 * Checks that the Values converters fall back instead of throwing: null becomes an empty string,
 * and text that does not parse as the asked-for type gives zero.
 */
package la.dahuo.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValuesTest {

    @Test
    public void conversions() {
        assertEquals("", Values.asString(null));
        assertEquals("12", Values.asString(12));

        // Being non-zero does not make a number true: 2 is true, but 0.5 and -1 are false. Of the
        // strings, "TRUE" is true and "1" is not.
        assertTrue(Values.asBoolean(2));
        assertFalse(Values.asBoolean(0.5));
        assertFalse(Values.asBoolean(-1));
        assertTrue(Values.asBoolean("TRUE"));
        assertFalse(Values.asBoolean("1"));
        assertFalse(Values.asBoolean(null));

        // A double loses its fraction (3.9 gives 3), but a string must hold a whole number: "3.9"
        // gives 0 from asInt and "1.5" gives 0 from asLong.
        assertEquals(3, Values.asInt(3.9));
        assertEquals(12, Values.asInt("12"));
        assertEquals(0, Values.asInt("3.9"));
        assertEquals(0, Values.asInt(new Object()));
        assertEquals(12L, Values.asLong("12"));
        assertEquals(0L, Values.asLong("1.5"));
        assertEquals(1000f, Values.asFloat("1e3"), 0f);
        assertEquals(2.5d, Values.asDouble("2.5"), 0d);
        assertEquals(0d, Values.asDouble(true), 0d);
    }
}
