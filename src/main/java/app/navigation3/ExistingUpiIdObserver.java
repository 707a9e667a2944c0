/*
 * LiveData observer whose onChanged casts each delivered value to ExistingUpiIdModel, so a value
 * of any other type throws ClassCastException.
 */
package app.navigation3;

import androidx.lifecycle.Observer;

import com.bravevex.OnBoardingFlow.registration.model.ExistingUpiIdModel;
import com.bravevex.OnBoardingFlow.registration.view.ExistingUpiIdFragment;

public final class ExistingUpiIdObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        // The received model is not acted upon.
        ExistingUpiIdModel model = (ExistingUpiIdModel) obj;
        final int i = ExistingUpiIdFragment.NO_REQUEST;
    }
}
