/* Stand-in for the colour-picker library (com.flask.colorpicker), which no registry here serves:
 * hears each colour the user picks. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
