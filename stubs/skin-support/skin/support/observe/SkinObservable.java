// Stand-in for the skin-support library: the observable side of skin changes.
package skin.support.observe;

import java.util.ArrayList;
import java.util.List;

public class SkinObservable {
    private final List<SkinObserver> observers = new ArrayList<>();

    /**
     * An observer already added is not added twice.
     */
    public synchronized void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(SkinObserver observer) {
        observers.remove(observer);
    }
}
