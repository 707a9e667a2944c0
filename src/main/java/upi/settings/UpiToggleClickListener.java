/*
 * Handles the enable/disable toggle of a UPI number row and picks its path from the toggle's
 * current text. If the text is the disable string, ignoring case, a title-less popup shows a title
 * and a message that ends with the UPI number. Yes sends DISABLE to the fragment and closes the
 * popup; no only closes it. Any other text calls Utility.toggleProgressDialog and then sends
 * REACTIVATE at once, with no confirmation.
 */
package upi.settings;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiAccounts;
import com.bravevex.TeldaVo.view.UpiSettingFragment;
import com.bravevex.utils.Utility;

public final class UpiToggleClickListener implements View.OnClickListener {
    public final UpiAccountsAdapter adapter;
    public final UpiAccountsAdapter.UpiAccountViewHolder holder;
    public final UpiAccounts accounts;

    public UpiToggleClickListener(final UpiAccountsAdapter adapter, final UpiAccountsAdapter.UpiAccountViewHolder holder, final UpiAccounts accounts) {
        this.adapter = adapter;
        this.holder = holder;
        this.accounts = accounts;
    }

    @Override
    public final void onClick(final View i) {
        // Compared with the resource string because UpiAccountsAdapter writes either enable or
        // disable into this view. A row forced off through linkedVpas also reads disable, but its
        // view is disabled and does not deliver the click.
        if (holder.disableText.getText().toString().equalsIgnoreCase(holder.disableText.getContext().getResources().getString(R.string.disable))) {
            final var dialog = new Dialog(adapter.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.delete_upi_ids_popup, false);
            var text = (TextView) dialog.findViewById(R.id.tv_text);
            var title = (TextView) dialog.findViewById(R.id.tv_title);
            var yes = (TextView) dialog.findViewById(R.id.btn_yes);
            var no = (TextView) dialog.findViewById(R.id.btn_no);
            var resources = adapter.context.getResources();
            var disableTitle = resources.getString(R.string.are_you_sure_you_want_to_disable_UPI_Number);
            title.setText(disableTitle);
            var disableMessage = resources.getString(R.string.you_will_not_be_able_to_receive_money_using_this_UPI_Number);
            // The number is appended after a space instead of being passed as a format argument.
            text.setText(disableMessage + " " + this.accounts.getUpiNumber());

            yes.setOnClickListener(view -> {
                var linkedWithVpa = this.accounts.getLinkedWithVpa();
                var upiID = this.accounts.getUpiNumber();
                var action = "DISABLE";
                adapter.fragment.startUpiAction(linkedWithVpa, upiID, action);
                // Closed right after the action starts; the row is not restyled here.
                dialog.dismiss();
            });

            no.setOnClickListener(new ToggleDialogDismissListener(dialog));
        } else {
            UpiSettingFragment fragment = adapter.fragment;
            var progressDialog = fragment.progressState;
            var activity1 = fragment.getActivity();
            // Called with the fragment's progressState, its activity and 0 before startUpiAction;
            // the reactivate path has no popup to dismiss.
            Utility.toggleProgressDialog(progressDialog, activity1, 0);
            var linkedWithVpa = this.accounts.getLinkedWithVpa();
            var upiID = this.accounts.getUpiNumber();
            var action = "REACTIVATE";
            adapter.fragment.startUpiAction(linkedWithVpa, upiID, action);
        }
    }
}
