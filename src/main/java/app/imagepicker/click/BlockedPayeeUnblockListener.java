/*
 * Handles a tap on a blocked payee's unblock control. It records the tapped row position on the
 * owning fragment, then opens a confirmation dialog whose second button starts the unblock for
 * that payee's VPA.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.profilesettings.view.BlockedPayeeFragment;

public final class BlockedPayeeUnblockListener implements View.OnClickListener {

    public BlockedPayeeUnblockListener(BlockedPayeeAdapter blockedPayeeAdapter, BlockedPayeeAdapter.PayeeViewHolder payeeViewHolder, ResponseSavePayee payee) {
        this.adapter = blockedPayeeAdapter;
        this.holder = payeeViewHolder;
        this.payee = payee;
    }

    @Override
    public final void onClick(View view) {

        BlockedPayeeAdapter blockedAdapter = this.adapter;
        // Stores the holder's current adapter position on the fragment before the dialog opens.
        blockedAdapter.fragment.selectedPosition = this.holder.getAdapterPosition();
        BlockedPayeeFragment payeeFragment = blockedAdapter.fragment;
        String vpa = this.payee.getVpa();
        // Its only effect is a NullPointerException when the fragment is null.
        payeeFragment.getClass();

        Dialog dialog = new Dialog(payeeFragment.getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE, and it is requested before the content layout is
        // set.
        dialog.requestWindowFeature(1);
        DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.layout_exitscreen, false);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView btn_yes = dialog.findViewById(R.id.btn_yes);
        TextView btn_no = dialog.findViewById(R.id.btn_no);
        tv_title.setText(payeeFragment.getResources().getString(R.string.are_you_sure_you_want_to_unblock_this_user));
        // btn_yes shows the no string and gets only the close listener. btn_no shows yes and gets
        // the unblock listener with the VPA.
        btn_yes.setText(R.string.no);
        btn_no.setText(R.string.yes);

        btn_yes.setOnClickListener(new CloseDialogListener(dialog));
        btn_no.setOnClickListener(new UnblockPayeeListener(payeeFragment, vpa, dialog));
    }

    public final ResponseSavePayee payee;
    public final BlockedPayeeAdapter.PayeeViewHolder holder;
    public final BlockedPayeeAdapter adapter;
}
