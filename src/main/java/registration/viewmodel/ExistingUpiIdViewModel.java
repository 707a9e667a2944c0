/*
 * Holds one existing UPI ID for display. The constructor builds a fixed model from constant
 * strings and sets it on existingUpiId, so an observer gets a value as soon as it subscribes.
 */
package registration.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.OnBoardingFlow.registration.model.ExistingUpiIdModel;

public final class ExistingUpiIdViewModel extends ViewModel {
    public MutableLiveData<ExistingUpiIdModel> existingUpiId = new MutableLiveData<>();

    public ExistingUpiIdViewModel() {
        ExistingUpiIdModel existingUpiIdModel = new ExistingUpiIdModel("Sample User", "sample.user@yespay", "IDFC Bank", "****548265");
        this.existingUpiId.setValue(existingUpiIdModel);
    }
}
