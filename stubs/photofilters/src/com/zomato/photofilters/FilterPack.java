/* Stand-in for the photo-filters library (com.zomato.photofilters), which no registry here serves:
 * the list of ready-made filters: brightness, contrast, saturation, tone and fade. */
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    /**
     * The library's pack holds other named filters built from curve and tone subfilters; this stub
     * returns eight colour-matrix filters under its own names.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("Bright", scaleAndShift(1f, 1f, 1f, 40)));
        filters.add(new Filter("Contrast", scaleAndShift(1.4f, 1.4f, 1.4f, 128 * (1 - 1.4f))));
        filters.add(new Filter("Vivid", saturation(1.8f)));
        filters.add(new Filter("Mono", saturation(0f)));
        ColorMatrix sepia = saturation(0f);
        sepia.postConcat(scaleAndShift(1.07f, 0.95f, 0.78f, 0));
        filters.add(new Filter("Sepia", sepia));
        filters.add(new Filter("Warm", scaleAndShift(1.12f, 1f, 0.85f, 0)));
        filters.add(new Filter("Cool", scaleAndShift(0.85f, 1f, 1.15f, 0)));
        filters.add(new Filter("Fade", scaleAndShift(0.7f, 0.7f, 0.7f, 60)));
        return filters;
    }

    private static ColorMatrix scaleAndShift(float r, float g, float b, float shift) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, shift,
                0, g, 0, 0, shift,
                0, 0, b, 0, shift,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix saturation(float sat) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(sat);
        return matrix;
    }
}
