/*
 * Turns the result of a referral-invite request into view-model updates or dialogs.
 * ReferralViewModel.sendInvite builds it with itself and the activity and hands it to
 * InviteRetrofitCallback. onResponse branches on the server response code, and both paths hide the
 * progress indicator first. A repeat-invite code opens a custom dialog that states the expiry
 * hours.
 */
package referral

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.DialogDismissListener
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.referral.model.ReferralInviteResponse
import com.bravevex.utils.ConstantMethods
import repository.ReferralRepository

class InviteResponseCallback(val viewModel: ReferralViewModel, activity: FragmentActivity)
    : ReferralRepository.ReferralInviteListener {
    /**
     * Kept as a plain Activity; it supplies the strings, the resources and the context for both
     * dialogs.
     */
    val activity: Activity = activity

    override fun onResponse(response: ResponseModel<ReferralInviteResponse>) {
        // Hidden before branching, so every response code ends the loader that sendInvite showed.
        viewModel.progress.setValue(View.GONE)
        when(response.responseCode) {
            ServerResponseCode.YPNXT000.toString() -> {
                viewModel.inviteResponse.setValue(response.responseBody)
            }
            ServerResponseCode.BLK13.toString() -> {
                ConstantMethods.showConfirmDialog(
                    activity,
                    activity.getString(R.string.error),
                    activity.getString(R.string.you_cannot_refer_your_own_mobile_number),
                    activity.getString(R.string.okay_got_it1), null, 101, null
                )
            }
            ServerResponseCode.YPNXT95.toString() -> {
                // This code requires a body; a null body throws at !!. expiryHours is turned into
                // text (for example, 24 becomes "24") and formatted into the dialog message.
                val hours = response.responseBody!!.expiryHours.toString()
                showInviteDoneDialog(hours)
            }
            else -> {
                // Any unmatched code posts the server message, or a generic one when that message
                // is null.
                viewModel.errorMessage.setValue(
                    response.responseMessage ?:  activity.resources.getString(R.string.something_went_wrong_msg)
                )
            }
        }
    }

    /**
     * Reached without a response model, so only the generic message can be shown.
     */
    override fun onFailure() {
        viewModel.progress.setValue(View.GONE)
        viewModel.errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg))
    }

    /**
     * Builds a non-cancelable dialog with no title on a transparent background. It is sized to the
     * screen width minus 25 pixels (1080 becomes 1055) with content height. Only the OK button is
     * given a click action.
     */
    private fun showInviteDoneDialog(hours: String) {
        val builder = Dialog(activity)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCancelable(false)
        builder.setContentView(R.layout.layout_dbe1)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = activity.resources.displayMetrics.widthPixels - 25
        builder.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        builder.show()
        val btnCancel = builder.findViewById<TextView>(R.id.btn_cancel)
        val logo = builder.findViewById<ImageView>(R.id.logo)!!
        val btnOK = builder.findViewById<TextView>(R.id.btn_ok)!!
        val tvMessage = builder.findViewById<TextView>(R.id.tv_subtitle)!!
        val btnTitle = builder.findViewById<TextView>(R.id.tv_title)!!
        btnOK.setOnClickListener(DialogDismissListener(builder, 2))
        btnTitle.text = activity.getString(R.string.oops1)
        tvMessage.text = activity.getString(R.string.you_ve_already_invited_this_contact_try_again_after_24_hours, hours)
        btnOK.text = activity.getString(R.string.okay_got_it1)
        // Replaces the logo's layout params: centred, with a 60-pixel top margin, wrapping its
        // content.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        lp.topMargin = 60
        logo.layoutParams = lp
        logo.setImageResource(R.drawable.emoji)
    }

}
