/*
 * Shows a list of bill categories in a RecyclerView, one cell per BillersCatList entry.
 * onCreateViewHolder builds each cell, and its holder caches the child views. onBindViewHolder
 * fills a holder for one position in four steps: it loads the icon from the category's icon URL
 * with Glide, takes the label from a string resource named after the category id, shows a credit
 * animation only for the credit-card label, and hands clicks on the cell's container to a
 * BillerCategoryClickListener. The list, context and fragment are set once in the constructor and
 * read on every bind.
 */
package app.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

public final class BillCategoryAdapter2 extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder both read it, so its size
     * must match the positions the RecyclerView asks for.
     */
    public List<BillersCatList> billers;
    public Context context;
    public HomePageFragment fragment;

    public static final class BillCategoryViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView creditAnimationView;
        public ImageView icon;
        public TextView label;
        public RelativeLayout searchContainer;

        /**
         * Looks up the four child views once per holder, so a bind on a recycled cell does no view
         * search.
         */
        public BillCategoryViewHolder(View v) {
            super(v);
            this.icon = (ImageView) v.findViewById(R.id.bank_image1);
            this.label = (TextView) v.findViewById(R.id.icon_text);
            this.searchContainer = (RelativeLayout) v.findViewById(R.id.searchRelative);
            this.creditAnimationView = (LottieAnimationView) v.findViewById(R.id.creditAnimation);
        }
    }

    public BillCategoryAdapter2(ArrayList<BillersCatList> billers, FragmentActivity context, HomePageFragment fragment) {
        this.billers = billers;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.homebill_icontab, parent, false);
        return new BillCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        BillCategoryViewHolder billHolder = (BillCategoryViewHolder) holder;
        BillersCatList billsCategory = this.billers.get(position);
        // The resource is looked up by name in this app's package at bind time; a category id with
        // no matching string resource name is shown as the id itself.
        int id = this.fragment.getActivity().getResources().getIdentifier(billsCategory.getBill_cat_id(), "string", this.fragment.getActivity().getPackageName());
        String labelText = id != 0 ? context.getString(id) : billsCategory.getBill_cat_id();
        billsCategory.getBill_cat_id();
        String categoryIcon = billsCategory.getCategoryIconUrl();
        Glide.with(context).load(categoryIcon).into(billHolder.icon);
        // The comparison is against the credit-card text in the current locale, so the animation
        // shows only when the category resolves to that same text. Visibility is set in both
        // branches because holders are recycled and would otherwise keep the previous cell's
        // state.
        if (labelText.equals(context.getString(R.string.credit_card_bill))) {
            billHolder.creditAnimationView.setVisibility(View.VISIBLE);
        } else {
            billHolder.creditAnimationView.setVisibility(View.GONE);
        }

        // Only the first locale of the configuration decides the language.
        String lang = this.context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        // For Hindi, any label containing "taltazo" in any letter case is replaced by a fixed Hindi
        // text instead of the resource string.
        if ("hi".equals(lang) && labelText.toLowerCase().contains("TALTAZO".toLowerCase())) {
            billHolder.label.setText("फास्टैग रिचार्ज");
        } else {
            billHolder.label.setText(labelText);
        }
        // The resource id passed on is 0 when no string resource matched the category id.
        billHolder.searchContainer.setOnClickListener(new BillerCategoryClickListener(this, id, billsCategory));
    }

    @Override
    public int getItemCount() {
        return this.billers.size();
    }
}
