/*
 * Click handler that opens an info popup from the convenience-fee popup layout, anchored on the
 * given ImageView; the type 0 case and the default pass identical arguments, so the type value
 * does not change what is shown.
 */
package com.bravevex.HelpAndSupport.view;

import android.view.View;
import android.widget.ImageView;

import com.yesbank.yespaynext.R;

public final class FeePopupClickListener implements View.OnClickListener {
    public final int type;
    public final ImageView anchor;

    public FeePopupClickListener(ImageView anchor,int type) {
        this.type = type;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {

        switch (type) {
            case 0:
                kotlin.reflect.PopupAndListHelpers.showInfoPopup(anchor, R.layout.layout_convenience_fee_popup_bottom, 55, 80, "HISTORY_STATUS");
                break;
            default:
                kotlin.reflect.PopupAndListHelpers.showInfoPopup(anchor, R.layout.layout_convenience_fee_popup_bottom, 55, 80, "HISTORY_STATUS");
                break;
        }
    }
}
