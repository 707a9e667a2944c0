/*
 * Shows suggested UPI IDs, the category text of each TransCategoriesModel, as a single-choice
 * radio list. A row tap goes through RadioClickListener, which stores the row's position in the
 * shared selectedPosition and rebinds every row. onBindViewHolder then checks the matching row,
 * mirrors the state into each model's selected flag, and publishes the chosen ID to
 * ConstantMethods and to the owning fragment through the VpaSelectionListener.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.History.model.TransCategoriesModel;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

public final class VpaSuggestionAdapter extends RecyclerView.Adapter<VpaSuggestionAdapter.VpaViewHolder> {
    public ArrayList<TransCategoriesModel> items;
    /**
     * -1 means no row is chosen; RadioClickListener writes the tapped row's position here.
     */
    public int selectedPosition = -1;
    /**
     * Holds the constructor's VpaSelectionListener; binding casts it back to reach the fragment's
     * state.
     */
    public SelectionListener listener;

    public VpaSuggestionAdapter(ArrayList<TransCategoriesModel> items, UpiIdFragment.VpaSelectionListener listener) {
        super();
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VpaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelpers.inflate(parent, R.layout.vpa_suggestion_list, parent, false);
        return new VpaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VpaViewHolder holder, final int position) {
        TransCategoriesModel item = items.get(position);
        String categoryName = item.getCategory();
        holder.vpaIdText.setText(categoryName);

        // Binding the selected row publishes the choice where a typed UPI ID goes (VpaCheckViewModel)
        // and linking reads it: creditLineRegistrationVpa for the CREDIT_LINE flow, otherwise userVpa.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.radioButton.setChecked(true);
            item.setSelected(true);

            // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) for a holder with no current
            // position, hence the check below before indexing the suggestions.
            int selected = holder.getAdapterPosition();
            UpiIdFragment.VpaSelectionListener selectionListener = (UpiIdFragment.VpaSelectionListener) listener;
            if (selected > -1) {
                // Reads the fragment's suggestions at the same index, so that list must match
                // items in order.
                String category = selectionListener.fragment.suggestions.get(selected).getCategory();
                String flowType = selectionListener.fragment.fromScreen;
                if (flowType != null && flowType.equals("CREDIT_LINE")) {
                    ConstantMethods.creditLineRegistrationVpa = category;
                } else {
                    ConstantMethods.userVpa = category;
                }
                // part of the VPA before "@"
                String[] parts = category.split("@");
                // For example "name@bank" gives "name"; an ID without "@" is kept whole.
                selectionListener.fragment.currentInput = parts[0];
            }

        } else {
            // Holders are recycled, so a reused row may still be checked and must be cleared along
            // with its model flag.
            holder.radioButton.setChecked(false);
            item.setSelected(false);
        }

        // Only the last row hides its divider; with 3 items that is the row at position 2.
        if (holder.getAdapterPosition() == items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // A fresh listener per bind holds this holder, so the click reads its position at tap time
        // rather than the position bound now.
        holder.mainLayout.setOnClickListener(new RadioClickListener(this, holder));
    }


    /**
     * Marker interface with no methods; VpaSelectionListener is passed in as one.
     */
    public interface SelectionListener {
    }


    /**
     * Looks up the row's four views once, when the holder is created.
     */
    public final class VpaViewHolder extends RecyclerView.ViewHolder {
        public TextView vpaIdText;
        public RadioButton radioButton;
        public LinearLayout mainLayout;
        public View dividerView;

        public VpaViewHolder(View itemView) {
            super(itemView);
            vpaIdText = itemView.findViewById(R.id.tv_vpa_id);
            radioButton = itemView.findViewById(R.id.radio_vpa);
            mainLayout = itemView.findViewById(R.id.linear_main);
            dividerView = itemView.findViewById(R.id.view_line);

            // the row layout handles the click
            radioButton.setClickable(false);
        }
    }
}
