package passcode.callbacks;

import repository.ReferralRepository;

/**
 * Keeps the SmsOtpViewModel passed at construction; the reference never changes afterwards.
 */
public final class PasscodeChallengeCallback implements ReferralRepository.PasscodeChallengeListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public PasscodeChallengeCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }
}
