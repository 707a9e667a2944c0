/*
 * Sets a text view's typeface from a font file under assets/fonts named by its XML attribute,
 * keeping the default typeface if loading fails.
 */
package com.bravevex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.yesbank.yespaynext.R.styleable.CustomTextView);
        // Reads the font file name from the first styleable attribute; it may be null when the
        // attribute is unset.
        String fontName = ta.getString(0);

        applyFont(context, fontName);

        // Frees the attribute array once the name is read; it must not be used afterwards.
        ta.recycle();
    }


    public final void applyFont(Context context, String fontName) {
        Typeface myTypeface;
        try {
            myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (Exception e) {
            e.getMessage();
            return;
        }
        setTypeface(myTypeface);
    }

}
