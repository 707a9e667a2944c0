/*
 * Holds the LiveData that referral screens observe and starts the three referral requests. Each
 * request method shows progress, builds a listener and enqueues a Retrofit call wrapped in a
 * matching callback class. The listener hides progress and publishes either the body or an error
 * message. setValue is LiveData's main-thread setter, so these methods and their listeners must
 * run on the main thread.
 */
package referral

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.referral.model.CreditReferralRewardRequest
import com.bravevex.referral.model.MyReferralRequest
import com.bravevex.referral.model.MyReferralResponse
import com.bravevex.referral.model.ReferralInviteRequest
import com.bravevex.referral.model.ReferralInviteResponse
import com.bravevex.utils.ConstantMethods
import network3.RetrofitFactory
import network3.YesPayApi
import referraldata.CreditRewardRetrofitCallback
import referraldata.InviteRetrofitCallback
import referraldata.MyReferralRetrofitCallback
import repository.ReferralRepository

class ReferralViewModel : ViewModel() {

    val repository = ReferralRepository()
    /**
     * Both hold ReferralInviteResponse. inviteResponse is filled by InviteResponseCallback after
     * sendInvite; inviteResult is filled by creditReferralReward.
     */
    val inviteResponse = MutableLiveData<ReferralInviteResponse>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Holds View visibility constants: VISIBLE while a request is in flight and GONE after.
     */
    val progress = MutableLiveData<Int>()
    val inviteResult = MutableLiveData<ReferralInviteResponse>()
    val myReferralResponse = MutableLiveData<MyReferralResponse>()

    /**
     * The anonymous listener captures context, so strings are resolved when the reply arrives and
     * the context stays referenced until then.
     */
    fun creditReferralReward(context: Context, request: CreditReferralRewardRequest) {
        progress.setValue(View.VISIBLE)
        val callback = object : ReferralRepository.ReferralInviteCallback {
            override fun onResponse(response: ResponseModel<ReferralInviteResponse>) {
                progress.setValue(View.GONE)
                // Only YPNXT000 counts as success. Every other code, including those
                // InviteResponseCallback treats specially, becomes an error message, or the
                // generic one when the server sends none.
                if (ServerResponseCode.YPNXT000.toString() == response.responseCode) {
                    inviteResult.setValue(response.responseBody)
                } else {
                    errorMessage.setValue(
                        response.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg)
                    )
                }
            }

            override fun onFailure() {
                progress.setValue(View.GONE)
                errorMessage.setValue(context.getString(R.string.something_went_wrong_msg))
            }

        }
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .creditReferalAmount(request).enqueue(CreditRewardRetrofitCallback(callback))
    }

    /**
     * offset and limit reach getMyReferralData unchanged, nulls included. No paging state is kept
     * here, and each result replaces myReferralResponse.
     */
    fun fetchMyReferrals(context: Context, offset: String?, limit: String?, request: MyReferralRequest) {
        progress.setValue(View.VISIBLE)
        val callback = object : ReferralRepository.MyReferralCallback {
            override fun onResponse(response: ResponseModel<MyReferralResponse>) {
                progress.setValue(View.GONE)
                if (ServerResponseCode.YPNXT000.toString() == response.responseCode) {
                    myReferralResponse.setValue(response.responseBody)
                } else {
                    errorMessage.setValue(
                        response.responseMessage ?: context.resources.getString(R.string.something_went_wrong_msg)
                    )
                }
            }

            override fun onFailure() {
                progress.setValue(View.GONE)
                errorMessage.setValue(context.getString(R.string.something_went_wrong_msg))
            }
        }
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .getMyReferralData(offset, limit, request).enqueue(MyReferralRetrofitCallback(callback))
    }

    /**
     * Its listener is InviteResponseCallback given this model, so results land in this model's
     * progress, inviteResponse and errorMessage.
     */
    fun sendInvite(activity: FragmentActivity, request: ReferralInviteRequest) {
        progress.setValue(View.VISIBLE)
        val callback = InviteResponseCallback(this, activity)
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .referralInvite(request).enqueue(InviteRetrofitCallback(callback))
    }


}
