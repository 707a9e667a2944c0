/*
 * On a click of the host view, sets its radio button to checked, which runs that button's change
 * listener only on an actual state change.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.RadioButton;

public final class CheckRadioButtonOnClickThird implements View.OnClickListener {

    public final RadioButton radioButton;

    public CheckRadioButtonOnClickThird(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View v) {
        this.radioButton.setChecked(true);
    }
}
