/*
 * Receives the result of an NpciCLFunctions call made for one bank account. A result is passed,
 * together with that stored account, to the wallet view model's balance check, while an error
 * opens a confirm dialog built from the error code.
 */
package app.transactiondetails.listeners;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;

public final class TransactionAccountCallback implements NpciCLFunctions.ResultCallback2 {
    public final TransactionDetailsFragment fragment;
    public final VpaBankAccount account;

    public TransactionAccountCallback(TransactionDetailsFragment fragment, VpaBankAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onResult(NpciCLFunctions.CLResult result) {
        // getActivity returns null if the fragment is detached, so the view model may receive null
        // here, unlike onError.
        fragment.walletViewModel.checkBalance(fragment.getActivity(), this.account, result);
    }

    @Override
    public void onError(String errorCode, String description) {
        // requireActivity throws IllegalStateException if the fragment is not attached. The error
        // code is passed to the dialog together with the error and okay strings.
        ConstantMethods.showConfirmDialog(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error), errorCode, fragment.requireActivity().getString(R.string.okay), "", 0, null);
    }
}
