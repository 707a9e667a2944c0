/*
 * Asks for confirmation before deleting a UPI number. A tap opens a title-less popup whose message
 * is a string resource formatted with the UPI number. Yes sends a DELETE action with the account's
 * linked VPA and UPI number to the fragment and then closes the popup. No only closes it.
 */
package upi.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiAccounts;

public final class DeleteUpiClickListener implements View.OnClickListener {
    public final UpiAccountsAdapter adapter;
    public final String upiNumber;
    public final UpiAccounts accounts;

    public DeleteUpiClickListener(final UpiAccountsAdapter adapter, final String upiNumber, final UpiAccounts accounts) {
        this.adapter = adapter;
        this.upiNumber = upiNumber;
        this.accounts = accounts;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public final void onClick(final View i) {
        final var dialog = new Dialog(adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.delete_upi_ids_popup, false);
        final var text = (TextView) dialog.findViewById(R.id.tv_text);
        final var yes = (TextView) dialog.findViewById(R.id.btn_yes);
        final var no = (TextView) dialog.findViewById(R.id.btn_no);
        var resources = adapter.context.getResources();
        // upiNumber fills the resource's format argument; the lint check on format argument counts
        // is suppressed on onClick.
        var string = resources.getString(R.string.you_will_not_be_able_to_receive_money_using_on_yespay_next_once_you_delete_it_you_can_reclaim_this_number_again_within_6_months_of_removal_from_upi_settings, this.upiNumber);
        text.setText(string);

        yes.setOnClickListener(view -> {
            var linkedWithVpa = this.accounts.getLinkedWithVpa();
            // Read again from accounts when yes is tapped, not from the upiNumber field that
            // filled the message.
            var upiID = this.accounts.getUpiNumber();
            var action = "DELETE";
            adapter.fragment.startUpiAction(linkedWithVpa, upiID, action);
            // Closed right after startUpiAction returns; nothing here refreshes the list.
            dialog.dismiss();
        });

        no.setOnClickListener(new DeleteDialogDismissListener(dialog));
    }


}
