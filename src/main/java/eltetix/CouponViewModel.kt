/*
 * Holds the LiveData a coupon screen observes and starts three of its network calls. Each fetch
 * builds a Retrofit client through RetrofitFactory, creates the YesPayApi service and enqueues the
 * call wrapped in a valratra adapter. The adapter forwards to a ValraTra callback, which writes
 * the matching result field or errorMessage. chooseCouponResult, couponCategoryResult,
 * chooseCouponListResult and claimCouponResult are filled by eltetix handlers whose calls are not
 * started in this class. Writing through value assumes the callbacks arrive on the main thread, as
 * LiveData.setValue requires.
 */
package eltetix

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yesbank.yespaynext.R
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerRequest
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerResponse
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.model.ClaimCouponResponse
import com.bravevex.coupon.model.CouponCategoryModel
import com.bravevex.coupon.model.CouponRuleRequest
import com.bravevex.coupon.model.CouponRuleResponse
import com.bravevex.dorvoZo.model.UpdateCheckBalanceResponse
import com.bravevex.utils.ConstantMethods
import valratra.ValraTra
import valratra.ConfirmationBannerAdapter
import valratra.CouponRuleAdapter
import valratra.UpdateCheckBalanceAdapter
import network3.YesPayApi
import network3.RetrofitFactory

class CouponViewModel : ViewModel() {
    /**
     * Holds View visibility constants: VISIBLE while a coupon-rule request runs, then GONE or
     * INVISIBLE depending on which handler finishes.
     */
    var loadingState = MutableLiveData<Int>()
    /**
     * Shared by every handler and inline callback, so the latest failure from any request
     * overwrites earlier messages.
     */
    var errorMessage = MutableLiveData<String>()
    private var couponApi: ValraTra = ValraTra()

    /**
     * Written by ChooseCouponHandler only after the response-code check passes and the body is
     * present.
     */
    var chooseCouponResult = MutableLiveData<ResponseModel<ArrayList<ChooseCouponModel>?>?>()
    var couponCategoryResult =
        MutableLiveData<ResponseModel<ArrayList<CouponCategoryModel>?>?>()
    /**
     * Written by ChooseCouponListHandler whenever the body is non-null, whatever the response
     * code.
     */
    var chooseCouponListResult =
        MutableLiveData<ResponseModel<ArrayList<ChooseCouponModel>?>?>()

    var couponRuleResult = MutableLiveData<ResponseModel<CouponRuleResponse?>?>()
    /**
     * Receives the raw claim reply from ClaimCouponHandler, unchecked.
     */
    var claimCouponResult = MutableLiveData<ResponseModel<ClaimCouponResponse?>?>()
    var confirmationBannerResult=MutableLiveData<ResponseModel<ConfirmationBannerResponse?>?>()
    var updateCheckBalanceResult=MutableLiveData<ResponseModel<UpdateCheckBalanceResponse?>?>()

    /**
     * Neither this call nor checkUpdateBalance touches loadingState, so no loader is shown or
     * hidden for them. The reply is stored without any code or body check.
     */
    fun fetchConfirmationBanner(
        context: Context,
        amount: String
    ) {
        // A new Retrofit instance is built for every call from ConstantMethods.lastMessage.
        val api=RetrofitFactory.createRetrofit(context,ConstantMethods.lastMessage)
        val request=ConfirmationBannerRequest(amount)
        val callback=object: ValraTra.ConfirmationBannerCallback{
            override fun onSuccess(model: ResponseModel<ConfirmationBannerResponse?>?) {
                confirmationBannerResult.value=model
            }
            override fun onFailure(t: Throwable) {
                UiHelpers.setString(context, R.string.something_went_wrong_msg, errorMessage)
            }

        }

        api.create(YesPayApi::class.java).getConfirmationBanner(request)
            .enqueue(callback.let { ConfirmationBannerAdapter(it) })
    }

    /**
     * Shows the loader before enqueueing. CouponRuleHandler sets it GONE on every outcome, so the
     * two steps must stay paired.
     */
    fun fetchCouponRules(context: FragmentActivity, request: CouponRuleRequest) {
        loadingState.value = View.VISIBLE
        val callback = CouponRuleHandler(this, context)
        val api = RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
        api.create(YesPayApi::class.java)
            .couponRule(request).enqueue(
                CouponRuleAdapter(callback)
            )
    }

    /**
     * Sends amount together with autoSwipedStatus through the two-argument
     * ConfirmationBannerRequest constructor. The reply is stored in updateCheckBalanceResult;
     * failures write errorMessage.
     */
    fun checkUpdateBalance(
        context: Context,
        amount: String,
        autoSwipedStatus: Boolean
    ) {
        val api = RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
        val request=ConfirmationBannerRequest(amount,autoSwipedStatus)
        val callback=object: ValraTra.UpdateCheckBalanceCallback{
            override fun onSuccess(model: ResponseModel<UpdateCheckBalanceResponse?>?) {
                updateCheckBalanceResult.value=(model)
            }
            override fun onFailure(t: Throwable) {
                UiHelpers.setString(context, R.string.something_went_wrong_msg, errorMessage)
            }

        }

        api.create(YesPayApi::class.java).dorvoZoUpdateCheckBalance(request)
            .enqueue(callback.let { UpdateCheckBalanceAdapter(it) })
    }
}
