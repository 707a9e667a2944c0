/*
 * Adapts Retrofit's Callback for the coupon-rule request to CouponRuleHandler, held as
 * ValraTra.CouponRuleCallback. Accepted bodies go to onSuccess. Rejected responses and network
 * errors both go to onFailure, which hides the loader that fetchCouponRules showed.
 */
package valratra

import androidx.activity.CommonHelpers
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.CouponRuleResponse
import eltetix.CouponRuleHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponRuleAdapter(callback: CouponRuleHandler) :
    Callback<ResponseModel<CouponRuleResponse?>> {
    private val callback: ValraTra.CouponRuleCallback = callback

    override fun onResponse(call: Call<ResponseModel<CouponRuleResponse?>>,
                            response: Response<ResponseModel<CouponRuleResponse?>>
    ) {
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            callback.onSuccess(response.body()!!)
        } else {
            // A rejected response becomes a Throwable built from the HTTP status message.
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseModel<CouponRuleResponse?>>, t: Throwable) {
        callback.onFailure(t)
    }
}
