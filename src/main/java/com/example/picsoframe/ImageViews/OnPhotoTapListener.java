package com.example.picsoframe.ImageViews;

import android.widget.ImageView;

/**
 * Told where a photo was tapped, as fractions of the shown image's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
