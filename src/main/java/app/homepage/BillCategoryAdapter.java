/*
 * Renders one row's bill categories as icon tiles inside the all-services screen.
 * AllServicesAdapter creates one instance per row with an already filtered list. Each tile shows
 * the category alias and its icon, loaded with Glide. It gets a CategoryClickListener that carries
 * this adapter, and so its fragment, plus the category, for navigation.
 */
package app.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.OnBoardingFlow.homepage.view.AllServicesFragment;

import java.util.ArrayList;
import java.util.List;

public final class BillCategoryAdapter extends RecyclerView.Adapter<BillCategoryAdapter.BillCategoryViewHolder> {
    /**
     * Raw list whose elements are cast to BillersCatList when bound; the constructor only accepts
     * a list of that type.
     */
    public ArrayList categories;
    public Context               context;
    public AllServicesFragment   fragment;

    public BillCategoryAdapter(ArrayList<BillersCatList> categories, Context context, AllServicesFragment fragment) {
        this.categories = categories;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // A null list is reported as zero tiles instead of failing.
        List categories = this.categories;
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(BillCategoryViewHolder holder, int position) {
        BillersCatList category = (BillersCatList) categories.get(position);
        holder.titleText.setText(category.getCategoryAlias());
        String iconUrl = category.getCategoryIconUrl();
        // Glide loads the image from the URL asynchronously into the tile, tied to the adapter's
        // context.
        Glide.with(context).load(iconUrl).into(holder.iconImage);
        // Only an exact, case-sensitive alias of "Credit Card Bill" shows the animation. The else
        // branch hides it so a recycled tile does not keep it from an earlier category.
        if (category.getCategoryAlias().equals("Credit Card Bill")) {
            holder.creditAnimation.setVisibility(View.VISIBLE);
        } else {
            holder.creditAnimation.setVisibility(View.GONE);
        }
        // A new listener is created on every bind so the click always refers to the category now
        // shown in this tile.
        holder.container.setOnClickListener(new CategoryClickListener(this, category));
    }

    @Override
    public final BillCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelpers.inflate(parent, R.layout.homebill_icontab, parent, false);
        return new BillCategoryViewHolder(view);
    }

    /**
     * Looks up the tile's icon, label, clickable container and animation view once per created
     * holder.
     */
    public static final class BillCategoryViewHolder
            extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView titleText;
        public RelativeLayout container;
        public LottieAnimationView creditAnimation;

        public BillCategoryViewHolder(View view) {
            super(view);
            this.iconImage = (ImageView)view.findViewById(R.id.bank_image1);
            this.titleText = (TextView)view.findViewById(R.id.icon_text);
            this.container = (RelativeLayout) view.findViewById(R.id.searchRelative);
            this.creditAnimation = (LottieAnimationView)view.findViewById(R.id.creditAnimation);
        }
    }
}
