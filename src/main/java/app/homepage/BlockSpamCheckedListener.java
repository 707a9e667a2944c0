package app.homepage;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

/**
 * Checking this option unchecks the paired button, flags a block choice on the fragment and sets
 * the request type to "blockspam".
 */
public final class BlockSpamCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final HomePageFragment fragment;
    public final RadioButton button;
    public final RequestApproveDecline approveDecline;

    public BlockSpamCheckedListener(HomePageFragment fragment, RadioButton button, RequestApproveDecline approveDecline) {
        this.fragment = fragment;
        this.button = button;
        this.approveDecline = approveDecline;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so the last chosen type and the flag stay set.
        if (isChecked) {
            button.setChecked(false);
            fragment.hasCollectAlert = true;
            approveDecline.setRequestType("blockspam");
        }
    }
}
