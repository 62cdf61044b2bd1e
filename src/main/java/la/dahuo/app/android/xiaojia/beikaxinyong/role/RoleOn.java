/*
 * Stores role status 1, then points the shared RoleSwitcher at its off action, so the switcher's
 * next run stores 0; if the store fails, the switch is skipped.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.role;

import java.io.InvalidClassException;

import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

public class RoleOn implements RoleAction {

    @Override
    public void run() {

        try {
            PreferenceStore.put(PreferenceKey.ROLE_STATUS, 1);
            RoleSwitcher.instance().switchTo(new RoleOff());
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }
}
