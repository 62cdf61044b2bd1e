/*
 * Callback that PreferenceStore invokes with each key and value it saves.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.preference;

/**
 * 本地存储监听接口
 */
public interface PreferenceListener {

    void onPreferenceChanged(PreferenceKey key, Object value);
}
