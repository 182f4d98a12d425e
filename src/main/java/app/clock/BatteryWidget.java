/*
 * Draws a ring-style battery gauge made of two thin full circles, a half-transparent band that
 * sweeps clockwise from the top in proportion to the charge, the percentage text, an inner circle
 * and a charging or discharging icon. refreshBattery reads the charge level and plug state into
 * percent and chargeIcon, and onDraw paints from those two fields. Attaching to a window sets
 * attached and posts a RefreshTask holding this widget after 350 ms. Detaching clears attached.
 * Touches go to a TouchActionHandler of type 0.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import widgets.RefreshTask;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;

import arcutil.ArcPathUtil;
import icons.PaintHelper;
import tinting.Tintable;

public final class BatteryWidget extends RelativeLayout implements Tintable
{
    /**
     * stroke is width/40, and radius is the smaller half-dimension minus one stroke, so the outer
     * ring stays inside the view. For example, 400x300 gives stroke 10, centerX 200, centerY 150
     * and radius 140. size keeps only the width, so the text and icon scale with width even when
     * height is smaller.
     */
    public final int size, centerX, centerY, radius, stroke;
    public final RectF arcBounds;
    public final Paint arcPaint;
    public final TextPaint textPaint;
    public final Drawable chargingIcon, dischargingIcon;
    public String hexColor;
    public Typeface typeface;
    /**
     * Whole-number charge percentage, which drives both the text and the sweep of the band; it
     * becomes 50 when no level can be read.
     */
    public int percent;
    public Drawable chargeIcon;
    /**
     * Set true on attach before the refresh task is posted, and false on detach.
     */
    public boolean attached = false;
    /**
     * Written by TouchActionHandler on ACTION_DOWN.
     */
    public float touchX;

    public BatteryWidget(int width, int height, Context context, Typeface tf, String color)
    {
        super(context);
        // A RelativeLayout is a ViewGroup, which skips onDraw by default; without this call the
        // gauge would never be painted.
        setWillNotDraw(false);
        hexColor = color;
        typeface = tf;
        size = width;
        stroke = width / 40;
        centerX = width / 2;
        centerY = height / 2;
        if (width < height) {
            radius = centerX - stroke;
        } else {
            radius = centerY - stroke;
        }
        arcBounds = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // Both icons are loaded once here; refreshBattery only switches chargeIcon between them.
        chargingIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargingIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        setOnTouchListener(new TouchActionHandler(this, context, width, height, context,0));
    }

    public final void refreshBattery()
    {
        // When Launcher.instance is null, level stays 50 and no battery intent is read, so the
        // discharging icon is chosen.
        Context context = Launcher.instance;
        float level = 50F;
        if (context != null) {
            try {
                // Any exception from the service lookup or property read is swallowed, and the
                // default of 50 is kept.
                level = ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
                // keep the default level
            }
        }
        percent = (int) level;

        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last intent without keeping a registration.
        Intent intent = context != null ? context.registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) : null;
        boolean isCharging = false;
        isCharging = intent != null && intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;

        // The value is -1 when the extra is absent and 0 when there is no intent; neither matches
        // the USB or AC constants, so both count as unplugged.
        int chargePlug = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        // A USB or AC plug counts as charging even when the reported status is not CHARGING; only
        // these two plug values are tested.
        boolean chargable = usbCharge || acCharge ||  isCharging;

        if(chargable)
            chargeIcon = chargingIcon;
        else
            chargeIcon = dischargingIcon;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // Handler() binds to the looper of the calling thread, which is where the view is
        // attached.
        new Handler().postDelayed(new RefreshTask(this,17),350);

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
        
        // hexColor holds the colour without its '#'. The percentage band below prepends "#80" as
        // alpha, so hexColor must be six hex digits for parseColor to accept it.
        ArcPathUtil.applyColor(new StringBuilder("#"), hexColor, arcPaint);
        // the background curve
        arcPaint.setStrokeWidth(stroke / 2);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 0f, 360f, false, arcPaint);
        // Second ring at three quarters of the radius; 140 gives 105.
        int innerRadius = radius - radius/4;
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, 0f, 360f, false, arcPaint);
        // the percentage curve
        int angle = (int) (3.6 * percent);

        arcPaint.setColor(Color.parseColor("#80"+hexColor)); // 0.5 times transparent
        // Band at seven-eighths of the radius with four strokes of width. Radius 140 and stroke 10
        // put its centre at 123 and its width at 40, so it spans about 103 to 143 and covers both
        // rings.
        arcPaint.setStrokeWidth(stroke * 4);
        int arcRadius = radius - radius/8;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Android measures angles clockwise from three o'clock, so 270 starts the sweep at the
        // top.
        canvas.drawArc(arcBounds, 270, angle, false, arcPaint);

        // the percentage text
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(stroke / 4F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size / 6F);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // size/13 is integer division and moves the baseline down, so the text sits roughly
        // centred on centerY.
        float textY = centerY + size / 13;
        canvas.drawText(PaintHelper.buildLabel(new StringBuilder(), percent, "%"), centerX, textY, textPaint);
        // the inner circle
        arcPaint.setStrokeWidth(stroke / 2F);
        arcPaint.setColor(Color.parseColor("#" + hexColor));
        arcPaint.setStyle(Paint.Style.STROKE);
        // This local radius hides the field and depends on width only: 400 wide with stroke 10
        // gives 123.3.
        float radius = (size / 3f) - this.stroke;
        canvas.drawCircle(centerX, centerY, radius, arcPaint);

        if (chargeIcon != null) {
            // The icon box is a fifth of size wide and a sixth tall, centred at two-thirds of
            // centerY. For 400x300 that is x 160 to 240 and y 67 to 133.
            chargeIcon.setBounds(centerX - (size / 10), (centerY * 2 / 3) - (size / 12), centerX + (size / 10),
                (centerY * 2 / 3) + (size / 12));

            chargeIcon.draw(canvas);
        }
    }
}
