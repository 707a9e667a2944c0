/*
 * Delete icon handler for a saved bank payee row. It builds and shows a popup with no title,
 * cancel disabled and a transparent background. Its cancel and remove buttons get
 * CancelDeleteClickListener and ConfirmDeleteClickListener, and the remove handler gets the payee
 * id captured when the icon is tapped.
 */
package app.nav.payment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.BankMoneyTransfer.view.SendMoneyFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

public class DeletePayeeClickListener implements View.OnClickListener {
    public final SavedPayeeAdapter adapter;
    public final SavedPayeeAdapter.SavedPayeeViewHolder holder;
    public final ResponseSavePayee payee;

    public DeletePayeeClickListener(SavedPayeeAdapter adapter, SavedPayeeAdapter.SavedPayeeViewHolder holder, ResponseSavePayee payee) {
        this.adapter = adapter;
        this.holder = holder;
        this.payee = payee;
    }

    @Override
    public void onClick(View view) {
        SendMoneyFragment fragment = adapter.fragment;
        int adapterPostion = holder.getAdapterPosition();
        // Reads the id at click time from the item bound to this row.
        String id = payee.getPayeeId();
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the popup, so only its two buttons can
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.deletesendpopup);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView removeButton = dialog.findViewById(R.id.btn_remove);
        TextView cancelButton = dialog.findViewById(R.id.btnCancel);
        // The two constructors take the buttons in opposite orders, and each call matches its own
        // constructor.
        cancelButton.setOnClickListener(new CancelDeleteClickListener(fragment, removeButton, cancelButton, dialog));
        removeButton.setOnClickListener(new ConfirmDeleteClickListener(fragment, cancelButton, removeButton, dialog, id));
        dialog.show();

    }
}
