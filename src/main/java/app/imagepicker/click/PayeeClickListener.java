/*
 * Opens the transaction list for a tapped payee row. It first rewrites fields on the payee object,
 * then navigates with directions that carry that payee.
 */
package app.imagepicker.click;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

public final class PayeeClickListener implements View.OnClickListener {

    public PayeeClickListener(PayeeListAdapter payeeListAdapter, ResponseSavePayee payee) {
        this.owner = payeeListAdapter;
        this.payee = payee;
    }

    @Override
    public final void onClick(View view) {

        ActivePayeeFragment activeFragment = this.owner.fragment;
        ResponseSavePayee selectedPayee = this.payee;
        activeFragment.getClass();
        // transactorId is set from payeeId on the same object the adapter's list holds, so the row
        // keeps these changes.
        selectedPayee.setTransactorId(selectedPayee.getPayeeId());

        // A null or scan payee type becomes upi, and any other value is kept as it is.
        selectedPayee.setPayeeType((selectedPayee.getPayeeType() == null || selectedPayee.getPayeeType().equals("scan")) ? "upi" : selectedPayee.getPayeeType());

        // Uses the manage fragment's nav controller, or the active fragment's own when that
        // reference is unset.
        NavController navCon = NavHostFragment.Companion.findNavController(activeFragment.manageFragment != null ? activeFragment.manageFragment : activeFragment);
        navCon.navigate(new ManagePayeeToTransactionListAction(selectedPayee));
    }

    public final ResponseSavePayee payee;
    public final PayeeListAdapter owner;
}
