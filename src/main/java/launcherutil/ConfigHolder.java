package launcherutil;

import settings.PreferenceStore;

/**
 * The one configuration holder; prefs is the app's PreferenceStore, the same as Preferences.store.
 */
public final class ConfigHolder {
    public static ConfigHolder instance;
    public PreferenceStore prefs;

    public static ConfigHolder get() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

    public static ConfigHolder getInstance() {
        return get();
    }
}
