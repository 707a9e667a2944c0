/*
 * Shows each non-null error message from the shared view model in a confirmation dialog with a
 * localized error title and okay button.
 */
package app.homepage;

import androidx.lifecycle.Observer;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.ConstantMethods;

public final class ErrorMessageObserver implements Observer<Object>  {
    public final HomePageFragment homePageFragment;
    public ErrorMessageObserver(HomePageFragment fragment) {
        this.homePageFragment = fragment;
    }
    @Override
    public final void onChanged(Object it) {
        // The observed value must be a String or null; null values are skipped.
        String message = (String) it;
        if (message != null) {
            HomePageFragment homePageFragment = this.homePageFragment;
            // Clearing the message before showing the dialog means a later re-delivery of the
            // LiveData value finds null and does not show the same error twice.
            homePageFragment.sharedViewModel.messageLiveData.setValue(null);
            ConstantMethods.showConfirmDialog(homePageFragment.requireActivity(), homePageFragment.requireActivity().getString(R.string.error), message, homePageFragment.requireActivity().getString(R.string.okay), "", 0, null);
        }
    }
}
