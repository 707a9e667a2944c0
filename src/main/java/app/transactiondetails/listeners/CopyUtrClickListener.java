/*
 * One click listener serves two actions on the transaction details screen, picked by the
 * actionType given at construction. Type 0 copies the fragment's utrText to the clipboard and
 * shows a toast whose wording depends on what utrLabel currently reads. Any other type opens an
 * info popup built from the convenience-fee popup layout for the fragment's
 * convenienceFeeInfoIcon.
 */
package app.transactiondetails.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.utils.Utility;

public final class CopyUtrClickListener implements View.OnClickListener {
    public final int actionType;
    public final TransactionDetailsFragment fragment;

    public CopyUtrClickListener(TransactionDetailsFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType){
            case 0:
                ((ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("UTR", fragment.utrText.getText().toString()));
                // The toast says the transaction ID was copied only when the label reads exactly
                // the transaction_id string; any other label text gives the UTR message.
                if (fragment.utrLabel.getText().toString().equals(fragment.getString(R.string.transaction_id))) {
                    Utility.showToast(fragment.getContext(), fragment.getResources().getString(R.string.transaction_id_copied),
                            fragment.getString(R.string.roboto_normal));
                } else {
                    Utility.showToast(fragment.getContext(), fragment.getResources().getString(R.string.utr_copied),
                            fragment.getString(R.string.roboto_normal));
                }
                break;
            default:
                // Every actionType other than 0 lands here, so the popup is the fallback action.
                kotlin.reflect.PopupAndListHelpers.showInfoPopup(fragment.convenienceFeeInfoIcon, R.layout.layout_convenience_fee_popup_bottom, 75, 80, "");
        }
    }
}
