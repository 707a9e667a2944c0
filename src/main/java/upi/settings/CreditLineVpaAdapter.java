/*
 * Lists credit-line VPAs, one row per account in vpaAccounts. Each row shows the shared title, the
 * account's VPA and a copy icon. The divider under a row is hidden only on the last row. Tapping
 * the copy icon goes to a ClickActionListener built with 4, this adapter and the row's holder.
 */
package upi.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.ClickActionListener;
import com.bravevex.TeldaVo.model.VpaAccount;

import java.util.ArrayList;

public final class CreditLineVpaAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<VpaAccount> vpaAccounts;
    /**
     * The constructor does not set this, so every row shows whatever is assigned here before
     * binding. While it is null, the name stays blank.
     */
    public String title;

    public CreditLineVpaAdapter(ArrayList<VpaAccount> accounts, Context context) {
        this.vpaAccounts = accounts;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.vpaAccounts.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        var vpaHolder = (CreditLineVpaViewHolder) holder;
        var accounts = this.vpaAccounts.get(position);
        vpaHolder.nameText.setText(title);
        vpaHolder.vpaText.setText(accounts.getVpa());

        // Both branches set visibility, so a recycled view that was once last gets its divider
        // back. For example, with three rows only position 2 hides it.
        if (position == this.vpaAccounts.size() - 1) {
            vpaHolder.divider.setVisibility(View.GONE);
        }else{
            vpaHolder.divider.setVisibility(View.VISIBLE);
        }
        // A new listener on each bind ties the click to the holder now showing this row.
        vpaHolder.copyIcon.setOnClickListener(new ClickActionListener(4,this,vpaHolder));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup view, final int viewType) {
        var row = UiHelpers.inflate(view, R.layout.item_credit_line_vpa, view, false);
        return new CreditLineVpaViewHolder(row);
    }

    public final class CreditLineVpaViewHolder extends RecyclerView.ViewHolder {
        public ImageView copyIcon;
        public TextView nameText;
        public TextView vpaText;
        public View divider;

        public CreditLineVpaViewHolder(final View view) {
            super(view);
            copyIcon = view.findViewById(R.id.icCopy);
            ImageView logoIcon = view.findViewById(R.id.icUpiCredit);
            nameText = view.findViewById(R.id.tvName);
            vpaText = view.findViewById(R.id.tvVpa);
            divider = view.findViewById(R.id.divider);
        }
    }


}
