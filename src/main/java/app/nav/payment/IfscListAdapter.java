/*
 * Shows IFSC entries as rows with code, bank name, branch address and a radio button, and tracks
 * one selected row. onCreateViewHolder inflates each row. onBindViewHolder fills it, checks the
 * radio button only at selectedPosition and attaches an IfscClickListener. That listener updates
 * selectedPosition and reports the choice through listener.
 */
package app.nav.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.BankMoneyTransfer.model.ResponseIfsc;

import java.util.ArrayList;

public final class IfscListAdapter extends RecyclerView.Adapter {

    public IfscListAdapter(ArrayList<ResponseIfsc> ifscList) {
        this.ifscList = ifscList;
    }
    public ArrayList<ResponseIfsc> ifscList;
    /**
     * Index into ifscList of the checked row; -1 matches no position, so no button is checked
     * until a row is tapped.
     */
    public int selectedPosition = -1;
    public final class IfscViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView bankNameText;
        public TextView branchAddressText;
        public RadioButton radioButton;

        public RelativeLayout layout;
        public IfscViewHolder(View itemView) {
            super(itemView);

            numberText = (TextView) itemView.findViewById(R.id.bank_number);
            bankNameText = (TextView) itemView.findViewById(R.id.bank_name_text);
            branchAddressText = (TextView) itemView.findViewById(R.id.bank_branch_address);
            radioButton = (RadioButton) itemView.findViewById(R.id.banklist_radiobtn);
            layout = (RelativeLayout) itemView.findViewById(R.id.bank_list_layout);
        }
    }
    /**
     * Must be set before any row is tapped. IfscClickListener casts it to
     * AddBankDialog.SelectionHandler.
     */
    public IfscSelectionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IfscViewHolder ifscViewHolder = (IfscViewHolder) holder;
        // position comes from RecyclerView and stays below getItemCount, which is ifscList.size().
        ResponseIfsc ifscItem = this.ifscList.get(position);
        ifscViewHolder.numberText.setText(ifscItem.getIfscCode());
        ifscViewHolder.bankNameText.setText(ifscItem.getBankName());
        ifscViewHolder.branchAddressText.setText(ifscItem.getBranchAddress());
        boolean isSelected = (position == selectedPosition) ? true : false;
        ifscViewHolder.radioButton.setChecked(isSelected);

        // A fresh listener is set on every bind, so a recycled row reports the item it now shows,
        // not the one it showed before.
        ifscViewHolder.layout.setOnClickListener(new IfscClickListener(this, ifscViewHolder, ifscItem));

        // An unclickable radio button leaves the whole row as the tap target. The button's checked
        // state changes only through selectedPosition on rebind.
        ifscViewHolder.radioButton.setClickable(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = UiHelpers.inflate(parent, R.layout.layout_ifsc_list, parent, false);


        return new IfscViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.ifscList.size();
    }

    /**
     * Declares no methods; it serves only as the type of listener, which IfscClickListener casts
     * to a concrete class.
     */
    public interface IfscSelectionListener {
    }
}
