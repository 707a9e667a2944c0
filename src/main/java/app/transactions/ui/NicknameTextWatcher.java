/*
 * Validates a nickname as it is typed. After each edit it trims the input, stores it in the
 * fragment's selectedPayeeId, and shows the error text and toggles the save button from the
 * fragment's nicknamePattern.
 */
package app.transactions.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;

public final class NicknameTextWatcher implements TextWatcher {
    public final TextView errorView;
    public final EditText nicknameInput;
    public final TextView saveButton;
    public final TransactionListFragment fragment;

    public NicknameTextWatcher(TransactionListFragment fragment, TextView errorView, EditText nicknameInput, TextView saveButton) {
        this.fragment = fragment;
        this.errorView = errorView;
        this.nicknameInput = nicknameInput;
        this.saveButton = saveButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        errorView.setVisibility(View.GONE);
        // SavePayeeListener later sends this field as the nickname, so the field holds the trimmed
        // text of the latest edit.
        fragment.selectedPayeeId = nicknameInput.getText().toString().trim();

        // matches() needs the whole trimmed string to fit the pattern, not just a part of it.
        if (fragment.nicknamePattern.matcher(fragment.selectedPayeeId).matches()) {
            errorView.setVisibility(View.GONE);
            saveButton.setEnabled(true);
        } else {
            errorView.setVisibility(View.VISIBLE);
            saveButton.setEnabled(false);
        }

        // Empty input overrides the pattern result: no error shows but save stays disabled. For
        // example, typing only spaces trims to "" and lands here.
        if (fragment.selectedPayeeId.isEmpty()) {
            errorView.setVisibility(View.GONE);
            saveButton.setEnabled(false);
        }
    }
}
