/*
 * Binds OperatorListModule items into a RecyclerView in one of two modes. When listType is
 * "callCircleList" a row shows only the circle name; otherwise it shows the operator name. Each
 * bind builds a logo URL from the normalized operator name and loads it with a default SIM image
 * for both the placeholder and the error case. Each bind also attaches an
 * OperatorSelectionListener that carries the adapter and that row's item. The three screen
 * references and source are stored for other code to read, and updateOperators swaps the whole
 * list and redraws every row.
 */
package app.recharge.ui;

import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.EnterFetchBillDetailsActivity;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public final class OperatorCircleAdapter extends RecyclerView.Adapter {
    public List<OperatorListModule> operators;
    public Context context;
    /**
     * Overwritten on every bind with the current row's operator name, so after a layout pass it
     * holds whichever row was bound last, not a selected operator.
     */
    public String operatorName;
    /**
     * Compared case-insensitively against "callCircleList"; any other value gives operator mode,
     * and a null value throws in onBindViewHolder because equalsIgnoreCase is called on it.
     */
    public String listType;
    public MobileRechargeFragment mobileRechargeFragment;
    public RechargeChatFragment rechargeChatFragment;
    public EnterFetchBillDetailsActivity enterFetchBillDetailsActivity;
    public String source;

    /**
     * Stores the caller's list reference itself, so changes the caller later makes to that list
     * appear here after a notify call.
     */
    public OperatorCircleAdapter(MobileRechargeFragment mobileRechargeFragment, RechargeChatFragment rechargeChatFragment, EnterFetchBillDetailsActivity fetchBillDetailsActivity, ArrayList<OperatorListModule> operators, androidx.fragment.app.FragmentActivity context, String source, String listType) {
        this.operators = operators;
        this.context = context;
        this.listType = listType;
        this.source = source;
        this.mobileRechargeFragment = mobileRechargeFragment;
        this.rechargeChatFragment = rechargeChatFragment;
        this.enterFetchBillDetailsActivity = fetchBillDetailsActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.operator_circle_list_items_layout, parent,false);
        return new OperatorViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        OperatorViewHolder operatorViewHolder = (OperatorViewHolder) holder;
        OperatorListModule operator = operators.get(position);
        operatorName = operator.getOperatorName();
        // Circle mode hides the logo card, operator name and arrow, and shows only the circle name
        // text.
        if (listType.equalsIgnoreCase("callCircleList")){
            operatorViewHolder.operatorImage.setVisibility(View.GONE);
            operatorViewHolder.cardView.setVisibility(View.GONE);
            operatorViewHolder.nameText.setVisibility(View.GONE);
            operatorViewHolder.arrowIcon.setVisibility(View.GONE);
            operatorViewHolder.circleNameText.setVisibility(View.VISIBLE);
            operatorViewHolder.circleNameText.setText(operator.getCircleName());
        } else {
            operatorViewHolder.nameText.setText(operatorName);
        }
        // The URL is built in both modes, even though the image view is hidden in circle mode; the
        // file name is the normalized operator name followed by ".png".
        String operatorLogoUrl = androidx.activity.CommonHelpers.newBuilder("https://cdn.example/Network+provider+logo/Network+provider+logo/")
                .append(Utility.normalizeOperatorName(operatorName)).append(".png").toString();

        // defaultsimlogo is both the placeholder while loading and the image shown if the load
        // fails, so a missing logo file still leaves an icon in the row.
        com.bumptech.glide.RequestBuilder loadImage = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) androidx.camera.camera2.internal.DialogTextHelpers.loadWithPlaceholder(context, operatorLogoUrl,
                R.drawable.defaultsimlogo)).error(R.drawable.defaultsimlogo);
        loadImage.into(operatorViewHolder.operatorImage);
        // A fresh listener is set on every bind so that a recycled row acts on the item now at its
        // position, not the one it showed before.
        operatorViewHolder.mainLayout.setOnClickListener(new OperatorSelectionListener(this, operator));

    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * instead of animating item changes; the lint warning for that call is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateOperators(ArrayList<OperatorListModule> operatorList) {
        operators = operatorList;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Throws if operators is null, so neither the constructor nor updateOperators may be given
        // a null list.
        return operators.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that each bind can reuse them without
     * repeated findViewById calls.
     */
    public final class OperatorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText,circleNameText;
        public RelativeLayout mainLayout;
        public ImageView operatorImage,arrowIcon;
        public MaterialCardView cardView;

        public OperatorViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtname);
            mainLayout = itemView.findViewById(R.id.rltmain);
            operatorImage = itemView.findViewById(R.id.operatorimg);
            mainLayout = itemView.findViewById(R.id.rltmain);
            circleNameText = itemView.findViewById(R.id.circlename);
            arrowIcon = itemView.findViewById(R.id.arrow);
            cardView = itemView.findViewById(R.id.cvOperatorIcon);
        }
    }
}
