/*
 * Click handler for the home screen that, on each tap, opens the search screen. It passes the
 * home-to-search action id and the fragment's navigation controller to UiHelpers.navigate.
 */
package app.homepage;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public SearchClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UiHelpers.navigate(R.id.action_HomePageFragment_to_searchFragment, NavHostFragment.findNavController(fragment));
    }
}
