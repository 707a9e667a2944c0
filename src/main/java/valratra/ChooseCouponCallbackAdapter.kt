/*
 * Bridges Retrofit's Callback to ChooseCouponHandler for the choose-coupon request. The
 * constructor takes the concrete handler but stores it as ValraTra.ChooseCouponCallback, so only
 * that interface's two methods are used. Network errors pass straight through to onFailure.
 */
package valratra

import androidx.activity.CommonHelpers
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import eltetix.ChooseCouponHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChooseCouponCallbackAdapter(callback: ChooseCouponHandler) : Callback<ResponseModel<ArrayList<ChooseCouponModel>?>> {
    private val callback: ValraTra.ChooseCouponCallback = callback

    override fun onResponse(call: Call<ResponseModel<ArrayList<ChooseCouponModel>?>>, response: Response<ResponseModel<ArrayList<ChooseCouponModel>?>>) {
        // When CommonHelpers.isSuccessfulResponse accepts the response, the body is handed over.
        // Otherwise the HTTP status message is wrapped in a new Throwable, so the handler treats
        // it like a transport failure.
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            callback.onSuccess(response.body()!!)
        } else {
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseModel<ArrayList<ChooseCouponModel>?>>, t: Throwable) {
        callback.onFailure(t)
    }
}
