/*
 * A TextView whose typeface can be set from layout XML through the textFont attribute. Both
 * inflation constructors look up that name with TypeFaceProvider and apply the result. The
 * code-only constructor keeps the default typeface.
 */
package com.example.picsoframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.picsoframe.R;

public class CustomTitilliumWebTextView extends AppCompatTextView {

    public CustomTitilliumWebTextView(Context context) {
        super(context);
    }

    public CustomTitilliumWebTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttributes(context, attrs);
    }

    public CustomTitilliumWebTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is released at the end of this method, after the font name is read.
        TypedArray values = context.obtainStyledAttributes(attrs,
                R.styleable.TextViewCustom);

        // The textFont attribute holds the typeface name; missing or empty keeps the default.
        String typeface = values.getString(R.styleable.TextViewCustom_textFont);
        if (typeface != null && typeface.length() > 0) {
            Typeface tf = TypeFaceProvider.getTypeFace(context, typeface);
            setTypeface(tf);
        }

        values.recycle();
    }
}
