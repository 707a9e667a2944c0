/*
 * Observer for three kinds of results on the transaction details screen, chosen by caseId. Case 0
 * reads a coupon-rule response. On code YPNXT000 it shows the coupons dialog or starts the store
 * review flow. On YP41 it tries the same two prompts and, if neither applies, starts DorvoZo for a
 * LITE_MANDATE or otherwise calls navigateAfterAction. Any other code is shown as a long toast.
 * Case 1 navigates to help and support with the first filtered category, and every other caseId
 * toggles the progress dialog.
 */
package app.transactiondetails.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.filter.AccountFilter;
import banner.SwitchedArrayListSupplier;

import com.bravevex.HelpAndSupport.model.CategoriesModel;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.coupon.model.CouponRuleResponse;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.utils.Utility;

import java.util.List;
import java.util.stream.Collectors;

public final class DetailsResponseObserver implements Observer {
    // Selects which callback body runs.
    public final int caseId;
    public final TransactionDetailsFragment fragment;

    public DetailsResponseObserver(TransactionDetailsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                TransactionDetailsFragment fragment = this.fragment;
                ResponseModel responseModel = (ResponseModel) obj;
                fragment.getClass();
                if (responseModel.getResponseCode().equals("YPNXT000")) {
                    // The coupons popup takes precedence over the review popup, and the
                    // store-review flag is handed to showGetCouponsDialog instead of being acted
                    // on here. A success with neither flag set, or with a null body, ends with no
                    // UI change.
                    if (responseModel.getResponseBody() == null || !((CouponRuleResponse) responseModel.getResponseBody()).getCouponsPopup()) {
                        if (responseModel.getResponseBody() != null && ((CouponRuleResponse) responseModel.getResponseBody()).getStoreReviewPopup()) {
                            // ReviewPromptListener.onComplete receives the review-info task and
                            // launches the flow only once that task succeeds.
                            fragment.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewPromptListener(fragment));
                            return;
                        }
                        return;
                    }
                    fragment.showGetCouponsDialog(((CouponRuleResponse) responseModel.getResponseBody()).getStoreReviewPopup());
                    return;
                } else if (!responseModel.getResponseCode().equals("YP41")) {
                    Toast.makeText(fragment.getActivity(), responseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
                    return;
                } else if (responseModel.getResponseBody() != null && ((CouponRuleResponse) responseModel.getResponseBody()).getCouponsPopup()) {
                    fragment.showGetCouponsDialog(((CouponRuleResponse) responseModel.getResponseBody()).getStoreReviewPopup());
                    return;
                } else if (responseModel.getResponseBody() != null && ((CouponRuleResponse) responseModel.getResponseBody()).getStoreReviewPopup()) {
                    fragment.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewPromptListener(fragment));
                    return;
                } else if (fragment.transactionViewModel.getMandateType().equals("LITE_MANDATE")) {
                    fragment.dorvoZoHandler.startDorvoZo(fragment.requireActivity());
                    return;
                } else {
                    fragment.navigateAfterAction();
                    return;
                }
            case 1:
                TransactionDetailsFragment helpFragment = this.fragment;
                ResponseModel helpResponse = (ResponseModel) obj;
                helpFragment.getClass();
                // A null response, a null body or a non-success code all end with no navigation.
                if (helpResponse != null && helpResponse.getResponseBody() != null && helpResponse.getResponseCode().equals(ServerResponseCode.YPNXT000.toString())) {
                    // The categories are filtered with AccountFilter(11) and collected through
                    // SwitchedArrayListSupplier(3). Only the first match's category name is passed
                    // on, together with the whole response.
                    List list = (List) ((HelpSupportResponse) helpResponse.getResponseBody()).getCategories().stream().filter(new AccountFilter(11)).collect(Collectors.toCollection(new SwitchedArrayListSupplier(3)));
                    // An empty filtered list skips navigation entirely.
                    if (!list.isEmpty()) {
                        NavHostFragment.Companion.findNavController(helpFragment).navigate(new HelpSupportDirections(((CategoriesModel) list.get(0)).getCategory(), (HelpSupportResponse) helpResponse.getResponseBody()));
                        return;
                    }
                    return;
                }
                return;
            default:
                TransactionDetailsFragment progressFragment = this.fragment;
                Integer progressState = (Integer) obj;
                Utility.toggleProgressDialog(progressFragment.utilsHelper, progressFragment.getActivity(), progressState);
                return;
        }
    }
}
