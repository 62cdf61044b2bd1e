/*
 * Checks PreferenceStore's write and notify rules against its shared SharedPreferences. A single
 * put is stored with the type of the key's default and is reported to every registered listener. A
 * map put that holds one value of the wrong type throws InvalidClassException and leaves every
 * entry of the map unwritten and unreported. saveDefaults keeps values already stored but still
 * reports keys to listeners. Listeners are removed in finally blocks so that later writes and
 * tests don't reach them.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void putIsTypedByEachKeysDefaultAndABadEntryAbortsTheMap() throws Exception {
        SharedPreferences prefs = PreferenceStore.getPreferences();
        List<PreferenceKey> heard = new ArrayList<>();
        PreferenceListener listener = (key, value) -> heard.add(key);
        PreferenceStore.addListener(listener);
        try {
            PreferenceStore.put(PreferenceKey.ROLE_STATUS, 0);
            // The -1 fallback tells a stored 0 apart from a missing key.
            assertEquals(0, prefs.getInt(PreferenceKey.ROLE_STATUS.getKey(), -1));
            assertEquals(1, heard.size());

            Map<PreferenceKey, Object> settings = new HashMap<>();
            settings.put(PreferenceKey.TOKEN, "t");
            // ROLE_STATUS takes an Integer, so this Long makes the store refuse the whole map.
            settings.put(PreferenceKey.ROLE_STATUS, 1L);
            try {
                PreferenceStore.put(settings);
                fail("a Long for an Integer key must be refused");
            } catch (InvalidClassException expected) {
            }
            // TOKEN still reads "" and not "t", so the valid entry was not written either. Because
            // HashMap order is unspecified, the test does not depend on which entry the store
            // meets first.
            assertEquals("", prefs.getString(PreferenceKey.TOKEN.getKey(), null));
            assertEquals(0, prefs.getInt(PreferenceKey.ROLE_STATUS.getKey(), -1));
            // The refused map produced no event, so the count is still the one from the single
            // put.
            assertEquals(1, heard.size());
        } finally {
            PreferenceStore.removeListener(listener);
        }
        // After removeListener this write is no longer heard, and the count stays at 1.
        PreferenceStore.put(PreferenceKey.TOKEN, "t");
        assertEquals(1, heard.size());
    }

    @Test
    public void defaultsDoNotOverwriteStoredValuesButListenersHearThem() throws Exception {
        PreferenceStore.put(PreferenceKey.CUSTOM_HOST, "http://127.0.0.1:9000/");
        List<PreferenceKey> heard = new ArrayList<>();
        PreferenceListener listener = (key, value) -> heard.add(key);
        PreferenceStore.addListener(listener);
        try {
            PreferenceStore.saveDefaults();
        } finally {
            PreferenceStore.removeListener(listener);
        }
        // saveDefaults left the value stored before it in place.
        assertEquals("http://127.0.0.1:9000/",
                PreferenceStore.getPreferences().getString(PreferenceKey.CUSTOM_HOST.getKey(), null));
        // There are as many events as there are keys, and the kept CUSTOM_HOST is among them.
        assertEquals(PreferenceKey.values().length, heard.size());
        assertTrue(heard.contains(PreferenceKey.CUSTOM_HOST));
    }
}
