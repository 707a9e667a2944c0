/*
 * Opens the bottom popup for changing which VPA a UPI number is linked to. On a tap it builds a
 * title-less dialog with a transparent background. It stores the dialog's cancel button, confirm
 * button and list on the fragment. It fills the list with a ChangeUpiAdapter over a filtered copy
 * of the fragment's VPA accounts, with the currently linked VPA preselected. Confirm passes the
 * fragment, the dialog and the row's UPI number to ChangeVpaClickListener; cancel goes to
 * DismissClickListener.
 */
package upi.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AccountFilter;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiAccounts;
import com.bravevex.TeldaVo.view.UpiSettingFragment;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class ChangeUpiClickListener implements View.OnClickListener {
    public final UpiAccountsAdapter adapter;
    public final UpiAccounts accounts;

    public ChangeUpiClickListener(final UpiAccountsAdapter adapter, final UpiAccounts accounts) {
        this.adapter = adapter;
        this.accounts = accounts;
    }

    @Override
    public final void onClick(final View view) {
        final UpiSettingFragment fragment = adapter.fragment;
        var linkedVpa = accounts.getLinkedWithVpa();
        var upiID = accounts.getUpiNumber();
        ArrayList<UpiAccounts> accounts = adapter.accounts;
        FragmentActivity activity = fragment.getActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.change_upi_popup);
        // Touching outside the dialog does not close it; the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        // These are fields on the fragment, so each new popup replaces the references left by the
        // previous one.
        fragment.cancelButton = (TextView) dialog.findViewById(R.id.cancle_button);
        fragment.confirmButton = (TextView) dialog.findViewById(R.id.confirm_button);
        // Full width and content height; together with gravity BOTTOM this places the popup along
        // the bottom edge.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // The modified attributes go to showAndFind together with the dialog, and its result is
        // cast to the list view.
        fragment.upiRecyclerView = (RecyclerView) DialogTextHelpers.showAndFind(dialog, attributes, R.id.select_upi_id_recyclerlist);
        // Only accounts that pass AccountFilter(14) become rows. collect builds a new list, so the
        // fragment's vpaAccounts itself is left as it is.
        ArrayList list = (ArrayList) fragment.vpaAccounts.stream().filter(new AccountFilter(14)).collect(Collectors.toList());
        fragment.getContext();
        // Passing linkedVpa makes the row for the VPA this UPI number uses now start checked.
        ChangeUpiAdapter changeUpiAdapter = new ChangeUpiAdapter(list, fragment, linkedVpa);
        RecyclerView recyclerView = fragment.upiRecyclerView;
        fragment.getActivity();
        // Orientation 1 is vertical; false means the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        fragment.upiRecyclerView.setAdapter(changeUpiAdapter);
        // upiID comes from the tapped row's UpiAccounts, so confirm acts on that number. The VPA
        // the user picks reaches the fragment through pendingValue, which ChangeUpiAdapter writes.
        fragment.confirmButton.setOnClickListener(new ChangeVpaClickListener(fragment, dialog, upiID));
        fragment.cancelButton.setOnClickListener(new DismissClickListener(dialog));
    }
}
