/*
 * Applies one stored filter entry to a filter screen: accept reads the value as a filter type
 * name, then either checks the matching radio button or raises a debit or credit flag. The flag
 * and colour arrays belong to the caller, which sees the writes after accept returns. One instance
 * can therefore be given several entries in turn, and both flags can end up set.
 */
package com.bravevex.History.view;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.yesbank.yespaynext.R;

import java.util.function.BiConsumer;

public final class TransactionFilterSelector implements BiConsumer {
    /**
     * Only index 0 is written, so this array needs at least one slot; the caller reads the chosen
     * colour resource back from it.
     */
    public final int[] textColors;
    public final RadioButton upiBankRadio;
    public final RadioButton upiCcRadio;
    public final RadioButton upiClRadio;
    public final RadioButton globalRadio;
    /**
     * Single-slot out-parameter like creditFlags below: DEBIT sets index 0 to true, and nothing
     * here ever resets it to false.
     */
    public final boolean[] debitFlags;
    public final boolean[] creditFlags;
    public final RadioButton bbpsRadio;
    public final RadioButton giftCardRadio;
    public final RadioButton atmRadio;

    public TransactionFilterSelector(int[] textColors, RadioButton upiBankRadio, RadioButton upiCcRadio, RadioButton upiClRadio, RadioButton globalRadio, boolean[] debitFlags, boolean[] creditFlags, RadioButton bbpsRadio, RadioButton giftCardRadio, RadioButton atmRadio) {
        this.textColors = textColors;
        this.upiBankRadio = upiBankRadio;
        this.upiCcRadio = upiCcRadio;
        this.upiClRadio = upiClRadio;
        this.globalRadio = globalRadio;
        this.debitFlags = debitFlags;
        this.creditFlags = creditFlags;
        this.bbpsRadio = bbpsRadio;
        this.giftCardRadio = giftCardRadio;
        this.atmRadio = atmRadio;
    }

    @Override
    public final void accept(Object key, Object value) {
        int[] textColors = this.textColors;
        CompoundButton upiBankRadio = this.upiBankRadio;
        CompoundButton upiCcRadio = this.upiCcRadio;
        CompoundButton upiClRadio = this.upiClRadio;
        CompoundButton globalRadio = this.globalRadio;
        boolean[] debitFlags = this.debitFlags;
        boolean[] creditFlags = this.creditFlags;
        CompoundButton bbpsRadio = this.bbpsRadio;
        CompoundButton giftCardRadio = this.giftCardRadio;
        CompoundButton atmRadio = this.atmRadio;
        // Both arguments are cast to String, so another type throws ClassCastException. A null
        // value passes the cast but makes the first equals call throw NullPointerException. Only
        // the value decides the action.
        String filterKey = (String) key;
        String filterType = (String) value;
        int i = TransactionHistoryFragment.defaultZero;
        // Matches are exact and case-sensitive: "upi_bank" or an unknown type falls through every
        // branch and changes nothing. Example: ("x", "CREDIT") sets creditFlags[0] and touches no
        // radio button.
        if (filterType.equals("UPI_BANK")) {
            // UPI_BANK is the only branch that also records a text colour.
            textColors[0] = R.color.textcolor;
            upiBankRadio.setChecked(true);
        } else if (filterType.equals("UPI_CC")) {
            upiCcRadio.setChecked(true);
        } else if (filterType.equals("UPI_CL")) {
            upiClRadio.setChecked(true);
        } else if (filterType.equals("GLOBAL")) {
            globalRadio.setChecked(true);
        } else if (filterType.equals("DEBIT")) {
            debitFlags[0] = true;
        } else if (filterType.equals("CREDIT")) {
            creditFlags[0] = true;
        } else if (filterType.equals("BBPS")) {
            bbpsRadio.setChecked(true);
        } else if (filterType.equals("GIFTCARD")) {
            giftCardRadio.setChecked(true);
        } else if (filterType.equals("ATM")) {
            atmRadio.setChecked(true);
        }
    }
}
