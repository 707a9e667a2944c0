/*
 * Adapts a Retrofit call for a scanned-QR lookup to a ScanQrListener, calling exactly one of its
 * two methods per call. A network failure passes its own throwable to onError. An unsuccessful
 * HTTP status is wrapped in a new Throwable carrying the response message, and a success hands
 * over the parsed body.
 */
package scanqr;

import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScanQrCallback implements Callback<ResponseModel<ResponseScanQr>> {
    public final ScanQrCallbacks.ScanQrListener callback;

    public ScanQrCallback(ScanQrCallbacks.ScanQrListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseScanQr>> call, Throwable t) {
        callback.onError(t);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseScanQr>> call,
                           Response<ResponseModel<ResponseScanQr>> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onError(new Throwable(response.message()));
        }
    }
}
