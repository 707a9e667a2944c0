/*
 * RecyclerView adapter for saved bank payees in SendMoneyFragment. Each row shows the bank name
 * with the last four account digits, the registered name and a bank logo loaded from a URL built
 * from the bank code. The row's delete area opens a confirmation popup through
 * DeletePayeeClickListener. A tap on the row itself opens the transaction list through
 * BankPayeeClickListener.
 */
package app.nav.payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.BankMoneyTransfer.view.SendMoneyFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.util.ArrayList;

public class SavedPayeeAdapter extends RecyclerView.Adapter<SavedPayeeAdapter.SavedPayeeViewHolder> {
    public ArrayList<ResponseSavePayee> payees;
    public Context context;
    public SendMoneyFragment fragment;

    public SavedPayeeAdapter(ArrayList<ResponseSavePayee> paye, FragmentActivity activity, SendMoneyFragment fragmnt) {
        payees = paye;
        context = activity;
        fragment = fragmnt;

    }
    @NonNull
    @Override
    public SavedPayeeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = UiHelpers.inflate(viewGroup, R.layout.sendbank_list, viewGroup, false);
        return new SavedPayeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedPayeeViewHolder holder, int position) {
        // Unlike the recent-payee adapter, this uses the position argument directly.
        ResponseSavePayee data = payees.get(position);
        // Takes the last four characters, so "1234567890" shows "7890". The account number must be
        // non-null and at least four characters long, or substring throws.
        holder.bankNameText.setText(data.getBankName() + " - " + data.getAccountNumber().substring(data.getAccountNumber().length() - 4));
        holder.registeredText.setText(data.getRegisteredBankName());
        // The logo URL is the banklogourl string, the bank code and ".png". The banklogo drawable
        // is both the placeholder and the error image.
        String url = context.getResources().getString(R.string.banklogourl) + data.getBankCode() + ".png";
        ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, url, R.drawable.banklogo))
                .error(R.drawable.banklogo))
                .into(holder.bankLogo);

        // Both listeners are created on each bind and capture this row's holder and item, so the
        // delete popup gets the id of the payee shown when the icon was tapped.
        holder.deleteLayout.setOnClickListener(new DeletePayeeClickListener(this, holder, data));

        holder.listLayout.setOnClickListener(new BankPayeeClickListener(this, data));
    }

    @Override
    public int getItemCount() {
        return payees.size();
    }
    public static final class SavedPayeeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout listLayout;
        public TextView bankNameText;
        public TextView registeredText;
        public ImageView bankLogo;
        public LinearLayout deleteLayout;

        /**
         * Binds the row views by id. The adapter reads the list layout, texts, logo and delete
         * area.
         */
        public SavedPayeeViewHolder(@NonNull View v) {
            super(v);

            this.deleteLayout = v.findViewById(R.id.delete_sendbank_acc);
            this.bankLogo = v.findViewById(R.id.bank_logo1);
            this.registeredText = v.findViewById(R.id.register1);
            this.bankNameText = v.findViewById(R.id.bankName1);
            this.listLayout = v.findViewById(R.id.sendListLayout);
        }
    }
}
