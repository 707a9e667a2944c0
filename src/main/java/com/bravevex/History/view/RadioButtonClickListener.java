/*
 * Click listener that checks one fixed radio button each time its view is clicked, so a click on
 * that view selects the button.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.RadioButton;

public final class RadioButtonClickListener implements View.OnClickListener {
    public final RadioButton radioButton;

    public RadioButtonClickListener(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View view) {
        radioButton.setChecked(true);
    }
}
