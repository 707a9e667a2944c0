package passcode.callbacks;

import repository.ReferralRepository;

/**
 * Stores the SmsOtpViewModel supplied at construction; it cannot be reassigned later.
 */
public final class ChallengeResponseCallback implements ReferralRepository.ChallengeResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public ChallengeResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }
}
