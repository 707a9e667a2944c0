/*
 * Handles a click on one template image. It records the row's position as the adapter's selection
 * and styles the clicked card at once. It then gives the image's id to the template fragment,
 * enables the fragment's continue button, and has the adapter rebind every row so the previously
 * selected card loses its border.
 */
package giftcard.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.model.ImageList;
import com.bravevex.giftcard.view.TemplateFragment;

public final class TemplateImageClickListener implements View.OnClickListener {
    public final TemplateImageAdapter adapter;
    public final TemplateImageAdapter.TemplateImageViewHolder holder;
    public final ImageList imageList;

    public TemplateImageClickListener(TemplateImageAdapter adapter,
                                      TemplateImageAdapter.TemplateImageViewHolder holder,
                                      ImageList imageList) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageList = imageList;
    }

    @Override
    public final void onClick(View v) {

        // The position is read at click time, so it is current even if items have moved. It can be
        // NO_POSITION, in which case no row matches on the rebind below.
        adapter.selectedPosition = holder.getAdapterPosition();

        // --- Selected border + shadow ---
        holder.cardView.setStrokeWidth(8);

        MaterialCardView selectedCard = holder.cardView;
        selectedCard.setStrokeColor(ContextCompat.getColor(selectedCard.getContext(), R.color.white));

        holder.cardView.setCardElevation(20);
        TemplateFragment fragment = adapter.fragment;
        fragment.imageId = imageList.getImageId();
        fragment.continueButton.setEnabled(true);

        // Must come after the selectedPosition write, because the rebind reads that field to clear
        // the border on every other row.
        adapter.notifyDataSetChanged();
    }
}
