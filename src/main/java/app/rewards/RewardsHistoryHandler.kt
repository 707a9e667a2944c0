/*
 * Posts the rewards-history response to RewardsViewModel and sets visibility to 8 on both success
 * and failure, so the loading indicator is hidden either way.
 */
package app.rewards

import android.content.Context
import androidx.camera.camera2.internal.UiHelpers
import app.rewards.api.RewardsCallbacks
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.MyRewardsHistory

class RewardsHistoryHandler(
    private val viewModel: RewardsViewModel,
    private val context: Context
) : RewardsCallbacks.HistoryCallback {
    override fun onSuccess(model: ResponseModel<MyRewardsHistory>) {
        try {
            // Stores the response as it arrives, without checking its response code.
            viewModel.rewardsHistory.setValue(model)
            // 8 is the value of View.GONE.
            viewModel.visibility.setValue(8)
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onError(t: Throwable) {
        viewModel.visibility.setValue(8)
        UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage)
    }
}
