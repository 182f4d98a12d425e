package app.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.stylishlauncher.R;

import ui.color.ColorSelectListener;

/**
 * A grid of colour cells, seven a row, each cellSize square with padding between them and above
 * each row. The cells whose colour is in the colour codes show a ring; a tap on a cell tells the
 * listener its colour.
 */
public final class ColorPickerView extends View {
    public static final int COLUMNS = 7;
    public final int cellSize;
    public final float padding;
    /** The cells' colours, hex digits without '#'. */
    public final String[] colors;
    public String[] colorCodes = new String[0];
    public ColorSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public ColorPickerView(Context context, int cellSize, float padding) {
        super(context);
        this.cellSize = cellSize;
        this.padding = padding;
        this.colors = context.getResources().getStringArray(R.array.picker_colors);
    }

    /** Marks the cells of these colours as chosen. */
    public void setColorCode(String[] codes) {
        colorCodes = codes;
        invalidate();
    }

    public void setOnColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    private void cellRect(int index) {
        float left = (index % COLUMNS) * (cellSize + padding);
        float top = padding + (index / COLUMNS) * (cellSize + padding);
        cell.set(left, top, left + cellSize, top + cellSize);
    }

    private boolean isChosen(String color) {
        for (String code : colorCodes) {
            if (code.equalsIgnoreCase(color)) return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < colors.length; i++) {
            cellRect(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + colors[i]));
            canvas.drawRoundRect(cell, cellSize * 0.2f, cellSize * 0.2f, paint);
            if (isChosen(colors[i])) {
                // A black ring inside the cell, seen on every cell colour.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(padding / 4);
                paint.setColor(Color.BLACK);
                cell.inset(padding / 3, padding / 3);
                canvas.drawRoundRect(cell, cellSize * 0.15f, cellSize * 0.15f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < colors.length; i++) {
                cellRect(i);
                if (cell.contains(event.getX(), event.getY())) {
                    listener.onColorSelect(colors[i]);
                    performClick();
                    break;
                }
            }
        }
        return true;
    }
}
