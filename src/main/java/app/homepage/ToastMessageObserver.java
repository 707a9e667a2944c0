package app.homepage;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

/**
 * Shows each posted string as a long toast. requireActivity throws if the fragment is detached
 * when a value arrives.
 */
public final class ToastMessageObserver implements Observer<String> {
    public final HomePageFragment fragment;

    public ToastMessageObserver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String s) {
        // Display the toast message
        Toast.makeText(fragment.requireActivity(), s, Toast.LENGTH_LONG).show();
    }
}
