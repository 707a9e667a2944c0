/*
 * Feeds chooseCouponListResult through ChooseCouponListenerAdapter. Unlike ChooseCouponHandler it
 * never checks the response code, so any reply with a body is published. It hides the loader with
 * View.GONE rather than INVISIBLE.
 */
package eltetix

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import valratra.ValraTra

class ChooseCouponListHandler(private val viewModel: CouponViewModel, val context: Context) :
    ValraTra.ChooseCouponListener {
    override fun onSuccess(model: ResponseModel<ArrayList<ChooseCouponModel>?>?) {
        try {
            // A body alone decides success here. A null model throws at model!! and is routed to
            // onFailure by the catch.
            if (model!!.responseBody != null) {
                viewModel.chooseCouponListResult.value = model
            } else {
                viewModel.errorMessage.value =
                    (model.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg))
            }
            viewModel.loadingState.value = View.GONE
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    override fun onFailure(t: Throwable) {
        viewModel.loadingState.value = View.GONE
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
