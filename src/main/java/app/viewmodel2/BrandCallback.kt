/*
 * Routes a brand-fetch response into VoucherViewModel. A BP000 code publishes the whole
 * ResponseModel to brandsByCategory, and any other code sets errorMessage. The progress indicator
 * is hidden afterwards.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftVoucher.model.FetchBrandResponse
import repository.SendMoneyRepository

class BrandCallback(private val viewModel: VoucherViewModel, private val context: Context) :
    SendMoneyRepository.BrandResultListener {
    override fun onSuccess(responseModel: ResponseModel<FetchBrandResponse>) {
        try {
            // The body is not null-checked here, so a BP000 reply with no body still reaches
            // brandsByCategory.
            if (responseModel.responseCode == "BP000") {
                viewModel.brandsByCategory.setValue(responseModel)
            } else {
                viewModel.errorMessage.setValue(
                    responseModel.responseMessage
                        ?: context.resources.getString(R.string.something_went_wrong_msg)
                )
            }

            viewModel.progressVisibility.setValue(View.INVISIBLE)
        } catch (ex: Exception) {
            ex.message
        }
    }

    override fun onFailure(throwable: Throwable) {
        viewModel.progressVisibility.setValue(View.INVISIBLE)
        // Progress is hidden before the generic message is posted, whatever the throwable.
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
