/*
 * Handles a tap on a suggestion row by making it the adapter's single selection and rebinding the
 * list.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.view.View;

public final class RadioClickListener implements View.OnClickListener {
    public final VpaSuggestionAdapter adapter;
    public final VpaSuggestionAdapter.VpaViewHolder holder;

    public RadioClickListener(VpaSuggestionAdapter adapter, VpaSuggestionAdapter.VpaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = holder.getAdapterPosition();
        holder.radioButton.setChecked(true);
        // Rebinding all rows unchecks the old choice and publishes the new one.
        adapter.notifyDataSetChanged();
    }
}
