/*
 * On click, finds the NavController for the home page fragment and passes it to
 * DialogTextHelpers.navigate, along with the action_HomePageFragment_to_MyRewardsHome id and null
 * arguments.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class OpenRewardsListener implements View.OnClickListener{
    public final HomePageFragment fragment;

    public OpenRewardsListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.camera.camera2.internal.DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(fragment), R.id.action_HomePageFragment_to_MyRewardsHome, null);
    }
}
