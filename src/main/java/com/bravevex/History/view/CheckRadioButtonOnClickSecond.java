/*
 * Checks its radio button on any click of the view it is set on; when the button is already
 * checked, no change listener fires.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.RadioButton;

public final class CheckRadioButtonOnClickSecond implements View.OnClickListener {

    public final RadioButton radioButton;

    public CheckRadioButtonOnClickSecond(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View v) {
        this.radioButton.setChecked(true);
    }
}
