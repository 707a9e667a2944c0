package passcode.callbacks;

import repository.ReferralRepository;

/**
 * Holds the SmsOtpViewModel given when created; the reference is final and fixed.
 */
public final class SmsOtpResponseCallback implements ReferralRepository.SmsOtpResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public SmsOtpResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }
}
