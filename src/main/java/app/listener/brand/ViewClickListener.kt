/*
 * Routes clicks from many screens through one listener. The type number given at construction
 * picks a branch, target is cast to the class that branch expects, and the branch runs that
 * screen's action: moving up or along the navigation graph, showing an info popup, asking for
 * device credentials, toggling a section or opening a confirmation dialog. Target and type are
 * fixed for the life of the instance, so each view needs its own instance. If the target is not of
 * the class its branch casts to, the cast throws ClassCastException when the click arrives.
 */
package app.listener.brand

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.UiHelpers
import androidx.camera.camera2.internal.DialogTextHelpers
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.pin.listeners.DismissDialogListener
import app.pin.listeners.NavigateSuccessListener
import com.yesbank.yespaynext.R
import com.bravevex.CollectMoney.view.MenuFragment
import com.bravevex.History.view.TransactionHistorySearchFragment
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment
import com.bravevex.LoginFlow.setupipin.view.SetUpiPinFragment
import com.bravevex.OnBoardingFlow.biometric.view.BiometricFragment
import com.bravevex.OnBoardingFlow.registration.view.UpdateFragment
import com.bravevex.OnBoardingFlow.registration.view.UpiRegistrationFragment
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.TeldaVo.view.UpiSettingFragment
import com.bravevex.coupon.view.ChooseCouponFragment
import com.bravevex.coupon.view.CouponClaimDetailsFragment
import com.bravevex.coupon.view.MyCouponFragment
import com.bravevex.giftVoucher.view.CategoryDetailsFragment
import com.bravevex.giftVoucher.view.GiftVoucherHomepageSearchFragment
import com.bravevex.giftVoucher.view.GiftVouchersMainFragment
import com.bravevex.giftcard.view.MyGiftCardFragment
import com.bravevex.myRewards.view.CouponDetailsFragment
import com.bravevex.myRewards.view.MyRewardsHome
import com.bravevex.referral.view.MyReferralFragment
import com.bravevex.referral.view.ReferralInviteFragment
import com.bravevex.dorvoZo.view.DorvoZoAddBank
import com.bravevex.utils.ImagePreviewPopup
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.view.YesBankTaltaZoEnterVehicle
import kotlin.reflect.PopupAndListHelpers

