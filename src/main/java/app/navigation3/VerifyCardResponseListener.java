/*
 * Receives the result of an NpciCLFunctions call made for VerifyCardFragment. On each result it
 * bumps the fragment's requestState and parses the JSON response. When action is TRIGGER_OTP it
 * requests an OTP from the fragment; otherwise it passes the result, card number and expiry to the
 * view model's setMpin. On a USER_ABORTED error it resets requestState to 0.
 */
package app.navigation3;

import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;
import com.bravevex.utils.NpciCLFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyCardResponseListener implements NpciCLFunctions.ResultCallback2 {
    public final VerifyCardFragment fragment;
    /**
     * A one-element array used as a mutable counter shared with the code that created this
     * listener. Only index 0 is read and written.
     */
    public final int[] r_mpin;

    public VerifyCardResponseListener(VerifyCardFragment fragment, int[] attemptedResetMpin) {
        this.fragment = fragment;
        this.r_mpin = attemptedResetMpin;
    }

    @Override
    public void onResult(NpciCLFunctions.CLResult result) {
        try {
            // Incremented before parsing, so a response that fails as JSON is still counted.
            fragment.requestState++;
            JSONObject jsonObject = new JSONObject(result.response);
            if (jsonObject.has("action") && jsonObject.getString("action").equals("TRIGGER_OTP")) {
                // A counter value of 1 asks for the bank OTP, any other value for the UIDAI OTP
                String authMode = r_mpin[0] == 1 ? "BANK" : "UIDAI";
                fragment.requestOtp(authMode);
                // Incremented after the request, so a counter of 1 gives BANK now and 2
                // afterwards. The next TRIGGER_OTP then asks for UIDAI.
                r_mpin[0]++;
            } else {
                // Slashes are removed from the expiry text, so "12/27" is passed as "1227".
                fragment.viewModel.setMpin(fragment, fragment.getActivity(), fragment.bankAccount, result, fragment.cardNumberInput.getText().toString(), fragment.expiryInput.getText().toString().replaceAll("\\/", ""));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    @Override
    public void onError(String errorCode, String description) {
        // Any other error code leaves requestState unchanged.
        if (errorCode.equals("USER_ABORTED")) {
            fragment.requestState = 0;
        }
    }
}
