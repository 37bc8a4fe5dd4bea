/*
 * Stand-in for com.flask.colorpicker.builder.ColorPickerDialogBuilder (see ColorPickerView): builds
 * an AlertDialog that holds a ColorPickerView. The positive button hands the picked colour to its
 * listener; the negative button calls its own listener.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

/**
 * Setters store values until build(), which wraps a ColorPickerView of the stored density and
 * initial colour in an AlertDialog whose positive button sends the picked colour to the stored
 * listener; wheelType ignores its argument, unlike the library, where it picks the wheel's
 * renderer.
 */
public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density;
    private int positiveTextId;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The circle is the only wheel there is.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textId, ColorPickerClickListener listener) {
        this.positiveTextId = textId;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog build() {
        final ColorPickerView view = new ColorPickerView(context, density, initialColor);
        builder.setView(view);
        builder.setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                positiveListener.onClick(dialog, view.getSelectedColor(), new Integer[]{view.getSelectedColor()});
            }
        });
        return builder.create();
    }
}
