/* Stand-in for the photo-filters library (com.zomato.photofilters), which no registry here serves:
 * one filter thumbnail: its image, its filter (an empty Filter until set) and its label. */
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
