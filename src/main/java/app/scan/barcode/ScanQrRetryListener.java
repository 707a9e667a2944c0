/*
 * Click handler for a retry button: it dismisses the given dialog and then asks the given scan
 * fragment to start its camera, in that order.
 */
package app.scan.barcode;

import android.app.Dialog;
import android.view.View;

import com.bravevex.SendMoney.ScanQr.view.ScanQrFragment;

public final class ScanQrRetryListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ScanQrFragment fragment;


    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        fragment.startCamera();
    }

    public ScanQrRetryListener(ScanQrFragment scanQrFragment, Dialog dialog) {
        this.fragment = scanQrFragment;
        this.dialog = dialog;
    }
}
