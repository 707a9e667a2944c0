// Stands in for the NPCI common library's result channel: carries the app's ResultReceiver to the service.
package org.npci.upi.security.services;

import android.os.Bundle;
import android.os.ResultReceiver;

public class CLRemoteResultReceiver {
    private final ResultReceiver receiver;

    public CLRemoteResultReceiver(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    public ResultReceiver getResultReceiver() {
        return receiver;
    }

    public void send(int resultCode, Bundle data) {
        receiver.send(resultCode, data);
    }
}
