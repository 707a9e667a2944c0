/*
 * Toggles the credit-line filter for the transaction-history fragment. When checked, it clears six
 * other radio buttons, switches the row to status_black_bg and maps the
 * upi_through_credit_line_accounts label to "UPI_CL" in selectedCategories. When unchecked, it
 * restores status_bg and removes that label. The fragment's map is the only state it shares with
 * the other filter listeners.
 */
package com.bravevex.History.view;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.yesbank.yespaynext.R;

public final class CreditLineFilterListener implements CompoundButton.OnCheckedChangeListener{

    public final TransactionHistoryFragment fragment;

    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioButton radioButton3;

    public final RadioButton radioButton4;

    public final RadioButton radioButton5;

    public final RadioButton radioButton6;

    public final LinearLayout layout;

    public CreditLineFilterListener(TransactionHistoryFragment thf, RadioButton rb1, RadioButton rb2,
                                    RadioButton rb3, RadioButton rb4, RadioButton rb5,
                                    RadioButton rb6, LinearLayout linearLayout) {
        this.fragment = thf;
        this.radioButton1 = rb1;
        this.radioButton2 = rb2;
        this.radioButton3 = rb3;
        this.radioButton4 = rb4;
        this.radioButton5 = rb5;
        this.radioButton6 = rb6;
        this.layout = linearLayout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        if(isChecked) {
            // Any of these buttons that was checked changes state here, so its own change listener
            // runs before this filter's entry is stored.
            this.radioButton1.setChecked(false);
            this.radioButton2.setChecked(false);
            this.radioButton3.setChecked(false);
            this.radioButton4.setChecked(false);
            this.radioButton5.setChecked(false);
            this.radioButton6.setChecked(false);

            this.layout.setBackground(this.fragment.getResources().getDrawable(R.drawable.status_black_bg));
            // The key must match the string resource used in the remove below, or unchecking would
            // leave the entry behind.
            this.fragment.selectedCategories.put(this.fragment.getString(R.string.upi_through_credit_line_accounts), "UPI_CL");
        }
        else {
            this.layout.setBackground(this.fragment.getResources().getDrawable(R.drawable.status_bg));
            this.fragment.selectedCategories.remove(this.fragment.getString(R.string.upi_through_credit_line_accounts));
        }
    }
}
