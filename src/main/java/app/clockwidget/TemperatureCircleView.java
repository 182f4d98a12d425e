/*
 * Draws a temperature reading as white text centred in a black disc ringed in the colour colorHex.
 * refresh and reload both rebuild the label from the PreferenceStore through
 * updateTemperatureLabel, and the setters swap colour or typeface. Each of these asks for a redraw
 * only while the attached flag, kept by the window attach and detach callbacks, is true. Attaching
 * also posts a RefreshTask 350 ms later.
 */
package app.clockwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import widgets.RefreshTask;

import weather.WeatherListener;

import settings.IconHelper;
import settings.PreferenceStore;

public final class TemperatureCircleView extends RelativeLayout implements WeatherListener {
   public static final int DEFAULT_MODE = 0;
   public String colorHex;
   public final float width;
   public final float height;
   public final float padding;
   public final PreferenceStore weatherData;
   public final TextPaint textPaint;
   public final Paint paint;
   public String temperatureLabel = "";
   public float touchX;
   public String unitLabel = "";
   public Typeface typeface;
   public boolean attached = false;

   public TemperatureCircleView(float width, float height, Context context, Typeface typeface, PreferenceStore weatherData, String colorHex) {
      super(context);
      setWillNotDraw(false);
      this.typeface = typeface;
      this.colorHex = colorHex;
      this.width = width;
      this.height = height;
      this.padding = width / 30.0F;
      this.weatherData = weatherData;
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // Shown until the first refresh or reload rebuilds it from the store.
      this.temperatureLabel = "7°C";
      this.setOnTouchListener(new PanelTouchListener(this, context, width, height, 1));
   }

   @Override
   public final void setColorHex(String colorHex) {
      this.colorHex = colorHex;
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
      this.updateTemperatureLabel();
      if(this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void reload() {
      this.updateTemperatureLabel();
      if(this.attached) {
         this.invalidate();
      }

   }

   public final void updateTemperatureLabel() {
      PreferenceStore store = this.weatherData;
      this.unitLabel = store.getTemperatureUnit();
      // Only a unit equal to C in either case shows the stored value as is; any other unit, null
      // included, goes through IconHelper.toFahrenheit. The unit is appended as given, so unit c
      // and temperature 7 give 7°c.
      if("C".equalsIgnoreCase(this.unitLabel)) {
         this.temperatureLabel = store.getTemperature() + "°" + this.unitLabel;
      } else {
         this.temperatureLabel = IconHelper.toFahrenheit(store.getTemperature()) + "°" + this.unitLabel;
      }
   }

   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attached = true;
      (new Handler()).postDelayed(new RefreshTask(this, 22), 350L);
   }

   public final void onDetachedFromWindow() {
      this.attached = false;
      super.onDetachedFromWindow();
   }

   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Paint circlePaint = this.paint;
      circlePaint.setStyle(Paint.Style.FILL);
      float pad = this.padding;
      circlePaint.setStrokeWidth(pad / 3.0F);
      circlePaint.setColor(Color.parseColor("#000000"));
      float viewWidth = this.width;
      float viewHeight = this.height;
      canvas.drawCircle(viewWidth / 2.0F, viewHeight / 2.0F, viewWidth / 2.0F, circlePaint);
      circlePaint.setStyle(Paint.Style.STROKE);
      circlePaint.setStrokeWidth(pad * 3.0F / 2.0F);
      // Color.parseColor throws IllegalArgumentException unless colorHex is six or eight hex
      // digits without a leading #.
      circlePaint.setColor(Color.parseColor("#" + this.colorHex));
      // The stroke straddles the path, which keeps the ring inside the disc: width 300 gives pad
      // 10, radius 140 and stroke 15, so the ring covers 132.5 to 147.5 within the 150 disc.
      canvas.drawCircle(viewWidth / 2.0F, viewHeight / 2.0F, viewWidth / 2.0F - pad, circlePaint);
      TextPaint labelPaint = this.textPaint;
      labelPaint.setColor(Color.WHITE);
      labelPaint.setStyle(Paint.Style.FILL);
      labelPaint.setStrokeWidth(pad);
      labelPaint.setTypeface(this.typeface);
      labelPaint.setTextSize(viewWidth / 3.0F);
      String label = this.temperatureLabel;
      // TextPaint is left-aligned by default, so half the measured width is subtracted from the
      // centre, with each part truncated to int.
      int textX = (int)(viewWidth / 2.0F) - (int)(labelPaint.measureText(label) / 2.0F);
      // ascent is negative: with height 300, ascent -80 and descent 20, the baseline is 150 - (-60
      // / 2) = 180.
      float descent = labelPaint.descent();
      // vertically centre the label on the circle
      canvas.drawText(label, textX, (int)((int)(viewHeight / 2.0F) - (labelPaint.ascent() + descent) / 2.0F), labelPaint);
   }
}
