package passcode.callbacks;

import repository.ReferralRepository;

/**
 * Holds the SmsOtpViewModel given to the constructor; the field is final.
 */
public final class PasscodeResponseCallback implements ReferralRepository.PasscodeResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public PasscodeResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }
}
