/*
 * Reacts to the account-type filter option being checked or unchecked in the transaction-history
 * filter. It updates the fragment's selectedCategories map, its category adapter and a row's
 * background. On check it clears six other radio buttons, points the adapter at transCategories in
 * the normal text colour, darkens the row and maps the savings-account label to "UPI_BANK". On
 * uncheck it rebuilds categories through initCategories, greys the adapter text and removes three
 * labels. All shared state lives in the fragment passed to the constructor.
 */
package com.bravevex.History.view;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.yesbank.yespaynext.R;

public final class AccountTypeFilterListener implements CompoundButton.OnCheckedChangeListener{

    /**
     * Owns selectedCategories, categoryAdapter and transCategories, which both branches change.
     */
    public final TransactionHistoryFragment fragment;

    /**
     * One of six buttons cleared when this option turns on; setChecked fires a button's own change
     * listener only when its state actually changes.
     */
    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioButton radioButton3;

    public final RadioButton radioButton4;

    public final RadioButton radioButton5;

    public final RadioButton radioButton6;

    /**
     * Row whose background shows the state: status_black_bg when selected, status_bg when not.
     */
    public final LinearLayout layout;

    public AccountTypeFilterListener(TransactionHistoryFragment thf, RadioButton rb1, RadioButton rb2,
                                     RadioButton rb3, RadioButton rb4, RadioButton rb5, RadioButton rb6, LinearLayout linearLayout) {
        this.fragment = thf;
        this.radioButton1 = rb1;
        this.radioButton2 = rb2;
        this.radioButton3 = rb3;
        this.radioButton4 = rb4;
        this.radioButton5 = rb5;
        this.radioButton6 = rb6;
        this.layout = linearLayout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        if(isChecked) {
            this.radioButton1.setChecked(false);
            this.radioButton2.setChecked(false);
            this.radioButton3.setChecked(false);
            this.radioButton4.setChecked(false);
            this.radioButton5.setChecked(false);
            this.radioButton6.setChecked(false);
            TransactionHistoryFragment thf = this.fragment;
            CategoriesAdapter catAdapter = thf.categoryAdapter;
            catAdapter.categories = thf.transCategories;
            catAdapter.colorRes = R.color.textcolor;
            // notifyDataSetChanged makes the list redraw with the new list and colour; without it
            // the old rows stay on screen.
            catAdapter.notifyDataSetChanged();

            this.layout.setBackground(this.fragment.getResources().getDrawable(R.drawable.status_black_bg));
            // The key is the localised label and the value is the code "UPI_BANK"; put replaces
            // any earlier value for the same label.
            this.fragment.selectedCategories.put(this.fragment.getString(R.string.savings_account), "UPI_BANK");
        }
        else {
            // initCategories runs before transCategories is read, so the adapter receives the
            // rebuilt list, and hintColor marks it inactive.
            this.fragment.initCategories();
            this.fragment.categoryAdapter.categories = this.fragment.transCategories;
            this.fragment.categoryAdapter.colorRes = R.color.hintColor;
            this.fragment.categoryAdapter.notifyDataSetChanged();
            this.layout.setBackground(this.fragment.getResources().getDrawable(R.drawable.status_bg));
            // money_sent and money_received are removed along with savings_account, though only
            // savings_account is added above; removing an absent label leaves the map as it was.
            this.fragment.selectedCategories.remove(this.fragment.getString(R.string.money_sent));
            this.fragment.selectedCategories.remove(this.fragment.getString(R.string.money_received));
            this.fragment.selectedCategories.remove(this.fragment.getString(R.string.savings_account));
        }
    }
}
