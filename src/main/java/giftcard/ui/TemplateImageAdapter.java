/*
 * Shows a template's images as selectable cards, reusing the gift card row layout with its name,
 * number, validity and copy views hidden so that only the image remains. selectedPosition is the
 * only selection state. TemplateImageClickListener writes it on a click and then calls
 * notifyDataSetChanged. onBindViewHolder then draws a white border of width 8 and elevation 20 on
 * the matching row and clears them on every other row. Rows come from templateModel's image list,
 * which is read on each call, so that list's size and order define the positions.
 */
package giftcard.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.model.ImageList;
import com.bravevex.giftcard.model.TemplateModel;
import com.bravevex.giftcard.view.TemplateFragment;

public final class TemplateImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public TemplateModel templateModel;
    public TemplateFragment fragment;
    /**
     * Starts at NO_POSITION, which is -1 and never equals a bound index of 0 or more, so no card
     * is highlighted until the first click.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * The activity serves as the context for Glide loads and colour lookups. The fragment is kept
     * so the click listener can hand it the chosen image id and enable its continue button.
     */
    public TemplateImageAdapter(final TemplateModel templateModel, final FragmentActivity context, TemplateFragment fragment) {
        super();
        this.context = context;
        this.templateModel = templateModel;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // The image list is read on every call, so it must be non-null, and changes to it take
        // effect only after the adapter is notified.
        return this.templateModel.getImageList().size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final TemplateImageViewHolder templateImageViewHolder = (TemplateImageViewHolder) viewHolder;
        final ImageList imageList = this.templateModel.getImageList().get(n);

        String url = imageList.getImageUrl();

        Glide.with(this.context).load(url).into(templateImageViewHolder.cardImage);
        // These views belong to the shared gift card layout and have no data here, so each bind
        // hides them and leaves only the image visible.
        templateImageViewHolder.nameText.setVisibility(View.GONE);
        templateImageViewHolder.cardNumberLayout.setVisibility(View.GONE);
        templateImageViewHolder.validTillText.setVisibility(View.GONE);
        templateImageViewHolder.validityText.setVisibility(View.GONE);
        templateImageViewHolder.copyIcon.setVisibility(View.GONE);

        // A new listener captures this holder and entry. On a click it reads the holder's current
        // adapter position rather than n, so a position that has shifted since binding is not
        // used.
        templateImageViewHolder.itemView.setOnClickListener(new TemplateImageClickListener(this, templateImageViewHolder, imageList));

        // A recycled row may still carry the selected border from an earlier position. Any row not
        // matching selectedPosition is therefore reset to zero stroke and elevation. The selected
        // row gets the click listener's border and elevation again, whichever holder shows it.
        if(selectedPosition != n) {

            // reset the UI
            templateImageViewHolder.cardView.setStrokeWidth(0);
            templateImageViewHolder.cardView.setCardElevation(0);
        } else {
            // These values match what the click listener sets: width 8, white stroke and elevation
            // 20. Change both places together, or a selected card will look different just after
            // the click than after a later rebind.
            templateImageViewHolder.cardView.setStrokeWidth(8);
            templateImageViewHolder.cardView.setStrokeColor(ContextCompat.getColor(this.context, R.color.white));
            templateImageViewHolder.cardView.setCardElevation(20);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // n is ignored. Template rows inflate the same layout as MyGiftCardAdapter and differ only
        // in which views the bind hides.
        return new TemplateImageViewHolder(UiHelpers.inflate(viewGroup, R.layout.item_my_gift_cards, viewGroup, false));
    }

    /**
     * Keeps only the views this adapter hides or styles.
     */
    public static final class TemplateImageViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView cardImage;
        public MaterialCardView cardView;
        public ImageView copyIcon;

        public TextView nameText;
        public LinearLayout cardNumberLayout;

        public TextView validTillText;

        public TextView validityText;
        
        public TemplateImageViewHolder(final View view) {
            super(view);
            this.cardImage = view.findViewById(R.id.cardImg);
            this.cardView = view.findViewById(R.id.cardView);
            this.copyIcon = view.findViewById(R.id.icCopy);
            this.nameText = view.findViewById(R.id.tvName);
            this.cardNumberLayout = view.findViewById(R.id.llCardNumber);
            final TextView firstFourDigitsText = view.findViewById(R.id.tvFirstFourDigit);
            final TextView secondFourDigitsText = view.findViewById(R.id.tvSecondFourDigit);
            final TextView thirdFourDigitsText = view.findViewById(R.id.tvThirdFourDigit);
            final TextView fourthFourDigitsText = view.findViewById(R.id.tvFourthFourDigit);
            this.validTillText = view.findViewById(R.id.txtValidTill);
            this.validityText = view.findViewById(R.id.tvValidity);
        }
    }
}
