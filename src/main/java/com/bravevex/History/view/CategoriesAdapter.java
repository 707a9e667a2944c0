/*
 * Shows a list of transaction categories as rows with a name and a checkbox, drawing every row in
 * one colour given by a colour resource. Each bind restores the checkbox from the model's selected
 * flag and installs a CategoryCheckClickListener. That listener writes the clicked row's position
 * back into this adapter's position field, updates the model and reports the change through
 * CategoryListener.
 */
package com.bravevex.History.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.History.model.TransCategoriesModel;

import java.util.ArrayList;

public final class CategoriesAdapter extends RecyclerView.Adapter {
    public ArrayList<TransCategoriesModel> categories;
    public Context context;
    /**
     * Set from the constructor, then overwritten by CategoryCheckClickListener with the position
     * of the last clicked row.
     */
    public int position;

    public CategoryListener listener;
    /**
     * Colour resource applied to every row's text and checkbox tint; R.color.hintColor also
     * disables the checkboxes.
     */
    public int colorRes;


    public CategoriesAdapter(ArrayList categories, androidx.fragment.app.FragmentActivity context, int position,int colorRes, CategoryListener listener) {
        this.categories = categories;
        this.context = context;
        this.position = position;
        this.listener = listener;
        this.colorRes = colorRes;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoriesAdapter.CategoryViewHolder holder = (CategoriesAdapter.CategoryViewHolder)viewHolder;
        TransCategoriesModel model = this.categories.get(position);
        holder.nameView.setText(model.getCategory());
        // Rows are recycled, so the checked state must come from the model on each bind rather
        // than from whatever the reused checkbox last showed.
        holder.checkBox.setChecked(model.isSelected());
        holder.nameView.setTextColor(this.context.getColor(colorRes));

        holder.checkBox.setButtonTintList(this.context.getColorStateList(colorRes));
        // With the hint colour the checkboxes are disabled so the selection can't be changed; the
        // enabled state is set both ways because a reused holder keeps whatever state it had
        // before.
        if (colorRes == R.color.hintColor) holder.checkBox.setEnabled(false);
        else holder.checkBox.setEnabled(true);


        holder.checkBox.setOnClickListener(new CategoryCheckClickListener(this, holder, model));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.categories_recycler_list, parent, false);
        CategoriesAdapter.CategoryViewHolder holder = new CategoriesAdapter.CategoryViewHolder(itemView);
        return holder;
    }

    /**
     * Called with the row position and either "add" or "remove", matching the checkbox's new
     * state.
     */
    public interface CategoryListener {
        void onCategorySelected(int position, String type);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;

        public CategoryViewHolder(View view) {
            super(view);
            this.nameView = (TextView)view.findViewById(R.id.category_name);
            this.checkBox = (CheckBox)view.findViewById(R.id.category_checkbox);
            view.findViewById(R.id.viewsaving);
        }
    }

}
