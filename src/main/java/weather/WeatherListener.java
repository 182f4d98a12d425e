package weather;

import android.graphics.Typeface;

/**
 * A view that shows the stored weather; refresh and reload read it again.
 */
public interface WeatherListener {
    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();

    void reload();
}
