/* Stand-in for the colour-picker library (com.flask.colorpicker), which no registry here serves:
 * the positive button's callback with the chosen colour. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
