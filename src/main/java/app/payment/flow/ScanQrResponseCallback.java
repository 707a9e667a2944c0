/*
 * Handles the server's reply to a scanned QR code on behalf of a ScanResultPayFlow. When the reply
 * has the success code and a scan result, it copies the result and payee onto the owner and
 * publishes the whole response body. A "ZH" code opens a non-cancellable invalid-VPA dialog. Any
 * other code, or a success reply without a scan result, sets an error title and message. Every
 * path, network errors included, ends with a call to owner.onScanResponseHandled.
 */
package app.payment.flow;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.ScanQr.model.RequestScanQr;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.commonmodel.ResponseModel;

import scanqr.ScanQrCallbacks;

public final class ScanQrResponseCallback implements ScanQrCallbacks.ScanQrListener {
    public final FragmentActivity activity;
    public final RequestScanQr request;
    public final ScanResultPayFlow owner;

    public ScanQrResponseCallback(ScanResultPayFlow scanResultPayFlow, RequestScanQr requestScanQr, FragmentActivity fragmentActivity) {
        this.owner = scanResultPayFlow;
        this.request = requestScanQr;
        this.activity = fragmentActivity;
    }

    @Override // scanqr.ScanQrCallbacks.ScanQrListener
    public final void onSuccess(ResponseModel<ResponseScanQr> responseModel) {
        String responseCode = responseModel.getResponseCode();
        String responseMessage = responseModel.getResponseMessage();
        if (responseCode.equals("YPNXT000")) {
            ResponseScanQr responseBody = responseModel.getResponseBody();
            if (responseBody.getScanResult() != null) {
                // Marks the result as an intent only when the original request's URL type equals
                // "intent" exactly.
                responseBody.getScanResult().setIsIntent(this.request.getUrlType().equals("intent"));
                // Clearing errorTitle removes any title left over from an earlier failed scan.
                this.owner.errorTitle = "";
                this.owner.scanResult = responseBody.getScanResult();
                this.owner.payee = responseBody.getVpa();
                // The payee comes from the response's VPA and is tagged with the "scan" payee
                // type.
                this.owner.payee.setPayeeType("scan");
                ((BaseAmountFragment) this.owner).scanResult.setValue(responseBody);
            } else {
                // When the server sends a message, it is used for both the title and the message;
                // otherwise the QR-specific fallback text is shown.
                this.owner.errorTitle = responseMessage != null ? responseMessage : this.activity.getString(R.string.something_went_wrong_title);
                this.owner.errorMessage.setValue(responseMessage != null ? responseMessage : this.activity.getString(R.string.sorry_we_are_unable_to_recognize_this_qr_code_please_position_your_camera_properly_to_scan_the_qr_code));
            }
        } else if (responseCode.equals("ZH")) {
            // This code sets no error state; the dialog's OK button dismisses it and returns to
            // the home page through InvalidVpaDialogClickListener.
            Dialog dialog = new Dialog(this.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_dbe1);
            // ColorDrawable(0) makes the window background fully transparent, and the dialog width
            // is the screen width minus 25 pixels.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            int width = this.activity.getResources().getDisplayMetrics().widthPixels - 25;
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
            TextView subtitle = (TextView) dialog.findViewById(R.id.tv_subtitle);
            TextView title = (TextView) dialog.findViewById(R.id.tv_title);
            dialog.setCancelable(false);
            title.setText("Invalid Vpa");
            // Only the "Invalid Vpa" title is shown; the subtitle view is hidden.
            subtitle.setVisibility(View.GONE);
            okButton.setOnClickListener(new InvalidVpaDialogClickListener(dialog, this.activity));
            dialog.show();
        } else {
            // When the server sends no message with an unrecognised code, the generic fallback
            // strings are used.
            this.owner.errorTitle = responseMessage != null ? responseMessage : this.activity.getString(R.string.something_went_wrong_title);
            this.owner.errorMessage.setValue(responseMessage != null ? responseMessage : this.activity.getString(R.string.something_went_wrong_msg));
        }
        // Runs after every branch, the dialog case included, so the owner is told the response was
        // processed.
        this.owner.onScanResponseHandled();
    }

    @Override // scanqr.ScanQrCallbacks.ScanQrListener
    public final void onError(Throwable throwable) {
        // Throwables whose text contains "timeout" are reported as a server timeout, others as a
        // generic error; onScanResponseHandled is called in both cases.
        if (throwable.toString().contains("timeout")) {
            ((BaseAmountFragment) this.owner).errorTitle = "Server Timeout";
            ((BaseAmountFragment) this.owner).errorMessage.setValue("Server Timeout");
            this.owner.onScanResponseHandled();
        } else {
            this.owner.errorTitle = this.activity.getString(R.string.something_went_wrong_title);
            this.owner.errorMessage.setValue(this.activity.getString(R.string.something_went_wrong_msg));
            this.owner.onScanResponseHandled();
        }
    }
}
