/*
 * Draws a location icon and two centred white text lines, the location name and a weather
 * condition, both copied from a PreferenceStore. refresh and reload both copy those two strings
 * into fields that onDraw paints, and every redraw request waits on the attached flag kept by the
 * window attach and detach callbacks. Attaching also posts a RefreshTask 350 ms later. Sizes come
 * from the width and height passed in, not from layout measurement.
 */
package app.clockwidget;

import helpers.ColorHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import widgets.RefreshTask;

import com.lwsipl.stylishlauncher.R;

import weather.WeatherListener;

import settings.PreferenceStore;

public final class LocationWeatherView extends RelativeLayout implements WeatherListener {
   public Typeface typeface;
   public final float width;
   public final float height;
   public final float padding;
   public final float iconSize;
   public final PreferenceStore weatherData;
   public final TextPaint textPaint;
   public float touchX;
   public String conditionText = "";
   public String locationText = "";
   public final Drawable locationIcon;
   /**
    * True only between onAttachedToWindow and onDetachedFromWindow; while false, refresh and
    * reload still update the text fields but skip invalidate.
    */
   public boolean attached = false;

   public LocationWeatherView(float width, float height, Context context, Typeface typeface, PreferenceStore weatherData) {
      super(context);
      setWillNotDraw(false);
      this.typeface = typeface;
      this.width = width;
      this.height = height;
      // A width of 300 gives padding 10 and iconSize 75.
      this.padding = width / 30.0F;
      this.iconSize = width / 4.0F;
      this.weatherData = weatherData;
      this.locationIcon = context.getResources().getDrawable(R.drawable.location);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.setOnTouchListener(new PanelTouchListener(this, context, width, height, 0));
   }

   @Override
   public final void setColorHex(String colorHex) {
      if(this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      if(this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void refresh() {
      PreferenceStore store = this.weatherData;
      // The location name goes into locationText and is drawn as the upper line.
      this.locationText = store.getLocationName();
      this.conditionText = store.getString(R.string.pref_key__temp_condition, "Clear");
      if(this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void reload() {
      PreferenceStore store = this.weatherData;
      this.locationText = store.getLocationName();
      this.conditionText = store.getString(R.string.pref_key__temp_condition, "Clear");
      if(this.attached) {
         this.invalidate();
      }

   }

   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Marked attached before posting; new Handler() binds to the calling thread's looper, here
      // the UI thread running the attach callback.
      this.attached = true;
      (new Handler()).postDelayed(new RefreshTask(this, 21), 350L);
   }

   public final void onDetachedFromWindow() {
      this.attached = false;
      super.onDetachedFromWindow();
   }

   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      TextPaint paint = this.textPaint;
      paint.setColor(Color.WHITE);
      paint.setStyle(Paint.Style.FILL);
      float pad = this.padding;
      paint.setStrokeWidth(pad);
      float viewWidth = this.width;
      paint.setTextSize(viewWidth / 2.0F - pad);
      float viewHeight = this.height;
      Drawable icon = this.locationIcon;
      if(icon != null) {
         // Width and height 300 give pad 10 and bounds (20, 30)-(60, 70), a 40 px square left of
         // the text; pad is cast to int before doubling.
         icon.setBounds((int)pad * 2, (int)(viewHeight / 5.0F - pad * 3.0F), (int)(6.0F * pad), (int)(viewHeight / 5.0F + pad));
         icon.draw(canvas);
      }

      paint.setTextSize(this.iconSize);
      // The last size set wins, so both lines are drawn at height / 15, which is 20 px for a
      // height of 300.
      paint.setTextSize(viewHeight / 15.0F);
      paint.setTypeface(this.typeface);
      paint.setColor(Color.WHITE);
      paint.setTextAlign(Paint.Align.CENTER);
      // With the sizes above, the location baseline sits at 60 - 20 = 40, centred on x = 150.
      canvas.drawText(this.locationText, (int)(viewWidth / 2.0F), (int)(viewHeight / 5.0F - pad - pad), paint);
      canvas.drawText(this.conditionText, (int)(viewWidth / 2.0F), (int)ColorHelper.scaledSum(pad, 3.0F, 2.0F, viewHeight / 5.0F + pad), paint);
   }
}
