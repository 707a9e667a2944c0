/*
 * Routes lifecycle Observer callbacks for the transaction details screen, with caseId choosing one
 * of three bodies. Case 0 takes a banner response. Only when its code matches
 * ServerResponseCode.YPNXT000 and it carries a non-empty banner URL does it store the body on the
 * fragment, show the banner card and load the image into it with Glide. Case 1 and every other
 * caseId both pass an Integer to Utility.toggleProgressDialog, differing only in requireActivity
 * versus getActivity.
 */
package app.transactiondetails.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerResponse;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.utils.Utility;

public final class BannerResponseObserver implements Observer {
    // Selects which callback body runs.
    public final int caseId;
    public final TransactionDetailsFragment fragment;

    public BannerResponseObserver(TransactionDetailsFragment fragment, int caseId) {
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
                String responseCode = responseModel.getResponseCode();
                // A null body leaves bannerUrl null, which TextUtils.isEmpty treats like an empty
                // string, so the banner stays hidden.
                String bannerUrl = responseModel.getResponseBody() != null ? ((ConfirmationBannerResponse) responseModel.getResponseBody()).getBannerUrl() : null;
                // The constant is on the left, so a null responseCode yields false rather than an
                // exception.
                if (ServerResponseCode.YPNXT000.toString().equals(responseCode) && !TextUtils.isEmpty(bannerUrl)) {
                    fragment.bannerResponse = (ConfirmationBannerResponse) responseModel.getResponseBody();
                    fragment.bannerCardView.setVisibility(View.VISIBLE);
                    Glide.with(fragment.getActivity()).load(bannerUrl).into(fragment.bannerImage);
                    return;
                }
                return;
            case 1:
                TransactionDetailsFragment attachedFragment = this.fragment;
                Integer progressState = (Integer) obj;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // whereas the default branch passes getActivity's result, which may be null.
                Utility.toggleProgressDialog(attachedFragment.utilsHelper, attachedFragment.requireActivity(), progressState);
                return;
            default:
                TransactionDetailsFragment detailsFragment = this.fragment;
                Integer progressStateValue = (Integer) obj;
                Utility.toggleProgressDialog(detailsFragment.utilsHelper, detailsFragment.getActivity(), progressStateValue);
                return;
        }
    }
}
