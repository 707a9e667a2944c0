/*
 * Handles the reply of an OTP request on the card-verification screen, reaching the view model,
 * activity and fragment through a VerifyCardListener. The listener is stored as
 * PaymentApi.MpinHandler and cast back to VerifyCardListener on each use; the constructor only
 * accepts that type, so the casts hold. A 2xx reply hides progress, then the response code chooses
 * between publishing the OTP, posting an error message and opening a dialog. Transport or HTTP
 * failures only hide progress.
 */
package api.callbacks;

import android.view.View;
import com.yesbank.yespaynext.R;
import app.accountlink.callbacks.CardVerifyViewModel;
import app.accountlink.callbacks.VerifyCardListener;
import com.bravevex.LoginFlow.setupipin.model.ResponseGetOtp;
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpCallback implements Callback<ResponseModel<ResponseGetOtp>> {
    public final PaymentApi.MpinHandler listener;

    public OtpCallback(VerifyCardListener verifyCardListener) {
        this.listener = verifyCardListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseGetOtp>> call, Throwable th) {
        ((VerifyCardListener) this.listener).viewModel.progressVisibility.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseGetOtp>> call,
                                 Response<ResponseModel<ResponseGetOtp>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseGetOtp> model = response.body();
            VerifyCardListener verifyCardListener = (VerifyCardListener) this.listener;
            try {
                // Progress is hidden before anything is read, so it stays hidden even when the
                // body is null and the next line throws.
                verifyCardListener.viewModel.progressVisibility.setValue(View.INVISIBLE);
                String responseCode = model.getResponseCode();
                String responseMessage = model.getResponseMessage();
                // A null code makes this String switch throw, and the catch below handles it like
                // any other failure.
                switch (responseCode) {
                    case "YPNXT000":
                        verifyCardListener.viewModel.otpResult.setValue(model.getResponseBody());
                        break;
                    case "YPNXT10":
                        verifyCardListener.viewModel.errorMessage.setValue(responseMessage);
                        break;
                    case "JPAW":
                        // Exactly 2 wrong Aadhaar attempts open a dialog with an Okay button and
                        // the 24-hour wait. Any other count, such as 1, posts the response code
                        // itself, not the message, as errorMessage.
                        if (model.getResponseBody().getWrongAadhaarCount() == 2) {
                            VerifyCardFragment fragment = verifyCardListener.fragment;
                            String message = verifyCardListener.activity.getString(R.string.due_to_multiple_incorrect_attempts, "24 hours.");
                            String title = verifyCardListener.activity.getString(R.string.oops);
                            CardVerifyViewModel.showDialog(fragment, "Okay", message, title, responseCode);
                        } else {
                            verifyCardListener.viewModel.errorMessage.setValue(responseCode);
                        }
                        break;
                    // Every code not listed above, including unknown ones, goes to
                    // CardVerifyViewModel.showErrorDialog with the server message.
                    default:
                        CardVerifyViewModel.showErrorDialog(verifyCardListener.viewModel, responseCode,
                                verifyCardListener.activity, verifyCardListener.fragment, responseMessage);
                        break;
                }
            } catch (Exception e) {
                e.getMessage();
                // Any exception in the branching shows the generic something-went-wrong string
                // instead of a server message.
                verifyCardListener.viewModel.errorMessage.setValue(verifyCardListener.activity.getString(R.string.something_went_wrong_msg));
            }
        } else {
            // Non-2xx replies post no error message.
            new Throwable(response.message());
            ((VerifyCardListener) this.listener).viewModel.progressVisibility.setValue(View.INVISIBLE);
        }
    }
}
