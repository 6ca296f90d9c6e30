package com.example.picsoframe;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the effect list: each sets its own colour matrix on the view; None clears it.
 */
public class Effects {

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    // Rows of R, G, B, A: four multipliers and an offset each.
    public static void applyEffect1(ImageView v) { apply(v, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0); } // sepia
    public static void applyEffect2(ImageView v) { apply(v, .33f, .59f, .11f, 0, 0, .33f, .59f, .11f, 0, 0, .33f, .59f, .11f, 0, 0); } // greyscale
    public static void applyEffect3(ImageView v) { apply(v, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255); } // invert
    public static void applyEffect4(ImageView v) { apply(v, 1.2f, 0, 0, 0, 40, 0, .8f, 0, 0, 0, 0, 0, .8f, 0, 0); } // red tint
    public static void applyEffect5(ImageView v) { apply(v, .8f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 40, 0, 0, .8f, 0, 0); } // green tint
    public static void applyEffect6(ImageView v) { apply(v, .8f, 0, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 0, 1.2f, 0, 40); } // blue tint
    public static void applyEffect7(ImageView v) { apply(v, 1, 0, 0, 0, 50, 0, 1, 0, 0, 50, 0, 0, 1, 0, 50); } // brighter
    public static void applyEffect8(ImageView v) { apply(v, .6f, 0, 0, 0, 0, 0, .6f, 0, 0, 0, 0, 0, .6f, 0, 0); } // darker
    public static void applyEffect9(ImageView v) { apply(v, 1.6f, 0, 0, 0, -60, 0, 1.6f, 0, 0, -60, 0, 0, 1.6f, 0, -60); } // contrast
    public static void applyEffect10(ImageView v) { apply(v, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0); } // channels swapped
    public static void applyEffect11(ImageView v) { apply(v, 1.1f, 0, 0, 0, 20, 0, 1, 0, 0, 10, 0, 0, .8f, 0, 0); } // warm
    public static void applyEffect12(ImageView v) { apply(v, .8f, 0, 0, 0, 0, 0, 1, 0, 0, 10, 0, 0, 1.1f, 0, 20); } // cool
    public static void applyEffect13(ImageView v) { apply(v, .6f, .3f, .1f, 0, 0, .2f, .7f, .1f, 0, 0, .2f, .3f, .5f, 0, 0); } // faded
    public static void applyEffect14(ImageView v) { apply(v, 1.44f, -.4f, -.04f, 0, 0, -.16f, 1.2f, -.04f, 0, 0, -.16f, -.4f, 1.56f, 0, 0); } // vivid
    public static void applyEffect15(ImageView v) { apply(v, 1.44f, -.4f, -.04f, 0, 0, -.16f, 1.2f, -.04f, 0, 0, 0, 0, 0, 0, 0); } // no blue
    public static void applyEffect16(ImageView v) { apply(v, .5f, .5f, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0); } // cyan cast
    public static void applyEffect17(ImageView v) { apply(v, 1, 0, 0, 0, 0, 0, .5f, .5f, 0, 0, 0, 0, 1, 0, 0); } // magenta cast
    public static void applyEffect18(ImageView v) { apply(v, 3, 3, 3, 0, -500, 3, 3, 3, 0, -500, 3, 3, 3, 0, -500); } // black and white

    private static void apply(ImageView view, float... rgb) {
        float[] matrix = new float[20];
        System.arraycopy(rgb, 0, matrix, 0, 15);
        matrix[18] = 1;
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
