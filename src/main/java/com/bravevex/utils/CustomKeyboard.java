/*
 * Provides a numeric keypad view that inflates its digit and delete buttons into itself and sends
 * each press to an InputConnection supplied through setInputConnection. Digit presses commit the
 * mapped character, and delete removes the current selection or else one character before the
 * cursor. Until a connection is set, every click is ignored.
 */
package com.bravevex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import com.yesbank.yespaynext.R;

public class CustomKeyboard extends LinearLayout implements View.OnClickListener {
    /**
     * Maps each digit button's view id to the character it types; the delete button has no entry,
     * so onClick checks for it before any lookup.
     */
    public SparseArray<String> keyValues = new SparseArray<>();
    /**
     * Null until assigned, and while null onClick does nothing.
     */
    public InputConnection inputConnection;

    public CustomKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attaching to this view makes the buttons its children, so the findViewById calls below
        // can find them and must run after this line.
        LayoutInflater.from(context).inflate(R.layout.bottom_sheet_keyboard, this, true);

        findViewById(R.id.button_1).setOnClickListener(this);
        findViewById(R.id.button_2).setOnClickListener(this);
        findViewById(R.id.button_3).setOnClickListener(this);
        findViewById(R.id.button_4).setOnClickListener(this);
        findViewById(R.id.button_5).setOnClickListener(this);
        findViewById(R.id.button_6).setOnClickListener(this);
        findViewById(R.id.button_7).setOnClickListener(this);
        findViewById(R.id.button_8).setOnClickListener(this);
        findViewById(R.id.button_9).setOnClickListener(this);
        findViewById(R.id.button_0).setOnClickListener(this);
        findViewById(R.id.dlt_btn).setOnClickListener(this);

        keyValues.put(R.id.button_1, "1");
        keyValues.put(R.id.button_2, "2");
        keyValues.put(R.id.button_3, "3");
        keyValues.put(R.id.button_4, "4");
        keyValues.put(R.id.button_5, "5");
        keyValues.put(R.id.button_6, "6");
        keyValues.put(R.id.button_7, "7");
        keyValues.put(R.id.button_8, "8");
        keyValues.put(R.id.button_9, "9");
        keyValues.put(R.id.button_0, "0");
    }

    @Override
    public final void onClick(View v) {
        if (inputConnection != null) {
            if (v.getId() == R.id.dlt_btn) {
                // A null or empty result means nothing is selected.
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    inputConnection.deleteSurroundingText(1, 0); // Delete one character before the cursor
                } else {
                    inputConnection.commitText("", 1); // Delete selected text
                }
            } else {
                // Only buttons registered in the constructor reach here, and each non-delete one
                // has an entry, so the lookup finds its digit.
                String value = keyValues.get(v.getId());
                inputConnection.commitText(value, 2); // Commit the entered character
            }
        }
    }

    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }
}
