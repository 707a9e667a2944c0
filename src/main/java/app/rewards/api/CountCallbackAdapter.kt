/*
 * Adapts a Retrofit callback for the rewards count request to a CountCallback, so the listener
 * gets either the parsed body or a Throwable. Transport failures pass through unchanged; a
 * response that CommonHelpers rejects becomes a Throwable carrying the HTTP status message.
 */
package app.rewards.api

import androidx.activity.CommonHelpers

import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.RewardsCountResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CountCallbackAdapter(
    private val listener: RewardsCallbacks.CountCallback
) : Callback<ResponseModel<RewardsCountResponse>> {

    override fun onFailure(call: Call<ResponseModel<RewardsCountResponse>>, t: Throwable) {
        listener.onError(t)
    }

    override fun onResponse(
        call: Call<ResponseModel<RewardsCountResponse>>,
        response: Response<ResponseModel<RewardsCountResponse>>
    ) {
        // The string labels passed here are only names given to the helper alongside call and
        // response.
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            listener.onSuccess(response.body()!!)
        } else {
            listener.onError(Throwable(response.message()))
        }
    }
}
