/*
 * Provides the one navigation action from the gift voucher main screen to the purchase screen. The
 * companion function puts the brand in a bundle under "model" and returns a private NavDirections
 * that carries that bundle and the action id.
 */
package com.bravevex.giftVoucher.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.yesbank.yespaynext.R
import com.bravevex.giftVoucher.model.BrandListModel

/**
 * The constructor is private, so the class cannot be instantiated; callers use only the companion
 * function.
 */
class GiftVouchersMainFragmentDirections private constructor() {
    /** Opens the voucher purchase screen for a top brand, passing it as "model". */
    private data class ToGiftVoucherMake(override val arguments: Bundle) : NavDirections {
        override val actionId: Int = R.id.action_GiftVoucherMainFragment_to_GiftVoucherMakeFragment
    }

    companion object {
        fun actionGiftVoucherMainFragmentToGiftVoucherMakeFragment(model: BrandListModel): NavDirections =
            ToGiftVoucherMake(Bundle().apply { putParcelable("model", model) })
    }
}
