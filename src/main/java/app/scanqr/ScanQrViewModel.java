/*
 * Sends a scanned QR request through Retrofit's scanVPA and turns the reply into UI state.
 * ScanQrCallback hands the result to the anonymous listener built in scanQr. A recognised scan
 * goes to scanResultLive, code ZH shows an "Invalid Vpa" dialog, and other outcomes post text to
 * messageLiveData. loadingState holds View visibility constants: it is set visible when a request
 * starts and invisible when it ends.
 */
package app.scanqr;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.ScanQr.model.RequestScanQr;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;

import scanqr.ScanQrCallback;
import scanqr.ScanQrCallbacks;

public final class ScanQrViewModel extends ViewModel {
    public ScanQrCallbacks repository;

    public MutableLiveData<ResponseScanQr> scanResultLive;
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public ScanQrViewModel() {
        MutableLiveData<Integer> state = this.loadingState;
        // 4 is View.INVISIBLE, so the loader starts hidden.
        Integer integer = 4;
        state.setValue(integer);
        this.scanResultLive = new MutableLiveData<>();
        this.loadingState.setValue(integer);
        this.repository = new ScanQrCallbacks();
    }


    public final void scanQr(final FragmentActivity activity, final RequestScanQr request) {
        loadingState.setValue(View.VISIBLE);
        ScanQrCallbacks callbacks = this.repository;
        ScanQrCallbacks.ScanQrListener callback = new ScanQrCallbacks.ScanQrListener() {
            @Override
            public void onSuccess(ResponseModel<ResponseScanQr> response) {
                String message;
                // Loading is hidden before branching, so every success path ends with it
                // invisible.
                loadingState.setValue(View.INVISIBLE);
                String responseCode = response.getResponseCode();
                String responseMessage = response.getResponseMessage();
                // A null response code throws NullPointerException here, since equals is called on
                // it.
                if (responseCode.equals("YPNXT000")) {
                    ResponseScanQr body = response.getResponseBody();
                    if (body.getScanResult() != null) {
                        // The result is flagged as an intent only when the request's urlType is
                        // exactly "intent". A null urlType gives false.
                        body.getScanResult().setIsIntent("intent".equals(request.getUrlType()));
                        scanResultLive.setValue(body);
                        return;
                    }

                    MutableLiveData<String> messages = messageLiveData;
                    // A YPNXT000 reply without a scan result shows the server message, or the
                    // unrecognised-QR text when that message is null.
                    if (responseMessage == null) {
                        message = activity.getString(R.string.sorry_we_are_unable_to_recognize_this_qr_code_please_position_your_camera_properly_to_scan_the_qr_code);
                    } else {
                        message = responseMessage;
                    }

                    messages.setValue(message);
                } else if (responseCode.equals("ZH")) {
                    // Invalid VPA: show a dialog whose button returns to the home page
                    FragmentActivity host = activity;
                    // A dialog cannot be shown on a finishing or destroyed activity, so the
                    // message is posted instead.
                    if (host.isFinishing() || host.isDestroyed()) {
                        messageLiveData.setValue("Invalid Vpa");
                        return;
                    }

                    Dialog dialog = new Dialog(host);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.layout_dbe1);
                    // A ColorDrawable of 0 is fully transparent, so only the layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // The dialog is 25 pixels narrower than the screen, e.g. a width of 1080 gives
                    // 1055. The height wraps the content.
                    int dialogWidth = host.getResources().getDisplayMetrics().widthPixels - 25;
                    dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                    View btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
                    View subtitleView = (TextView) dialog.findViewById(R.id.tv_subtitle);
                    TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tv_title);
                    dialog.setCancelable(false);
                    tvDialogTitle.setText("Invalid Vpa");
                    subtitleView.setVisibility(View.GONE);
                    // The OK button dismisses the dialog and returns to the home page. The dialog
                    // is not cancelable, so this is its only exit.
                    btnOk.setOnClickListener(new DialogDismissListener(dialog, host));
                    dialog.show();
                } else {
                    MutableLiveData<String> messages = messageLiveData;
                    if (responseMessage == null) {
                        String reString = activity.getString(R.string.something_went_wrong_msg);
                        responseMessage = reString;
                    }

                    messages.setValue(responseMessage);
                }
            }

            @Override
            public void onError(Throwable t) {
                // The check is case-sensitive, so only a lower-case "timeout" in the error's class
                // name or message posts the timeout text.
                if (t.toString().contains("timeout")) {
                    messageLiveData.setValue("Server Timeout");
                }
                // Null is posted so observers see the failure even when no message was set.
                scanResultLive.setValue(null);
                loadingState.setValue(View.INVISIBLE);
            }
        };
        callbacks.getClass();
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).scanVPA(request).enqueue(new ScanQrCallback(callback));
    }
}
