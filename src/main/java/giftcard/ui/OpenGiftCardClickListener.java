/*
 * Click handler for one card in the list. It finds the NavController of the adapter's fragment and
 * navigates with a MyGiftCardToDetailsAction holding the model given at construction. Because that
 * model field is final, a listener always opens the card it was built with.
 */
package giftcard.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.giftcard.model.MyGiftCardModel;
import com.bravevex.giftcard.view.MyGiftCardFragment;

public final class OpenGiftCardClickListener implements View.OnClickListener {
    public final MyGiftCardModel model;
    public final MyGiftCardAdapter adapter;

    public OpenGiftCardClickListener(MyGiftCardAdapter myGiftCardAdapter, MyGiftCardModel myGiftCardModel) {
        this.adapter = myGiftCardAdapter;
        this.model = myGiftCardModel;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyGiftCardFragment fragment = this.adapter.fragment;
        NavController navController = NavHostFragment.Companion.findNavController(fragment);
        MyGiftCardModel myGiftCardModel = this.model;
        navController.navigate(new MyGiftCardToDetailsAction(myGiftCardModel));
    }
}
