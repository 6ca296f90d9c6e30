/*
 * An EditText whose typeface can be set from layout XML through the textFont attribute. Both
 * inflation constructors read that name and apply the typeface TypeFaceProvider returns for it.
 * The code-only constructor keeps the default typeface.
 */
package com.example.picsoframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.picsoframe.R;

public class CustomTitilliumWebEditText extends AppCompatEditText {

    private static final String TAG = CustomTitilliumWebEditText.class.getSimpleName();

    public CustomTitilliumWebEditText(Context context) {
        super(context);
    }

    public CustomTitilliumWebEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttributes(context, attrs);
    }

    public CustomTitilliumWebEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // Attributes not set in XML read as null, and the array must be recycled once read.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.TextViewCustom);

        // The textFont attribute holds the typeface name; missing or empty leaves the default
        // typeface.
        String typeface = values.getString(R.styleable.TextViewCustom_textFont);
        if (typeface != null && typeface.length() > 0) {
            Typeface tf = TypeFaceProvider.getTypeFace(context, typeface);
            setTypeface(tf);
        }

        // Recycled only after the font name has been read; the array must not be used after this.
        values.recycle();
    }
}
