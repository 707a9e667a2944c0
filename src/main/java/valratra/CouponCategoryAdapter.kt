/*
 * Adapts Retrofit's Callback for the coupon-category request to CouponCategoryHandler, stored as
 * ValraTra.CouponCategoryCallback. Only responses that CommonHelpers.isSuccessfulResponse accepts
 * reach onSuccess. Rejected responses and network errors both go to onFailure, which resets the
 * loader.
 */
package valratra

import androidx.activity.CommonHelpers
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.CouponCategoryModel
import eltetix.CouponCategoryHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponCategoryAdapter(callback: CouponCategoryHandler) : Callback<ResponseModel<ArrayList<CouponCategoryModel>?>> {
    private val callback: ValraTra.CouponCategoryCallback = callback

    override fun onResponse(
        call: Call<ResponseModel<ArrayList<CouponCategoryModel>?>>,
        response: Response<ResponseModel<ArrayList<CouponCategoryModel>?>>
    ) {
        if (CommonHelpers.isSuccessfulResponse(call, "call", response, "response")) {
            callback.onSuccess(response.body()!!)
        } else {
            // The handler receives only the HTTP status text, wrapped as a Throwable.
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseModel<ArrayList<CouponCategoryModel>?>>, t: Throwable) {
        callback.onFailure(t)
    }
}
