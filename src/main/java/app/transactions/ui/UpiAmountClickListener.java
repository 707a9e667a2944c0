/*
 * On click, copies the amount shown in a sent-transaction row into the list fragment's
 * payAgainAmount, then clicks the fragment's pay button in code. The amount is stored before the
 * click, so it is in place when the button's handler runs.
 */
package app.transactions.ui;

import android.view.View;

import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;

public final class UpiAmountClickListener implements View.OnClickListener {

    public final TransactionListAdapter outer;
    public final TransactionListAdapter.SentViewHolder holder;

    public UpiAmountClickListener(TransactionListAdapter outer, TransactionListAdapter.SentViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        TransactionListFragment fragment = outer.fragment;
        fragment.payAgainAmount = holder.amount.getText().toString();
        fragment.payButton.performClick();
    }
}
