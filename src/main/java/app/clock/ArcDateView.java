/*
 * Builds a day, date and month string and draws it in white, uppercased, along an arc whose centre
 * sits below the view. updateDate fills dateText from the current clock and the language
 * preference. onDraw only reads that field, so it shows whatever updateDate last computed, and an
 * empty label until updateDate first runs. The geometry is fixed in the constructor from the given
 * width and height, and attaching the view schedules a RefreshTask after 350 ms.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import widgets.RefreshTask;

import com.lwsipl.stylishlauncher.R;

import dates.DateLabelTarget;
import settings.IconHelper;
import settings.PreferenceStore;
import settings.Preferences;
import touch.SwipeTouchListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date label drawn along an arc.
 */
public final class ArcDateView extends RelativeLayout implements DateLabelTarget {
    public static final int INITIAL_OFFSET = 0;
    public final int positionY;
    public final int positionX;
    public final int radius;
    public final int strokeUnit;
    public final int viewHeight;
    public final Path textPath;
    public final TextPaint textPaint;
    public final RectF arcBounds;
    public String dateText = "";
    public Typeface typeface;
    public float baseSize;
    public boolean attached = false;

    public ArcDateView(Context context, int width, int height, Typeface typeface) {
        super(context);
        setWillNotDraw(false);
        this.typeface = typeface;
        arcBounds = new RectF();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        viewHeight = height;
        // All sizes scale from strokeUnit. For width 700 and height 300, strokeUnit is 20,
        // halfUnit 10 and positionX 350. positionY is 400, one third of the height below the
        // view's bottom edge. The height is not greater than the width, so radius is 350 - 10 =
        // 340.
        strokeUnit = width / 35;
        int halfUnit = strokeUnit / 2;
        positionX = width / 2;
        positionY = height / 3 + height;
        radius = height > width ? height / 2 - halfUnit : positionX - halfUnit;
        setOnTouchListener(new SwipeTouchListener(this, context, width, 2));
    }

    public final void updateDate() {
        StringBuilder builder = new StringBuilder();
        Date time = Calendar.getInstance().getTime();
        PreferenceStore store = Preferences.store;
        String dayName;
        // Only the exact code "en" takes this branch, and any other value keeps the full day name.
        // Both branches format with Locale.ENGLISH, so the only difference is the cut to three
        // characters.
        if (store.getString(R.string.pref_key__language_code, "").equals("en")) {
            // English shows at most the first three letters
            dayName = IconHelper.formatDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(time.getTime()));
            // The length check keeps substring from throwing when the formatted name is shorter
            // than three characters.
            if (dayName.length() >= 3) {
                dayName = dayName.substring(0, 3);
            }
        } else {
            dayName = IconHelper.formatDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(time.getTime()));
        }
        builder.append(dayName).append(" ");
        // The day name, day of month and month each read the clock separately, so a call that
        // spans midnight can mix parts from two days. For example, on the 5th with code en, if the
        // helpers return Monday and January, the result is "Mon 05 Jan".
        Date dayTime = Calendar.getInstance().getTime();
        builder.append(new SimpleDateFormat("dd", Locale.getDefault()).format(dayTime.getTime())).append(" ");
        Date monthTime = Calendar.getInstance().getTime();
        String monthName;
        if (store.getString(R.string.pref_key__language_code, "").equals("en")) {
            monthName = IconHelper.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(monthTime.getTime()));
            if (monthName.length() >= 3) {
                monthName = monthName.substring(0, 3);
            }
        } else {
            monthName = IconHelper.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(monthTime.getTime()));
        }
        dateText = builder.append(monthName).toString();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Handler() binds to the looper of the calling thread, which here is the UI thread that
        // attaches the view.
        new Handler().postDelayed(new RefreshTask(this, 19), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the example sizes, textRadius is 360. The text size is 30, because 3 * strokeUnit
        // is computed as an int before the float division.
        int textRadius = this.radius + this.strokeUnit;
        arcBounds.set(positionX - textRadius, positionY - textRadius, positionX + textRadius, positionY + textRadius);
        Paint paint = this.textPaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(3 * strokeUnit / 2f);
        paint.setTypeface(typeface);
        Path path = this.textPath;
        path.reset();
        // The arc starts at 330 degrees and sweeps back 120 degrees through 270, the top of the
        // circle, to 210. Canvas angles put 0 at three o'clock and grow clockwise.
        path.addArc(arcBounds, 330, -120);
        String text = dateText.toUpperCase();
        // The vertical offset of viewHeight / 7, about 42.9 for height 300, moves the baseline off
        // the path rather than changing the arc.
        canvas.drawTextOnPath(text, path, 0, viewHeight / 7f, paint);
    }
}
