/*
 * Turns a coupon-category reply from CouponCategoryAdapter into CouponViewModel state. Only a
 * reply with response code "YPNXT000" and a body reaches couponCategoryResult; the rest write
 * errorMessage. Every path, including the catch, leaves the loader INVISIBLE.
 */
package eltetix

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.CouponCategoryModel
import valratra.ValraTra

class CouponCategoryHandler(private val viewModel: CouponViewModel, val context: Context) :
    ValraTra.CouponCategoryCallback {
    override fun onSuccess(model: ResponseModel<ArrayList<CouponCategoryModel>?>?) {
        try {
            if (model!!.responseCode == "YPNXT000") {
                if (model.responseBody != null) {
                    viewModel.couponCategoryResult.value = model
                } else {
                    // Unlike the non-success branch below, this branch applies no fallback string
                    // to responseMessage.
                    viewModel.errorMessage.value = model.responseMessage
                }
            } else {
                viewModel.errorMessage.value =
                    model.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg)
            }
            viewModel.loadingState.value = View.INVISIBLE
        } catch (e: Exception) {
            // Exceptions are handled in place here, not by calling onFailure; this includes a null
            // model at model!!. The fallback text is read straight from resources.
            viewModel.errorMessage.value = context.resources.getString(R.string.something_went_wrong_msg)
            viewModel.loadingState.value = View.INVISIBLE
        }
    }

    override fun onFailure(t: Throwable) {
        viewModel.loadingState.value = View.INVISIBLE
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
