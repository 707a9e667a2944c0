/*
 * Groups the listener interfaces for UPI calls. Every interface here except UpiResultListener is
 * empty, and several serve as field types in the UPI callback classes.
 */
package teldavo.callback;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

public final class UpiCallbackContracts {

    public interface UpiUpdateListener {
    }

    public interface UpiToastListener {
    }

    public interface UpiStatusListener {
    }

    public interface UpiNotifyListener {
    }

    public interface UpiDefaultListener {
    }

    public interface UpiSettingListener {
    }

    public interface UpiEventListener {
    }

    /**
     * The only interface with methods. Success carries the parsed response; error carries nothing.
     */
    public interface UpiResultListener {
        void onSuccess(ResponseModel<UpiModel> result);

        void onError();
    }
}
