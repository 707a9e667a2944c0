/*
 * Handles a tap on a category checkbox: it stores the row's current adapter position in the
 * adapter, copies the checkbox's new checked state into the model and tells the adapter's
 * CategoryListener whether the category was added or removed.
 */
package com.bravevex.History.view;

import android.view.View;

import com.bravevex.History.model.TransCategoriesModel;

public final class CategoryCheckClickListener implements View.OnClickListener {
    public final CategoriesAdapter adapter;
    public final CategoriesAdapter.CategoryViewHolder holder;
    public final TransCategoriesModel model;

    public CategoryCheckClickListener(CategoriesAdapter adapter, CategoriesAdapter.CategoryViewHolder holder, TransCategoriesModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time rather than taken from bind time, so it stays correct
        // if rows moved since binding; if the row has left the adapter, getAdapterPosition returns
        // -1 (RecyclerView.NO_POSITION) and that is what the listener receives.
        this.adapter.position = this.holder.getAdapterPosition();
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked gives
        // the new state.
        if (this.holder.checkBox.isChecked()) {
            this.model.setSelected(true);
            CategoriesAdapter.CategoryListener listener = this.adapter.listener;
            listener.onCategorySelected(this.adapter.position, "add");
        } else {
            this.model.setSelected(false);
            CategoriesAdapter.CategoryListener listener = this.adapter.listener;
            listener.onCategorySelected(this.adapter.position, "remove");
        }

        this.adapter.getClass();
    }
}
