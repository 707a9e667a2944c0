/*
 * Opens the fragment's MaterialDatePicker on click, hosting it in the fragment's child fragment
 * manager under the tag MATERIAL_DATE_PICKER.
 */
package app.transactiondetails.listeners;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;

public final class DatePickerClickListener implements View.OnClickListener {
    public final TransactionDetailsFragment fragment;
    public final MaterialDatePicker datePicker;

    public DatePickerClickListener(TransactionDetailsFragment fragment, MaterialDatePicker picker) {
        this.fragment = fragment;
        this.datePicker = picker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // isAdded stops a second show while the picker is still attached, as on a quick double
        // tap. Adding the same fragment instance twice would otherwise throw.
        if (!this.datePicker.isAdded()) {
            this.datePicker.show(this.fragment.getChildFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }
}
