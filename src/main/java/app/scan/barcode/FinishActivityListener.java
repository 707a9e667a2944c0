/*
 * Click handler that dismisses the given dialog and then finishes the activity hosting the given
 * scan fragment, closing the dialog first, before the activity goes away.
 */
package app.scan.barcode;

import android.app.Dialog;
import android.view.View;

import com.bravevex.SendMoney.ScanQr.view.ScanQrFragment;

public final class FinishActivityListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ScanQrFragment fragment;

    public FinishActivityListener(ScanQrFragment scanQrFragment, Dialog dialog) {
        this.fragment = scanQrFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        fragment.getActivity().finish();
    }
}
