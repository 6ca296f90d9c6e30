/*
 * An AppCompatImageView subclass with only the inflation constructor, so it shows images exactly
 * as its parent class does.
 */
package com.example.picsoframe.ImageViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full screen image view of FullScreenImageActivity.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
