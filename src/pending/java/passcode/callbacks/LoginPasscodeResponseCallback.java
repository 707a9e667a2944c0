package passcode.callbacks;

import repository.ReferralRepository;

/**
 * Keeps the SmsOtpViewModel passed in at construction; the field stays fixed afterwards.
 */
public final class LoginPasscodeResponseCallback implements ReferralRepository.LoginPasscodeResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public LoginPasscodeResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }
}
