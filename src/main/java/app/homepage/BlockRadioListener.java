/*
 * When its radio button becomes checked, unchecks the paired radio button, raises the fragment's
 * hasCollectAlert flag and sets the shared decline request's type to "block". Unchecked callbacks
 * do nothing, so clearing the paired button does not feed back through a listener of this kind.
 */
package app.homepage;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class BlockRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final HomePageFragment homePageFragment;
    public final RadioButton radioButton;
    public final RequestApproveDecline requestDecline;
    public BlockRadioListener(HomePageFragment fragment, RadioButton radioButton, RequestApproveDecline requestApproveDecline) {
        this.homePageFragment = fragment;
        this.radioButton = radioButton;
        this.requestDecline = requestApproveDecline;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomePageFragment homePageFragment = this.homePageFragment;
        if (isChecked) {
            this.radioButton.setChecked(false);
            homePageFragment.hasCollectAlert = true;
            // Overwrites any type set earlier on the same request object, so the most recently
            // checked option decides the type.
            this.requestDecline.setRequestType("block");
        }
    }
}
