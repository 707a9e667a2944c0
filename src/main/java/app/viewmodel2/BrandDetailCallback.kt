/*
 * Publishes a brand-detail response to VoucherViewModel.brandDetails only when the code is BP000
 * and a body is present. Every other outcome ends in errorMessage, and both callbacks then hide
 * the progress indicator.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftVoucher.model.FetchBrandResponse
import repository.SendMoneyRepository

class BrandDetailCallback(private val viewModel: VoucherViewModel, private val context: Context) :
    SendMoneyRepository.BrandListListener {
    override fun onSuccess(responseModel: ResponseModel<FetchBrandResponse>) {
        try {
            if (responseModel.responseCode == "BP000") {
                if (responseModel.getResponseBody() != null) {
                    viewModel.brandDetails.setValue(responseModel)
                } else {
                    // A BP000 reply without a body reports its own message, which may be null
                    // because no fallback string is used here.
                    viewModel.errorMessage.setValue(responseModel.responseMessage)
                }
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
        // Network-level failures show something_went_wrong_msg, and the throwable is ignored.
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
