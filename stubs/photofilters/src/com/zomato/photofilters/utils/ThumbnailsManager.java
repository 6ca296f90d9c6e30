/* Stand-in for the photo-filters library (com.zomato.photofilters), which no registry here serves:
 * keeps the thumbnails added since the last clear; processThumbs runs each one's filter on its image. */
package com.zomato.photofilters.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        thumbs.add(thumbnailItem);
    }

    public static void clearThumbs() {
        thumbs.clear();
    }

    /** Replaces each thumb's image by its filtered copy and returns the thumbs in the order added. */
    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>();
        for (ThumbnailItem thumb : thumbs) {
            thumb.image = thumb.filter.processFilter(thumb.image);
            processed.add(thumb);
        }
        return processed;
    }
}
