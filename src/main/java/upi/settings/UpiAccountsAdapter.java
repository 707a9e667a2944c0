package upi.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiAccounts;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;

import java.util.ArrayList;

/**
 * Lists the user's UPI numbers, each row with enable/disable, change and delete actions. The
 * public fields are read directly by the row click listeners.
 */
public final class UpiAccountsAdapter extends RecyclerView.Adapter {
    public ArrayList<UpiAccounts> accounts;
    public Context context;
    /**
     * While false, "change" stays greyed out even on enabled rows. Disabled rows never allow it.
     */
    public boolean editable = false;
    public UpiSettingFragment fragment;
    public ArrayList<VpaAccount> vpaAccounts;
    /**
     * Rows whose linked VPA is in this list are drawn as disabled and their toggle is locked. The
     * list starts empty.
     */
    public ArrayList<String> linkedVpas = new ArrayList<>();

    public UpiAccountsAdapter(final ArrayList<UpiAccounts> accounts, final Context context, final UpiSettingFragment fragment) {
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
        var holder2 = (UpiAccountViewHolder) holder;
        var accounts = this.accounts.get(position);
        var num = accounts.getUpiNumber();
        // A null number leaves the text untouched, so a recycled view keeps the number it showed
        // before.
        if (num != null) {
            holder2.upiNumberText.setText(num);
        }

        // Edge dividers: a single row hides both. Otherwise the first row hides the top one and
        // the last row hides the bottom one. With 3 rows, row 0 shows only the bottom, row 1 shows
        // both, and row 2 shows only the top.
        if (this.accounts.size() == 1) {
            holder2.dividerTop.setVisibility(View.INVISIBLE);
            holder2.dividerBottom.setVisibility(View.INVISIBLE);
        } else {
            if (position == 0) {
                holder2.dividerTop.setVisibility(View.INVISIBLE);
            } else {
                holder2.dividerTop.setVisibility(View.VISIBLE);
            }
            if (position == this.accounts.size() - 1) {
                holder2.dividerBottom.setVisibility(View.INVISIBLE);
            } else {
                holder2.dividerBottom.setVisibility(View.VISIBLE);
            }
        }

        // The inner divider is GONE on the last row, so it takes no space, unlike the INVISIBLE
        // edge dividers.
        if (position == this.accounts.size() - 1) {
            holder2.divider.setVisibility(View.GONE);
        } else {
            holder2.divider.setVisibility(View.VISIBLE);
        }

        var linked = accounts.getLinkedWithVpa();
        if (linked != null) {
            holder2.linkedVpaText.setText(linked);
        }

        // The status match is case-insensitive. A null status or any value other than "DISABLED"
        // is styled as enabled.
        if (accounts.getUpiNumberStatus() != null && accounts.getUpiNumberStatus().equalsIgnoreCase("DISABLED")) {
            holder2.enableText.setText(R.string.disabled);
            // An "enable" label sends UpiToggleClickListener down the reactivation branch.
            holder2.disableText.setText(R.string.enable);
            holder2.enableText.setTextColor(context.getColor(R.color.textBlueColor));
            holder2.dotImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.textBlueColor)));
            holder2.upiNumberText.setTextColor(context.getColor(R.color.desablecolor));
            holder2.changeUpiText.setEnabled(false);
            holder2.changeUpiText.setTextColor(context.getColor(R.color.offWhite));
            holder2.disableText.setEnabled(true);
            holder2.disableText.setTextColor(context.getColor(R.color.purple_500));
            holder2.deleteText.setEnabled(false);
            holder2.deleteText.setTextColor(context.getColor(R.color.offWhite));
            holder2.linkedVpaLabel.setTextColor(context.getColor(R.color.desablecolor));
            holder2.linkedVpaText.setTextColor(context.getColor(R.color.offWhite));
        } else {
            holder2.enableText.setText(R.string.enabled);
            // A "disable" label sends UpiToggleClickListener to the confirm-then-disable dialog.
            holder2.disableText.setText(R.string.disable);
            holder2.enableText.setTextColor(context.getColor(R.color.Light_green));
            holder2.dotImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.Light_green)));
            holder2.upiNumberText.setTextColor(context.getColor(R.color.textcolor));

            if (editable) {
                holder2.changeUpiText.setEnabled(true);
                holder2.changeUpiText.setTextColor(context.getColor(R.color.purple_500));
            } else {
                holder2.changeUpiText.setEnabled(false);
                holder2.changeUpiText.setTextColor(context.getColor(R.color.offWhite));

            }
            holder2.disableText.setEnabled(true);
            holder2.disableText.setTextColor(context.getColor(R.color.purple_500));
            holder2.deleteText.setEnabled(true);
            holder2.deleteText.setTextColor(context.getColor(R.color.purple_500));

            holder2.linkedVpaLabel.setTextColor(context.getColor(R.color.black));
            holder2.linkedVpaText.setTextColor(context.getColor(R.color.purple_500));
        }

        // This runs after the status styling, so it overrides it. The row reads as disabled and
        // the toggle is switched off, whatever the server status says.
        if (linkedVpas.contains(accounts.getLinkedWithVpa())) {
            holder2.disableText.setEnabled(false);
            holder2.disableText.setText(R.string.disable);
            holder2.enableText.setText(R.string.disabled);
            holder2.dotImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.textBlueColor)));
            holder2.enableText.setTextColor(context.getColor(R.color.textBlueColor));
            holder2.disableText.setTextColor(context.getColor(R.color.offWhite));
        }

        if (accounts.getLinkedWithVpa() != null) {
            holder2.linkedVpaText.setText(accounts.getLinkedWithVpa());
        }

        // Listeners are recreated on every bind, so each one captures the account at this position
        // rather than one a recycled view showed before.
        holder2.changeUpiText.setOnClickListener(new ChangeUpiClickListener(this, accounts));

        var upiNumber = accounts.getUpiNumber();
        holder2.deleteText.setOnClickListener(new DeleteUpiClickListener(this, upiNumber, accounts));

        holder2.disableText.setOnClickListener(new UpiToggleClickListener(this, holder2, accounts));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup view, final int viewType) {
        var inflate = UiHelpers.inflate(view, R.layout.upi_setting_number, view, false);
        return new UpiAccountViewHolder(inflate);
    }

    public final class UpiAccountViewHolder extends RecyclerView.ViewHolder {
        public TextView deleteText;
        public TextView changeUpiText;
        public TextView disableText;
        public TextView upiNumberText;
        public TextView linkedVpaText;
        public TextView enableText;
        public ImageView dotImage;
        public TextView linkedVpaLabel;
        public View dividerTop;
        public View dividerBottom;
        public View divider;

        /**
         * Every id must exist in upi_setting_number. A missing one leaves a null field, and
         * binding then throws.
         */
        public UpiAccountViewHolder(final View view) {
            super(view);
            linkedVpaText = view.findViewById(R.id.linked_ybl_id);
            upiNumberText = view.findViewById(R.id.upi_numbers);
            deleteText = view.findViewById(R.id.delet_text);
            changeUpiText = view.findViewById(R.id.change_upi_text);
            disableText = view.findViewById(R.id.disable_text);
            enableText = view.findViewById(R.id.enable_text);
            ImageView greyCircleImage = view.findViewById(R.id.greyCircle);
            dotImage = view.findViewById(R.id.dot_img);
            LinearLayout buttonsLayout = view.findViewById(R.id.buttons_layout);
            linkedVpaLabel = view.findViewById(R.id.linked_ybl_text);
            dividerTop = view.findViewById(R.id.dividerTop);
            dividerBottom = view.findViewById(R.id.dividerBottom);
            divider = view.findViewById(R.id.divider);
        }
    }


}
