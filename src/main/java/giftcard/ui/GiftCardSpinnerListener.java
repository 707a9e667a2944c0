/*
 * Item click handler for the occasion list of the gift card form. It colours the clicked row's
 * text, stores the item's string as the fragment's selected occasion, and then asks the fragment
 * to refresh its continue button.
 */
package giftcard.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.view.GiftCardFragment;

public final class GiftCardSpinnerListener implements AdapterView.OnItemClickListener {
    public final GiftCardFragment fragment;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        GiftCardFragment giftCardFragment = this.fragment;
        TextView textView = (TextView) view.findViewById(R.id.text_spin);
        // the first entry is shown in the highlight colour
        if (position == 0 ) {
            textView.setTextColor(giftCardFragment.requireActivity().getColor(R.color.textBlueColor));
        } else {
            textView.setTextColor(giftCardFragment.requireActivity().getColor(R.color.textcolor));
        }
        // The occasion is stored before updateContinueButton runs, so that call sees the new
        // choice.
        giftCardFragment.selectedOccasion = parent.getItemAtPosition(position).toString();
        giftCardFragment.updateContinueButton();
    }

    public GiftCardSpinnerListener(GiftCardFragment giftCardFragment) {
        this.fragment = giftCardFragment;
    }
}
