/* Stand-in for the colour-picker library (com.flask.colorpicker), which no registry here serves:
 * rows of colour swatches, `density` to a row: full hues, pale hues, dark hues and greys from white
 * to black. A tap selects a swatch (outlined) and reaches the listener. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout {

    /**
     * Only FLOWER is declared here, while the library's enum also offers CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final List<View> swatches = new ArrayList<>();
    private final float density;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int count, int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        density = context.getResources().getDisplayMetrics().density;
        selectedColor = initialColor;
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < count; i++) {
                float[] hsv = {360f * i / count, row == 1 ? 0.4f : 1f, row == 2 ? 0.6f : 1f};
                int grey = 255 - 255 * i / Math.max(1, count - 1);
                final int color = row == 3 ? Color.rgb(grey, grey, grey) : Color.HSVToColor(hsv);
                View swatch = new View(context);
                swatch.setTag(color);
                swatch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedColor(color);
                        if (listener != null) listener.onColorSelected(color);
                    }
                });
                swatches.add(swatch);
                line.addView(swatch, new LayoutParams(0, (int) (32 * density), 1f));
            }
            addView(line);
        }
        setSelectedColor(initialColor);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        for (View swatch : swatches) {
            GradientDrawable shape = new GradientDrawable();
            int own = (Integer) swatch.getTag();
            shape.setColor(own);
            shape.setStroke((int) (own == color ? 3 * density : density), own == color ? Color.BLACK : Color.LTGRAY);
            swatch.setBackground(shape);
        }
    }
}
