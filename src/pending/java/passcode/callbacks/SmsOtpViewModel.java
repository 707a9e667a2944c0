package passcode.callbacks;

import androidx.fragment.app.o_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.o0_2;

import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyPasscode;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpRequest;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;

import repository.ReferralRepository;

public final class SmsOtpViewModel extends o0_2{

    public c0_2<Integer> loadingState = new c0_2<>();
    public c0_2<ResponseModel<ResponseBodyPasscode>> passcodeResult = new c0_2<>();
    public c0_2<ResponseModel<ResponseLoginPasscode>> loginPasscodeResult = new c0_2<>();
    public c0_2<ResponseModel<ResponseBodyChallenge>> challengeResult = new c0_2<>();
    public c0_2<ResponseModel<GenerateSmsOtpResponse>> smsOtpResult;
    public String mobileNumber;
    public ReferralRepository repository;

    //////// Constructor ////////
    public SmsOtpViewModel(){

        // Starts at 4, the same value both request callbacks restore, so the idle state matches
        // the state after a finished request.
        loadingState.k(4);
        repository = new ReferralRepository();
        smsOtpResult = new c0_2<>();
    }

    public final void requestSmsOtp(o_2 fragment, GenerateSmsOtpRequest request){

        // Set to 0 before the request; onSuccess and onFailure both set it back to 4, so a
        // completed call always leaves it at 4.
        loadingState.k(0);

        repository.generateSmsOtp(fragment, request, null, false, new ReferralRepository.SmsOtpCallback() {
            @Override
            public final void onSuccess(ResponseModel<GenerateSmsOtpResponse> smsOtpResponse) {

                loadingState.k(4);
                // loadingState is reset before the result is posted; on failure smsOtpResult keeps
                // its previous value.
                smsOtpResult.k(smsOtpResponse);
            }

            @Override
            public final void onFailure() {

                loadingState.k(4);
            }
        });
    }
}
