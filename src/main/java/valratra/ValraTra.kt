/*
 * Groups seven callback interfaces, one per coupon or balance request, and each has the same pair
 * of methods. onSuccess takes a nullable ResponseModel of that request's body type, and onFailure
 * takes a Throwable. The adapters in this package call them, and the eltetix handlers or inline
 * callbacks in CouponViewModel implement them.
 */
package valratra

import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerResponse
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.model.ClaimCouponResponse
import com.bravevex.coupon.model.CouponCategoryModel
import com.bravevex.coupon.model.CouponRuleResponse
import com.bravevex.dorvoZo.model.UpdateCheckBalanceResponse

class ValraTra {

    /**
     * Implemented by CouponRuleHandler and called through CouponRuleAdapter.
     */
    interface CouponRuleCallback {
        fun onSuccess(model: ResponseModel<CouponRuleResponse?>?)
        fun onFailure(t: Throwable)
    }

    interface CouponCategoryCallback {
        fun onSuccess(model: ResponseModel<ArrayList<CouponCategoryModel>?>?)
        fun onFailure(t: Throwable)
    }

    interface ChooseCouponCallback {
        fun onSuccess(model: ResponseModel<ArrayList<ChooseCouponModel>?>?)
        fun onFailure(t: Throwable)
    }

    /**
     * Has the same signatures as ChooseCouponCallback but is a separate type. This keeps
     * ChooseCouponListHandler and its adapter apart from the choose-coupon path, so they feed
     * chooseCouponListResult instead.
     */
    interface ChooseCouponListener {
        fun onSuccess(model: ResponseModel<ArrayList<ChooseCouponModel>?>?)
        fun onFailure(t: Throwable)
    }

    interface ClaimCouponCallback {
        fun onSuccess(model: ResponseModel<ClaimCouponResponse?>?)
        fun onFailure(t: Throwable)
    }

    interface ConfirmationBannerCallback {
        fun onSuccess(model: ResponseModel<ConfirmationBannerResponse?>?)
        fun onFailure(t: Throwable)
    }

    /**
     * Implemented inline by CouponViewModel.checkUpdateBalance and wrapped by
     * UpdateCheckBalanceAdapter.
     */
    interface UpdateCheckBalanceCallback {
        fun onSuccess(model: ResponseModel<UpdateCheckBalanceResponse?>?)
        fun onFailure(t: Throwable)
    }
}
