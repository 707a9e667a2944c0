/*
 * Handles a wish-list mapping response. It publishes the ResponseModel to wishListMapping on every
 * success that does not throw, not only on BP000. It also sets errorMessage when the code differs
 * or the body is missing.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftVoucher.model.WishListMappingResponse
import repository.SendMoneyRepository

class WishListCallback(private val viewModel: VoucherViewModel, private val context: Context) :
    SendMoneyRepository.WishListResultListener {
    override fun onSuccess(responseModel: ResponseModel<WishListMappingResponse>) {
        try {
            if (responseModel.responseCode == "BP000") {
                if (responseModel.getResponseBody() == null) {
                    viewModel.errorMessage.setValue(responseModel.responseMessage)
                }
            } else {
                viewModel.errorMessage.setValue(
                    responseModel.responseMessage
                        ?: context.resources.getString(R.string.something_went_wrong_msg)
                )
            }
            // This runs after any errorMessage write, so an observer of wishListMapping finds the
            // error already set. Example: BP000 with a null body produces both writes.
            viewModel.wishListMapping.setValue(responseModel)
            viewModel.progressVisibility.setValue(View.INVISIBLE)
        } catch (ex: Exception) {
            ex.message
        }
    }

    override fun onFailure(throwable: Throwable) {
        viewModel.progressVisibility.setValue(View.INVISIBLE)
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
