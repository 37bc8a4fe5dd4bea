/*
 * Stand-in for the colour picker library com.flask.colorpicker, which no registry serves: a small
 * working picker written from this app's callers. It offers `density` colours around a hue wheel,
 * shows the picked one in the middle, and starts on the initial colour.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int density;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * The colour of the i-th of the density hues, counted clockwise from the right.
     */
    private int colorAt(int i) {
        return Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() / 2f;
        float radius = half * 0.7f;
        float dot = half * 0.15f;
        for (int i = 0; i < density; i++) {
            double angle = 2 * Math.PI * i / density;
            paint.setColor(colorAt(i));
            canvas.drawCircle(half + (float) (radius * Math.cos(angle)), half + (float) (radius * Math.sin(angle)), dot, paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(half, half, dot, paint);
    }

    /**
     * A touch picks the colour whose place on the wheel lies nearest to the touch's direction.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f);
        int i = (int) Math.round(angle / (2 * Math.PI) * density);
        selectedColor = colorAt((i + density) % density);
        invalidate();
        return true;
    }
}
