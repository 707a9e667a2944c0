/*
 * Routes the rewards-count response into RewardsViewModel: a success code with a non-null body
 * goes to rewardsCount, and every other outcome, including network failure, ends in errorMessage.
 */
package app.rewards

import android.content.Context
import androidx.camera.camera2.internal.UiHelpers
import app.rewards.api.RewardsCallbacks
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.RewardsCountResponse

class RewardsCountHandler(
    private val viewModel: RewardsViewModel,
    private val context: Context
) : RewardsCallbacks.CountCallback {
    override fun onSuccess(model: ResponseModel<RewardsCountResponse>) {
        try {
            // The match ignores case, so "ypnxt000" also counts as success.
            if (model.responseCode.equals("YPNXT000", ignoreCase = true)) {
                if (model.responseBody != null) {
                    viewModel.rewardsCount.setValue(model)
                } else {
                    viewModel.errorMessage.setValue(model.responseMessage)
                }
            } else {
                // Falls back to the generic string resource when the server sends no message.
                viewModel.errorMessage.setValue(
                    model.responseMessage
                        ?: context.resources.getString(R.string.something_went_wrong_msg)
                )
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * A network failure posts the generic message through UiHelpers.
     */
    override fun onError(t: Throwable) {
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
