/*
 * Binds the settings screen's list of UPI ids, one row per VpaAccount, to a RecyclerView. Each
 * bind sets the row's text, divider, radio tint and enabled look from the account's status and
 * primary flag. It then attaches fresh click listeners that hold this adapter, the holder and that
 * row's account. Those listeners reach back through the public fields here to the fragment's view
 * models, action and selected id, so the adapter, the fragment and the listeners share that state.
 */
package upi.settings;

import android.view.ViewGroup;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;

import java.util.ArrayList;

public final class UpiAccountAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row picked; PrimarySelectListener sets it, and the radio check it feeds is
     * cleared later in the same bind.
     */
    public int selectedPosition = -1;
    public ArrayList<VpaAccount> accounts;
    public Context context;
    public UpiSettingFragment fragment;
    /**
     * One label shown on every row; left null, so rows show no name, until a caller sets it.
     */
    public String headerLabel;

    public UpiAccountAdapter(ArrayList<VpaAccount> accounts, Context context, UpiSettingFragment fragment) {
        this.accounts = accounts;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpiViewHolder vh = (UpiViewHolder) holder;
        VpaAccount account = accounts.get(position);

        vh.vpaText.setText(account.getVpa());
        vh.userName.setText(headerLabel);

        vh.primaryRadio.setChecked(position == selectedPosition);

        // A single item shows its divider, and the last of several hides it. Other rows show it,
        // whatever the reused view already had.
        if (accounts.size() == 1) {
            vh.divider.setVisibility(View.VISIBLE);
        } else if (position == accounts.size() - 1) {
            vh.divider.setVisibility(View.GONE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }



        // Two-state tint: black when the radio is enabled, the disabled color otherwise, so an
        // inactive account's radio appears greyed.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
        };

        int[] colors = new int[]{
                Color.BLACK, // enabled color
                context.getResources().getColor(R.color.desablecolor) // disabled color
        };

        ColorStateList radioButtonColors = new ColorStateList(states, colors);
        vh.primaryRadio.setButtonTintList(radioButtonColors);
        // Clears any check left by the selected-position line or by a reused view, so after this
        // only the primary flag below can check the radio.
        vh.primaryRadio.setChecked(false);

        // Exact, case-sensitive match; any status other than "ACTIVE" gets the enable label and
        // greyed, non-selectable styling.
        if (account.getStatus().equals("ACTIVE")) {
            vh.disableButton.setText(R.string.disable);
            vh.userName.setTextColor(context.getColor(R.color.textcolor));
            vh.vpaText.setTextColor(context.getColor(R.color.textcolor));

            vh.primaryRadio.setEnabled(true);
            vh.copyIcon.setVisibility(View.VISIBLE);
        } else {
            vh.disableButton.setText(R.string.enable);
            vh.userName.setTextColor(context.getColor(R.color.desablecolor));
            vh.vpaText.setTextColor(context.getColor(R.color.desablecolor));
            vh.primaryRadio.setEnabled(false);
            vh.copyIcon.setVisibility(View.GONE);
        }

        // A primary row has a checked radio and no disable button, so a primary id cannot be
        // disabled from the list.
        if (account.getIsPrimary()) {
            vh.primaryLabel.setVisibility(View.VISIBLE);
            vh.primaryRadio.setChecked(true);
            vh.disableButton.setVisibility(View.GONE);

            // Binding a primary row writes its vpa into the shared static login response, so that
            // value follows the rows most recently bound.
            if (MainActivity.loginPasscodeResponse != null && account.getVpa() != null)
                MainActivity.loginPasscodeResponse.setVpa(account.getVpa());

        } else {
            vh.primaryLabel.setVisibility(View.GONE);
            vh.disableButton.setVisibility(View.VISIBLE);
            // Non-primary rows turn off radio clicks; nothing in this bind turns them back on for
            // a reused view.
            vh.primaryRadio.setClickable(false);
        }

        vh.copyIcon.setOnClickListener(new CopyVpaClickListener(this,vh));

        // Listeners are rebuilt on each bind so they capture the account now at this position, not
        // the one a reused view showed earlier.
        vh.primaryRadio.setOnClickListener(new PrimarySelectListener(this, vh, account));
        vh.disableButton.setOnClickListener(new DisableClickListener(this, vh, account));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent; RecyclerView adds the row view itself.
        View view = UiHelpers.inflate(viewGroup, R.layout.upi_list, viewGroup, false);
        return new UpiViewHolder(view);
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter; it caches the row's
     * views once at creation.
     */
    public final class UpiViewHolder extends RecyclerView.ViewHolder {

        public TextView userName, vpaText, primaryLabel;
        public TextView disableButton;
        public RadioButton primaryRadio;
        public ImageView copyIcon;
        public View divider;

        public UpiViewHolder(View itemView) {
            super(itemView);
            copyIcon = itemView.findViewById(R.id.copy_iconUpi);
            userName = itemView.findViewById(R.id.userNameUpi);
            vpaText = itemView.findViewById(R.id.client_upi);
            primaryRadio = itemView.findViewById(R.id.upi_btn);
            primaryLabel = itemView.findViewById(R.id.primary_Set);
            disableButton = itemView.findViewById(R.id.disableUpi);
            divider = itemView.findViewById(R.id.divider);
        }
    }

}
