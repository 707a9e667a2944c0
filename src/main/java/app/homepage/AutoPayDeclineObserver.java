/*
 * Reacts to the result of declining an AutoPay request on the home page. A response code of
 * "YPNXT000" makes the fragment show its decline message. Any other code shows the server's
 * message in a long toast. An exception while handling, such as a null response or a null code,
 * opens the generic error dialog through MainActivity.
 */
package app.homepage;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.commonmodel.ResponseModel;

public final class AutoPayDeclineObserver implements Observer {
    public final HomePageFragment fragment;

    public AutoPayDeclineObserver(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public void onChanged(Object obj) {
        HomePageFragment homePageFragment = this.fragment;
        // The cast runs before the try, so its failure is not caught there. A null value passes
        // the cast and then fails inside the try on getResponseCode, which ends in the error
        // dialog.
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            if (responseModel.getResponseCode().equals("YPNXT000")) {
                // The return keeps the toast below from also showing after a successful decline.
                homePageFragment.showDeclineError("AutoPay request has been declined successfully");
                return;
            }
            Toast.makeText(homePageFragment.requireActivity(), responseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.getMessage();
            ((MainActivity) homePageFragment.requireActivity()).showInfoDialog(homePageFragment.requireActivity(), homePageFragment.getResources().getString(R.string.something_went_wrong_msg), homePageFragment.getResources().getString(R.string.something_went_wrong_title));
        }
    }
}
