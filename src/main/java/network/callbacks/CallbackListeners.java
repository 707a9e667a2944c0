/*
 * Holds the listener interfaces that this package's Retrofit callbacks keep in final fields. Only
 * LoginPasscodeListener declares methods, and every other interface here is empty. The other
 * callbacks therefore cast their stored listener back to the concrete handler type to reach
 * onError or its view model.
 */
package network.callbacks;

import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;

public final class CallbackListeners {

    public interface LoginPasscodeListener {
        void onSuccess(ResponseModel<ResponseLoginPasscode> responseLoginPasscodeResponseModel);
        void onError();
    }
    public interface ProfileInfoListener {}
    public interface ProfileNameListener{}
    public interface ProfileHeaderListener{}
    public interface DeregisterListener{}
    public interface MerchantListener{}
    public interface OtpLimitListener {}
    public interface PayeeListListener{}
    public interface DeregisterResultListener{}
    public interface ProfileAddressListener{}
    public interface StringListener {}
    public interface ProfileOtpListener {}
    public interface ValidateOtpListener {}
    public interface ClearListener {}
    public interface ProfileFooterListener {}
}
