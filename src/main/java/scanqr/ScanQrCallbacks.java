/*
 * Holds the listener contract through which ScanQrCallback reports a QR lookup's body or its
 * error.
 */
package scanqr;

import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.commonmodel.ResponseModel;

public final class ScanQrCallbacks {
    public interface ScanQrListener {
        void onSuccess(ResponseModel<ResponseScanQr> response);
        void onError(Throwable error);
    }
}
