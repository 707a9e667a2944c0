/*
 * Shows the user's own bank accounts as rows of a RecyclerView and gives each row a click listener
 * that starts a self transfer. onCreateViewHolder inflates the self_addbank layout into a
 * BankAccountViewHolder. onBindViewHolder then fills that holder's text views and logo from the
 * VpaBankAccount at the given position. The account list and the fragment are kept by reference
 * and shared with the listeners created here.
 */
package selftransfer.ui;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.SelfTransfer.view.SelfTransferFragment;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.ArrayList;

public final class SelfBankAccountAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. getItemCount reads its size on each call, so a change to this
     * list shows only after the RecyclerView is told of it.
     */
    public ArrayList<VpaBankAccount> accounts;
    public Context context;
    public SelfTransferFragment fragment;

    public SelfBankAccountAdapter(ArrayList<VpaBankAccount> arrayList, FragmentActivity fragmentActivity, SelfTransferFragment fragment) {
        this.accounts = arrayList;
        this.context = fragmentActivity;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always returning a BankAccountViewHolder.
        BankAccountViewHolder bankAccountViewHolder = (BankAccountViewHolder) holder;
        // position must be from 0 to accounts.size() - 1.
        VpaBankAccount vpaBankAccount = this.accounts.get(position);
        // Overdraft accounts get a longer label: the bank name, then " Overdraft Account -", then
        // the masked number built with argument 4. Other accounts join the same two parts with a
        // plain "-".
        if ( UiHelpers.hasAccountType(vpaBankAccount, "SOD") ){
            bankAccountViewHolder.bankInfo.setText((CharSequence)(vpaBankAccount.getAccount().getBankName() +
                    " Overdraft Account -"+vpaBankAccount.getAccount().getMaskedAccountNumberForDispay(4)));
        }
        else {
            bankAccountViewHolder.bankInfo.setText((CharSequence)(vpaBankAccount.getAccount().getBankName() + "-" +
                    vpaBankAccount.getAccount().getMaskedAccountNumberForDispay(4)));
        }

        bankAccountViewHolder.accountName.setText((CharSequence)vpaBankAccount.getAccount().getName());
        // The logo address is the banklogourl string resource followed by the bank code and
        // ".png", so a code "ABC" gives the resource text plus "ABC.png". The banklogo drawable is
        // shown while loading and again if the load fails.
        String logoUrl = this.context.getResources().getString(R.string.banklogourl);
        String bankCode = vpaBankAccount.getAccount().getBankCode();
        String logoExtension = ".png";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(logoUrl);
        stringBuilder.append(bankCode);
        stringBuilder.append(logoExtension);
        logoUrl = stringBuilder.toString();
        ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(this.context, logoUrl, R.drawable.banklogo)).error(R.drawable.banklogo)).into(bankAccountViewHolder.bankLogo);
        // A new listener is set on every bind, so a click always acts on the account now shown in
        // this row, not on one from a recycled earlier position.
        bankAccountViewHolder.layout.setOnClickListener(new SelfBankAccountClickListener(this, vpaBankAccount));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        return new BankAccountViewHolder(UiHelpers.inflate(recyclerView, R.layout.self_addbank, recyclerView, false));
    }

    public static final class BankAccountViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView bankLogo;
        public TextView accountName;
        public TextView bankInfo;
        public RelativeLayout layout;

        /**
         * Looks up the four views once per holder, so binding a row does not search the layout
         * again.
         */
        public BankAccountViewHolder(View view) {
            super(view);
            this.bankLogo = (ImageView) view.findViewById(R.id.image_bank);
            TextView textView = (TextView) view.findViewById(R.id.registerSelf);
            this.accountName = textView;
            this.bankInfo = (TextView) view.findViewById(R.id.bankName1);
            this.layout = (RelativeLayout) view.findViewById(R.id.layout_self);
        }
    }
}
