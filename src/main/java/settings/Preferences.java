package settings;

/**
 * Holds the app's one PreferenceStore, set when the launcher starts.
 */
public final class Preferences {
    public static PreferenceStore store;
}
