/*
 * Adapts Retrofit's Callback for the coupon-list request to ChooseCouponListHandler, which it
 * keeps typed as ValraTra.ChooseCouponListener. Accepted responses pass their body to onSuccess;
 * rejected ones and network errors both end in onFailure.
 */
package valratra

import androidx.activity.CommonHelpers
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import eltetix.ChooseCouponListHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChooseCouponListenerAdapter(callback: ChooseCouponListHandler) : Callback<ResponseModel<ArrayList<ChooseCouponModel>?>> {
    private val callback: ValraTra.ChooseCouponListener = callback

    override fun onResponse(call: Call<ResponseModel<ArrayList<ChooseCouponModel>?>>, response: Response<ResponseModel<ArrayList<ChooseCouponModel>?>>) {
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            callback.onSuccess(response.body()!!)
        } else {
            // response.message() is the HTTP status text, so the handler only sees that text, not
            // the status code or error body.
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseModel<ArrayList<ChooseCouponModel>?>>, t: Throwable) {
        callback.onFailure(t)
    }
}
