package app.page;

/**
 * Icon-padding change, by code: 7 stores the new padding in the target ThemePageState's theme and
 * in its saved settings.
 */
public final class IconPaddingChangeListener {
    public final Object target;
    public final int code;

    public IconPaddingChangeListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    public void onIconPaddingChange(int padding) {
        if (code == 7) {
            ThemePageState state = (ThemePageState) target;
            state.theme.iconPadding = padding;
            new ThemePreview.Settings(state.theme).saveIconPadding(padding);
        }
    }
}
