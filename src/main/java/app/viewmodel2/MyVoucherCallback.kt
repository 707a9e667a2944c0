/*
 * Delivers a MyVoucherResponse to VoucherViewModel.myVouchers when the code is BP000 and a body
 * exists. Otherwise it sets errorMessage, using the server message or the generic string resource.
 * Progress is hidden after the LiveData write, so active observers see the result before the
 * indicator disappears.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftVoucher.model.MyVoucherResponse
import repository.SendMoneyRepository

class MyVoucherCallback(private val viewModel: VoucherViewModel, private val context: Context) :
    SendMoneyRepository.MyVoucherResultListener {
    override fun onSuccess(responseModel: ResponseModel<MyVoucherResponse>) {
        try {
            if (responseModel.responseCode == "BP000") {
                if (responseModel.getResponseBody() != null) {
                    // The whole ResponseModel is posted, not just the body, so observers can read
                    // the code and message as well.
                    viewModel.myVouchers.setValue(responseModel)
                } else {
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
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
