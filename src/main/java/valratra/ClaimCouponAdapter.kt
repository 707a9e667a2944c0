/*
 * Adapts Retrofit's Callback for the claim-coupon request to ClaimCouponHandler, held as
 * ValraTra.ClaimCouponCallback. An accepted response hands its body over unchanged; a rejected
 * response or a network error is reported through onFailure.
 */
package valratra

import androidx.activity.CommonHelpers
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ClaimCouponResponse
import eltetix.ClaimCouponHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClaimCouponAdapter(callback: ClaimCouponHandler) :
    Callback<ResponseModel<ClaimCouponResponse?>> {
    private val callback: ValraTra.ClaimCouponCallback = callback

    override fun onResponse(call: Call<ResponseModel<ClaimCouponResponse?>>,
                            response: Response<ResponseModel<ClaimCouponResponse?>>
    ) {
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            callback.onSuccess(response.body()!!)
        } else {
            // A rejected response is reduced to a Throwable carrying the HTTP status message.
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseModel<ClaimCouponResponse?>>, t: Throwable) {
        callback.onFailure(t)
    }
}
