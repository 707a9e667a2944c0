package app.rewards

import androidx.lifecycle.c0_2
import androidx.lifecycle.o0_2
import app.rewards.api.RewardsCallbacks
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.MyCashback
import com.bravevex.myRewards.model.MyCouponResponse
import com.bravevex.myRewards.model.MyRewardsHistory
import com.bravevex.myRewards.model.RewardsCountResponse

class RewardsViewModel : o0_2() {
    @JvmField
    val visibility = c0_2<Int>()

    @JvmField
    var coupons = c0_2<ResponseModel<MyCouponResponse>>()

    @JvmField
    var cashback = c0_2<ResponseModel<MyCashback>>()

    @JvmField
    var rewardsHistory = c0_2<ResponseModel<MyRewardsHistory>>()

    @JvmField
    val rewardsCount = c0_2<ResponseModel<RewardsCountResponse>>()

    @JvmField
    val rewardsRepository = RewardsCallbacks()

    @JvmField
    val errorMessage = c0_2<String>()

    /**
     * Swaps in new holders, so observers of the old ones stop getting updates and must attach
     * again; visibility, rewardsCount and errorMessage stay as they are.
     */
    fun clearLiveData() {
        coupons = c0_2()
        cashback = c0_2()
        rewardsHistory = c0_2()
    }
}
