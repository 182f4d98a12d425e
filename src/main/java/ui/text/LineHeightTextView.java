/*
 * Applies a line height read from XML attributes or from a text appearance style. The constructor
 * and setTextAppearance first check the textAppearanceLineHeightEnabled theme flag, with true as
 * its default. They then hand a TypedArray to readLineHeight, which returns the first pixel size
 * of zero or more among the given indices, or -1. Each TypedArray is recycled right after reading,
 * and a line height is applied only when it is zero or more.
 */
package ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import attributes.AttributeResolver;

import com.lwsipl.stylishlauncher.R;

import styleables.Styleables;

import themes.ThemeOverlayWrapper;

public final class LineHeightTextView extends AppCompatTextView {
   public LineHeightTextView(Context context, AttributeSet attributeSet) {
      super(ThemeOverlayWrapper.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
      Context themedContext = this.getContext();
      if(AttributeResolver.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
         Resources.Theme theme = themedContext.getTheme();
         TypedArray array = theme.obtainStyledAttributes(attributeSet, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
         int lineHeight = readLineHeight(themedContext, array, new int[]{1, 2});
         array.recycle();
         if(lineHeight == -1) {
            // fall back to the line height of the view's text appearance
            array = theme.obtainStyledAttributes(attributeSet, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
            // Index 0 is read as a text appearance resource id, which is -1 when none is set.
            int appearanceId = array.getResourceId(0, -1);
            array.recycle();
            if(appearanceId != -1) {
               array = theme.obtainStyledAttributes(appearanceId, Styleables.textAppearanceAttrs);
               lineHeight = readLineHeight(this.getContext(), array, new int[]{1, 2});
               array.recycle();
               if(lineHeight >= 0) {
                  this.setLineHeight(lineHeight);
               }
            }
         }
      }
   }

   public static int readLineHeight(Context context, TypedArray array, int... indices) {
      int index = 0;

      int lineHeight;
      // For indices {1, 2}, an unset index 1 and a 24dp index 2 at density 2 return 48.
      for(lineHeight = -1; index < indices.length && lineHeight < 0; ++index) {
         int attrIndex = indices[index];
         TypedValue value = new TypedValue();
         // type 2 is a theme attribute reference, resolved against the current theme
         if(array.getValue(attrIndex, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            // value.data is the referenced attribute id; the theme supplies its dimension, or -1
            // when the theme lacks it.
            TypedArray resolved = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            lineHeight = resolved.getDimensionPixelSize(0, -1);
            resolved.recycle();
         } else {
            lineHeight = array.getDimensionPixelSize(attrIndex, -1);
         }
      }

      return lineHeight;
   }

   public void setTextAppearance(Context context, int resId) {
      super.setTextAppearance(context, resId);
      if(AttributeResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
         TypedArray array = context.getTheme().obtainStyledAttributes(resId, Styleables.textAppearanceAttrs);
         // Dimension references resolve against the view's own context, while the enable flag was
         // read from the context argument.
         int lineHeight = readLineHeight(this.getContext(), array, new int[]{1, 2});
         array.recycle();
         if(lineHeight >= 0) {
            this.setLineHeight(lineHeight);
         }
      }

   }
}
