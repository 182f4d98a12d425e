package ui.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.lwsipl.stylishlauncher.LauncherTestBase;
import com.lwsipl.stylishlauncher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

/**
 * A line height its own attributes leave unset comes from the text appearance, unless the theme
 * turns textAppearanceLineHeightEnabled off.
 */
public class LineHeightTextViewTest extends LauncherTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Attributes naming TextAppearance.LineHeight, whose android:lineHeight is 30px. */
    private static AttributeSetBuilder withAppearance() {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.LineHeight");
    }

    @Test
    public void takesTheLineHeightOfItsTextAppearance() {
        LineHeightTextView view = new LineHeightTextView(context, withAppearance().build());
        assertEquals(30, view.getLineHeight());
        // The app's lineHeight, a reference to the theme's 48dp list item height (xxhdpi: 144 px).
        view.setTextAppearance(context, R.style.TextAppearance_ThemedLineHeight);
        assertEquals(144, view.getLineHeight());
    }

    @Test
    public void ownLineHeightWinsOverTheAppearance() {
        LineHeightTextView view = new LineHeightTextView(context, withAppearance().addAttribute(android.R.attr.lineHeight, "40px").build());
        assertEquals(40, view.getLineHeight());
    }

    @Test
    public void flagFalseInTheThemeLeavesTheLineHeight() {
        int plain = new LineHeightTextView(context, null).getLineHeight();
        // The view's android:theme overlay sets the flag false.
        LineHeightTextView view = new LineHeightTextView(context, withAppearance().addAttribute(android.R.attr.theme, "@style/ThemeOverlay.LineHeightOff").build());
        assertEquals(plain, view.getLineHeight());
        // setTextAppearance reads the flag from the context it is given.
        view = new LineHeightTextView(context, null);
        view.setTextAppearance(new ContextThemeWrapper(context, R.style.ThemeOverlay_LineHeightOff), R.style.TextAppearance_LineHeight);
        assertEquals(plain, view.getLineHeight());
    }
}
