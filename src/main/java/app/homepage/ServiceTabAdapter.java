/*
 * Displays the home screen's four fixed service tiles, each with a title string and an icon
 * drawable taken by position. Clicks are handled by a HomePageClickListener that receives this
 * adapter and the tapped position. The ServiceTabListener passed in is stored in a public field.
 */
package app.homepage;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.navigation.HomeIconTabBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;

public final class ServiceTabAdapter extends RecyclerView.Adapter<ServiceTabAdapter.ServiceTabViewHolder> {
    public ServiceTabListener                     listener;
    public ArrayList<Integer> titles;
    public ArrayList<Integer> icons;

    public ServiceTabAdapter(ServiceTabListener listener) {
        // Titles and icons are parallel lists: index 0 pairs the add-credit-card title with
        // ic_add_cc, and so on, so both must change together.
        titles = new ArrayList<Integer>(Arrays.asList(new Integer[]{Integer.valueOf(R.string.add_credit_card), Integer.valueOf(R.string.upi_atm_cash_withdrawal), Integer.valueOf(R.string.self_transfer), Integer.valueOf(R.string.check_balance)}));
        icons = new ArrayList<Integer>(Arrays.asList(new Integer[]{Integer.valueOf(R.drawable.ic_add_cc), Integer.valueOf(R.drawable.ic_atm_cash), Integer.valueOf(R.drawable.ic_self_txn), Integer.valueOf(R.drawable.ic_chack_balance)}));
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The count follows titles, so icons must hold at least as many entries or binding the
        // last tiles throws.
        return titles.size();
    }

    @Override
    public final void onBindViewHolder(ServiceTabViewHolder holder, int position) {
        ((CustomTextView) holder.binding.title).setText(titles.get(position));
        holder.binding.icon.setImageResource(icons.get(position));
        // The position is captured at bind time and passed to the listener along with 0.
        holder.itemView.setOnClickListener(new HomePageClickListener(this, position, 0));
    }

    @Override
    public final ServiceTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated with the parent so the tile's layout parameters come from the
        // RecyclerView.
        HomeIconTabBinding binding = HomeIconTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ServiceTabViewHolder(binding);
    }

    public static final class ServiceTabViewHolder extends RecyclerView.ViewHolder {
        public HomeIconTabBinding binding;

        public ServiceTabViewHolder(HomeIconTabBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
