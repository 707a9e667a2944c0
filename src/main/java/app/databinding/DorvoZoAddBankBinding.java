/*
 * Holds the views of the unsupported-account notice so its screen code can reach each view
 * directly without repeated lookups.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

/** The views of the unsupported-account notice (fragment_dorvozo_addbank). */
public final class DorvoZoAddBankBinding {
    public final ImageView backBtnUpi;
    public final ImageView ivNotSupported;
    public final RelativeLayout root;
    public final CustomTextView addNewBankAccount;
    public final CustomTextView tvSubtitle;
    public final CustomTextView tvTitle;

    /**
     * Unlike the other bindings here, root is the third parameter, after the two image views, so
     * callers must match this order exactly; each value is stored unchanged.
     */
    public DorvoZoAddBankBinding(ImageView backBtnUpi, ImageView ivNotSupported, RelativeLayout root, CustomTextView addNewBankAccount,
                                 CustomTextView tvSubtitle, CustomTextView tvTitle) {
        this.backBtnUpi = backBtnUpi;
        this.ivNotSupported = ivNotSupported;
        this.root = root;
        this.addNewBankAccount = addNewBankAccount;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
}
