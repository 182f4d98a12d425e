package app.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.stylishlauncher.Launcher;

import java.util.Collections;
import java.util.List;

/**
 * The plain parts of a theme preview: the app names its icons stand for, the phone frame drawn
 * around the preview screen and the status bar at its top.
 */
public final class PreviewViews {
    /** The app name drawn with the camera glyph. */
    public static final String CAMERA = "Camera";

    /** Adds 36 app names; the first four are the dock row. */
    public static void addDefaultApps(List names) {
        Collections.addAll(names,
                "Phone", "Messages", CAMERA, "Browser",
                "Contacts", "Email", "Calendar", "Clock",
                "Gallery", "Music", "Videos", "Maps",
                "Weather", "Notes", "Calculator", "Files",
                "Settings", "Store", "Recorder", "Radio",
                "Compass", "News", "Podcasts", "Books",
                "Health", "Wallet", "Translate", "Scanner",
                "Flashlight", "Downloads", "Games", "Chat",
                "Photos", "Tasks", "Fitness", "Timer");
    }

    /** A w x h phone outline: a rounded grey band 3% of w wide, open inside. */
    public static View createPhoneFrame(int w, int h) {
        View frame = new DrawnView(Launcher.instance, 0, w, h);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        return frame;
    }

    /** A w x h status bar, centred at the top: the time on the left, a battery on the right. */
    public static View createStatusBar(int w, int h) {
        View bar = new DrawnView(Launcher.instance, 1, w, h);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bar.setLayoutParams(params);
        return bar;
    }

    /** Draws the phone frame (kind 0) or the status bar (kind 1). */
    private static final class DrawnView extends View {
        final int kind;
        final int w;
        final int h;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DrawnView(Context context, int kind, int w, int h) {
            super(context);
            this.kind = kind;
            this.w = w;
            this.h = h;
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (kind == 0) {
                float band = w * 0.03f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(band);
                paint.setColor(0xFF5F6368);
                canvas.drawRoundRect(band / 2, band / 2, w - band / 2, h - band / 2, w * 0.1f, w * 0.1f, paint);
                return;
            }
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(h * 0.6f);
            canvas.drawText("12:30", h * 0.3f, h * 0.75f, paint);
            // battery body and tip
            float bodyRight = w - h * 0.5f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(h * 0.08f);
            canvas.drawRect(bodyRight - h * 0.9f, h * 0.3f, bodyRight, h * 0.7f, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(bodyRight - h * 0.75f, h * 0.4f, bodyRight - h * 0.25f, h * 0.6f, paint);
            canvas.drawRect(bodyRight, h * 0.42f, bodyRight + h * 0.1f, h * 0.58f, paint);
        }
    }
}
