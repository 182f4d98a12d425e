package app.constants;

/**
 * Shared constants.
 */
public final class AppConstants {
    public static String defaultValue = "";
}
