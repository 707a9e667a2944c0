/*
 * Handles the disable/enable button on one UPI id row of the settings list. The branch is chosen
 * by comparing the button's label with the disable string, case-insensitively; the adapter sets
 * that label from the account's status. For disable, a confirmation dialog is shown whose Yes
 * button sends an update with status "INACTIVE" through the fragment's view model. Otherwise the
 * listener shows progress, stores the bare id on the fragment and asks the settings view model to
 * check it.
 */
package upi.settings;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.utils.Utility;

public final class DisableClickListener implements View.OnClickListener {

    public final UpiAccountAdapter adapter;
    public final UpiAccountAdapter.UpiViewHolder holder;
    public final VpaAccount account;

    public DisableClickListener(UpiAccountAdapter adapter,
                                UpiAccountAdapter.UpiViewHolder holder,
                                VpaAccount account) {
        this.adapter = adapter;
        this.holder = holder;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // Keys on the visible label, so this listener's behaviour follows whatever text
        // onBindViewHolder last set on the button.
        if (holder.disableButton.getText().toString()
                .equalsIgnoreCase(holder.disableButton.getContext()
                        .getResources().getString(R.string.disable))) {

            final Dialog dialog = new Dialog(adapter.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.delete_upi_ids_popup, false);

            TextView text = dialog.findViewById(R.id.tv_text);
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            TextView btnYes = dialog.findViewById(R.id.btn_yes);
            TextView btnNo = dialog.findViewById(R.id.btn_no);

            tvTitle.setText(adapter.context.getResources().getString(R.string.are_you_sure_you_want_to_disable_upi_id));
            text.setText(adapter.context.getResources().getString(R.string.you_will_not_be_able_to_receive_money_using_this_upi_id)+" "+account.getVpa());

            // Yes builds a fresh request carrying only the vpa and the inactive status, and
            // records the action on the fragment before the request is sent.
            btnYes.setOnClickListener(view -> {

                UpiModel upiRequest = new UpiModel();

                upiRequest.setVpa(account.getVpa());
                upiRequest.setVpaStatus("INACTIVE");
                adapter.fragment.action="INACTIVE";

                adapter.fragment.upiViewModel.updateUpi(adapter.fragment.getActivity(),upiRequest);
                dialog.dismiss();
            });

            // No only closes the dialog; nothing is sent.
            btnNo.setOnClickListener(new DismissClickListener(dialog));


        } else {
            // Progress is shown before the check call so it covers the request; the fragment is
            // left to hide it.
            Utility.toggleProgressDialog(adapter.fragment.progressState, adapter.fragment.getActivity(),0);
            // strip the handle suffix to get the bare UPI id
            String vpa = account.getVpa().replace("@yespay", "");
            // Stored on the fragment first, so the checked id is on hand when the check result
            // arrives.
            adapter.fragment.selectedVpa = vpa;
            adapter.fragment.settingsViewModel.checkVpa(adapter.fragment.getActivity(), vpa, false);
        }
    }
}
