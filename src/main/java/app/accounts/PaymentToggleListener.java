/*
 * Reacts to the international-payments switch on an account row by opening a confirmation dialog.
 * Switching on shows a bottom dialog with a date range picker: the chosen range fills the start
 * and end labels, two text watchers enable Confirm only when both are filled, and Confirm passes
 * the dates to ActivateConfirmListener. Switching off shows a disable warning whose Confirm runs
 * DeactivateConfirmListener and whose Cancel puts the switch back on. In both branches the row
 * position is taken when the switch changes.
 */
package app.accounts;

import android.view.Window;
import android.app.Dialog;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.VpaBankAccount;

public final class PaymentToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final BankAccountAdapter owner;

    public final VpaBankAccount account;

    public final BankAccountAdapter.AccountViewHolder holder;

    public PaymentToggleListener(BankAccountAdapter.AccountViewHolder holder, BankAccountAdapter owner, VpaBankAccount account)
    {
        this.owner = owner;
        this.account = account;
        this.holder = holder;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked) {
            BankAccountAdapter adapter = owner;
            VpaBankAccount selected = account;
            // The position is captured now rather than on confirm, so the action targets the row
            // as it stood when the switch moved.
            int position = holder.getAdapterPosition();
            Dialog dialog = new Dialog(adapter.fragment.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = androidx.camera.camera2.internal.UiHelpers.setDialogSize(androidx.activity.CommonHelpers.showDialog(0,
                    dialog.getWindow(), dialog, R.layout.layout_setpayment_dates, false), -1, -2, dialog);
            // 80 is Gravity.BOTTOM, so the dialog window sits at the bottom of the screen.
            params.gravity = 80;
            TextView noteView = (TextView) androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(dialog, params, R.id.note_pay);
            // BufferType.SPANNABLE makes getText() return a Spannable, which the following cast
            // needs. The span covers characters 0 to 5 with flag 17, SPAN_INCLUSIVE_EXCLUSIVE.
            noteView.setText(adapter.activity.getString(R.string.note_maximum_allowed_duration_for_upi_international_payments_is_only_90_days),
                    TextView.BufferType.SPANNABLE);
            // Highlight the leading "Note:" label
            ((Spannable) noteView.getText())
                    .setSpan(new ForegroundColorSpan(adapter.fragment.getContext().getColor(R.color.redColor)), 0, 5, 17);
            MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
            builder.setTheme(com.jalvibex.library.R.style.ThemeOverlay_MaterialComponents_MaterialCalendar);
            MaterialDatePicker<Pair<Long, Long>> datePicker = builder.build();
            TextView endDateView = (TextView) dialog.findViewById(R.id.end_date2);
            TextView startDateView = (TextView) dialog.findViewById(R.id.start_date1);
            TextView confirmView = (TextView) dialog.findViewById(R.id.confirmPay);
            // Confirm starts disabled, and only the two watchers below enable it, once both labels
            // have text.
            confirmView.setEnabled(false);
            confirmView.setOnClickListener(new ActivateConfirmListener(adapter, dialog, selected, startDateView, endDateView, position));
            // Only the start label opens the range picker, so both dates come from one range
            // selection.
            startDateView.setOnClickListener(new OpenDatePickerListener(adapter, datePicker));
            // A confirmed range is written into both labels, which fires the watchers registered
            // next.
            datePicker.addOnPositiveButtonClickListener(new DateRangeChangedListener(startDateView, endDateView));
            // Each label gets a watcher that checks the other label, so whichever label changes
            // last decides whether Confirm is enabled.
            startDateView.addTextChangedListener(new ConfirmButtonWatcher(adapter, confirmView, endDateView));
            endDateView.addTextChangedListener(new EndDateWatcher(adapter, confirmView, startDateView));
        } else {
            BankAccountAdapter adapter = owner;
            VpaBankAccount selected = account;
            int position = holder.getAdapterPosition();
            Dialog dialog = new Dialog(adapter.fragment.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            androidx.camera.camera2.internal.DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.deletesendpopup, false);
            TextView titleView = (TextView) dialog.findViewById(R.id.textview1);
            TextView messageView = (TextView) dialog.findViewById(R.id.textview2);
            View cancelView = (TextView) dialog.findViewById(R.id.btnCancel);
            TextView confirmView = (TextView) dialog.findViewById(R.id.btn_remove);
            titleView.setText(adapter.activity.getString(R.string.are_you_sure_you_want_to_disable_UPI_International_transaction));
            messageView.setText(adapter.activity.getString(R.string.you_wont_be_able_to_make_any_payment_to_your_merchants_based_out_of_India_onc_you_disable_this_service_));
            confirmView.setText(adapter.activity.getString(R.string.confirm));
            // Cancel closes the dialog and puts the switch back on without reopening a dialog.
            cancelView.setOnClickListener(v -> {
                dialog.dismiss();
                // setChecked calls the listener synchronously, so the listener is detached around
                // it.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(true);
                buttonView.setOnCheckedChangeListener(this);
            });
            // Confirm leaves the switch off and passes the position captured when the switch was
            // turned off.
            confirmView.setOnClickListener(new DeactivateConfirmListener(adapter, dialog, selected, position));
        }
    }
}
