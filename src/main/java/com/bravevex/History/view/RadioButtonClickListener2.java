/*
 * Click listener that checks its radio button on every click; checking a button that is already
 * checked leaves it selected.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.RadioButton;

public final class RadioButtonClickListener2 implements View.OnClickListener {
    public final RadioButton radioButton;

    public RadioButtonClickListener2(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        radioButton.setChecked(true);
    }
}
