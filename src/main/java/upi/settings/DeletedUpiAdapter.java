/*
 * Lists deleted UPI numbers, each with its deletion date and a reclaim link. Each bind writes the
 * number and the reformatted date. It sets the top and bottom dividers from the row's position. It
 * attaches a ReclaimUpiClickListener, which asks the fragment to REACTIVATE that number. The
 * reclaim state, the text and the colours are set again on every bind, so every row looks the same
 * whatever it showed before.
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
import com.bravevex.TeldaVo.model.DeletedUpiAccounts;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

public final class DeletedUpiAdapter extends RecyclerView.Adapter {
    public ArrayList<DeletedUpiAccounts> accounts;
    public Context context;
    public UpiSettingFragment fragment;
    public ArrayList<VpaAccount> vpaAccounts;
    public ArrayList<String> selectedVpas = new ArrayList<>();


    public DeletedUpiAdapter(final ArrayList<DeletedUpiAccounts> accounts, final Context context, UpiSettingFragment fragment) {
        this.accounts = accounts;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        var deletedHolder = (DeletedUpiViewHolder) holder;
        var accounts = this.accounts.get(position);

        // A null number or date clears the earlier text, so a recycled view shows no other
        // row's values.
        if (accounts.getUpiNumber() != null) {
            var upiNumber = accounts.getUpiNumber();
            deletedHolder.upiNumberText.setText(upiNumber);
        } else {
            deletedHolder.upiNumberText.setText("");
        }

        if (accounts.getUpiNumberStatusUpdatedAt() != null) {
            var last = accounts.getUpiNumberStatusUpdatedAt();
            // Reformatted through ConstantMethods.formatDate with the patterns dd MMM yyyy and
            // yyyy-MM-dd before it is shown.
            var date = ConstantMethods.formatDate(last, "dd MMM yyyy", "yyyy-MM-dd");
            deletedHolder.deletedDateText.setText(date);
        } else {
            deletedHolder.deletedDateText.setText("");
        }

        // A single row hides both dividers. Otherwise the first row hides only its top divider and
        // the last row only its bottom one. With three rows, row 0 shows only its bottom divider,
        // row 1 shows both, and row 2 shows only its top divider. INVISIBLE keeps the space, so
        // row heights do not change.
        if (this.accounts.size() == 1) {
            deletedHolder.dividerTop.setVisibility(View.INVISIBLE);
            deletedHolder.dividerBottom.setVisibility(View.INVISIBLE);

        } else {
            if (position == 0) {
                deletedHolder.dividerTop.setVisibility(View.INVISIBLE);
            } else {
                deletedHolder.dividerTop.setVisibility(View.VISIBLE);

            }
            if (position == this.accounts.size() - 1) {
                deletedHolder.dividerBottom.setVisibility(View.INVISIBLE);

            } else {
                deletedHolder.dividerBottom.setVisibility(View.VISIBLE);
            }
        }

        // A new listener on each bind replaces the one from the row this view showed before, so a
        // tap reclaims the number now on screen.
        deletedHolder.reclaimText.setOnClickListener(new ReclaimUpiClickListener(this, accounts));

        // The enabled state, the label and the colours are reset every time, so a reused view
        // always starts in the same reclaimable look.
        deletedHolder.reclaimText.setEnabled(true);
        deletedHolder.reclaimText.setText(R.string.reclaim);
        deletedHolder.reclaimText.setTextColor(context.getColor(R.color.purple_500));
        deletedHolder.upiNumberText.setTextColor(context.getColor(R.color.black));
        deletedHolder.linkedVpaText.setTextColor(context.getColor(R.color.black));
        deletedHolder.deletedDateText.setTextColor(context.getColor(R.color.textcolor));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup view, final int viewType) {
        var itemView = UiHelpers.inflate(view, R.layout.delete_upi_ids_items, view, false);
        return new DeletedUpiViewHolder(itemView);
    }

    public final class DeletedUpiViewHolder extends RecyclerView.ViewHolder {
        public TextView upiNumberText;
        public TextView linkedVpaText;
        public TextView reclaimText;
        public TextView deletedDateText;
        public View dividerTop;
        public View dividerBottom;

        public DeletedUpiViewHolder(final View view) {
            super(view);
            upiNumberText = view.findViewById(R.id.upi_numbers);
            deletedDateText = view.findViewById(R.id.deleted_date);
            reclaimText = view.findViewById(R.id.reclaim_text);
            linkedVpaText = view.findViewById(R.id.linked_ybl_text);
            ImageView greyCircleImage = view.findViewById(R.id.greyCircle);
            dividerTop = view.findViewById(R.id.dividerTop);
            dividerBottom = view.findViewById(R.id.dividerBottom);

        }
    }
}
