/*
 * Holds LiveData fields for a loading state and for OTP, passcode and challenge responses, plus a
 * ReferralRepository that sends the requests. requestSmsOtp sets loadingState to VISIBLE and
 * starts the request. Its inner callback sets loadingState back to INVISIBLE on either outcome and
 * publishes the response to smsOtpResult on success. LiveData.setValue must run on the main
 * thread, so the constructor, requestSmsOtp and that callback all need that thread.
 */
package passcode.callbacks;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyPasscode;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpRequest;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;

import repository.ReferralRepository;

public final class SmsOtpViewModel extends ViewModel{

    /**
     * Holds View visibility constants: VISIBLE while a request is pending, INVISIBLE otherwise.
     */
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ResponseBodyPasscode>> passcodeResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ResponseLoginPasscode>> loginPasscodeResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ResponseBodyChallenge>> challengeResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<GenerateSmsOtpResponse>> smsOtpResult;
    public String mobileNumber;
    public ReferralRepository repository;

    //////// Constructor ////////
    public SmsOtpViewModel(){

        // Seeding INVISIBLE gives observers a value before any request starts.
        loadingState.setValue(View.INVISIBLE);
        repository = new ReferralRepository();
        smsOtpResult = new MutableLiveData<>();
    }

    public final void requestSmsOtp(FragmentActivity fragment, GenerateSmsOtpRequest request){

        loadingState.setValue(View.VISIBLE);

        repository.generateSmsOtp(fragment, request, null, false, new ReferralRepository.SmsOtpCallback() {
            @Override
            public final void onSuccess(ResponseModel<GenerateSmsOtpResponse> smsOtpResponse) {

                loadingState.setValue(View.INVISIBLE);
                smsOtpResult.setValue(smsOtpResponse);
            }

            @Override
            public final void onFailure() {

                // A failure leaves smsOtpResult untouched, so observers see only the loading state
                // end.
                loadingState.setValue(View.INVISIBLE);
            }
        });
    }
}
