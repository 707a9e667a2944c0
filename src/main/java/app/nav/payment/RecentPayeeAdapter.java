/*
 * RecyclerView adapter for recent payees in UpiPaymentFragment. Each row shows a display name with
 * an initial or a logo, a mobile number, VPA or masked bank account, and, for some rows, a
 * last-paid date. The pin icon is shown or hidden for all rows together through setShowPin.
 * Tapping a row opens the transaction list through PayeeSaveClickListener. setPayees replaces the
 * list and redraws every row.
 */
package app.nav.payment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.BankMoneyTransfer.view.UpiPaymentFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class RecentPayeeAdapter extends RecyclerView.Adapter<RecentPayeeAdapter.RecentPayeeViewHolder> {
    public ArrayList<ResponseSendMoney> payees;
    public Context context;
    public UpiPaymentFragment fragment;
    /**
     * A single flag for the whole list, not for each row.
     */
    public boolean showPin = false;

    /**
     * Keeps the list reference it is given. Later changes go through setPayees.
     */
    public RecentPayeeAdapter(ArrayList<ResponseSendMoney> paye, FragmentActivity activity, UpiPaymentFragment fragmnt) {
        payees = paye;
        context = activity;
        fragment = fragmnt;

    }
    @NonNull
    @Override
    public RecentPayeeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = UiHelpers.inflate(viewGroup, R.layout.item_layout_recent_and_pinned_pay, viewGroup, false);
        return new RecentPayeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentPayeeViewHolder holder, int position) {
        // Looks up the item by the holder's current adapter position rather than by the position
        // argument.
        ResponseSendMoney data = payees.get(holder.getAdapterPosition());
        if(showPin){
            holder.pinIcon.setVisibility(View.VISIBLE);
        } else {
            holder.pinIcon.setVisibility(View.GONE);
        }
        holder.vpaText.setVisibility(View.VISIBLE);
        // Builds "<label> <date>", with the last-paid value formatted as "dd-MMM-yyyy" by
        // ConstantMethods.formatDate.
        holder.lastPaidText.setText(String.format("%s %s", context.getString(R.string.last_paid_on1),ConstantMethods.formatDate(data.getLastPaid(),"dd-MMM-yyyy","")));
        // The date line is hidden when mcc is null, empty or exactly "0000", and shown for any
        // other value.
        if (data.getMcc()==null||data.getMcc().isEmpty()||data.getMcc().equals("0000")){
            holder.lastPaidText.setVisibility(View.GONE);
        }
        else{
            holder.lastPaidText.setVisibility(View.VISIBLE);
        }
        // The nickname takes precedence, then the registered bank name. If both are null or empty,
        // the name and the initials show "--".
        String name = "";
        if(data.getNickName()!=null&&!data.getNickName().equals("")){
            name = data.getNickName();
        }
        else if(data.getRegisteredBankName()!=null&&!data.getRegisteredBankName().equals("")){
            name = data.getRegisteredBankName();
        }
        if(name!=null&&!name.equals("")) {
            holder.nameText.setText(name);
            // The initial is the first character in upper case with Locale.ROOT, so "alpha" gives
            // "A".
            holder.initialsText.setText(name.substring(0,1).toUpperCase(Locale.ROOT));
        }
        else{
            holder.nameText.setText("--");
            holder.initialsText.setText("--");
        }
        // Bank-account rows always hide the initials and show the logo card. The subtitle is the
        // bank name and the last four account digits, such as "Bank - 7890".
        if(data.getPayeeType()!=null&&data.getPayeeType().equals("bankAccount")){
            holder.vpaText.setText(data.getBankName()+ " - "+ Utility.lastNChars(data.getAccountNumber(), 4));
            holder.initialsText.setVisibility(View.GONE);
            holder.bankImageCard.setVisibility(View.VISIBLE);
            // Logo order: the profile photo, then a URL of the form banklogourl + bankCode +
            // ".png" with a fallback icon, then the fallback icon alone.
            if(data.getProfilePhoto()!=null&&!data.getProfilePhoto().isEmpty()){
                Glide.with(holder.bankImageCard.getContext())
                        .load(data.getProfilePhoto())
                        .into(holder.logoImage);
            }
            else {
                if(data.getBankCode()!=null&&!data.getBankCode().isEmpty()){
                    String url = context.getResources().getString(R.string.banklogourl)+data.getBankCode()+".png";
                    ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, url, R.drawable.account_new_icon))
                            .error(R.drawable.account_new_icon))
                            .into(holder.logoImage);
                }
                else{
                    holder.logoImage.setImageDrawable(holder.bankImageCard.getContext().getDrawable(R.drawable.account_new_icon));
                }
            }
        }
        else {
            // Other payee types show the mobile number first and the VPA only when the number is
            // null or empty.
            if (data.getMobileNumber() != null && !data.getMobileNumber().equals("")) {
                holder.vpaText.setText(data.getMobileNumber());
            } else if (data.getVpa() != null && !data.getVpa().equals("")) {
                holder.vpaText.setText(data.getVpa());
            }

            // With a photo the logo card replaces the initials. Without one, the initials circle
            // is shown.
            if (data.getProfilePhoto() != null && !data.getProfilePhoto().isEmpty()) {
                holder.initialsText.setVisibility(View.GONE);
                holder.bankImageCard.setVisibility(View.VISIBLE);
                Glide.with(holder.bankImageCard.getContext())
                        .load(data.getProfilePhoto())
                        .into(holder.logoImage);
            }
            else {
                holder.initialsText.setVisibility(View.VISIBLE);
                holder.bankImageCard.setVisibility(View.GONE);
            }
        }
        // The circle is sized to the view's current width, and its colour is a new random opaque
        // colour on every bind, so a row can change colour when it is rebound.
        int size = holder.initialsText.getWidth();
        GradientDrawable gd = UiHelpers.newShapeDrawable(1,size,size);
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        gd.setColor(color);
        holder.initialsText.setBackground(gd);

        // Each bind attaches a new listener holding this row's item.
        holder.parentLayout.setOnClickListener(new PayeeSaveClickListener(this, data));
    }

    @Override
    public int getItemCount() {
        return payees.size();
    }

    public void setShowPin(boolean showPin){
        this.showPin = showPin;
        // Redraws every row, because the flag affects all of them.
        notifyDataSetChanged();
    }
    public void setPayees(List<ResponseSendMoney> payees){
        // The argument must be an ArrayList, or this cast throws ClassCastException. The whole
        // list is then redrawn.
        this.payees = (ArrayList<ResponseSendMoney>) payees;
        notifyDataSetChanged();
    }

    public static final class RecentPayeeViewHolder extends RecyclerView.ViewHolder {
        public TextView lastPaidText;
        public RelativeLayout parentLayout;
        public CustomTextView initialsText;
        public CustomTextView nameText;
        public CustomTextView vpaText;
        public MaterialCardView bankImageCard;
        public ImageView logoImage;
        public ImageView pinIcon;

        /**
         * Binds the views the adapter uses into fields. The other lookups only go into locals.
         */
        public RecentPayeeViewHolder(@NonNull View v) {
            super(v);
            TextView tvName =  v.findViewById(R.id.tv_name);
            TextView contactText = v.findViewById(R.id.contact_bg_text);
            ImageView contactImg = v.findViewById(R.id.contact_bg_img);
            LinearLayout linearLayout = v.findViewById(R.id.recent_transaction_layout);
            this.parentLayout = v.findViewById(R.id.rlParent);
            this.initialsText = v.findViewById(R.id.tvInitialName);
            this.pinIcon = v.findViewById(R.id.iv_pin);
            this.nameText = v.findViewById(R.id.tvCustomerName);
            this.vpaText = v.findViewById(R.id.tvCustomerVpaId);
            ImageView arrowImg = v.findViewById(R.id.icArrow);
            bankImageCard = v.findViewById(R.id.bankImage);
            logoImage = v.findViewById(R.id.img);
            lastPaidText = v.findViewById(R.id.lastPaidDate);
        }
    }
}
