/*
 * Publishes the claim-coupon reply exactly as received, with no code or body check. Observers of
 * claimCouponResult must therefore tell an error reply from a real one themselves. Transport or
 * HTTP failures set the fallback error text instead.
 */
package eltetix

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ClaimCouponResponse
import valratra.ValraTra

class ClaimCouponHandler(private val viewModel: CouponViewModel, val context: Context) :
    ValraTra.ClaimCouponCallback {
    override fun onSuccess(model: ResponseModel<ClaimCouponResponse?>?) {
        viewModel.claimCouponResult.value = model
        viewModel.loadingState.value = View.GONE
    }

    override fun onFailure(t: Throwable) {
        viewModel.loadingState.value = View.GONE
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
