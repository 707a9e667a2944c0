/*
 * Observes three different home-page LiveData streams, with the type value chosen at construction
 * selecting the handling. Type 0 shows a string as a long toast. Type 1 takes a payee lookup
 * response and either opens the pay-amount screen for a pending collect request or toasts the
 * server message. Any other type takes a gift card response and opens either the user's gift
 * cards, the gift card screen or an error dialog. The payload is cast to the type each case
 * expects, so the type must match the stream being observed.
 */
package app.homepage;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardResponseModel;

public final class HomeResponseObserver implements Observer {
    public final HomePageFragment fragment;
    /**
     * Selects the branch in onChanged: 0, 1, and every other value falls to the default gift card
     * handling.
     */
    public final int type;

    public HomeResponseObserver(HomePageFragment homePageFragment, int i) {
        this.type = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                HomePageFragment homePageFragment = this.fragment;
                String message = (String) obj;
                int initialPage = HomePageFragment.INITIAL_PAGE;
                Toast.makeText(homePageFragment.getActivity(), message, Toast.LENGTH_LONG).show();
                return;
            }
            case 1: {
                HomePageFragment homePageFragment = this.fragment;
                ResponseModel responseModel = (ResponseModel) obj;
                int initialPage = HomePageFragment.INITIAL_PAGE;
                String responseCode = responseModel.getResponseCode();
                String responseMessage = responseModel.getResponseMessage();
                // Only the code "YPNXT000" counts as success. Any other code shows the server's
                // response message as a toast and does not navigate.
                if (responseCode.equals("YPNXT000")) {
                    ResponseSavePayee responseSavePayee = (ResponseSavePayee) responseModel.getResponseBody();
                    responseSavePayee.setVpa(((ResponseSavePayee) responseModel.getResponseBody()).getVpa());
                    responseSavePayee.setPayeeType(((ResponseSavePayee) responseModel.getResponseBody()).getPayeeType());
                    responseSavePayee.setRegisteredBankName(((ResponseSavePayee) responseModel.getResponseBody()).getRegisteredBankName());
                    // Null mobile number, bank name and account number are normalised to empty
                    // strings, so the next screen never receives null for these three fields.
                    responseSavePayee.setMobileNumber(((ResponseSavePayee) responseModel.getResponseBody()).getMobileNumber() != null ? ((ResponseSavePayee) responseModel.getResponseBody()).getMobileNumber() : "");
                    responseSavePayee.setBankName(((ResponseSavePayee) responseModel.getResponseBody()).getBankName() != null ? ((ResponseSavePayee) responseModel.getResponseBody()).getBankName() : "");
                    responseSavePayee.setAccountNumber(((ResponseSavePayee) responseModel.getResponseBody()).getAccountNumber() != null ? ((ResponseSavePayee) responseModel.getResponseBody()).getAccountNumber() : "");
                    // The transactor id is filled from the payee id carried in the same response
                    // body.
                    responseSavePayee.setTransactorId(((ResponseSavePayee) responseModel.getResponseBody()).getPayeeId());
                    // This second payee-type assignment overrides the copy made above. A null or
                    // "scan" type becomes "UPI", and any other value is kept.
                    responseSavePayee.setPayeeType(((ResponseSavePayee) responseModel.getResponseBody()).getPayeeType() == null || ((ResponseSavePayee) responseModel.getResponseBody()).getPayeeType().equals("scan") ? "UPI" : ((ResponseSavePayee) responseModel.getResponseBody()).getPayeeType());
                    // The navigation arguments take the response body, the fragment's
                    // pendingRequest and the mode "payCollectRequest", with no scan result.
                    UpiPayAmountArgs upiPayAmountArgs = new UpiPayAmountArgs((ResponseSavePayee) responseModel.getResponseBody(), homePageFragment.pendingRequest, "payCollectRequest", null);
                    NavHostFragment.Companion.findNavController(homePageFragment).navigate(upiPayAmountArgs);
                    return;
                }
                Toast.makeText(homePageFragment.requireActivity(), responseMessage, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                HomePageFragment homePageFragment = this.fragment;
                ResponseModel responseModel = (ResponseModel) obj;
                int initialPage = HomePageFragment.INITIAL_PAGE;
                try {
                    if (responseModel != null) {
                        // With one or more gift cards, the screen listing them opens with the full
                        // response model. With an empty list, the gift card screen opens with an
                        // empty Bundle.
                        if (((MyGiftCardResponseModel) responseModel.getResponseBody()).getMyGiftCards().size() > 0) {
                            ActionHomePageFragmentToMyGiftCardFragment actionHomePageFragmentToMyGiftCardFragment = new ActionHomePageFragmentToMyGiftCardFragment((MyGiftCardResponseModel) responseModel.getResponseBody());
                            NavHostFragment.Companion.findNavController(homePageFragment).navigate(actionHomePageFragmentToMyGiftCardFragment);
                        } else {
                            NavHostFragment.Companion.findNavController(homePageFragment).navigate(R.id.action_HomePageFragment_to_giftCardFragment, new Bundle(), null);
                        }
                    } else {
                        // A null response shows a finish dialog with a fixed text instead of
                        // navigating.
                        homePageFragment.showFinishDialog(homePageFragment.requireActivity(), "Bank accounts are not available.", homePageFragment.getResources().getString(R.string.error_title));
                    }
                } catch (Exception e) {
                    // Any exception in the block above lands here, for example a body that is not
                    // a MyGiftCardResponseModel or a null card list. The server's response message
                    // is then shown as a toast.
                    Toast.makeText(homePageFragment.requireActivity(), responseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
