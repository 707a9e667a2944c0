package com.bravevex.giftVoucher.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.giftVoucher.model.BrandListModel

/** Opens the purchase screen for a brand found by search, passing it as "model". */
class BrandDetailsDirections(model: BrandListModel) : NavDirections {
    override val actionId: Int = R.id.action_GiftVoucherHomepageSearchFragment_to_GiftVoucherMakeFragment
    override val arguments: Bundle = Bundle().apply { putParcelable("model", model) }
}

/** Opens the purchase screen for a wishlisted brand, passing it as "model". */
class ActionMyWishListFragmentToGiftVoucherMakeFragment(model: BrandListModel) : NavDirections {
    override val actionId: Int = R.id.action_MyWishListFragment_to_GiftVoucherMakeFragment
    override val arguments: Bundle = Bundle().apply { putParcelable("model", model) }
}

/** Opens the receipt of a bought voucher, passing it as "TransDetails", in the "giftVoucherStatus" mode the history's receipt uses. */
class MyVoucherToDetailsAction(voucher: ResponseSendMoney) : NavDirections {
    override val actionId: Int = R.id.action_MyVoucherFragment_to_GiftVoucherDetailsFragment
    override val arguments: Bundle = Bundle().apply { putSerializable("TransDetails", voucher); putString("mode", "giftVoucherStatus") }
}
