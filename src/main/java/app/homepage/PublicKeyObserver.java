/*
 * Observer on the home screen's CLState values that asks the FCM view model to register, with the
 * fragment's activity, once the public-key call has happened.
 */
package app.homepage;

import androidx.lifecycle.Observer;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.CLState;

public final class PublicKeyObserver implements Observer {
    public final HomePageFragment fragment;

    public PublicKeyObserver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CLState state = (CLState) obj;
        // Every other state is ignored, so registration follows only PUBLIC_KEY_CALLED.
        if (state == CLState.PUBLIC_KEY_CALLED) {
            HomePageFragment fragment = this.fragment;
            fragment.fcmViewModel.registerDorvoZo(fragment.requireActivity());
        }
    }
}
