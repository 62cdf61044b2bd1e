/*
 * Stores role status 0, then points the shared RoleSwitcher at its on action, so the switcher's
 * next run stores 1; if the store fails, the switch is skipped.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.role;

import java.io.InvalidClassException;

import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

public class RoleOff implements RoleAction {

    @Override
    public void run() {

        try {
            PreferenceStore.put(PreferenceKey.ROLE_STATUS, 0);
            RoleSwitcher.instance().switchTo(new RoleOn());
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }
}
