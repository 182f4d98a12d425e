package ui.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.lwsipl.stylishlauncher.LauncherTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayeredShapeViewTest extends LauncherTestBase {
    /**
     * Width 600 gives unit 10: frame 2 px in, black panel from 15 px in, bands 2 to 8 px deep
     * dipping to 30 px between x 200 and 400, left bracket (2,300) (20,310) (20,590) (2,600).
     */
    @Test
    public void drawsFramePanelBandsAndBracketsInItsColour() {
        int width = 600;
        int height = 900;
        LayeredShapeView view = new LayeredShapeView(RuntimeEnvironment.getApplication(), width, height, "FF0000");
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        assertEquals(0xFFFF0000, picture.getPixel(2, 150)); // frame edge
        assertEquals(0x4DFF0000, picture.getPixel(10, 150)); // frame fill
        assertEquals(0xFF000000, picture.getPixel(300, 450)); // inner panel
        assertEquals(0xFF800000, picture.getPixel(300, 20)); // top band: half colour over black
        assertEquals(0xFF800000, picture.getPixel(10, 450)); // left bracket
        // The right side mirrors the left and the bottom the top, up to antialiased edges.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                assertTrue(x + "," + y, near(pixel, pixels[y * width + width - 1 - x]) && near(pixel, pixels[(height - 1 - y) * width + x]));
            }
        }
        // Inside a layout, with no background of its own, it draws the same.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(view, width, height);
        parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, width, height);
        picture.eraseColor(0);
        parent.draw(new Canvas(picture));
        assertEquals(0xFFFF0000, picture.getPixel(2, 150));
    }

    private static boolean near(int color, int other) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((color >>> shift & 255) - (other >>> shift & 255)) > 64) {
                return false;
            }
        }
        return true;
    }
}
