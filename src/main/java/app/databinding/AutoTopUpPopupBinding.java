/*
 * Holds references to a popup's root layout, two action views and a close icon. The static inflate
 * method builds the layout with no parent and looks up four required children one after another.
 * It returns a binding only when all four are present; otherwise it throws, naming the first id it
 * could not find. Two constructors fill the same fields from different concrete view types, so the
 * fields are typed View and ViewGroup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;
import viewutils.ViewFinder;

public final class AutoTopUpPopupBinding {

    public final ViewGroup rootLayout;

    public final View addMoneyButton;

    public final View setAutoLoadButton;

    public final View closeIcon;

    public AutoTopUpPopupBinding(LinearLayout rootLayout, CustomTextView addMoneyButton, CustomTextView setAutoLoadButton, ImageView closeIcon, CustomTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.addMoneyButton = addMoneyButton;
        this.setAutoLoadButton = setAutoLoadButton;
        this.closeIcon = closeIcon;
    }

    public static AutoTopUpPopupBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // the caller must attach itself.
        View inflate = layoutInflater.inflate(R.layout.popup_auto_topup_dorvozo, null, false);
        // missingId is overwritten just before each lookup, so at the throw it holds the id that
        // returned null; for example, if btnAddMoney is found but btnSetAutoLoad is not, the
        // message names btnSetAutoLoad.
        int missingId = R.id.btnAddMoney;
        CustomTextView addMoneyButton = (CustomTextView) ViewFinder.findChildViewById(inflate, R.id.btnAddMoney);
        if (addMoneyButton != null) {
            missingId = R.id.btnSetAutoLoad;
            CustomTextView setAutoLoadButton = (CustomTextView) ViewFinder.findChildViewById(inflate, R.id.btnSetAutoLoad);
            if (setAutoLoadButton != null) {
                missingId = R.id.icCross;
                ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.icCross);
                if (closeIcon != null) {
                    missingId = R.id.tvTitle;
                    CustomTextView title = (CustomTextView) ViewFinder.findChildViewById(inflate, R.id.tvTitle);
                    if (title != null) {
                        // The cast requires the layout's top-level view to be a LinearLayout.
                        return new AutoTopUpPopupBinding((LinearLayout) inflate, addMoneyButton, setAutoLoadButton, closeIcon, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public AutoTopUpPopupBinding(MaterialCardView rootLayout, ImageView closeIcon, ImageView addMoneyButton, RelativeLayout layout, ImageView setAutoLoadButton) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.addMoneyButton = addMoneyButton;
        this.setAutoLoadButton = setAutoLoadButton;
    }
}
