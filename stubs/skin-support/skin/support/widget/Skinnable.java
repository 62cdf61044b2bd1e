// Stand-in for the skin-support library (SkinCompatSupportable): a view that repaints on a skin change.
package skin.support.widget;

public interface Skinnable {
    void applySkin();
}
