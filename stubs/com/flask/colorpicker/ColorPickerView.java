// Stand-in for the colour picker library (com.flask.colorpicker, not served on Maven Central): a
// small working replacement with the members the app calls. The view shows `density` colours
// around the hue circle in a row; a tap selects one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public void setDensity(int density) {
        colors = new int[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Selects the colour shown at x along the row. */
    public void selectAt(float x) {
        if (colors.length > 0 && getWidth() > 0) {
            int index = Math.min(colors.length - 1, Math.max(0, (int) (x * colors.length / getWidth())));
            selectedColor = colors[index];
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectAt(event.getX());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float inset = colors[i] == selectedColor ? 0 : width / 8;
            canvas.drawCircle(width * i + width / 2, getHeight() / 2f, width / 2 - inset, paint);
        }
    }
}
