/*
 * Binds the payment summary layout. A static table maps view ids to array slots, and the public
 * constructor fills a 66-slot array from the root view. It then hands the views to the base class
 * by slot, tags the root with this binding and marks flag 2 as pending. b() takes and clears the
 * pending flags under a lock: bits 1 and 2 make three coin layouts follow the pay-with-coins
 * checkbox, and bit 2 also installs the checked-change listener. c() reports whether any flag is
 * still pending; mDirtyFlags is the state these methods share, guarded by synchronizing on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;
import listeners.CheckedChangeForwarder;

public final class PaymentSummaryBinding extends BasePaymentSummaryBinding {

    /**
     * Slots run from 4 to 65 with no gaps or repeats; slots 0 to 3 have no entry here, yet the
     * constructor reads bindings[0] to bindings[3].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transaction_bg, 4);
        // The only entry whose id comes from a library's R class rather than the app's.
        sViewsWithIds.put(com.jalvibex.library.R.id.layout, 5);
        sViewsWithIds.put(R.id.backbtn, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.layout_card, 8);
        sViewsWithIds.put(R.id.rlGiftVoucherSecondRect, 9);
        sViewsWithIds.put(R.id.tv_label_voucher_amount, 10);
        sViewsWithIds.put(R.id.rlRecyclerView, 11);
        sViewsWithIds.put(R.id.recycler_amount, 12);
        sViewsWithIds.put(R.id.iv_right_arrow, 13);
        sViewsWithIds.put(R.id.rlPayUsingYesPayCoins, 14);
        sViewsWithIds.put(R.id.cbPayUsingCoins, 15);
        sViewsWithIds.put(R.id.tvPayUsingYesCoins, 16);
        sViewsWithIds.put(R.id.tvRemainingCoins, 17);
        sViewsWithIds.put(R.id.tvCoins, 18);
        sViewsWithIds.put(R.id.cvAmountCalculation, 19);
        sViewsWithIds.put(R.id.tv_amount_dis, 20);
        sViewsWithIds.put(R.id.tv_amount, 21);
        sViewsWithIds.put(R.id.btn_minus, 22);
        sViewsWithIds.put(R.id.ed_count, 23);
        sViewsWithIds.put(R.id.btn_plus, 24);
        sViewsWithIds.put(R.id.total_tv, 25);
        sViewsWithIds.put(R.id.tv_total_amount_dis, 26);
        sViewsWithIds.put(R.id.tv_total_amount, 27);
        sViewsWithIds.put(R.id.icDividerSecond, 28);
        sViewsWithIds.put(R.id.confetti, 29);
        sViewsWithIds.put(R.id.rlTotalPayableAmount, 30);
        sViewsWithIds.put(R.id.llCouponDiscount, 31);
        sViewsWithIds.put(R.id.tvRedeemCoupon, 32);
        sViewsWithIds.put(R.id.llTotalPayableAmount, 33);
        sViewsWithIds.put(R.id.tvPaybableAmt, 34);
        sViewsWithIds.put(R.id.viewLineCoinsNotAvailable, 35);
        sViewsWithIds.put(R.id.rlBrandName, 36);
        sViewsWithIds.put(R.id.iv_logo, 37);
        sViewsWithIds.put(R.id.tv_name_voucher, 38);
        sViewsWithIds.put(R.id.tv_off, 39);
        sViewsWithIds.put(R.id.icDividerFirst, 40);
        sViewsWithIds.put(R.id.rgDelivery, 41);
        sViewsWithIds.put(R.id.radioButton1, 42);
        sViewsWithIds.put(R.id.radioButton2, 43);
        sViewsWithIds.put(R.id.beneno, 44);
        sViewsWithIds.put(R.id.contact, 45);
        sViewsWithIds.put(R.id.no_input1, 46);
        sViewsWithIds.put(R.id.nonote, 47);
        sViewsWithIds.put(R.id.beneName, 48);
        sViewsWithIds.put(R.id.no_input2, 49);
        sViewsWithIds.put(R.id.emailLayout, 50);
        sViewsWithIds.put(R.id.beneEmailId, 51);
        sViewsWithIds.put(R.id.no_input4, 52);
        sViewsWithIds.put(R.id.sorry_note, 53);
        sViewsWithIds.put(R.id.beneMsgId, 54);
        sViewsWithIds.put(R.id.no_input5, 55);
        sViewsWithIds.put(R.id.layout_redeem, 56);
        sViewsWithIds.put(R.id.txtRedeem, 57);
        sViewsWithIds.put(R.id.icArrowRedeem, 58);
        sViewsWithIds.put(R.id.recyclerViewHowToRedeem, 59);
        sViewsWithIds.put(R.id.layout_tc, 60);
        sViewsWithIds.put(R.id.txtTermsCondition, 61);
        sViewsWithIds.put(R.id.icArrowTc, 62);
        sViewsWithIds.put(R.id.tvTermsCondition, 63);
        sViewsWithIds.put(R.id.linear_note, 64);
        sViewsWithIds.put(R.id.buyNowBtn, 65);
    }
    // Listener wrapped and attached to the pay-with-coins checkbox
    public androidx.databinding.g_2 checkedListener = new androidx.databinding.g_2() {
    };
    /**
     * Starts at -1 with every bit set; the constructor body then overwrites it with 2.
     */
    public long mDirtyFlags = -1L;
    /**
     * bindViews runs before the private constructor, so the array is complete when the super call
     * reads its slots.
     */
    public PaymentSummaryBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, bindViews(root));
    }
    private PaymentSummaryBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget at that slot in the layout, or construction fails with
        // ClassCastException; several slots, such as 0 and 4, are not passed to the base class.
        super(bindingComponent, root
            , (ImageView) bindings[6]
            , (CustomEdittext) bindings[51]
            , (CustomEdittext) bindings[54]
            , (CustomEdittext) bindings[48]
            , (LinearLayout) bindings[2]
            , (CustomEdittext) bindings[44]
            , (ImageView) bindings[22]
            , (ImageView) bindings[24]
            , (CustomTextView) bindings[65]
            , (CheckBox) bindings[15]
            , (LottieAnimationView) bindings[29]
            , (ImageView) bindings[45]
            , (CustomTextView) bindings[23]
            , (ImageView) bindings[58]
            , (ImageView) bindings[62]
            , (View) bindings[28]
            , (ImageView) bindings[37]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (View) bindings[46]
            , (View) bindings[52]
            , (CustomTextView) bindings[47]
            , (RadioButton) bindings[42]
            , (RadioButton) bindings[43]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[59]
            , (RadioGroup) bindings[41]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[30]
            , (CustomTextView) bindings[53]
            , (CustomTextView) bindings[21]
            , (CustomTextView) bindings[20]
            , (CustomTextView) bindings[18]
            , (CustomTextView) bindings[38]
            , (CustomTextView) bindings[39]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[34]
            , (CustomTextView) bindings[32]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[63]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[27]
            , (CustomTextView) bindings[26]
            , (CustomTextView) bindings[57]
            , (CustomTextView) bindings[61]
            );
        // The tags of the three coin layouts and of the root layout in slot 0 are cleared.
        this.coinsLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.coinsDetailLayout.setTag(null);
        this.coinsSummaryLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code holding the root view
        // can read it back with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Marks bit 2 so that the first b() pass both sets the coin visibility and installs
            // the checkbox listener.
            mDirtyFlags = 2L;
        }
        f();
    }
    // Collects the layout's views into an array indexed as in sViewsWithIds
    private static Object[] bindViews(View root) {
        // 66 slots, one more than the highest slot number 65 in the table.
        Object[] bindings = new Object[66];
        ViewDataBinding.e(root, bindings, sViewsWithIds, true);
        return bindings;
    }

    // Applies pending changes: the coins views follow the checkbox state
    @Override
    public final void b() {
        long dirtyFlags;
        // The snapshot and reset happen together under the lock, so flags marked after this point
        // stay pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bits 1 and 2 both need a visibility pass; after construction the flags are 2, so 2 & 3 =
        // 2 and the checkbox state is read.
        long checkedDirty = dirtyFlags & 3L;
        // Stays VISIBLE unless the checkbox turns out to be unchecked; GONE means the three
        // layouts also give up their space.
        int coinsVisibility = View.VISIBLE;
        if (checkedDirty != 0L) {
            boolean checked = this.cbPayUsingCoins.isChecked();
            if (checkedDirty != 0L) {
                dirtyFlags |= checked ? 8L : 4L;
            }
            if (!checked) {
                coinsVisibility = View.GONE;
            }
        }
        // Same mask as checkedDirty, so the visibility is written only in a pass where the
        // checkbox was read.
        if ((dirtyFlags & 3L) != 0L) {
            this.coinsLayout.setVisibility(coinsVisibility);
            this.coinsDetailLayout.setVisibility(coinsVisibility);
            this.coinsSummaryLayout.setVisibility(coinsVisibility);
        }
        // Only bit 2 reinstalls the listener; with flags of 1 alone, the visibility updates but
        // the current listener stays in place.
        if ((dirtyFlags & 2L) != 0L) {
            CompoundButton button = this.cbPayUsingCoins;
            androidx.databinding.g_2 listener = this.checkedListener;
            // checkedListener is a public, non-final field, so a null value clears the checkbox
            // listener instead of wrapping it.
            if (listener == null) {
                button.setOnCheckedChangeListener(null);
            } else {
                button.setOnCheckedChangeListener(new CheckedChangeForwarder(listener));
            }
        }
    }

    // Reports whether a rebind is pending
    @Override
    public final boolean c() {
        synchronized(this) {
            // True right after construction, because the flags are 2, and false again once b() has
            // cleared them.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
