/*
 * Reads and writes launcher settings in one private SharedPreferences file named "launcher"; each
 * int-keyed overload turns the resource id into its text with context.getString and then uses the
 * string key, so both forms reach the same entry. Writes go through edit() and apply(), which
 * updates the in-memory value at once and writes to disk in the background.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.lwsipl.stylishlauncher.R;

/**
 * The app's settings, kept in SharedPreferences. Int keys are R.string pref keys, whose text is the
 * stored key.
 */
public class PreferenceStore {
    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("launcher", Context.MODE_PRIVATE);
    }

    public final String getString(int key, String defaultValue) {
        return getString(context.getString(key), defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void putString(int key, String value) {
        putString(context.getString(key), value);
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final boolean getBoolean(int key, boolean defaultValue) {
        return prefs.getBoolean(context.getString(key), defaultValue);
    }

    public final void putBoolean(int key, boolean value) {
        prefs.edit().putBoolean(context.getString(key), value).apply();
    }

    public final int getInt(int key, int defaultValue) {
        return getInt(context.getString(key), defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        // A key saved with another type, for example through putString, makes
        // SharedPreferences.getInt throw ClassCastException instead of returning the default.
        return prefs.getInt(key, defaultValue);
    }

    public final void putInt(int key, int value) {
        putInt(context.getString(key), value);
    }

    public final void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Colours are stored as their hex digits without '#'. */
    public final void putColor(int key, String colorHex) {
        // The digits are kept as a plain string, so getString with the same key reads them back.
        putString(key, colorHex);
    }

    public final String getLocationName() {
        return getString(R.string.pref_key__location_name, "");
    }

    public final int getTemperature() {
        // An unsaved temperature reads as 0, the same as a stored 0.
        return getInt(R.string.pref_key__temperature, 0);
    }

    /** "C" or "F". */
    public final String getTemperatureUnit() {
        return getString(R.string.pref_key__temperature_unit, "C");
    }
}
