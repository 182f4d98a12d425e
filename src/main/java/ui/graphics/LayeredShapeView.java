/*
 * Draws a decorative frame in the colour colorHex, made of an outer frame, a black inner panel,
 * top and bottom bands and left and right brackets. Each section resets the shared Path and traces
 * its outline directly or through the path helper utilities. It then paints that outline in
 * several passes with the shared Paint, stroking in colorHex and filling with black or with colour
 * strings built from colorHex. Style, colour and stroke width carry over from one section to the
 * next, so reordering passes changes the result. Every coordinate is an int derived from the width
 * and height given at construction.
 */
package ui.graphics;

import helpers.ColorHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import arcutil.ArcPathUtil;

import icons.PaintHelper;

import drawing.PathHelper;
import util.MathUtil;

public final class LayeredShapeView extends RelativeLayout {
   public final Paint paint;
   public final Path path;
   public final int unit;
   public final int width;
   public final int height;
   public final String colorHex;

   public LayeredShapeView(Context context, int width, int height, String colorHex) {
      super(context);
      setWillNotDraw(false);
      this.colorHex = colorHex;
      new RectF();
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.width = width;
      this.height = height;
      // Integer division: width 600 gives unit 10, so unit / 4 = 2, unit / 3 = 3 and unit * 3 / 2
      // = 15. A width under 60 gives unit 0, every inset 0 and a zero stroke width, which Android
      // draws as a hairline.
      this.unit = width / 60;
   }

   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Paint paint = this.paint;
      int unit = this.unit;
      paint.setStrokeWidth(unit / 3);
      Paint.Style stroke = Paint.Style.STROKE;
      StringBuilder colorBuilder = PaintHelper.setStyleForColor(paint, stroke, "#");
      String colorHex = this.colorHex;
      ArcPathUtil.appendAndApplyColor(colorBuilder, colorHex, paint);
      Path path = this.path;
      // outer frame
      path.reset();
      path.moveTo(unit / 4, unit / 4);
      int frameInset = unit / 4;
      int width = this.width;
      float frameRight = MathUtil.lineToAndInset(path, width - frameInset, unit / 4, unit, 4, width);
      int bottomInset = unit / 4;
      int height = this.height;
      path.lineTo(frameRight, height - bottomInset);
      path.lineTo(unit / 4, height - unit / 4);
      path.close();
      canvas.drawPath(path, paint);
      Paint.Style fill = Paint.Style.FILL;
      PathHelper.setStyleAndColor(paint, fill, "#4D", colorHex);
      canvas.drawPath(path, paint);
      // inner panel
      path.reset();
      path.moveTo(unit * 3 / 2, unit * 3 / 2);
      path.lineTo(width - unit * 3 / 2, unit * 3 / 2);
      path.lineTo(ArcPathUtil.lineToAndScale(path, width - unit * 3 / 2, MathUtil.insetScaled(unit, 3, 2, height), unit, 3, 2), MathUtil.insetScaled(unit, 3, 2, height));
      path.close();
      paint.setStyle(stroke);
      ColorHelper.applyColor("#", colorHex, paint);
      canvas.drawPath(path, paint);
      paint.setStyle(fill);
      // Black filled over the coloured outline hides the outline's inner half, leaving a colour
      // edge around a black panel.
      paint.setColor(Color.parseColor("#000000"));
      canvas.drawPath(path, paint);
      // Outlines from the top band on use unit / 4, which is 2 px instead of 3 for unit 10.
      paint.setStrokeWidth(unit / 4);
      paint.setStyle(stroke);
      paint.setColor(Color.parseColor("#" + colorHex));
      // top band
      path.reset();
      // With unit 10 the band depth is 6, so the top band's first edge lies at y = 2 + 6 = 8.
      int bandDepth = unit * 2 / 3;
      path.moveTo(unit / 4, unit / 4 + bandDepth);
      path.lineTo(width / 4, unit / 4 + bandDepth);
      float topX = MathUtil.lineToAndInset(path, MathUtil.lineToAndInset(path, width / 3, unit * 3, width, 3, width), unit * 3, width, 4, width);
      float topEdgeX = MathUtil.lineToAndInset(path, topX, unit / 4 + bandDepth, unit, 4, width);
      path.lineTo(MathUtil.lineToAndInset(path, topEdgeX, unit / 4 + bandDepth, unit, 4, width), unit / 4);
      path.lineTo(unit / 4, unit / 4);
      PathHelper.closeDrawAndSetStyle(path, canvas, path, paint, fill);
      paint.setColor(Color.parseColor("#000000"));
      canvas.drawPath(path, paint);
      ColorHelper.applyColor("#80", colorHex, paint);
      canvas.drawPath(path, paint);
      paint.setStyle(stroke);
      paint.setColor(Color.parseColor("#" + colorHex));
      // bottom band
      path.reset();
      // Each y mirrors the top band by measuring from height, so height 300 with unit 10 starts at
      // y = 292.
      path.moveTo(unit / 4, height - (unit / 4 + bandDepth));
      path.lineTo(width / 4, height - (unit / 4 + bandDepth));
      float bottomX = MathUtil.lineToAndInset(path, MathUtil.lineToAndInset(path, width / 3, height - unit * 3, width, 3, width), height - unit * 3, width, 4, width);
      float bottomEdgeX = MathUtil.lineToAndInset(path, bottomX, height - (unit / 4 + bandDepth), unit, 4, width);
      path.lineTo(MathUtil.lineToAndInset(path, bottomEdgeX, height - (unit / 4 + bandDepth), unit, 4, width), height - unit / 4);
      path.lineTo(unit / 4, height - unit / 4);
      PathHelper.closeDrawAndSetStyle(path, canvas, path, paint, fill);
      paint.setColor(Color.parseColor("#000000"));
      canvas.drawPath(path, paint);
      ColorHelper.applyColor("#80", colorHex, paint);
      PathHelper.drawAndRecolor(canvas, path, paint, "#", colorHex);
      paint.setStyle(stroke);
      // left bracket
      path.reset();
      // Height 300 and unit 10 give the points (2, 100), (20, 110), (20, 190), (2, 200); the path
      // stays open, and the fill passes close it implicitly.
      path.moveTo(unit / 4, height / 3);
      path.lineTo(unit * 2, height / 3 + unit);
      path.lineTo(unit * 2, height - (height / 3 + unit));
      path.lineTo(unit / 4, height - height / 3);
      canvas.drawPath(path, paint);
      paint.setStyle(fill);
      paint.setColor(Color.parseColor("#000000"));
      PathHelper.drawAndRecolor(canvas, path, paint, "#80", colorHex);
      PathHelper.drawAndRecolor(canvas, path, paint, "#", colorHex);
      paint.setStyle(stroke);
      // right bracket
      path.reset();
      // The right bracket is traced from x = width - unit / 4 at height / 3 and ends at the left
      // bracket's final y, height - height / 3.
      path.lineTo(MathUtil.lineToAndInset(path, ArcPathUtil.lineToWithMargin(path, MathUtil.moveToAndInset(path, width - unit / 4, height / 3, unit, 2, width), height / 3 + unit, unit, 2, width), height - (height / 3 + unit), unit, 4, width),
            height - height / 3);
      canvas.drawPath(path, paint);
      paint.setStyle(fill);
      paint.setColor(Color.parseColor("#000000"));
      PathHelper.drawAndRecolor(canvas, path, paint, "#80", colorHex);
      PathHelper.drawAndRecolor(canvas, path, paint, "#", colorHex);
      paint.setStyle(stroke);
   }
}
