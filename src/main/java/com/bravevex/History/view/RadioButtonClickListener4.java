/*
 * Click listener that marks the radio button given at construction as checked each time the view
 * it is set on is clicked.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.RadioButton;

public final class RadioButtonClickListener4 implements View.OnClickListener {
    public final RadioButton radioButton;

    public RadioButtonClickListener4(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.radioButton.setChecked(true);
    }
}
