/*
 * Checks that RoleSwitcher.run saves the current role state into ROLE_STATUS and flips the state
 * it emits, and that RoleOff saves 0 while the switcher afterwards emits true. The switcher is a
 * shared instance, so the expected values are derived from the state read at the start.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.role;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class RoleSwitcherTest {

    private static int storedStatus() {
        // A missing key reads -1, so an absent value can't pass for 0 or 1.
        return PreferenceStore.getPreferences().getInt(PreferenceKey.ROLE_STATUS.getKey(), -1);
    }

    @Test
    public void eachRunPersistsTheRoleAndTogglesTheNextOne() {
        // The switcher is one instance for the whole run, so start from whatever it holds.
        RoleSwitcher switcher = RoleSwitcher.instance();
        boolean on = switcher.observeRoleOn().blockingFirst();

        switcher.run();
        // The saved value is the state before the run. For example, on=true saves 1, and the
        // switcher then emits false.
        assertEquals(on ? 1 : 0, storedStatus());
        assertEquals(!on, switcher.observeRoleOn().blockingFirst());

        switcher.run();
        // The second run saves the flipped state and restores the original one.
        assertEquals(on ? 0 : 1, storedStatus());
        assertEquals(on, switcher.observeRoleOn().blockingFirst());

        new RoleOff().run();
        // RoleOff saves 0 whatever state the switcher held.
        assertEquals(0, storedStatus());
        assertEquals(true, switcher.observeRoleOn().blockingFirst());
    }
}
