/*
 * Adapts Retrofit's Callback for the confirmation-banner request to any
 * ValraTra.ConfirmationBannerCallback. Here that is the inline callback in
 * CouponViewModel.fetchConfirmationBanner. Accepted bodies go to onSuccess, and everything else
 * goes to onFailure.
 */
package valratra

import androidx.activity.CommonHelpers
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerResponse
import com.bravevex.commonmodel.ResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfirmationBannerAdapter(private val callback: ValraTra.ConfirmationBannerCallback) :
    Callback<ResponseModel<ConfirmationBannerResponse?>> {
    override fun onResponse(call: Call<ResponseModel<ConfirmationBannerResponse?>>, response: Response<ResponseModel<ConfirmationBannerResponse?>>) {
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            callback.onSuccess(response.body()!!)
        } else {
            // The status message is wrapped so rejected responses and network errors share one
            // failure path.
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseModel<ConfirmationBannerResponse?>>, t: Throwable) {
        callback.onFailure(t)
    }
}
