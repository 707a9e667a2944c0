/*
 * Turns a choose-coupon reply into CouponViewModel state. A reply reaches chooseCouponResult only
 * when its response code is "YPNXT000" and it has a body. Every other case writes errorMessage,
 * and every path ends with the loader INVISIBLE.
 */
package eltetix

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import valratra.ValraTra

class ChooseCouponHandler(private val viewModel: CouponViewModel, val context: Context) :
    ValraTra.ChooseCouponCallback {
    override fun onSuccess(model: ResponseModel<ArrayList<ChooseCouponModel>?>?) {
        try {
            // A null model throws at model!!, lands in the catch below and is handled by
            // onFailure.
            if (model!!.responseCode == "YPNXT000") {
                if (model.responseBody != null) {
                    viewModel.chooseCouponResult.value = model
                } else {
                    // The success code arrived without a body: responseMessage is passed on as it
                    // is, with no fallback string applied.
                    viewModel.errorMessage.value = model.responseMessage
                }
            } else {
                viewModel.errorMessage.value =
                    model.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg)
            }

            viewModel.loadingState.value = View.INVISIBLE
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    override fun onFailure(t: Throwable) {
        viewModel.loadingState.value = View.INVISIBLE
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
