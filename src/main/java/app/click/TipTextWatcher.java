/*
 * Validates the tip as it is typed against the payee's per-transaction limit and shows a message
 * on the fragment when the tip does not fit. It then highlights the matching suggestion chip in
 * the adapter. Last, it enables receiverIdView only when no message is shown and the tip is
 * non-zero.
 */
package app.click;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.giftVoucher.view.AmountAdapter;
import com.bravevex.utils.Utility;

public final class TipTextWatcher implements TextWatcher {
    public final AmountAdapter suggestionAdapter;
    public final UpiPayAmountFragment fragment;

    public TipTextWatcher(UpiPayAmountFragment upiPayAmountFragment, AmountAdapter adapter) {
        this.fragment = upiPayAmountFragment;
        this.suggestionAdapter = adapter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty tip hides the message and skips the limit check and chip selection.
        if (s == null || s.length() <= 0) {
            this.fragment.qrTextView.setVisibility(View.GONE);
        } else {
            // Strips everything except digits and dots before parsing, so "Rs 1,200.50" reads as
            // 1200.50.
            double transactionAmount = Utility.parseDoubleSafe(this.fragment.amountEditText.getText().toString().replaceAll("[^0-9.]", ""));
            // Headroom left under the limit. For example, a limit of 2000 with an amount of 1500
            // leaves 500.
            double remaining = (Utility.parseDoubleSafe(this.fragment.payViewModel.payee.getPerTxnLimit())) - transactionAmount;
            double tipAmount = Utility.parseDoubleSafe(s.toString());
            // A negative headroom means the amount alone already exceeds the limit, so no tip is
            // allowed.
            if (remaining < 0.0d) {
                this.fragment.qrTextView.setText(R.string.you_cannot_add_tip_because_transaction_limit_has_been_breached);
                this.fragment.qrTextView.setVisibility(View.VISIBLE);
            } else {
                // A tip above the headroom, such as 600 against 500, or a tip of 0 shows the
                // maximum-tip message with the headroom value.
                if (tipAmount > remaining || tipAmount == 0.0d) {
                    UpiPayAmountFragment upiPayAmountFragment = this.fragment;
                    upiPayAmountFragment.qrTextView.setText(String.format(upiPayAmountFragment.getString(R.string.amt_validation), Utility.formatDecimal(remaining)));
                    this.fragment.qrTextView.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.qrTextView.setVisibility(View.GONE);
                }
            }
            int index = this.fragment.amountChoices.indexOf(s.toString());
            AmountAdapter amountAdapter = this.suggestionAdapter;
            // A tip that matches no preset choice selects the last chip.
            if (index == -1) {
                index = this.fragment.amountChoices.size() - 1;
            }
            amountAdapter.setSelectedIndex(index);
            this.suggestionAdapter.notifyDataSetChanged();
        }
        UpiPayAmountFragment upiPayAmountFragment2 = this.fragment;
        // Enabled only when the message is hidden and the parsed tip is non-zero.
        upiPayAmountFragment2.receiverIdView.setEnabled(!(upiPayAmountFragment2.qrTextView.getVisibility() != View.GONE || Utility.parseDoubleSafe(this.fragment.tipEditText.getText().toString()) == 0.0d));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
