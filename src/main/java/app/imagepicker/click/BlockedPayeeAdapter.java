/*
 * Shows a list of saved payees in a RecyclerView, one payee_list row each, with a name, VPA, a
 * coloured initial badge and an unblock button. Rows are inflated in onCreateViewHolder and filled
 * in onBindViewHolder from the payees list, and each unblock button gets a
 * BlockedPayeeUnblockListener holding the adapter, the holder and the payee of that row.
 */
package app.imagepicker.click;

import android.view.ViewGroup;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.profilesettings.view.BlockedPayeeFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class BlockedPayeeAdapter extends RecyclerView.Adapter {

    /**
     * Read on every bind and size query; the constructor keeps the caller's list itself, so
     * changes to it reach the screen only after the adapter is notified.
     */
    public ArrayList<ResponseSavePayee> payees;
    public BlockedPayeeFragment fragment;

    public BlockedPayeeAdapter(ArrayList<ResponseSavePayee> payees, BlockedPayeeFragment fragment) {
        this.payees = payees;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayeeViewHolder(UiHelpers.inflate(parent, R.layout.payee_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PayeeViewHolder holder = (PayeeViewHolder) viewHolder;
        // The row is looked up by the holder's adapter position rather than by the position
        // parameter.
        ResponseSavePayee payee = payees.get(holder.getAdapterPosition());
        if (payee != null) {
            // The name falls back from nickname to registered bank name to "--"; the badge shows
            // the first character upper-cased in Locale.ROOT, so "alpha" gives "A".
            if (payee.getNickName() != null && !payee.getNickName().isEmpty()) {
                holder.nameView.setText(payee.getNickName());
                holder.initialsView.setText(payee.getNickName().substring(0, 1).toUpperCase(Locale.ROOT));
            } else if (payee.getRegisteredBankName() != null && !payee.getRegisteredBankName().isEmpty()) {
                holder.nameView.setText(payee.getRegisteredBankName());
                holder.initialsView.setText(payee.getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));
            } else {
                holder.nameView.setText("--");
                holder.initialsView.setText("--");
            }
        }
        holder.vpaView.setText(payee.getVpa());
        // The oval is sized from the badge view's current width, which is 0 before the view has
        // been laid out.
        int key = holder.initialsView.getWidth();
        GradientDrawable colors = UiHelpers.newShapeDrawable(GradientDrawable.OVAL, key, key);
        // A new random opaque colour, each channel 0 to 255, is picked on every bind, so a row's
        // badge colour changes whenever it is rebound, such as on scroll.
        Random random = new Random();
        int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        colors.setColor(color);
        holder.initialsView.setBackground(colors);

        // A fresh listener is set on each bind so the click always acts on the payee now shown in
        // this row.
        holder.unblockView.setOnClickListener(new BlockedPayeeUnblockListener(BlockedPayeeAdapter.this, holder, payee));
    }

    @Override
    public final int getItemCount() {
        return payees.size();
    }

    public final class PayeeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, vpaView, initialsView;
        public TextView unblockView;

        public PayeeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.payeeName1);
            vpaView = itemView.findViewById(R.id.payee_upi1);
            initialsView = itemView.findViewById(R.id.upi_bg_text1);
            RelativeLayout nameLayout = itemView.findViewById(R.id.payee_name_layout1);
            unblockView = itemView.findViewById(R.id.unblock);
            // Every row shows the unblock button, whatever its visibility in the layout.
            unblockView.setVisibility(View.VISIBLE);
        }
    }
}
