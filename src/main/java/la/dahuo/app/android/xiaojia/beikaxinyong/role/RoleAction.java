/*
 * A single runnable step, implemented by RoleOn, RoleOff and RoleSwitcher.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.role;

public interface RoleAction {
    void run();
}
