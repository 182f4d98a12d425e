/*
 * Draws the current time along an arc above a partial gauge of ticks, dots and short arcs. All of
 * these are centred on a point below the view, so only their upper segments are used. refreshTime
 * formats the time into timeText using the device's 12- or 24-hour setting, and onDraw paints from
 * that text. Attaching posts a RefreshTask holding this widget after 350 ms, and attached tracks
 * window attachment. angle, startX, startY, endX and handRadius are scratch values that every draw
 * rewrites. Touches go to a TouchActionHandler of type 1.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import widgets.RefreshTask;

import arcutil.ArcPathUtil;
import helpers.ColorHelper;
import icons.PaintHelper;
import ticking.Tickable;

import java.util.Calendar;

public final class ClockWidget extends RelativeLayout implements Tickable
{
    public static final int ORIGIN = 0;
    /**
     * unit is width/35 and sets every offset and size in the drawing; halfStroke is half of it.
     * Width 350 gives unit 10 and halfStroke 5.
     */
    public final int unit, halfStroke, radius, centerX, centerY;

    public final RectF bounds;
    public final Paint paint;
    public final Path path;
    public final Context context;
    /**
     * Created on the first refresh and reused afterwards.
     */
    public Calendar calendar;
    public String hexColor;
    /**
     * Stays empty until the first refreshTime call, so draws before it show no time.
     */
    public String timeText = "";
    public Typeface typeface;
    public boolean attached = false;
    public float touchX;
    public int handRadius;
    public double angle;
    public float startX;
    public float startY;
    public float endX;

    public ClockWidget(Context ctx,int width, int height, String color, Typeface tf)
    {
        super(ctx);
        setWillNotDraw(false);
        context = ctx;

        hexColor = color;
        typeface = tf;

        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
		
        unit = width / 35;
        halfStroke = unit / 2;

        centerX = width / 2;
        // The centre sits a third of the height below the bottom edge: height 300 gives 400.
        centerY = (height / 3) + height;

        // Unlike the battery gauge, this takes the larger half-dimension: 350x300 gives 175 - 5 =
        // 170.
        if (height > width) {
            radius = (height / 2) - halfStroke;
        } else {
            radius = centerX - halfStroke;
        }

        setOnTouchListener(new TouchActionHandler(this, ctx, width, height, ctx,1));
    }

    public final void refreshTime(){

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Hours use "HH" in 24-hour mode and "hh" with an am/pm marker otherwise.
        if (android.text.format.DateFormat.is24HourFormat(context)) timeText = (String) DateFormat.format("HH : mm", calendar);
        else  timeText = (String) DateFormat.format("hh : mm aa", calendar);


    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        new Handler().postDelayed(new RefreshTask(this,18),350);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The local thinStroke is integer division widened to float: halfStroke 5 gives 1, and any
        // halfStroke below 3 gives 0, which Android draws as a hairline.
        paint.setStyle(Paint.Style.STROKE);
        // thin stroke shared by the dial and the seconds arc
        float thinStroke = halfStroke / 3;
        // bg
        ArcPathUtil.applyColor(PaintHelper.strokeAndPrefix(paint, thinStroke, "#"), hexColor, paint);

        // wrapper
        handRadius = radius + unit * 6;
        // The outer arc starts at 210 degrees and sweeps 100, through the top; with radius 170 and
        // unit 10 it lies at 230.
        bounds.set(centerX - handRadius, centerY - handRadius, centerX + handRadius, centerY + handRadius);
        canvas.drawArc(bounds, 210, 100, false, paint);
        // One tick every 6 degrees from 210 to 306 gives 17 ticks, each running from radius+5
        // units in to radius+4 units.
        for (int i = 210; i < 310; i += 6) {
            angle = i * Math.PI / 180;
            startX = (float) PaintHelper.polarX(angle, radius + unit * 5, centerX);
            startY = (float) ArcPathUtil.polarY(angle, radius + unit * 5, centerY);
            endX = (float) PaintHelper.polarX(angle, radius + unit * 4, centerX);
            final float endY = (float) ArcPathUtil.polarY(angle, radius + unit * 4, centerY);

            canvas.drawLine(startX, startY, endX, endY, paint);
        }
        // The dots are offset 3 degrees from the ticks, so they fall between them: 213 to 309
        // gives 17 dots. Their radius, unit/8, is integer division and is 0 when unit is below 8.
        for (int i = 213; i < 310; i += 6) {
            angle = i * Math.PI / 180;
            final double dotRadius = ColorHelper.scaleAdd(unit, 9, 2, radius);
            startX = (float) PaintHelper.polarX(angle, dotRadius, centerX);
            startY = (float) ArcPathUtil.polarY(angle, dotRadius, centerY);

            canvas.drawCircle(startX, startY, unit / 8, paint);
        }
        // cursors
        handRadius = ColorHelper.scaleAdd(unit, 7, 2, radius);
        bounds.set(centerX - handRadius, centerY - handRadius, centerX + handRadius, centerY + handRadius);
        canvas.drawArc(bounds, 310, 30, false, paint);
        // hours cursor

        handRadius = ColorHelper.scaleAdd(unit, 9, 2, radius);
        bounds.set(centerX - handRadius, centerY - handRadius, centerX + handRadius, centerY + handRadius);
        canvas.drawArc(bounds, 310, 30, false, paint);

        // minutes cursor
        paint.setColor(Color.parseColor(PaintHelper.strokeAndPrefix(paint, halfStroke*2, "#80")+hexColor));
        handRadius = (unit * 4) + radius;
        bounds.set(centerX - handRadius, centerY - handRadius, centerX + handRadius, centerY + handRadius);
        canvas.drawArc(bounds, 310, 30, false, paint);

        // seconds cursor
        paint.setColor(Color.parseColor(PaintHelper.strokeAndPrefix(paint, thinStroke, "#")+hexColor));
        // handRadius is left at radius+unit here, and the residue lines and the notch arc below
        // reuse it.
        handRadius = (unit) + radius;
        bounds.set(centerX - handRadius, centerY - handRadius, centerX + handRadius, centerY + handRadius);
        canvas.drawArc(bounds, 240, 60, false, paint);

        //résidus
        angle = Math.PI * 4 / 3;
        startX = (float) PaintHelper.polarX(angle, handRadius + unit, centerX);
        startY = (float) ArcPathUtil.polarY(angle, handRadius + unit, centerY);
        endX = (float) PaintHelper.polarX(angle, radius, centerX);
        final float endY = (float) ArcPathUtil.polarY(angle, radius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = Math.PI * 5 / 3;
        startX = (float) PaintHelper.polarX(angle, handRadius + unit, centerX);
        startY = (float) ArcPathUtil.polarY(angle, handRadius + unit, centerY);
        endX = (float) PaintHelper.polarX(angle, radius, centerX);
        final float endYY = (float) ArcPathUtil.polarY(angle, radius, centerY);
        canvas.drawLine(startX, startY, endX, endYY, paint);

        // speedometer
        paint.setStrokeWidth(halfStroke);
        handRadius = radius + unit;
        bounds.set(centerX - handRadius, centerY - handRadius, centerX + handRadius, centerY + handRadius);
        canvas.drawArc(bounds, 250, 40, false, paint);// notch
        // FILL from here on, so the text is drawn with solid glyphs rather than outlines.
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.WHITE);
        // hour text
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(unit * 2);
        paint.setTypeface(typeface);
        path.reset();
        // The path runs from 330 back to 210 degrees on the notch circle. With CENTER alignment
        // the text is centred on the midpoint of the path, at 270 degrees, the top. The vertical
        // offset of -3/4 unit moves it off the line.
        path.addArc(bounds, 330, -120);
        canvas.drawTextOnPath(timeText, path, 0, -unit * 3 / 4F, paint);
    }
}
