/*
 * Holds the current role action in a lazily built singleton, and run delegates to it. Because each
 * action switches to its opposite, successive runs store status 1, 0, 1 and so on.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.role;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

public class RoleSwitcher implements RoleAction {

    private RoleAction roleOn = new RoleOn();
    private RoleAction roleOff = new RoleOff();
    private RoleAction current = roleOn;

    @Override
    public void run() {
        current.run();
    }

    public static final RoleSwitcher instance() {

        return Holder.instance;
    }

    private RoleSwitcher() {

    }

    public void switchTo(RoleAction action) {
        // Only the argument's type counts: any action that is not a RoleOn, null included, selects
        // the held off action.
        if (action instanceof RoleOn) {
            current = roleOn;
        } else {
            current = roleOff;
        }
    }

    public Observable<Boolean> observeRoleOn() {

        // Checks the current action for each subscriber at subscription time, emits one value and
        // then completes.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(current instanceof RoleOn);
            emitter.onComplete();
        });
    }

    private static class Holder {

        private static final RoleSwitcher instance = new RoleSwitcher();
    }
}
