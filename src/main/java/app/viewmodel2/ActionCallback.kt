/*
 * Turns the repository's result for an action request into VoucherViewModel state. If the code
 * matches ServerResponseCode.BP000 and there is a body, the result goes to actionResult. Anything
 * else becomes an errorMessage, and both paths then hide the progress indicator. Every write uses
 * setValue, so both callbacks must run on the main thread.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import androidx.fragment.app.FragmentActivity
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import repository.SendMoneyRepository

/**
 * Keeps the activity only as a Context, for string lookup and UiHelpers.setString. The reference lives as long
 * as this callback.
 */
class ActionCallback(private val viewModel: VoucherViewModel, activity: FragmentActivity) :
    SendMoneyRepository.ActionResultListener {
    private val context: Context = activity

    override fun onSuccess(responseModel: ResponseModel<String>) {
        try {
            // Example: a different code with a null responseMessage leaves errorMessage holding
            // the something_went_wrong_msg text.
            if (responseModel.responseCode == ServerResponseCode.BP000.toString()) {
                if (responseModel.getResponseBody() != null) {
                    viewModel.actionResult.setValue(responseModel)
                } else {
                    // There is no fallback string on this path, so errorMessage may be set to
                    // null.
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
        // The throwable is not inspected, so every failure shows the same generic message.
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
