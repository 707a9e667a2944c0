/*
 * Records each category tick or untick from the categories adapter in the fragment's shared filter
 * state, which the apply and reset listeners later read or clear.
 */
package com.bravevex.History.view;

public final class FilterSelectionListener implements CategoriesAdapter.CategoryListener {
    public final TransactionHistoryFragment fragment;

    public FilterSelectionListener(TransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategorySelected(int position, String tag) {
        TransactionHistoryFragment fragment = this.fragment;
        fragment.selectedCategoryIndex = position;
        if (position > -1) {
            String category = fragment.transCategories.get(position).getCategory();
            // Any tag other than "add" removes the category. The map is keyed by category, so
            // adding one twice keeps a single entry.
            if (tag.equals("add")) {
                fragment.selectedCategories.put(category, fragment.labelToMode.get(category));
            } else {
                this.fragment.selectedCategories.remove(category);
            }
        }
    }
}
