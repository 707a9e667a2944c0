/*
 * Opens a confirmation dialog for resuming a paused mandate when a row's activate button is
 * tapped. The dialog is built on the owning fragment's activity. Its cancel button only dismisses
 * it. Its confirm button hands the fragment, the dialog and this row's mandate to
 * ConfirmUnpauseListener.
 */
package app.autopay;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

public final class ActivatePopupClickListener implements View.OnClickListener {
    public final ActiveAutopayAdapter adapter;
    public final ResponseSendMoney money;

    public ActivatePopupClickListener(ActiveAutopayAdapter adapter, ResponseSendMoney money) {
        this.adapter = adapter;
        this.money = money;
    }

    @Override
    public final void onClick(View view) {
        ActiveAutopayFragment fragment = adapter.fragment;
        ResponseSendMoney money = this.money;
        Dialog dialog = new Dialog(fragment.getActivity());
        // requestWindowFeature only takes effect before the dialog's content is set, so it runs
        // ahead of the layout helper call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.activate_autopay_popup, false);
        View cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        View confirmButton = (TextView) dialog.findViewById(R.id.confirm);
        cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        confirmButton.setOnClickListener(new ConfirmUnpauseListener(fragment, dialog, money));
    }
}
