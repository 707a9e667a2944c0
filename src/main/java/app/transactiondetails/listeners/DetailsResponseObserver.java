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

/**
 * One observer type serves three LiveData streams of the details screen. caseId picks the body, so
 * each instance must observe the stream whose value type matches its case, or the cast throws.
 */
public final class DetailsResponseObserver implements Observer {
    // Selects which callback body runs.
    public final int caseId;
    public final TransactionDetailsFragment fragment;

    public DetailsResponseObserver(TransactionDetailsFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Case 0 expects a non-null ResponseModel with a non-null code; a body, when present, must
        // be a CouponRuleResponse.
        switch (this.caseId) {
            case 0:
                TransactionDetailsFragment fragment = this.fragment;
                ResponseModel responseModel = (ResponseModel) obj;
                int i = TransactionDetailsFragment.DEFAULT_CODE;
                fragment.getClass();
                // For YPNXT000 the coupon dialog takes priority over the review prompt; with
                // neither flag set, nothing happens.
                if (responseModel.getResponseCode().equals("YPNXT000")) {
                    if (responseModel.getResponseBody() == null || !((CouponRuleResponse) responseModel.getResponseBody()).getCouponsPopup()) {
                        if (responseModel.getResponseBody() != null && ((CouponRuleResponse) responseModel.getResponseBody()).getStoreReviewPopup()) {
                            fragment.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewPromptListener(fragment));
                            return;
                        }
                        return;
                    }
                    fragment.showGetCouponsDialog(((CouponRuleResponse) responseModel.getResponseBody()).getStoreReviewPopup());
                    return;
                } else if (!responseModel.getResponseCode().equals("YP41")) {
                    Toast.makeText(fragment.getActivity(), responseModel.getResponseMessage(), 1).show();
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
            // Case 1 ignores a null response or body. It opens help with only the first category
            // that passes the filter, and stays put when the list is empty.
            case 1:
                TransactionDetailsFragment fragment2 = this.fragment;
                ResponseModel responseModel2 = (ResponseModel) obj;
                int i2 = TransactionDetailsFragment.DEFAULT_CODE;
                fragment2.getClass();
                if (responseModel2 != null && responseModel2.getResponseBody() != null && responseModel2.getResponseCode().equals(ServerResponseCode.YPNXT000.toString())) {
                    List list = (List) ((HelpSupportResponse) responseModel2.getResponseBody()).getCategories().stream().filter(new AccountFilter(11)).collect(Collectors.toCollection(new SwitchedArrayListSupplier(3)));
                    if (!list.isEmpty()) {
                        NavHostFragment.Companion.findNavController(fragment2).navigate(new HelpSupportDirections(((CategoriesModel) list.get(0)).getCategory(), (HelpSupportResponse) responseModel2.getResponseBody()));
                        return;
                    }
                    return;
                }
                return;
            // Any other caseId treats the value as an Integer progress state.
            default:
                TransactionDetailsFragment fragment3 = this.fragment;
                Integer num = (Integer) obj;
                Utility.toggleProgressDialog(fragment3.utilsHelper, fragment3.getActivity(), num);
                return;
        }
    }
}
