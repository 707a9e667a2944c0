/*
 * On click, finds the NavController for the home page fragment and passes it to
 * DialogTextHelpers.navigate, along with the action_HomePageFragment_to_allServicesFragment id and
 * null arguments.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class OpenAllServicesListener implements View.OnClickListener{
    public final HomePageFragment fragment;

    public OpenAllServicesListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        androidx.camera.camera2.internal.DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(fragment), R.id.action_HomePageFragment_to_allServicesFragment, null);
    }
}
