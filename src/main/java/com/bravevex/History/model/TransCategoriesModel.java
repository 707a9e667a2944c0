package com.bravevex.History.model;

/**
 * A selectable chip: a category (or suggestion) label and whether it is selected.
 */
public class TransCategoriesModel {

    private String category;

    private boolean selected;

    public TransCategoriesModel(String category, boolean selected) {
        this.category = category;
        this.selected = selected;
    }

    public String getCategory() {
        return category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
