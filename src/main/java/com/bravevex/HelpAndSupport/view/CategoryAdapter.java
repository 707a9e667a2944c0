/*
 * Shows help categories in a RecyclerView and caps the list at four rows until the user expands
 * it. The adapter-wide showAllCategories flag links the methods: getItemCount reads it to decide
 * how many rows exist, and onBindViewHolder reads it to show or hide the "more" control on the
 * fourth row. Tapping that control flips the flag and calls notifyDataSetChanged, so the count and
 * every row's visibility are recomputed together. onBindViewHolder fills each row's title and
 * Glide-loaded icon, and a tap on a row passes the category and this adapter to a
 * ClickActionListener.
 */
package com.bravevex.HelpAndSupport.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.ClickActionListener;
import com.bravevex.HelpAndSupport.model.CategoriesModel;

import java.util.List;


public final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Source list, indexed directly by adapter position; when it is null, getItemCount reports
     * zero rows, so onBindViewHolder is never reached.
     */
    public List<CategoriesModel> categories;
    public HelpandSupportRad2Fragment fragment;

    /**
     * Shared by getItemCount and onBindViewHolder; false caps the list at four rows, and only the
     * "more" control's click listener changes it.
     */
    public boolean showAllCategories = false;

    // RecyclerView ViewHolder class
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout categoryLayout;
        public LinearLayout moreCategoriesLayout;

        /**
         * Looks up the four views once per inflated row, so each later bind of a recycled holder
         * reuses them without searching again.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.send_money_text);
            iconView = itemView.findViewById(R.id.send_money_icon);
            categoryLayout = itemView.findViewById(R.id.category_layout);
            moreCategoriesLayout = itemView.findViewById(R.id.more_categories);
        }
    }

    // Constructor for the adapter
    public CategoryAdapter(List<CategoriesModel> categories, HelpandSupportRad2Fragment fragment) {
        this.categories = categories;
        this.fragment = fragment;
    }

    /**
     * Example: with 10 categories the count is 4 while collapsed and 10 once expanded; with 3
     * categories it is 3 either way.
     */
    @Override
    public int getItemCount() {
        // Display only 4 categories initially, unless showAllCategories is true
        return categories == null ? 0 : (showAllCategories || categories.size() <= 4 ? categories.size() : 4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.layout_of_helpandsupport_category_items, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // Positions stay below getItemCount, so this get stays inside the list, including the
        // four-row cap.
        CategoriesModel category = categories.get(position);

        if (category.getCategory() != null) {
            categoryViewHolder.titleView.setText(category.getCategory());
            // Load icon image
            if (category.getIcon() != null) {
                ((RequestBuilder) Glide.with(categoryViewHolder.iconView.getContext()).load(category.getIcon())
                        .error(R.drawable.error1))
                        .into(categoryViewHolder.iconView);
            } else {
                // No icon: the error1 drawable instead. Glide's load(Integer) keys the cached drawable by app version and night mode.
                Glide.with(categoryViewHolder.iconView.getContext()).load(R.drawable.error1)
                        .into(categoryViewHolder.iconView);
            }

        } else {
            // With no category name, the title is cleared and Glide's clear cancels any pending
            // load and empties the icon, so a recycled row does not keep the previous item's text
            // or image.
            categoryViewHolder.titleView.setText(null);
            Glide.with(categoryViewHolder.iconView.getContext()).clear(categoryViewHolder.iconView);
        }
        // Only position 3, the fourth item, can show the "more" control; other positions
        // hide it.
        if (position == 3) {
            if (showAllCategories) {
                categoryViewHolder.moreCategoriesLayout.setVisibility(View.GONE);
            } else {
                categoryViewHolder.moreCategoriesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // This must be set explicitly because a recycled holder may still have the control
            // VISIBLE from an earlier bind at position 3.
            categoryViewHolder.moreCategoriesLayout.setVisibility(View.GONE);
        }

        // The flag belongs to the adapter, so one tap changes the whole list; with 10 categories,
        // notifyDataSetChanged makes getItemCount go from 4 to 10 and rebinding hides the control.
        categoryViewHolder.moreCategoriesLayout.setOnClickListener(view -> {
            // Toggle the visibility status for all categories
            showAllCategories = !showAllCategories;
            // Notify the adapter that the data has changed to refresh the view
            notifyDataSetChanged();
        });

        // Opens the category's questions (ClickActionListener action 1).
        categoryViewHolder.categoryLayout.setOnClickListener(new ClickActionListener(1, this, category));


    }
}
