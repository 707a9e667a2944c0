/*
 * Click handler whose onClick does nothing, leaving a view inert.
 */
package com.bravevex.SendMoney.ScanQr.view;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
