/*
 * Reacts to the result of enabling AutoPay from the home page. On response code "YPNXT000" it only
 * sets the fragment's hasCollectAlert flag and shows nothing. Other codes show the server message
 * in a long toast. Any exception while handling opens the generic error dialog through
 * MainActivity.
 */
package app.homepage;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.commonmodel.ResponseModel;

public final class AutoPayEnableObserver implements Observer {
    public final HomePageFragment fragment;

    public AutoPayEnableObserver(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public void onChanged(Object obj) {
        HomePageFragment homePageFragment = this.fragment;
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            if (responseModel.getResponseCode().equals("YPNXT000")) {
                // Success shows no message; setting this flag is the only change made to the
                // fragment.
                homePageFragment.hasCollectAlert = true;
                return;
            }
            // The toast needs an attached activity, because requireActivity throws
            // IllegalStateException when the fragment has none.
            Toast.makeText(homePageFragment.requireActivity(), responseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            ((MainActivity) homePageFragment.requireActivity()).showInfoDialog(homePageFragment.requireActivity(), homePageFragment.getResources().getString(R.string.something_went_wrong_msg), homePageFragment.getResources().getString(R.string.something_went_wrong_title));
            e.getMessage();
        }
    }
}
