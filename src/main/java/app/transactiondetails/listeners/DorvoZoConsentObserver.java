/*
 * Acts on a DorvoZo consent lookup or on an error message, chosen by caseId. In case 0, a YPNXT000
 * response (compared ignoring case) whose consent field equals YES, also ignoring case, copies the
 * enabled flag, auto-lite flag and account id into static fields of ConstantMethods and navigates
 * to the DorvoZo history screen. A success without that consent navigates to the activation screen
 * instead. Any other caseId shows the received String as a long toast.
 */
package app.transactiondetails.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.dorvoZo.model.DorvoZoConsentResponse;
import com.bravevex.utils.ConstantMethods;

public final class DorvoZoConsentObserver implements Observer {
    // Selects which callback body runs.
    public final int caseId;
    public final TransactionDetailsFragment fragment;

    public DorvoZoConsentObserver(TransactionDetailsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseId;
        TransactionDetailsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                ResponseModel responseModel = (ResponseModel) obj;
                fragment.getClass();
                if (responseModel.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    // A null consent value counts as not consented and leads to the activation
                    // screen, but the response body itself must be non-null here.
                    if (((DorvoZoConsentResponse) responseModel.getResponseBody()).getDorvoZoConsent() != null && ((DorvoZoConsentResponse) responseModel.getResponseBody()).getDorvoZoConsent().equalsIgnoreCase("YES")) {
                        // Missing values fall back to "NO" for getDorvoZoEnabled and false for
                        // getAutoLiteActive. dorvoZoAccountId is only overwritten when the id is
                        // present, so an earlier value survives otherwise.
                        ConstantMethods.dorvoZoEnabled = ((DorvoZoConsentResponse) responseModel.getResponseBody()).getDorvoZoEnabled() != null ? ((DorvoZoConsentResponse) responseModel.getResponseBody()).getDorvoZoEnabled() : "NO";
                        ConstantMethods.isAutoLiteActive = ((DorvoZoConsentResponse) responseModel.getResponseBody()).getAutoLiteActive() != null ? ((DorvoZoConsentResponse) responseModel.getResponseBody()).getAutoLiteActive().booleanValue() : false;
                        if (((DorvoZoConsentResponse) responseModel.getResponseBody()).getBankAccountUniqueId() != null) {
                            ConstantMethods.dorvoZoAccountId = ((DorvoZoConsentResponse) responseModel.getResponseBody()).getBankAccountUniqueId();
                        }
                        // The statics are set before navigation starts, so they already hold the
                        // new values when the next screen is created.
                        androidx.camera.camera2.internal.UiHelpers.navigate(R.id.action_TransactionDetailsFragment_to_DorvoZoHistoryFragment, NavHostFragment.Companion.findNavController(fragment));
                        return;
                    }
                    androidx.camera.camera2.internal.UiHelpers.navigate(R.id.action_TransactionDetailsFragment_to_ActivateDorvoZoFragment, NavHostFragment.Companion.findNavController(fragment));
                    return;
                }
                // A non-success code ends here with no navigation and no message.
                return;
            default:
                String message = (String) obj;
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
