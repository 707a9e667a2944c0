/*
 * Observer for the notifications response on the home page. It stores the collect requests on the
 * fragment, updates the badge count when notificationType is "home", and opens the collect-request
 * dialog if there are any. A pending deep link is then either turned into a scan-QR request or
 * reported as invalid. With no deep link and no language change, it refreshes through fcmViewModel
 * when there are no collect requests and otherwise lowers LOGIN_COUNTER, and any exception falls
 * back to that same refresh.
 */
package app.homepage;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.ResponseNotifications;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.SendMoney.ScanQr.model.RequestScanQr;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class NotificationsResponseObserver implements Observer {
    public final HomePageFragment fragment;

    private void handleResponse(Object obj) {
        HomePageFragment homePageFragment = this.fragment;
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            homePageFragment.collectRequests = ((ResponseNotifications) responseModel.getResponseBody()).getResponses();
            if (homePageFragment.notificationType.equals("home")) {
                String totalCount = ((ResponseNotifications) responseModel.getResponseBody()).getAllNotificationCount().getTotalCount();
                ((ResponseNotifications) responseModel.getResponseBody()).getAllNotificationCount().getCollectRequestCount();
                ((ResponseNotifications) responseModel.getResponseBody()).getAllNotificationCount().getMandateCount();
                homePageFragment.notificationCount.setText(totalCount);
                // 8 and 0 are View.GONE and View.VISIBLE, so the badge hides when the count is
                // null or "0".
                homePageFragment.notificationCount.setVisibility((totalCount == null || totalCount.equals("0")) ? 8 : 0);
            }
            // A null response list throws here and lands in the catch, which refreshes instead.
            if (homePageFragment.collectRequests.size() > 0) {
                homePageFragment.showCollectRequestDialog(homePageFragment.collectRequests);
            }
            if (!homePageFragment.deepLinkUri.isEmpty()) {
                // LOGIN_COUNTER is lowered by one but never below 0; a value of 0 is left as it
                // is.
                int prefInt = Utility.getPrefInt(homePageFragment.requireContext(), "LOGIN_COUNTER");
                if (prefInt > 0) {
                    Utility.putPrefInt(homePageFragment.requireContext(), prefInt - 1, "LOGIN_COUNTER");
                }
                Utility.putPrefString(homePageFragment.requireActivity(), "scanFrom", "");
                int indexOf = homePageFragment.deepLinkUri.indexOf("upi://");
                if (indexOf >= 0) {
                    // Keep only the UPI part of the deep link and encode it for the scan request
                    homePageFragment.deepLinkUri = homePageFragment.deepLinkUri.substring(indexOf);
                    // Uri.encode escapes every character outside letters, digits and this set, so
                    // a space becomes %20; '%' is in the set, so escapes already present stay as
                    // they are.
                    homePageFragment.deepLinkUri = Uri.encode(homePageFragment.deepLinkUri, "@#&=*+-_.,:!?()/~'%");
                    // The stored deep link is cleared before the scan call, and the return below
                    // skips the refresh and counter branches.
                    Utility.putPrefString(homePageFragment.requireActivity(), "DeepLinkUri", "");
                    RequestScanQr requestScanQr = new RequestScanQr();
                    requestScanQr.setUrl(homePageFragment.deepLinkUri);
                    requestScanQr.setUrlType("intent");
                    homePageFragment.sharedViewModel.scanQr(homePageFragment.requireActivity(), requestScanQr);
                    return;
                }
                ((MainActivity) homePageFragment.requireActivity()).showInfoDialog(homePageFragment.requireActivity(), homePageFragment.getString(R.string.invalid_intent_url), homePageFragment.getResources().getString(R.string.error_title));
            } else if (!ConstantMethods.isLanguageChanged) {
                if (homePageFragment.collectRequests.isEmpty()) {
                    homePageFragment.fcmViewModel.refresh(homePageFragment.requireActivity());
                    return;
                }
                int prefInt2 = Utility.getPrefInt(homePageFragment.requireContext(), "LOGIN_COUNTER");
                if (prefInt2 > 0) {
                    Utility.putPrefInt(homePageFragment.requireContext(), prefInt2 - 1, "LOGIN_COUNTER");
                }
            }
        } catch (Exception e) {
            e.getMessage();
            // On error it refreshes only when no language change is flagged, matching the normal
            // path.
            if (!ConstantMethods.isLanguageChanged) {
                homePageFragment.fcmViewModel.refresh(homePageFragment.requireActivity());
            }
        }
    }

    public NotificationsResponseObserver(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        handleResponse(obj);
    }
}