// Shared click listener; [type] selects which screen action runs for [target].
class ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * The clicked view v is ignored. Behaviour depends only on the two constructor fields, so one
     * instance acts the same on whichever view it is set.
     */
    override fun onClick(v: View?) {
        // Types 1 to 23 each have their own branch. Every other value, including 0, negatives and
        // 24 upward, falls into else.
        when (type) {
            // Type 0 (a password toggle on a class absent from the tree) is never constructed.
            1 -> {
                val fragment = target as MenuFragment
                // The controller lookup throws if the menu fragment is not inside a navigation
                // host.
                UiHelpers.navigate(R.id.action_MenuFragment_to_ReferralInviteFragment, NavHostFragment.findNavController(fragment))
            }
            2 -> {
                val fragment = target as ImageView
                // The clicked ImageView itself is the popup's anchor.
                PopupAndListHelpers.showInfoPopup(fragment, R.layout.layout_convenience_fee_popup_bottom, 55, 80, "HISTORY_STATUS")
            }
            3 -> {
                val fragment = target as EnterPasscodeFragment
                // Types 3 and 5 make the same call and differ only in which fragment supplies the
                // context and launcher. requireContext throws if the fragment is detached.
                Utility.requestDeviceCredential(
                    fragment.requireContext(),
                    fragment.activityLauncher,
                    true)
            }
            4 -> {
                val fragment = target as SetUpiPinFragment
                val activity = fragment.activity
                // activity!! throws NullPointerException when the fragment is not attached, so the
                // dialog is only built for an attached fragment.
                val dialog = Dialog(activity!!)
                dialog.requestWindowFeature(1)
                // Back presses and outside taps cannot close the dialog, so only the two button
                // listeners set below can end it.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.layout_skip_upi_pin)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                val sureButton = dialog.findViewById<TextView>(R.id.btn_sure)
                val dontLeaveButton = dialog.findViewById<TextView>(R.id.btn_dont_leave)
                val skipText = dialog.findViewById<TextView>(R.id.SkipText)
                // The match ignores case, so both CREDIT and credit swap in the credit-card
                // warning. A null type keeps the layout's own text.
                if (fragment.bankAccount.type != null && fragment.bankAccount.type.equals("CREDIT", ignoreCase = true)) {
                    skipText.text = fragment.getString(R.string.please_note_that_you_will_not_be_able_to_make_payments_if_you_do_not_create_a_upi_pin_for_your_credit_card_account)
                }
                dontLeaveButton.setOnClickListener(DismissDialogListener(activity, dialog, dontLeaveButton, sureButton))
                // Both listeners receive the dialog and both buttons. They are attached before
                // show(), so the buttons respond from the first frame.
                sureButton.setOnClickListener(NavigateSuccessListener(fragment, dontLeaveButton, activity, sureButton, dialog))
                dialog.show()
            }
            5 -> {
                val fragment = target as BiometricFragment
                Utility.requestDeviceCredential(
                    fragment.requireContext(),
                    fragment.activityLauncher,
                    true)
            }
            6 -> {
                val fragment = target as UpdateFragment
                // Opens a fixed store listing with a plain VIEW intent. startActivity throws
                // ActivityNotFoundException if no app can handle it.
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.payapp")
                fragment.startActivity(intent)
            }
            7 -> {
                val fragment = target as UpiRegistrationFragment
                // requireActivity throws if the fragment is detached at click time.
                fragment.registrationViewModel.checkVpaAndNavigate(fragment.requireActivity(), null, "")
            }
            8 -> {
                val fragment = target as TransactionDetailsFragment
                fragment.loadTransactionDetails(true)
            }
            9 -> {
                target as UpiPayAmountFragment
                // The bare cast smart-casts target for the next line. performClick then runs
                // whatever listener calendarArrowLayout already has, so both views share that one
                // behaviour.
                target.calendarArrowLayout.performClick()
            }
            10 -> {
                val fragment = target as UpiSettingFragment
                // Anchored on the fragment's help icon, not on the clicked view.
                PopupAndListHelpers.showInfoPopup(fragment.creditLineHelpIcon, R.layout.delete_no_suggest, 95, 80, "")
            }
            11 -> {
                val fragment = target as ChooseCouponFragment
                // Types 11 to 15, 17, 19, 20, 22 and else all just go up one level in their
                // fragment's navigation controller.
                fragment.findNavController().navigateUp()
            }
            12 -> {
                val fragment = target as CouponClaimDetailsFragment
                fragment.findNavController().navigateUp()
            }
            13 -> {
                val fragment = target as MyCouponFragment
                fragment.findNavController().navigateUp()
            }
            14 -> {
                val fragment = target as CategoryDetailsFragment
                fragment.findNavController().navigateUp()
            }
            15 -> {
                val fragment = target as GiftVoucherHomepageSearchFragment
                fragment.findNavController().navigateUp()
            }
            16 -> {
                val fragment = target as GiftVouchersMainFragment
                // Passes a null argument bundle. The controller comes first here, unlike the
                // UiHelpers call in type 1.
                DialogTextHelpers.navigate(fragment.findNavController(), R.id.action_GiftVoucherMainFragment_to_MyWishListFragment, null)
            }
            17 -> {
                val fragment = target as MyGiftCardFragment
                // This is the same lookup that the findNavController() extension performs in the
                // other branches.
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            18 -> {
                val fragment = target as CouponDetailsFragment
                // The if both flips tvHowtoRedeem and yields the arrow angle. GONE becomes VISIBLE
                // with 180f, and any other state, VISIBLE or INVISIBLE, becomes GONE with 0f.
                val controlButton = if (fragment.binding.tvHowtoRedeem.visibility == View.GONE) {
                    fragment.binding.tvHowtoRedeem.visibility = View.VISIBLE
                    180f
                } else {
                    fragment.binding.tvHowtoRedeem.visibility = View.GONE
                    0f
                }
                // rotation() sets an absolute angle, so repeated clicks alternate rather than add
                // up. For example, one click shows the section and turns the arrow to 180 over 500
                // ms, and the next click hides it and returns the arrow to 0.
                fragment.binding.icArrowRedeem.animate().rotation(controlButton).setDuration(500).start()
            }
            19 -> {
                val fragment = target as MyRewardsHome
                fragment.findNavController().navigateUp()
            }
            20 -> {
                val fragment = target as MyReferralFragment
                fragment.findNavController().navigateUp()
            }
            21 -> {
                val fragment = target as ReferralInviteFragment
                // requireContext throws if the fragment is detached when the reload starts.
                fragment.complainViewModel.loadSendMoneyList(fragment.requireContext())
            }
            22 -> {
                val fragment = target as DorvoZoAddBank
                fragment.findNavController().navigateUp()
            }
            23 -> {
                val fragment = target as ImagePreviewPopup
                // Closes the preview popup that owns this listener.
                fragment.dismiss()
            }
            else -> {
                // Catches every type without its own branch, so a target of any other class throws
                // ClassCastException here.
                val fragment = target as YesBankTaltaZoEnterVehicle
                fragment.findNavController().navigateUp()
            }
        }
    }
}
