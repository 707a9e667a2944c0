/*
 * RecyclerView adapter for recharge plan rows in RechargeChatFragment, with a text filter on plan
 * amount and validity. Rows are always drawn from plans. The filter's results replace the contents
 * of plans in place and redraw the list. Tapping a row passes that row's plan to a
 * PlanSelectListener, which copies the plan fields into the fragment.
 */
package app.recharge.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.Plan;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.utils.ReadMoreHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filtering rewrites plans itself. Each new filter searches filteredPlans, the copy of the list
 * given at construction, and an empty constraint restores all of it.
 */
public final class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanViewHolder> implements Filterable {

    /**
     * This is the caller's own list object, not a copy, so publishResults clears and refills the
     * list the caller passed in.
     */
    public List<Plan> plans;
    public List<Plan> filteredPlans;
    public PlanFilter filter = new PlanFilter();
    public ReadMoreHelper textHighlighter;
    public RechargeChatFragment fragment;

    public PlanListAdapter(ArrayList<Plan> plansList, androidx.fragment.app.FragmentActivity context, RechargeChatFragment fragment) {
        this.plans = plansList;
        // A copy, so filtering plans leaves the full list here for the next filter.
        this.filteredPlans = new ArrayList<>(plansList);
        this.fragment = fragment;

        // Description rows get a ReadMoreHelper built with a 3-line limit and mode 1. The helper
        // is shared by every row.
        ReadMoreHelper.ReadMoreBuilder builder = new ReadMoreHelper.ReadMoreBuilder(context);
        Integer maxLines = 3;
        builder.setMaxLines(maxLines != null ? maxLines : 100);
        builder.setMode(1);
        this.textHighlighter = new ReadMoreHelper(builder);
    }

    @Override
    public int getItemCount() {
        // The count follows plans, so it shrinks or grows each time filter results are published.
        return plans.size();
    }

    @Override
    public PlanListAdapter.PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_view_rechargeplans, parent, false);
        return new PlanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        Plan plan = this.plans.get(position);

        // The amount is shown with a rupee sign in front, for example "₹199" for an amount of
        // "199".
        holder.amountText.setText("\u20b9" + plan.getPlanAmt());
        holder.validityText.setText(plan.getPlanValidity());
        holder.dataText.setText(plan.getData());
        holder.descText.setText(plan.getPlanDesc());
        // descText is set here and then handed to textHighlighter.applyText with the same text, so
        // the 3-line setup from the constructor applies to it.
        this.textHighlighter.applyText(holder.descText, plan.getPlanDesc());
        // A new listener on each bind ties the click to the plan now at this position, so recycled
        // rows never keep an older plan.
        holder.container.setOnClickListener(new PlanSelectListener(this, plan));
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public final class PlanFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<Plan> filteredList = new ArrayList<>();

            if (constraint != null && constraint.length() != 0) {
                // The constraint is lower-cased and trimmed. Both fields are matched as lower-case
                // substrings, so " 19" matches amounts "199" and "219".
                String filterPattern = constraint.toString().toLowerCase().trim();
                // The search always runs over filteredPlans, the full list, so narrowing a search
                // never depends on the previous filter's results.
                Iterator iterator = filteredPlans.iterator();


                while (iterator.hasNext()) {
                    Plan item = (Plan) iterator.next();
                    if (item.getPlanAmt().toLowerCase().contains(filterPattern) || item.getPlanValidity().toString().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    } else {
                        filteredList.remove(item);
                    }
                }
            } else {
                // A null or empty constraint returns a copy of every plan in filteredPlans.
                filteredList.addAll(filteredPlans);
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // plans is cleared and refilled instead of reassigned, so it stays the same list
            // object. results.values is always the ArrayList that performFiltering built.
            plans.clear();
            plans.addAll((ArrayList<Plan>) results.values);
            PlanListAdapter.this.notifyDataSetChanged();
        }
    }

    public final class PlanViewHolder extends RecyclerView.ViewHolder {

        public TextView amountText;
        public TextView dataText;
        public TextView validityText;
        public TextView descText;
        public RelativeLayout container;

        public PlanViewHolder(View itemView) {
            super(itemView);
            // The view ids come from layout_view_rechargeplans, which onCreateViewHolder inflates.
            amountText = itemView.findViewById(R.id.txtrs);
            dataText = itemView.findViewById(R.id.txtdatagb);
            validityText = itemView.findViewById(R.id.txtvaliddays);
            descText = itemView.findViewById(R.id.txtdesc);
            container = itemView.findViewById(R.id.rlt_main);
            TextView viewMore = itemView.findViewById(R.id.viewmore);
        }
    }
}
