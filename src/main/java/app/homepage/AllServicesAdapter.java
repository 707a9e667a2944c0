/*
 * Binds the all-services screen: each row is one AllServicesModel, shown as a title over a nested
 * four-column grid of its bill categories, which BillCategoryAdapter renders. While binding, the
 * adapter filters each row's categories by searchQuery and uses the result to switch the owning
 * AllServicesFragment between its category list and its no-data layout. AllServicesCallback builds
 * this adapter from the fetched services. Visibility decisions depend on bind order, because
 * hasVisibleCategories is shared across all rows.
 */
package app.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.OnBoardingFlow.homepage.model.AllServicesModel;
import com.bravevex.OnBoardingFlow.homepage.view.AllServicesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class AllServicesAdapter extends RecyclerView.Adapter<AllServicesAdapter.AllServicesViewHolder> {
    public ArrayList<AllServicesModel> services;
    public Context               context;
    public AllServicesFragment   fragment;
    /**
     * Set to true once any bound row has at least one category to show, and never set back to
     * false in this class, so afterwards an empty row no longer brings up the fragment's no-data
     * layout.
     */
    public boolean               hasVisibleCategories = false;
    /**
     * Null means no filtering; otherwise it is matched case-insensitively as a substring of each
     * category alias. This class only reads it.
     */
    public String                searchQuery;

    public AllServicesAdapter(ArrayList<AllServicesModel> services, FragmentActivity context, AllServicesFragment fragment) {
        this.services = services;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return services.size();
    }

    @Override
    public final void onBindViewHolder(AllServicesViewHolder holder, int position) {
        AllServicesModel model = services.get(position);
        holder.categoryTitle.setText(model.getCategoryType());
        // Holds the categories of this row that pass the filter; it becomes the data of the nested
        // grid.
        ArrayList list = new ArrayList();
        if (model.getCategories() != null) {
            Iterator services = model.getCategories().iterator();
            while (true) {
                if (!services.hasNext()) {
                    break;
                }
                BillersCatList category = (BillersCatList) services.next();
                // With a query, categories that are null or have a null alias are dropped; without
                // one, every entry is kept as is. For example, the query "ELEC" keeps an alias
                // "Electricity" because both sides are lowercased.
                if (this.searchQuery != null) {
                    if (category != null) {
                        if (category.getCategoryAlias() != null) {
                            // Locale.ROOT keeps lowercasing independent of the device language, so
                            // the match does not change with locale-specific case rules.
                            if (category.getCategoryAlias().toLowerCase(Locale.ROOT).contains(this.searchQuery.toLowerCase(Locale.ROOT))) {
                                list.add(category);
                            }
                        }
                    }
                } else {
                    list.add(category);
                }
            }
        }
        // A row with matches shows its title and makes the fragment's list visible and its no-data
        // layout hidden, whatever earlier rows did.
        if (list.size() > 0) {
            BillCategoryAdapter adapter = new BillCategoryAdapter(list, context, fragment);
            holder.categoryList.setLayoutManager(new GridLayoutManager(holder.categoryList.getContext(), 4));
            holder.categoryList.setAdapter(adapter);
            holder.categoryTitle.setVisibility(View.VISIBLE);
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.categoryRecycler.setVisibility(View.VISIBLE);
            hasVisibleCategories = true;
        } else {
            // The no-data layout appears only while no row bound so far has had a match; a later
            // row with matches hides it again.
            if (!this.hasVisibleCategories) {
                fragment.categoryRecycler.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
            holder.categoryTitle.setVisibility(View.GONE);
            // An adapter is still attached for an empty list so that a recycled holder drops the
            // categories of the row it showed before.
            BillCategoryAdapter adapter = new BillCategoryAdapter(list, context, fragment);
            holder.categoryList.setLayoutManager(new GridLayoutManager(holder.categoryList.getContext(), 4));
            holder.categoryList.setAdapter(adapter);
        }
    }

    @Override
    public final AllServicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelpers.inflate(parent, R.layout.category_item, parent, false);
        return new AllServicesViewHolder(view);
    }

    public static final class AllServicesViewHolder
            extends RecyclerView.ViewHolder {

        public TextView      categoryTitle;
        public RecyclerView categoryList;

        public AllServicesViewHolder(View view) {
            super(view);
            categoryTitle = view.findViewById(R.id.other_txt);
            categoryList = view.findViewById(R.id.allServices_recycle);
        }
    }
}
