/*
 * Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (see ColorPickerView): the
 * positive button's listener, handed the picked colour.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
