package app.config;

import android.graphics.Typeface;

import app.theme.ThemeItem;

/**
 * Size, place and behaviour of one shortcut icon; the percentages are of width and height.
 */
public final class IconConfig {
    public int width;
    public int height;
    public int left;
    public int top;
    public int iconSize;
    public int widthPercent;
    public int heightPercent;
    public int innerWidthPercent;
    public int innerHeightPercent;
    public int innerPercent;
    public int iconStyle;
    public String labelColor;
    public Typeface typeface;
    public ThemeItem iconSettings;
    public boolean showLabel;
    public boolean clickable;
    public boolean longClickable;
    public int[] flags;
}
