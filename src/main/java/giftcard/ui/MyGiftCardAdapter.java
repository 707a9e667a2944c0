/*
 * Binds a list of gift card models to card-shaped rows in a RecyclerView. The caller's list is
 * held by reference, and its size drives getItemCount. onCreateViewHolder inflates one row layout
 * and wraps it in MyGiftCardViewHolder, which looks up every child view once so that binding can
 * fill them by field. onBindViewHolder loads the card image with Glide, splits the card number
 * into four groups of four, applies the model's text and background colours, and attaches fresh
 * click listeners for the copy icon and the whole row.
 */
package giftcard.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.History.view.ClickActionListener;
import com.bravevex.giftcard.model.MyGiftCardModel;
import com.bravevex.giftcard.view.MyGiftCardFragment;

import java.util.ArrayList;

public final class MyGiftCardAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list passed to the constructor, not a copy, so any change the caller makes shows up only
     * after the caller notifies the adapter.
     */
    public ArrayList<MyGiftCardModel> cards;
    public MyGiftCardFragment fragment;
    
    public MyGiftCardAdapter(final Context context, final ArrayList<MyGiftCardModel> arrayList, final MyGiftCardFragment myGiftCardFragment) {
        super();
        this.context = context;
        this.cards = arrayList;
        this.fragment = myGiftCardFragment;
    }
    
    @Override
    public final int getItemCount() {
        // Reads the live size of the shared list, so the list must not be null by the time
        // RecyclerView asks for the count.
        return this.cards.size();
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // The cast holds because onCreateViewHolder returns only MyGiftCardViewHolder instances,
        // whatever view type it is given.
        final MyGiftCardViewHolder myGiftCardViewHolder = (MyGiftCardViewHolder)viewHolder;
        final MyGiftCardModel myGiftCardModel = this.cards.get(n);
        // Glide ties the request to this context, and loading into a reused ImageView replaces
        // whatever request it held for the row it showed before.
        Glide.with(this.context).load(myGiftCardModel.getImageUrl()).into(myGiftCardViewHolder.cardImage);
        myGiftCardViewHolder.nameText.setText((CharSequence)myGiftCardModel.getBeneficiaryName());
        // The card number must have at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException and the row fails to bind. For example,
        // "ABCDEFGHIJKLMNOP" gives "ABCD", "EFGH", "IJKL" and "MNOP", and any characters past the
        // sixteenth are not shown.
        myGiftCardViewHolder.firstFourDigitsText.setText((CharSequence)myGiftCardModel.getCardNumber().substring(0, 4));
        myGiftCardViewHolder.secondFourDigitsText.setText((CharSequence)myGiftCardModel.getCardNumber().substring(4, 8));
        myGiftCardViewHolder.thirdFourDigitsText.setText((CharSequence)myGiftCardModel.getCardNumber().substring(8, 12));
        myGiftCardViewHolder.fourthFourDigitsText.setText((CharSequence)myGiftCardModel.getCardNumber().substring(12, 16));
        myGiftCardViewHolder.validityText.setText((CharSequence)myGiftCardModel.getCardExpiry());
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything it cannot read. A bad colour code therefore stops
        // binding of this row. The same code is parsed again for each of the seven text views.
        myGiftCardViewHolder.nameText.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
        myGiftCardViewHolder.firstFourDigitsText.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
        myGiftCardViewHolder.secondFourDigitsText.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
        myGiftCardViewHolder.thirdFourDigitsText.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
        myGiftCardViewHolder.fourthFourDigitsText.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
        myGiftCardViewHolder.validTillText.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
        myGiftCardViewHolder.validityText.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
        // The card background uses its own colour code, separate from the text colour, so the two
        // can be set to contrast.
        myGiftCardViewHolder.cardView.setCardBackgroundColor(Color.parseColor(myGiftCardModel.getImageBackgroundColorCode()));
        myGiftCardViewHolder.copyIcon.setVisibility(View.GONE);
        // Listeners are set again on every bind so that a recycled row acts on the model it now
        // shows, not on the one it showed earlier.
        myGiftCardViewHolder.copyIcon.setOnClickListener(new ClickActionListener(4, this, myGiftCardViewHolder, myGiftCardModel));
        myGiftCardViewHolder.itemView.setOnClickListener(new OpenGiftCardClickListener(this, myGiftCardModel));
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The view type n is ignored, because every row uses the same layout and holder class.
        return new MyGiftCardViewHolder(UiHelpers.inflate(viewGroup, R.layout.item_my_gift_cards, viewGroup, false));
    }
    
    /**
     * Caches the row's child views by id once per inflation so that binding does not search the
     * view tree each time. An id missing from the layout leaves its field null, and binding then
     * fails when it touches that field.
     */
    public static final class MyGiftCardViewHolder extends RecyclerView.ViewHolder
    {
        public MaterialCardView cardView;
        public ImageView cardImage;
        public ImageView copyIcon;
        
        public TextView nameText;
        public TextView firstFourDigitsText;
        public TextView secondFourDigitsText;
        public TextView thirdFourDigitsText;
        public TextView fourthFourDigitsText;
        public TextView validTillText;
        
        public TextView validityText;
        
        public MyGiftCardViewHolder(final View view) {
            super(view);
            this.cardView = view.findViewById(R.id.cardView);
            this.cardImage = view.findViewById(R.id.cardImg);
            this.copyIcon = view.findViewById(R.id.icCopy);
            this.nameText = view.findViewById(R.id.tvName);
            this.firstFourDigitsText = view.findViewById(R.id.tvFirstFourDigit);
            this.secondFourDigitsText = view.findViewById(R.id.tvSecondFourDigit);
            this.thirdFourDigitsText = view.findViewById(R.id.tvThirdFourDigit);
            this.fourthFourDigitsText = view.findViewById(R.id.tvFourthFourDigit);
            this.validTillText = view.findViewById(R.id.txtValidTill);
            this.validityText = view.findViewById(R.id.tvValidity);
        }
    }
}
