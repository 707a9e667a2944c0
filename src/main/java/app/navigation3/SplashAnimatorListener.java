/*
 * Animator listener that picks the next step when the splash animation ends, based on the stored
 * mobile number. With an empty number it hands control to the fragment's navigateToNextScreen;
 * otherwise it starts GetTokenActivity for a result, passing string-resource settings, a fresh
 * transaction id and the number, after setting MainActivity.tokenRequested.
 */
package app.navigation3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.pritavan.ypp.sdk.GetTokenActivity;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.registration.view.SplashFragment;
import com.bravevex.utils.Utility;

public final class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final SplashFragment fragment;

    public SplashAnimatorListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SplashFragment splashFragment = this.fragment;
        // Stored on the fragment's own field, so the number stays available to the fragment after
        // this callback returns.
        splashFragment.mobileNumber = Utility.getPrefString(splashFragment.getActivity(), "mobileno");
        // An empty stored number is the only case that skips the token request.
        if (splashFragment.mobileNumber.equals("")) {
            splashFragment.navigateToNextScreen();
            return;
        }
        String generateTransactionId = Utility.generateTransactionId(splashFragment.requireContext());
        Intent intent = new Intent(splashFragment.getActivity(), (Class<?>) GetTokenActivity.class);
        intent.putExtra("key", splashFragment.getActivity().getResources().getString(R.string.sdkPartnerKey));
        intent.putExtra("encryptionkey", splashFragment.getActivity().getResources().getString(R.string.sdkEncryptionKey));
        intent.putExtra("PartnerReferenceNumber", generateTransactionId);
        intent.putExtra("mobileNumber", splashFragment.mobileNumber);
        intent.putExtra("showProgressDialog", "false");
        intent.putExtra("servicename", splashFragment.getActivity().getResources().getString(R.string.sdkServiceName));
        // Set before the activity is started, so the flag is already true while the token activity
        // runs.
        MainActivity.tokenRequested = Boolean.TRUE;
        // The result comes back to the fragment under request code 1.
        splashFragment.startActivityForResult(intent, 1);
        splashFragment.getActivity().getResources().getString(R.string.sdkPartnerKey);
        splashFragment.getActivity().getResources().getString(R.string.sdkEncryptionKey);
        splashFragment.getActivity().getResources().getString(R.string.sdkServiceName);
    }
}
