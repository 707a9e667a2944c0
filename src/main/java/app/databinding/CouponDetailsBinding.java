/*
 * Abstract data-binding base for the coupon detail layout: a concrete subclass supplies the views
 * through the protected constructor, and the fields expose them to the screen's code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevex.utils.CustomTextView;

/** Views of the coupon detail layout, one field per view id; CouponDetailBinding fills them. */
public abstract class CouponDetailsBinding extends ViewDataBinding {
    public final LinearLayout backbtn;
    public final ImageView icArrowRedeem;
    public final ImageView icArrowTc;
    public final ImageView img;
    public final CustomTextView tvCouponCode;
    public final CustomTextView tvCouponDesciption;
    public final CustomTextView tvCouponName;
    public final CustomTextView tvExpireOn;
    public final CustomTextView tvHowtoRedeem;
    public final CustomTextView tvShowHide;
    public final CustomTextView tvTermsCondition;
    public final CustomTextView tvTitle;
    public final CustomTextView txtRedeem;
    public final CustomTextView txtTermsCondition;

    /**
     * Fourteen views follow the binding component and root, in field order. Same-typed neighbours,
     * such as the run of CustomTextView parameters, can be swapped without a compile error, so the
     * order must be kept.
     */
    protected CouponDetailsBinding(DataBindingComponent component, View root, LinearLayout backbtn, ImageView icArrowRedeem,
            ImageView icArrowTc, ImageView img, CustomTextView tvCouponCode, CustomTextView tvCouponDesciption,
            CustomTextView tvCouponName, CustomTextView tvExpireOn, CustomTextView tvHowtoRedeem, CustomTextView tvShowHide,
            CustomTextView tvTermsCondition, CustomTextView tvTitle, CustomTextView txtRedeem, CustomTextView txtTermsCondition) {
        // The 0 passed to ViewDataBinding is its count of local observable fields, so this binding
        // tracks no observable variables and only holds views.
        super(component, root, 0);
        this.backbtn = backbtn;
        this.icArrowRedeem = icArrowRedeem;
        this.icArrowTc = icArrowTc;
        this.img = img;
        this.tvCouponCode = tvCouponCode;
        this.tvCouponDesciption = tvCouponDesciption;
        this.tvCouponName = tvCouponName;
        this.tvExpireOn = tvExpireOn;
        this.tvHowtoRedeem = tvHowtoRedeem;
        this.tvShowHide = tvShowHide;
        this.tvTermsCondition = tvTermsCondition;
        this.tvTitle = tvTitle;
        this.txtRedeem = txtRedeem;
        this.txtTermsCondition = txtTermsCondition;
    }
}
