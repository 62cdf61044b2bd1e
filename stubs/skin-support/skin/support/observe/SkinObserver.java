// Stand-in for the skin-support library: the observer side of skin changes.
package skin.support.observe;

public interface SkinObserver {
    void onSkinChanged(SkinObservable subject, Object info);
}
