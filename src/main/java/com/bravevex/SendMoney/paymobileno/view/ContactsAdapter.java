/*
 * Binds a list of ResponseSavePayee records to contact rows in a RecyclerView. onCreateViewHolder
 * inflates layout_contactslist for each new row, ContactViewHolder looks up and keeps that row's
 * views, and onBindViewHolder fills them from the payee at the given position. Each row shows the
 * name from getRegisteredBankName, the mobile number, and a badge holding the name's upper-cased
 * first letter on the payee's bgColor. Row taps and invite taps go to listener objects that
 * receive this adapter and the payee, so the public fields set in the constructor are state those
 * listeners can reach. updatePayees swaps the whole list and forces a full rebind.
 */
package com.bravevex.SendMoney.paymobileno.view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import app.click.MultiActionClickListener;
import app.viewmodel2.VoucherViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.EnterFetchBillDetailsActivity;
import com.bravevex.History.view.ClickActionListener;
import com.bravevex.SendMoney.ScanQr.view.UpiMobileFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.referral.view.ReferralContactFragment;

import java.util.ArrayList;
import java.util.Locale;

public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so a null
     * list makes both throw NullPointerException.
     */
    public ArrayList<ResponseSavePayee> payees;
    public SendMoneyToContacts contactsHost;
    public String pageTag;
    /**
     * Callback taking an id and a name. The adapter stores an implementation but never invokes it
     * in this class.
     */
    public interface ActionListener {
        void onAction(String selectedId, String name);
    }

    public ActionListener listener;
    public VoucherViewModel itemClickHandler;
    public UpiMobileFragment upiFragment;
    public ReferralContactFragment referralFragment;
    public EnterFetchBillDetailsActivity billActivity;

    public ContactsAdapter(
            ArrayList<ResponseSavePayee> payees,
            SendMoneyToContacts host,
            String tag,
            UpiMobileFragment fragment,
            ActionListener listener,
            VoucherViewModel handler,
            ReferralContactFragment refFragment,
            EnterFetchBillDetailsActivity activity) {

        this.payees = payees;
        this.contactsHost = host;
        this.pageTag = tag;
        this.listener = listener;
        this.itemClickHandler = handler;
        this.upiFragment = fragment;
        this.referralFragment = refFragment;
        this.billActivity = activity;
    }

    @Override
    public final int getItemCount() {
        return payees.size();
    }

    @Override
    public final void onBindViewHolder(final ContactViewHolder holder, int index) {
        ResponseSavePayee payee = payees.get(index);

        // The invite label is shown whenever a referral fragment was supplied. Nothing here hides
        // it, so in every other case its visibility comes from the layout.
        if (referralFragment != null) {
            holder.inviteView.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(payee.getRegisteredBankName());
        holder.numberView.setText(payee.getMobileNumber());
        // The name falls back to the nickname when the registered name is null or empty. If that
        // is also empty, substring(0, 1) throws StringIndexOutOfBoundsException; if it is null,
        // the call throws NullPointerException.
        holder.initialView.setText(payee.getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));

        // Coloured background behind the initial letter, sized to the view's width
        int size = holder.initialView.getWidth();
        GradientDrawable circle = UiHelpers.newShapeDrawable(1, size, size);
        circle.setColor(payee.getBgColor());
        holder.initialView.setBackground(circle);

        holder.itemLayout.setOnClickListener(new ClickActionListener(2, this, holder, payee));

        holder.inviteView.setOnClickListener(
                new MultiActionClickListener(2, this, payee)
        );
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView numberView;
        public TextView inviteView;
        public TextView nameView;
        public TextView initialView;
        public RelativeLayout itemLayout;

        public ContactViewHolder(View view) {
            super(view);

            numberView = view.findViewById(R.id.tv_contact_number);
            nameView = view.findViewById(R.id.tv_contact_name);
            initialView = view.findViewById(R.id.contact_bg_text);
            itemLayout = view.findViewById(R.id.contact_item_layout);
            inviteView = view.findViewById(R.id.tvInvite);
        }
    }

    @Override
    public final ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelpers.inflate(parent, R.layout.layout_contactslist, parent, false);
        return new ContactViewHolder(v);
    }

    /**
     * Replaces the reference rather than copying it, so later edits to the caller's list show up
     * on the next bind. notifyDataSetChanged rebinds every visible row because no finer change is
     * reported.
     */
    public final void updatePayees(ArrayList<ResponseSavePayee> list) {
        this.payees = list;
        notifyDataSetChanged();
    }
}
