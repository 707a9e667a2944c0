/*
 * Click listener that sets its fixed radio button checked whenever the view carrying this listener
 * receives a click.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.RadioButton;

public final class RadioButtonClickListener3 implements View.OnClickListener {
    public final RadioButton radioButton;

    public RadioButtonClickListener3(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View view) {
        radioButton.setChecked(true);
    }
}
