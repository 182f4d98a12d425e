package attributes;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads theme attributes of a context.
 */
public final class AttributeResolver {

    /** The boolean the context's theme gives attr, or defaultValue when the theme leaves it unset. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
