/*
 * RecyclerView adapter for search results. Each row shows a SearchModel's label and icon, and a
 * tap hands the adapter and that model to SearchResultClickListener. The label text comes from a
 * string resource looked up by the model's name_id, and the icon name is mapped to a drawable
 * through a fixed switch, with a runtime lookup by name for any other value. Label and icon are
 * filled in only for models whose keywords are non-null.
 */
package app.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.model.SearchModel;
import com.bravevex.OnBoardingFlow.homepage.view.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public final class SearchIconAdapter extends RecyclerView.Adapter<SearchIconAdapter.SearchIconViewHolder> {
    /**
     * Context used to read the label strings.
     */
    public Context context;
    /**
     * Fragment whose activity supplies the resources and package name for the name-based lookups.
     */
    public SearchFragment fragment;
    public List<SearchModel> items;
    /**
     * Overwritten on every bind, so it holds only the string id of the most recently bound row.
     */
    public int stringResId;

    public SearchIconAdapter(ArrayList<SearchModel> arrayList, FragmentActivity activity, SearchFragment searchFragment) {
        this.context = activity;
        this.items = arrayList;
        this.fragment = searchFragment;
    }

    @Override
    public SearchIconViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchIconViewHolder(UiHelpers.inflate(viewGroup, R.layout.searchbar_icontab, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SearchIconViewHolder searchIconViewHolder, int i) {
        SearchModel searchModel = this.items.get(i);
        // With null keywords the label and icon are left untouched, so a recycled holder keeps the
        // text and image of the row it showed before; the click listener is still replaced.
        if (searchModel.getKeywords() != null) {
            // getIdentifier returns 0 when no string of that name exists, and getString(0) then
            // throws Resources.NotFoundException.
            this.stringResId = this.fragment.getActivity().getResources().getIdentifier(searchModel.getName_id(), "string", this.fragment.getActivity().getPackageName());
            searchIconViewHolder.label.setText(this.context.getString(this.stringResId));
            String icon = searchModel.getIcon();
            // Switching on a String throws NullPointerException when the icon name is null. The
            // listed names map to compile-time drawables, some under a different name: "qr_new"
            // gives R.drawable.ic_my_qr and "contact_new" gives ic_mobile_number.
            switch (icon) {
                case "account_new_icon":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_bank_transfer);
                    break;
                case "upi_setting_new":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_upi_setting);
                    break;
                case "ic_mobile_postpaid":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_mobile_postpaid);
                    break;
                case "ic_gift_vouchernew":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_gift_vouchernew);
                    break;
                case "ic_help___support":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_help___support);
                    break;
                case "my_bills_icon":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_my_bills);
                    break;
                case "ic_piped_gas":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_piped_gas);
                    break;
                case "ic_dth":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_dth);
                    break;
                case "ic_scan_pay_shortcut":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_scan___pay);
                    break;
                case "ic_giftcard":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_giftcard);
                    break;
                case "ic_chack_balance":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_chack_balance);
                    break;
                case "qr_new":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_my_qr);
                    break;
                case "ic_self_txn":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_self_txn);
                    break;
                case "ic_autopay":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_autopay);
                    break;
                case "contact_new":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_mobile_number);
                    break;
                case "ic_accounts":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_accounts);
                    break;
                case "ic_electricitybill":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_electricitybill);
                    break;
                case "upi_new_icon":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_upiid);
                    break;
                case "ic_history":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_history);
                    break;
                case "ic_taltazo":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_taltazo);
                    break;
                case "sendmoney_newicon":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_sendmoney);
                    break;
                case "ic_loan":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_loan);
                    break;
                case "schedule_icon":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_schedule_pay);
                    break;
                case "collect_new":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_request_money);
                    break;
                case "ic_mb_recharge":
                    searchIconViewHolder.icon.setImageResource(R.drawable.ic_mb_recharge);
                    break;
                default:
                    // Any other name is resolved as a drawable by name at runtime; an unknown name
                    // yields 0, and setImageResource(0) leaves the view with no image.
                    searchIconViewHolder.icon.setImageResource(this.fragment.getResources().getIdentifier(icon, "drawable", this.fragment.getActivity().getPackageName()));
                    break;
            }
        }
        // A new listener holding this adapter and the bound model is attached on every bind,
        // replacing the one left from the holder's previous row.
        searchIconViewHolder.container.setOnClickListener(new SearchResultClickListener(this, searchModel));
    }

    @Override
    public int getItemCount() {
        // Counts every item, including those with null keywords, which are bound without a label
        // or icon.
        return this.items.size();
    }

    /**
     * Holds the three views of a row, found once when the holder is created so that binds don't
     * search the layout again.
     */
    public static final class SearchIconViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout container;
        public TextView label;

        public SearchIconViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.bank_image1);
            this.label = (TextView) view.findViewById(R.id.icon_text);
            this.container = (RelativeLayout) view.findViewById(R.id.searchRelative);
        }
    }
}
