/*
 * Holds the voucher-related LiveData that observers read and starts the network calls that fill
 * it. Each request method sets progressVisibility to VISIBLE, builds a listener, creates a
 * YesPayApi through RetrofitFactory and enqueues the call. The listener later hides progress and
 * writes either a result field or errorMessage. Listener writes use setValue, so responses must
 * arrive on the main thread.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftVoucher.model.CheckRedemptionRequest
import com.bravevex.giftVoucher.model.CheckRedemptionResponse
import com.bravevex.giftVoucher.model.FetchBrandResponse
import com.bravevex.giftVoucher.model.FetchCategoryResponse
import com.bravevex.giftVoucher.model.MyVoucherResponse
import com.bravevex.giftVoucher.model.UpdateWishListRequest
import com.bravevex.giftVoucher.model.WishListMappingResponse
import com.bravevex.utils.ConstantMethods
import network3.RetrofitFactory
import network3.YesPayApi
import repository.BrandRetrofitCallback
import repository.RedemptionRetrofitCallback
import repository.SendMoneyRepository
import repository.WishListRetrofitCallback

class VoucherViewModel: ViewModel()
{
    /**
     * searchText and inputText start as empty strings, so observers get "" rather than null before
     * any input.
     */
    var searchText = MutableLiveData<String>("")
    val inputText = MutableLiveData<String>("")
    /**
     * Holds View.VISIBLE while a request is pending and View.INVISIBLE once a listener has handled
     * it; it has no value until the first request.
     */
    var progressVisibility = MutableLiveData<Int>()
    var brands = MutableLiveData<ResponseModel<FetchBrandResponse>>()
    var brandDetails = MutableLiveData<ResponseModel<FetchBrandResponse>>()
    var brandsByCategory = MutableLiveData<ResponseModel<FetchBrandResponse>>()
    var wishListMapping = MutableLiveData<ResponseModel<WishListMappingResponse>>()
    var categories = MutableLiveData<ResponseModel<FetchCategoryResponse>>()
    var myVouchers = MutableLiveData<ResponseModel<MyVoucherResponse>>()
    var redemptionResult = MutableLiveData<ResponseModel<CheckRedemptionResponse>>()
    var actionResult = MutableLiveData<ResponseModel<String>>()
    /**
     * Most listeners and the callback classes in this package write here, and a later error
     * overwrites an earlier one.
     */
    var errorMessage = MutableLiveData<String>()
    var repository = SendMoneyRepository()


    /**
     * Fetches brands for an optional category code and search key. A BP000 reply with a body goes
     * to brands, and other outcomes follow the same errorMessage rules as BrandDetailCallback.
     */
    fun fetchBrands(context: Context, categoryCode: String?, searchKey: String?)
    {
        progressVisibility.setValue(View.VISIBLE)
        val listener = object :
            SendMoneyRepository.BrandListListener {
            override fun onSuccess(responseModel: ResponseModel<FetchBrandResponse>) {
                try {
                    if (responseModel.responseCode == "BP000") {
                        if (responseModel.getResponseBody() != null) {
                            brands.setValue(responseModel)
                        } else {
                            errorMessage.setValue(responseModel.responseMessage)
                        }
                    } else {
                        errorMessage.setValue(
                            responseModel.responseMessage
                                ?: context.resources.getString(R.string.something_went_wrong_msg)
                        )
                    }

                    progressVisibility.setValue(View.INVISIBLE)
                } catch (ex: Exception) {
                    ex.message
                }
            }

            override fun onFailure(throwable: Throwable) {
                progressVisibility.setValue(View.INVISIBLE)
                UiHelpers.setString(context, R.string.something_went_wrong_msg, errorMessage)
            }
        }
        // A new Retrofit instance and API proxy are built for every call, using the value of
        // ConstantMethods.lastMessage at call time.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .fetchBrandDetail(categoryCode, searchKey).enqueue(BrandRetrofitCallback(listener))
    }


    /**
     * Every response is published to redemptionResult whatever its code, so observers must check
     * the code themselves. A failure only hides progress and leaves errorMessage unchanged.
     */
    fun checkRedemption(context: Context, voucherCode: String)
    {
        progressVisibility.setValue(View.VISIBLE)
        val request = CheckRedemptionRequest(channelType = voucherCode)
        val listener = object :
            SendMoneyRepository.RedemptionResultListener {
            override fun onSuccess(responseModel: ResponseModel<CheckRedemptionResponse>) {
                try {
                    redemptionResult.setValue(responseModel)

                    progressVisibility.setValue(View.INVISIBLE)
                } catch (ex: Exception) {
                    ex.message
                }
            }

            override fun onFailure(throwable: Throwable) {
                progressVisibility.setValue(View.INVISIBLE)
            }
        }
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .getBankOutages(request).enqueue(RedemptionRetrofitCallback(listener))
    }

    /**
     * Sends a wish-list update built from the given voucher code, brand id list and action.
     */
    fun updateWishList(context: Context, voucherCode: Long?, brand_id: ArrayList<Long>?, action: String)
    {
        progressVisibility.setValue(View.VISIBLE)
        val request = UpdateWishListRequest(voucherCode,brand_id, action)
        // The listener handed over is a BrandCallback on this view model, whose writes go to
        // brandsByCategory, errorMessage and progressVisibility.
        val callback = BrandCallback(this, context)
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .updateBrandWishList(request).enqueue(WishListRetrofitCallback(callback))
    }
}
