/*
 * Click listener whose clicks have no effect; it is attached to the recent-bills view-all text.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
