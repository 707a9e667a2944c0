/*
 * An AppCompatEditText subclass that adds no behaviour of its own, for use from layout XML.
 */
package com.bravevex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The EditText the layouts name as com.bravevex.utils.CustomEdittext.
 */
public class CustomEdittext extends AppCompatEditText {

    /**
     * Only the inflater's (Context, AttributeSet) constructor is offered.
     */
    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
