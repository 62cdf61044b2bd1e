/*
 * Reads and writes PreferenceKey settings in one private SharedPreferences file named after App's
 * package. put and saveDefaults both go through save, which writes each value with the editor
 * method that matches the key's default type. It then applies the edit and notifies every
 * registered listener. The static listener list is shared by all callers.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;

/**
 * 本地存储
 */
public final class PreferenceStore {

    private static final String logTag = "Preferences";

    private static final String prefsName = App.class.getPackage().getName();

    /**
     * Synchronized so listeners can be added or removed from any thread; save iterates over an
     * array copy, so a listener may unregister during its own callback.
     */
    private static final List<PreferenceListener> listeners =
            Collections.synchronizedList(new ArrayList<PreferenceListener>());


    private PreferenceStore() {

    }

    /**
     * Writes each key's default only where no value is stored yet, so repeated calls keep existing
     * values; any failure is logged rather than thrown.
     */
    public static void saveDefaults() {

        try {
            Map<PreferenceKey, Object> settings = new HashMap<>();
            for (PreferenceKey preferenceKey : PreferenceKey.values()) {
                settings.put(preferenceKey, preferenceKey.getDefaultValue());
            }
            save(settings, true);
        } catch (Exception e) {
            Log.e(logTag, "Save default settings fails", e);
        }
    }

    public static void addListener(PreferenceListener listener) {

        listeners.add(listener);
    }

    public static void removeListener(PreferenceListener listener) {

        listeners.remove(listener);
    }

    public static SharedPreferences getPreferences() {

        return App.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Throws InvalidClassException when the value's class differs from the key's default type; for
     * example, put(ROLE_STATUS, 1) stores an int, but put(ROLE_STATUS, "1") throws.
     */
    public static void put(final PreferenceKey key, final Object value) throws InvalidClassException {

        Map<PreferenceKey, Object> settings = new HashMap<>();
        settings.put(key, value);
        save(settings, false);
    }

    public static void put(final Map<PreferenceKey, Object> settings) throws InvalidClassException {

        save(settings, false);
    }

    private static void save(final Map<PreferenceKey, Object> settings, boolean defaultsOnly) throws InvalidClassException {

        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        for (PreferenceKey key : settings.keySet()) {
            Object newValue = settings.get(key);
            // In defaults mode an existing entry is left untouched, while the listener loop below
            // still reports every key in the map.
            if (defaultsOnly && preferences.contains(key.getKey())) {
                continue;
            }

            // The new value and the key's default must both be of the same type; the unchecked Set
            // cast assumes a set of strings.
            if (newValue instanceof Boolean && key.getDefaultValue() instanceof Boolean) {
                editor.putBoolean(key.getKey(), (Boolean) newValue);
            } else if (newValue instanceof String && key.getDefaultValue() instanceof String) {
                editor.putString(key.getKey(), (String) newValue);
            } else if (newValue instanceof Set && key.getDefaultValue() instanceof Set) {
                editor.putStringSet(key.getKey(), (Set<String>) newValue);
            } else if (newValue instanceof Integer && key.getDefaultValue() instanceof Integer) {
                editor.putInt(key.getKey(), (Integer) newValue);
            } else if (newValue instanceof Float && key.getDefaultValue() instanceof Float) {
                editor.putFloat(key.getKey(), (Float) newValue);
            } else if (newValue instanceof Long && key.getDefaultValue() instanceof Long) {
                editor.putLong(key.getKey(), (Long) newValue);
            } else {
                String error = String.format("%s: %s", key.getKey(), newValue.getClass().getName());
                Log.e(logTag, String.format("Configuration error. InvalidClassException: %s", error));
                // Throwing here skips apply, so none of this map's earlier entries are written
                // either.
                throw new InvalidClassException(error);
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads see the new value immediately.
        editor.apply();

        if (listeners != null && listeners.size() > 0) {
            for (PreferenceKey key : settings.keySet()) {
                Object newValue = settings.get(key);
                for (PreferenceListener listener : listeners.toArray(new PreferenceListener[0])) {
                    listener.onPreferenceChanged(key, newValue);
                }
            }
        }
    }
}
