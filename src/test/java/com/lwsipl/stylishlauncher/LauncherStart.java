/*
 * Seeds the battery state the launcher reads, builds and sets up the activity, and runs the main
 * looper past the widgets' delayed refresh. It then draws the window's decor view into a bitmap
 * and writes it out as a PNG, asserting nothing.
 */
package com.lwsipl.stylishlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBatteryManager;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs the launcher on a phone-sized screen and writes what it shows to
 * target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class LauncherStart {
    @Test
    public void start() throws Exception {
        // The host's battery: 80 %, on a charger.
        ShadowBatteryManager battery = shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class));
        // The level comes from the shadowed capacity property; the sticky broadcast supplies only
        // the AC plug, which the battery widget takes as charging.
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The widgets fill in their values 350 ms after they attach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View content = launcher.getWindow().getDecorView();
        // The bitmap has the size of the laid-out decor view, so the whole window is captured.
        Bitmap picture = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(picture));
        // FileOutputStream throws if target/ does not exist, and otherwise overwrites the file;
        // try-with-resources closes it even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
