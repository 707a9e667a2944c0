/*
 * Click handler for the delete choice in the account dialog. It restyles the two option views,
 * closes the dialog, and builds a DeleteAccount request from the account's unique id and VPA. It
 * then turns on the progress indicator in the fragment's view model and enqueues the delete call
 * through Retrofit. The reply is handled later by AccountListCallback, which wraps a
 * LinkAccountCallback built on the same view model.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.accountlink.callbacks.CardVerifyViewModel;
import app.accountlink.callbacks.LinkAccountCallback;
import app.bank.callbacks.AccountListCallback;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.model.DeleteAccount;
import com.bravevex.LoginFlow.myaccounts.view.DefaultAccountFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import network3.RetrofitFactory;
import network3.YesPayApi;

public final class DeleteAccountClickListener implements View.OnClickListener
{

    public final TextView firstOption;
    public final TextView secondOption;
    public final Dialog dialog;
    public final DefaultAccountFragment fragment;
    public final VpaBankAccount account;

    public DeleteAccountClickListener(DefaultAccountFragment fragment, TextView firstOption , TextView secondOption, Dialog dialog, VpaBankAccount account) {
        this.fragment = fragment;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        // The fragment must still be attached, because getActivity() is dereferenced. These
        // backgrounds are the reverse of the ones OptionSelectListener sets.
        firstOption.setBackground(fragment.getActivity().getDrawable(R.drawable.shape));
        secondOption.setBackground(fragment.getActivity().getDrawable(R.drawable.nextbox));
        dialog.dismiss();
        DeleteAccount deleteAccount = new DeleteAccount();
        deleteAccount.setBankAccountUniqueId(account.getAccount().getBankAccountUniqueId());
        deleteAccount.setVpa(account.getVpa());
        DefaultAccountFragment fragment1 = fragment;
        CardVerifyViewModel viewModel = fragment1.viewModel;
        FragmentActivity activity = fragment1.getActivity();
        // Progress is updated before the request is enqueued. The response comes back later
        // through AccountListCallback wrapping LinkAccountCallback.
        viewModel.progressVisibility.setValue(View.VISIBLE);
        LinkAccountCallback linkAccountCallback = new LinkAccountCallback(viewModel);
        // ConstantMethods.lastMessage is read when the click happens, not when the listener is
        // created.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).deleteBankAccount(deleteAccount).enqueue(new AccountListCallback(linkAccountCallback));


    }
}
