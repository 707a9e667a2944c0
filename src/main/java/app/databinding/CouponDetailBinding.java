/*
 * Binds a data-binding layout that declares no variables, so the binding only locates views and
 * tracks whether a rebind is pending. The constructor maps the layout into an array and hands
 * chosen slots to the parent class. It then tags the root view with this object, marks itself
 * dirty and requests a rebind. hasPendingBindings, executeBindings and invalidateAll all
 * synchronize on this when they touch dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;

public final class CouponDetailBinding extends CouponDetailsBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 belongs to the
     * root, which is read below as bindings[0].
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Nonzero means a rebind is pending.
     */
    public long dirtyFlags;

    public CouponDetailBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view));
    }

    private CouponDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Each index is a slot from viewIds; for example, bindings[3] is the backbtn view, cast
        // here to LinearLayout, so a layout change to that view's type makes this cast throw
        // ClassCastException.
        super(component, view, (LinearLayout) bindings[3], (ImageView) bindings[15], (ImageView) bindings[19], (ImageView) bindings[6], (CustomTextView) bindings[10], (CustomTextView) bindings[8], (CustomTextView) bindings[7], (CustomTextView) bindings[12], (CustomTextView) bindings[16], (CustomTextView) bindings[11], (CustomTextView) bindings[20], (CustomTextView) bindings[4], (CustomTextView) bindings[14], (CustomTextView) bindings[18]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding(view)
        // return it later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Setting 1 marks the binding dirty, so hasPendingBindings() reports it until executeBindings() clears
            // them.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array, indexed as in viewIds.
    private static Object[] mapBindings(DataBindingComponent component, View view) {
        // 21 is the array length, covering slots 0 to 20 to match the largest slot in viewIds.
        return ViewDataBinding.mapBindings(component, view, 21, null, viewIds);
    }

    static {
        viewIds.put(R.id.transaction_bg, 1);
        viewIds.put(com.jalvibex.library.R.id.layout, 2);
        viewIds.put(R.id.backbtn, 3);
        viewIds.put(R.id.tvTitle, 4);
        viewIds.put(R.id.layout_card, 5);
        viewIds.put(R.id.img, 6);
        viewIds.put(R.id.tvCouponName, 7);
        viewIds.put(R.id.tvCouponDesciption, 8);
        viewIds.put(R.id.txtCode, 9);
        viewIds.put(R.id.tvCouponCode, 10);
        viewIds.put(R.id.tvShowHide, 11);
        viewIds.put(R.id.tvExpireOn, 12);
        viewIds.put(R.id.layout_redeem, 13);
        viewIds.put(R.id.txtRedeem, 14);
        viewIds.put(R.id.icArrowRedeem, 15);
        viewIds.put(R.id.tvHowtoRedeem, 16);
        viewIds.put(R.id.layout_tc, 17);
        viewIds.put(R.id.txtTermsCondition, 18);
        viewIds.put(R.id.icArrowTc, 19);
        viewIds.put(R.id.tvTermsCondition, 20);
    }

    @Override
    protected final void executeBindings() {
        // Clears every dirty bit under the same lock that hasPendingBindings() reads with.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Setting the flag before scheduling means hasPendingBindings reports true until the
        // scheduled executeBindings runs.
        requestRebind();
    }

    /** The layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that variableId was not accepted, whatever its value.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }
}
