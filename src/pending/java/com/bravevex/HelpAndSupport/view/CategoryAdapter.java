package com.bravevex.HelpAndSupport.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.CategoriesModel;

import java.util.List;
import java.util.UUID;

import cache.CacheKey;
import signature.UiModeSignature;
import signature.VersionKey;
import signature.VersionSignature;

/**
 * Help category list that shows at most four items until the "more" control on the fourth item is
 * tapped.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {

    public List<CategoriesModel> categories;
    public HelpandSupportRad2Fragment fragment;

    public boolean showAllCategories = false;

    // RecyclerView ViewHolder class
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout categoryLayout;
        public LinearLayout moreCategoriesLayout;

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
     * With showAllCategories false and more than four categories, the count is capped at 4. For
     * example, seven categories show four until toggled.
     */
    @Override
    public int getItemCount() {
        // Display only 4 categories initially, unless showAllCategories is true
        return showAllCategories || categories.size() <= 4 ? (categories != null ? categories.size() : 0) : 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.camera.camera2.internal.x_2.d(parent, R.layout.layout_of_helpandsupport_category_items, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        CategoriesModel category = categories.get(position);

        if (category.getCategory() != null) {
            categoryViewHolder.titleView.setText(category.getCategory());
            // Load icon image
            if (category.getIcon() != null) {
                ((RequestBuilder) Glide.with(categoryViewHolder.iconView.getContext()).load(category.getIcon())
                        .error(R.drawable.error1))
                        .into(categoryViewHolder.iconView);
            } else {
                // Handle case where icon is null: load the error1 drawable, keyed by app version and UI mode
                RequestManager requestManager = Glide.with(categoryViewHolder.iconView.getContext());
                Integer errorImage = R.drawable.error1;
                // With no icon URL, the error1 drawable is loaded with a cache signature built
                // from the app version and the night-mode bits.
                RequestBuilder builder = new RequestBuilder<>(requestManager.a, requestManager, Drawable.class, requestManager.b);
                RequestBuilder loaded = builder.A(errorImage);
                Context context = builder.A;
                String packageName = context.getPackageName();
                // One version key is kept per package name. putIfAbsent keeps the first key
                // stored, so concurrent binds end up sharing the same key.
                CacheKey key = (CacheKey) VersionSignature.PACKAGE_KEYS.get(packageName);
                if (key == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        context.getPackageName();
                        packageInfo = null;
                    }
                    // If package info cannot be read, a random UUID stands in for the version
                    // code.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    VersionKey versionKey = new VersionKey(version);
                    key = (CacheKey) VersionSignature.PACKAGE_KEYS.putIfAbsent(packageName, versionKey);
                    if (key == null) {
                        key = versionKey;
                    }
                }
                // The mask 0x30 keeps only the night-mode bits of uiMode, so light and dark themes
                // get separate cached images.
                int uiMode = context.getResources().getConfiguration().uiMode & 0x30;
                UiModeSignature resourceSignature = new UiModeSignature(uiMode, key);
                loaded.apply((RequestOptions) new RequestOptions().signature(resourceSignature))
                        .into(categoryViewHolder.iconView);
            }

        }
        // Only position 3, the fourth item, sets the "more" control's visibility; other positions
        // are not touched here.
        if (position == 3) {
            if (showAllCategories) {
                categoryViewHolder.moreCategoriesLayout.setVisibility(View.GONE);
            } else {
                categoryViewHolder.moreCategoriesLayout.setVisibility(View.VISIBLE);
            }
        }

        // Tapping the control on any item flips between four and all categories and rebinds the
        // whole list.
        categoryViewHolder.moreCategoriesLayout.setOnClickListener(view -> {
            // Toggle the visibility status for all categories
            showAllCategories = !showAllCategories;
            // Notify the adapter that the data has changed to refresh the view
            notifyDataSetChanged();
        });

        categoryViewHolder.categoryLayout.setOnClickListener(view -> {
            // Handle click action for the category item
            fragment.onCategorySelected(category);
        });


    }
}
