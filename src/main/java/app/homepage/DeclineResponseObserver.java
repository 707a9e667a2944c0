/*
 * Observer for the result of a decline request on the home page. On the literal response code
 * "YPNXT000" it calls showDeclineError, with a blocking message when the fragment has a collect
 * alert and an empty one otherwise. Any other code shows the response message in a long toast.
 */
package app.homepage;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.commonmodel.ResponseModel;

public final class DeclineResponseObserver implements Observer {
    public final HomePageFragment fragment;

    public DeclineResponseObserver(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ResponseModel responseModel = (ResponseModel) obj;
        HomePageFragment homePageFragment = this.fragment;
        try {
            if (responseModel.getResponseCode().equals("YPNXT000")) {
                if (homePageFragment.hasCollectAlert) {
                    homePageFragment.showDeclineError("You have declined the request and blocked the user");
                } else {
                    homePageFragment.showDeclineError("");
                }
            } else {
                Toast.makeText(homePageFragment.requireActivity(), responseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure, including a null response or a null response code, ends in a generic
            // error dialog; the exception message is read but not used.
            e.getMessage();
            ((MainActivity) homePageFragment.requireActivity()).showInfoDialog(homePageFragment.requireActivity(), homePageFragment.getResources().getString(R.string.something_went_wrong_msg), homePageFragment.getResources().getString(R.string.something_went_wrong_title));
        }
    }
}
