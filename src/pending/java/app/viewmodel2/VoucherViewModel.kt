package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.x_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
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

/**
 * Observable state for the voucher screens. Each request here sets progressVisibility to VISIBLE
 * before enqueueing, and the listeners set it to INVISIBLE.
 */
class VoucherViewModel: ViewModel()
{
    var searchText = c0_2<String>("")
    val inputText = c0_2<String>("")
    var progressVisibility = c0_2<Int>()
    var brands = c0_2<ResponseModel<FetchBrandResponse>>()
    var brandDetails = c0_2<ResponseModel<FetchBrandResponse>>()
    var brandsByCategory = c0_2<ResponseModel<FetchBrandResponse>>()
    var wishListMapping = c0_2<ResponseModel<WishListMappingResponse>>()
    var categories = c0_2<ResponseModel<FetchCategoryResponse>>()
    var myVouchers = c0_2<ResponseModel<MyVoucherResponse>>()
    var redemptionResult = c0_2<ResponseModel<CheckRedemptionResponse>>()
    var actionResult = c0_2<ResponseModel<String>>()
    var errorMessage = c0_2<String>()
    var repository = SendMoneyRepository()


    /**
     * Only code BP000 with a non-null body reaches brands. BP000 without a body passes
     * responseMessage, which may be null, to errorMessage. Any other code falls back to the
     * generic string when responseMessage is null.
     */
    fun fetchBrands(context: Context, categoryCode: String, searchKey: String)
    {
        progressVisibility.k(View.VISIBLE)
        val listener = object :
            SendMoneyRepository.BrandListListener {
            override fun onSuccess(responseModel: ResponseModel<FetchBrandResponse>) {
                try {
                    if (responseModel.responseCode == "BP000") {
                        if (responseModel.getResponseBody() != null) {
                            brands.k(responseModel)
                        } else {
                            errorMessage.k(responseModel.responseMessage)
                        }
                    } else {
                        errorMessage.k(
                            responseModel.responseMessage
                                ?: context.resources.getString(R.string.something_went_wrong_msg)
                        )
                    }

                    progressVisibility.k(View.INVISIBLE)
                } catch (ex: Exception) {
                    ex.message
                }
            }

            override fun onFailure(throwable: Throwable) {
                progressVisibility.k(View.INVISIBLE)
                x_2.t(context, R.string.something_went_wrong_msg, errorMessage)
            }
        }
        // getRetrofit is called on every request. enqueue is asynchronous, so this method returns
        // before either listener method runs.
        RetrofitFactory.getRetrofit(context, ConstantMethods.baseUrl).create(YesPayApi::class.java)
            .fetchBrands(categoryCode, searchKey).enqueue(BrandRetrofitCallback(listener))
    }


    /**
     * Every response goes to redemptionResult without a responseCode check, so observers must
     * inspect the code. On failure only progress is hidden and errorMessage is not set.
     */
    fun checkRedemption(context: Context, voucherCode: String)
    {
        progressVisibility.k(View.VISIBLE)
        val request = CheckRedemptionRequest(rewardVchnum = voucherCode)
        val listener = object :
            SendMoneyRepository.RedemptionResultListener {
            override fun onSuccess(responseModel: ResponseModel<CheckRedemptionResponse>) {
                try {
                    redemptionResult.k(responseModel)

                    progressVisibility.k(View.INVISIBLE)
                } catch (ex: Exception) {
                    ex.message
                }
            }

            override fun onFailure(throwable: Throwable) {
                progressVisibility.k(View.INVISIBLE)
            }
        }
        RetrofitFactory.getRetrofit(context, ConstantMethods.baseUrl).create(YesPayApi::class.java)
            .checkRedemption(request).enqueue(RedemptionRetrofitCallback(listener))
    }

    /**
     * voucherCode may be null. The reply is handled by BrandCallback, so it lands in
     * brandsByCategory and not in wishListMapping.
     */
    fun updateWishList(context: Context, voucherCode: Long?, brand_id: ArrayList<Long>, action: String)
    {
        progressVisibility.k(View.VISIBLE)
        val request = UpdateWishListRequest(voucherCode,brand_id, action)
        val callback = BrandCallback(this, context)
        RetrofitFactory.getRetrofit(context, ConstantMethods.baseUrl).create(YesPayApi::class.java)
            .updateWishList(request).enqueue(WishListRetrofitCallback(callback))
    }
}
