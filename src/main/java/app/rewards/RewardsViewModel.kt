/*
 * Holds the LiveData that the rewards screens observe, together with the RewardsCallbacks instance
 * used to fetch that data; @JvmField exposes each member as a plain Java field.
 */
package app.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rewards.api.RewardsCallbacks
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.myRewards.model.MyCashback
import com.bravevex.myRewards.model.MyCouponResponse
import com.bravevex.myRewards.model.MyRewardsHistory
import com.bravevex.myRewards.model.RewardsCountResponse

class RewardsViewModel : ViewModel() {
    @JvmField
    val visibility = MutableLiveData<Int>()

    @JvmField
    var coupons = MutableLiveData<ResponseModel<MyCouponResponse>>()

    @JvmField
    var cashback = MutableLiveData<ResponseModel<MyCashback>>()

    @JvmField
    var rewardsHistory = MutableLiveData<ResponseModel<MyRewardsHistory>>()

    @JvmField
    val rewardsCount = MutableLiveData<ResponseModel<RewardsCountResponse>>()

    @JvmField
    val rewardsRepository = RewardsCallbacks()

    @JvmField
    val errorMessage = MutableLiveData<String>()

    /**
     * Replaces the three var holders with new objects rather than clearing their values, so
     * observers attached to the old instances get no further updates. visibility, rewardsCount and
     * errorMessage are vals and keep their data.
     */
    fun clearLiveData() {
        coupons = MutableLiveData()
        cashback = MutableLiveData()
        rewardsHistory = MutableLiveData()
    }
}
