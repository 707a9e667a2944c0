/*
 * Closes the dialog and navigates from the host fragment with arguments holding the request's
 * payee, the request itself and the tag "mandateScreen", which tells the destination where it was
 * opened from.
 */
package app.collect.ui;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.CollectMoney.model.CollectRequestList;

public final class MandateScreenListener implements View.OnClickListener {
    public final Dialog dialog;
    public final IncomingRequestsFragment host;
    public final CollectRequestList list;

    public MandateScreenListener(Dialog dialog, IncomingRequestsFragment host, CollectRequestList list) {
        this.dialog = dialog;
        this.host = host;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Navigation goes through the host fragment's controller, after the dialog has been
        // dismissed.
        NavHostFragment.findNavController(host).navigate(
                new NotificationToUpiPayAmountArgs(
                        list.getPayload().getPayee(),
                        list,
                        "mandateScreen"
                )
        );
    }
}
