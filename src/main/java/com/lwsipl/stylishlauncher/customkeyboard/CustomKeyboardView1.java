package com.lwsipl.stylishlauncher.customkeyboard;

/**
 * Colour of the app's custom keyboard 1: its keys are drawn in the theme colour set here.
 */
public final class CustomKeyboardView1 {
    public static String color;

    public static void setColor(String colorHex) {
        color = colorHex;
    }
}
