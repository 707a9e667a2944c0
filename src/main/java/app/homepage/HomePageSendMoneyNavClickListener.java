/*
 * Click handler that navigates from the home page to the send money screen by passing the action
 * id and the fragment's nav controller to UiHelpers.navigate.
 */
package app.homepage;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class HomePageSendMoneyNavClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    private void handleClick(View view) {
        // Only the action id is passed, so the destination receives no arguments from here.
        UiHelpers.navigate(R.id.action_HomePageFragment_to_SendMoneyFragment, NavHostFragment.findNavController(this.fragment));
    }

    public HomePageSendMoneyNavClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        handleClick(view);
    }
}
