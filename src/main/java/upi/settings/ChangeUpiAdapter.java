/*
 * Lists VPA accounts as radio-button rows in the change-UPI popup and keeps exactly one choice in
 * step with the fragment. Binding compares each row's VPA with linkedVpa, ignoring case. The
 * matching row is checked and its VPA is copied into the fragment's pendingValue. A tap on a radio
 * button goes through UpiRadioClickListener, which sets linkedVpa to that row's VPA and rebinds
 * every row. The check mark and the pending value therefore move together.
 */
package upi.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;

import java.util.ArrayList;

public final class ChangeUpiAdapter extends RecyclerView.Adapter {
    public ArrayList<VpaAccount> vpaAccounts;
    public String linkedVpa;
    /**
     * Starts at -1 so no row matches before any tap; UpiRadioClickListener updates it. The check
     * mark finally shown comes from the linkedVpa comparison below, which runs after this one.
     */
    public int selectedPosition = -1;
    public UpiSettingFragment fragment;


    public ChangeUpiAdapter(final ArrayList accounts, final UpiSettingFragment fragment, final String linkedVpa) {
        this.vpaAccounts = accounts;
        this.fragment = fragment;
        this.linkedVpa = linkedVpa;
    }

    @Override
    public final int getItemCount() {
        return this.vpaAccounts.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        var vpaHolder = (ChangeUpiViewHolder) holder;
        var accounts = this.vpaAccounts.get(position);
        var vpa = accounts.getVpa();
        vpaHolder.vpaText.setText(vpa);
        vpaHolder.radioButton.setChecked(position == selectedPosition);


        // A null linkedVpa gives false here and leaves the row unchecked. The last matching row
        // bound is the one whose VPA ends up in pendingValue.
        if (vpa.equalsIgnoreCase(linkedVpa)) {
            vpaHolder.radioButton.setChecked(true);
            fragment.pendingValue = accounts.getVpa();
        } else {
            vpaHolder.radioButton.setChecked(false);
        }
        accounts.getVpa();
        vpaHolder.radioButton.setOnClickListener(new UpiRadioClickListener(this, vpaHolder, vpa));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup view, final int viewType) {
        var row = UiHelpers.inflate(view, R.layout.change_upilist, view, false);
        return new ChangeUpiViewHolder(row);
    }

    public final class ChangeUpiViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView vpaText;

        public ChangeUpiViewHolder(final View view) {
            super(view);
            vpaText = view.findViewById(R.id.change_upi_id);
            radioButton = view.findViewById(R.id.upi_settings_radio);
        }
    }
}
