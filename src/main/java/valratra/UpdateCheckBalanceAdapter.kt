/*
 * Adapts Retrofit's Callback for the balance-check request to a
 * ValraTra.UpdateCheckBalanceCallback; CouponViewModel.checkUpdateBalance supplies an inline one.
 * An accepted body goes to onSuccess, and anything else goes to onFailure.
 */
package valratra

import androidx.activity.CommonHelpers
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.dorvoZo.model.UpdateCheckBalanceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateCheckBalanceAdapter(private val callback: ValraTra.UpdateCheckBalanceCallback) :
    Callback<ResponseModel<UpdateCheckBalanceResponse?>> {
    override fun onResponse(call: Call<ResponseModel<UpdateCheckBalanceResponse?>>, response: Response<ResponseModel<UpdateCheckBalanceResponse?>>) {
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            callback.onSuccess(response.body()!!)
        } else {
            // The HTTP status message is wrapped so that rejected and failed calls share one path.
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseModel<UpdateCheckBalanceResponse?>>, t: Throwable) {
        callback.onFailure(t)
    }
}
