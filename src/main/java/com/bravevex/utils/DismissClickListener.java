/*
 * Click handler that only dismisses its dialog; the partner flag is compared with "true", but the
 * result does not change what happens.
 */
package com.bravevex.utils;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(String isPartner, Dialog dialog) {
        partnerType = isPartner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        partnerType.equals("true");
        dialog.dismiss();
    }

    public final String partnerType;
    public final Dialog dialog;
}
