/*
 * Shows the given Material date picker on each click, hosted in the adapter fragment's child
 * fragment manager under the tag MATERIAL_DATE_PICKER.
 */
package app.accounts;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class OpenDatePickerListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final MaterialDatePicker<?> datePicker;

    public OpenDatePickerListener(BankAccountAdapter owner, MaterialDatePicker<?> datePicker)
    {
        this.owner = owner;
        this.datePicker = datePicker;
    }

    public final void onClick(View v)
    {
        // Nothing here checks whether the picker is already showing.
        datePicker.show(owner.fragment.getChildFragmentManager(), "MATERIAL_DATE_PICKER");
    }
}
