/*
 * Observes one LiveData stream for the gift card details screen, and the constructor's type picks
 * what each emitted value means. Type 0 expects an Integer, which is handed to the utility
 * progress toggle along with the fragment's loader and activity. Any other type expects a
 * ResponseModel whose body is a MyGiftCardModel, and writes that card's balance into the
 * fragment's balance view.
 */
package giftcard.ui;

import androidx.lifecycle.Observer;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;
import com.bravevex.giftcard.view.GiftCardDetailsFragment;
import com.bravevex.utils.Utility;

public final class BalanceObserver implements Observer {
    public final int type;
    public final GiftCardDetailsFragment fragment;

    public BalanceObserver(GiftCardDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        GiftCardDetailsFragment owner = this.fragment;
        // type 0 toggles the loader, any other type shows the card balance
        switch (type) {
            case 0:
                GiftCardDetailsFragment giftCardDetailsFragment = owner;
                Integer num = (Integer) value;
                Utility.toggleProgressDialog(giftCardDetailsFragment.loader, giftCardDetailsFragment.getActivity(), num);
                return;
            default:
                GiftCardDetailsFragment giftCardDetailsFragment2 = owner;
                ResponseModel responseModel = (ResponseModel) value;
                // A reply with no body leaves the balance already on screen unchanged.
                if (responseModel.getResponseBody() != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("₹");
                    // Every ".00" in the balance text is removed, so "500.00" shows as "₹500"
                    // while "12.50" keeps its decimals as "₹12.50".
                    sb.append(((MyGiftCardModel) responseModel.getResponseBody()).getBalance().replace(".00", ""));
                    giftCardDetailsFragment2.binding.viewBal.setText(sb.toString());
                    return;
                }
                return;
        }
    }
}
