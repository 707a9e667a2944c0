/*
 * Handles the coupon-rule reply started by CouponViewModel.fetchCouponRules, which sets the loader
 * VISIBLE first. Any reply with a body goes to couponRuleResult. Otherwise its message, or the
 * fallback text, goes to errorMessage. Every path sets the loader GONE.
 */
package eltetix

import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import androidx.fragment.app.FragmentActivity
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.CouponRuleResponse
import valratra.ValraTra

class CouponRuleHandler(
    private val viewModel: CouponViewModel,
    private val context: FragmentActivity
) :
    ValraTra.CouponRuleCallback {
    override fun onSuccess(model: ResponseModel<CouponRuleResponse?>?) {
        try {
            // There is no response-code check: the presence of a body alone decides success.
            if (model!!.responseBody != null) {
                viewModel.couponRuleResult.value = model
            } else {
                viewModel.errorMessage.value = model.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg)
            }
            viewModel.loadingState.value = View.GONE
        } catch (e: Exception) {
            // Errors are handled in place instead of through onFailure, and a null model at
            // model!! ends up here too.
            viewModel.loadingState.value = View.GONE
            viewModel.errorMessage.value = context.resources.getString(R.string.something_went_wrong_msg)
        }
    }

    override fun onFailure(t: Throwable) {
        viewModel.loadingState.value = View.GONE
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
