/*
 * Adapts a Retrofit vehicle-list call to TaltazoCallbacks.VehicleListCallback. Every path ends in
 * exactly one listener call: onSuccess with the parsed body, or onError without detail.
 */
package taltazo.api.callbacks

import com.bravevex.commonmodel.ResponseModel
import com.bravevex.yesbankTaltazo.model.VehicleDetails
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VehicleListRetrofitCallback(listener: TaltazoCallbacks.VehicleListCallback)
    : Callback<ResponseModel<ArrayList<VehicleDetails>>> {

    private val callback: TaltazoCallbacks.VehicleListCallback = listener

    /**
     * Network and conversion failures arrive here instead of onResponse.
     */
    override fun onFailure(call: Call<ResponseModel<ArrayList<VehicleDetails>>>, t: Throwable) {
        callback.onError()
    }

    override fun onResponse(
        call: Call<ResponseModel<ArrayList<VehicleDetails>>>,
        response: Response<ResponseModel<ArrayList<VehicleDetails>>>,
    ) {
        if (response.isSuccessful) {
            // A 2xx reply without a body is reported through onError.
            val body = response.body()
            if (body != null) callback.onSuccess(body) else callback.onError()
        } else {
            Throwable(response.message())
            callback.onError()
        }
    }
}
