/*
 * Reacts to the list of bank accounts delivered to the home screen. A null list, or an empty one
 * when no earlier fetch date is known, ends in a finish dialog with an error message. A non-empty
 * list is saved, stamped with today's date and published in MainActivity.vpaBankAccounts. The
 * fragment then handles its pending navigation and deep link, and the stored mandate template is
 * pushed to the FCM view model. An empty list with a known fetch date does nothing.
 */
package app.homepage;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.firebase.model.MandateFCMPayload;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import dorvozo.DorvoZoViewModel;

public final class MandateListObserver implements Observer {
    public final HomePageFragment fragment;

    public MandateListObserver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ArrayList accounts = (ArrayList) obj;
        HomePageFragment fragment = this.fragment;
        // Example: an empty list while lastFetchDate holds a saved date matches neither branch, so
        // nothing changes.
        if (accounts == null || (accounts.isEmpty() && fragment.lastFetchDate.isEmpty())) {
            FragmentActivity activity = fragment.requireActivity();
            String message = fragment.getResources().getString(R.string.bank_accounts_are_not_available);
            String title = fragment.getResources().getString(R.string.error_title);
            fragment.showFinishDialog(activity, message, title);
        } else if (!accounts.isEmpty()) {
            Utility.saveBankAccounts(accounts, fragment.requireActivity());
            // The date is stored as four-digit year, month and day joined by hyphens.
            String formatCurrentDate = Utility.formatCurrentDate("yyyy-MM-dd");
            Utility.putPrefString(fragment.requireActivity(), "last_fetchApi_call_date", formatCurrentDate);
            MainActivity.vpaBankAccounts = accounts;
            // Pending navigation and deep links run only after the accounts are saved and
            // published, so their targets can use them.
            fragment.handlePendingNavigation();
            fragment.handleDeepLinkAction();
            DorvoZoViewModel fcmViewModel = fragment.fcmViewModel;
            String templateJson = MainActivity.template;
            // Gson parses the saved template into a MandateFCMPayload, and setting it on
            // mandateFcm notifies that LiveData's observers.
            MandateFCMPayload payload = (MandateFCMPayload) new com.google.gson.Gson().fromJson(templateJson, MandateFCMPayload.class);
            fcmViewModel.mandateFcm.setValue(payload);
        }
    }
}
