/*
 * Runs on every edit of the bill-number field and turns the activity's action buttons on or off
 * from the length limits of one optional customer parameter. It reads hiddenParamCount,
 * amountValid and optionalParams from the activity and acts only through setButtonsEnabled; the
 * before and after callbacks do nothing.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.text.Editable;
import android.text.TextWatcher;

import app.filter.AccountFilter2;

import com.bravevex.Billpayments.ElectricityBills.model.BlrCustomerParamsModel;
import com.bravevex.utils.Utility;

public final class BillNumberTextWatcher implements TextWatcher {
    public final EnterFetchBillDetailsActivity activity;

    public BillNumberTextWatcher(EnterFetchBillDetailsActivity context) {
        this.activity = context;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence it, int start, int before, int count) {
        int i;

        // i is 0, which skips every check below, only when hidden parameters exist and the amount
        // is not yet valid; otherwise it is 1.
        if (this.activity.hiddenParamCount > 0 && !this.activity.amountValid) {
            i = 0;
        } else {
            i = 1;
        }

        // With zero or one optional parameter, or when AccountFilter2 matches nothing, the buttons
        // keep whatever state they already had.
        if (this.activity.optionalParams.size() > 1 && i != 0) {
            BlrCustomerParamsModel model = (BlrCustomerParamsModel) this.activity.optionalParams.stream().filter(new AccountFilter2(this, 1)).findFirst().orElse(null);

            if (model != null) {
                if (model.getMaxLength() != null) {
                    // The limits are compared as given before any parsing. With min and max both
                    // "10", only exactly 10 characters enable; with min "6" and max "12", 8
                    // characters enable and 13 disable.
                    if (model.getMaxLength().equals(model.getMinLength())) {
                        this.activity.setButtonsEnabled(it.toString().length() == Utility.parseIntSafe(model.getMinLength()));
                    } else if (it.toString().length() >= Utility.parseIntSafe(model.getMinLength()) && it.toString().length() <= Utility.parseIntSafe(model.getMaxLength())) {
                        this.activity.setButtonsEnabled(true);
                    } else {
                        this.activity.setButtonsEnabled(false);
                    }
                } else {
                    // Without a maximum, only a length exactly equal to the minimum enables the
                    // buttons.
                    this.activity.setButtonsEnabled(it.toString().length() == Utility.parseIntSafe(model.getMinLength()));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
