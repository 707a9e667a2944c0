/*
 * Checks the wrapped radio button when the view carrying this listener is clicked, so a larger
 * area selects it; repeat clicks change nothing.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.RadioButton;

public final class CheckRadioButtonOnClick implements View.OnClickListener {

    public final RadioButton radioButton;

    public CheckRadioButtonOnClick(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View v) {
        this.radioButton.setChecked(true);
    }
}
