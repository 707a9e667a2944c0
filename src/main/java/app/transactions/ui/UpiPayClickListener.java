/*
 * Navigates to transaction details when a list row's pay control is clicked. The transaction comes
 * from the adapter's list at the captured position, and the adapter's saved payees travel with it
 * as navigation arguments from the adapter's fragment.
 */
package app.transactions.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;

public final class UpiPayClickListener implements View.OnClickListener {

    public final TransactionListAdapter outer;
    public final int position;

    public UpiPayClickListener(TransactionListAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        TransactionListFragment fragment = outer.fragment;
        NavController navController = NavHostFragment.Companion.findNavController(fragment);

        // The index is fixed at construction, so a list that changed since then yields a different
        // row, or a failing lookup if it shrank below that index.
        ResponseSendMoney transaction = outer.transactions.get(position);
        ResponseSavePayee payees = outer.payee;

        TransactionDetailsArgs action = new TransactionDetailsArgs(transaction, payees);

        navController.navigate(action);
    }
}
