/*
 * Maps one shared View.OnClickListener onto many screen actions: the constructor pairs an untyped
 * target with an integer code, and onClick casts the target to the fragment type that code expects
 * before acting on it. Most actions pop or push the navigation back stack, toggle an expandable
 * section while rotating its arrow, show an anchored info popup, or hand work to the fragment's
 * view model. Each code must be paired with its matching fragment type, or the cast throws
 * ClassCastException. Any code the when does not list, including 0, 13, 14, negatives and values
 * above 27, reaches the final branch.
 */
package app.listener.brand

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.view.HelpAndSupportRad3Fragment
import com.bravevex.HelpAndSupport.view.HelpandSupportRad2Fragment
import com.bravevex.LoginFlow.myaccounts.view.CreditCardFragment
import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment
import com.bravevex.LoginFlow.upiqr.UpiQrMainFragment
import com.bravevex.OnBoardingFlow.biometric.view.BiometricFragment
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment
import com.bravevex.OnBoardingFlow.registration.view.UpdateFragment
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.TeldaVo.view.UpiSettingFragment
import com.bravevex.coupon.view.CouponCategoryFragment
import com.bravevex.coupon.view.CouponClaimDetailsFragment
import com.bravevex.coupon.view.CouponConfirmationFragment
import com.bravevex.giftVoucher.view.GiftVoucherHomepageSearchFragment
import com.bravevex.giftVoucher.view.MyWishListFragment
import com.bravevex.giftVoucher.view.TopBrandsFragment
import com.bravevex.giftcard.view.MyGiftCardFragment
import com.bravevex.myRewards.view.CouponDetailsFragment
import com.bravevex.myRewards.view.CouponsCashback
import com.bravevex.profilesettings.view.SecurityPrivacyFragment
import com.bravevex.referral.view.ReferralContactFragment
import com.bravevex.referral.view.ReferralInviteFragment
import com.bravevex.dorvoZo.view.ActionDorvoZoAddBankToBankSelectionFragment
import com.bravevex.dorvoZo.view.SetAutoLoadFragment
import com.bravevex.dorvoZo.view.DorvoZoAddBank
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.model.FetchBalanceRequest
import com.bravevex.yesbankTaltazo.view.VehicleDetailsFragment
import com.bravevex.yesbankTaltazo.view.YesBankTaltaZoDetails
import com.bravevex.yesbankTaltazo.view.YesBankTaltaZoEnterVehicle
import app.navigation3.UpdateToBankSelectionArgs
import app.navigation3.UpdateToBiometricArgs
import app.navigation3.UpdateToSecuredGuidelinesArgs
import app.imagepicker.click.SecurityPrivacyBiometricCallback

/**
 * Shared click listener; [actionCode] selects which screen action runs on [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val actionCode: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; the action depends only on the two constructor fields, so one
     * listener type can serve every screen.
     */
    override fun onClick(view: View) {
        // Codes are matched exactly; there is no range check before the cast in each branch.
        when (actionCode) {
            // Code 0 (a search screen absent from the tree) is never constructed.
            1 -> (target as HelpAndSupportRad3Fragment).run {
                // Popping returns to whichever destination sits beneath this one on the back
                // stack.
                NavHostFragment.findNavController(this).popBackStack()
            }

            2 -> (target as HelpandSupportRad2Fragment).apply {
                // requireContext throws if the fragment is detached when the click arrives.
                viewModel.loadSendMoneyList(requireContext())
            }

            // Marks the credit card option and picks the card label from fromScreen.
            3 -> (target as CreditCardFragment).selectCreditCard()

            4 -> (target as CreateProfileFragment).apply {
                navigateBack()
            }

            5 -> (target as UpiQrMainFragment).navigateBack()
            6 -> (target as BiometricFragment).apply {
                // Clicking laterText programmatically runs that view's own listener, so this
                // button follows the same path as tapping "later".
                laterText.performClick()
            }

            7 -> (target as HomePageFragment).pendingDialog.dismiss()
            8 -> (target as UpdateFragment).run {
                // This controller is shared by every navigation branch below.
                val tag_am_pmFragment =
                    NavHostFragment.findNavController(this)
                val saveLogin = Utility.getPrefString(activity, "UserStatus")
                val getCustomerDetails = Utility.getPrefString(
                    requireActivity(),
                    "isSecuredGuidelines"
                )
                val str_ISBIO = Utility.getPrefString(activity, "isBioSuccess")

                val str_screenLock = Utility.getPrefString(activity, "SCREEN_LOCK_ENABLED")
                // The expiry is computed and saved before any branch runs, so it is stored
                // whichever screen follows.
                var addDaysToNow = Utility.addDaysToNow("8")
                Utility.putPrefString(
                    requireContext(),
                    "DO_IT_LATER_EXPIRY_DATE_TIME",
                    addDaysToNow
                )
                // Branch order matters: a missing biometric and screen-lock result wins over login
                // status. For example, isBioSuccess "true" with UserStatus "ACTIVE" goes home,
                // while both flags empty goes to the biometric screen whatever the status is.
                if (str_ISBIO.isEmpty() && str_screenLock.isEmpty()) {
                    Utility.navigateSafely(
                        tag_am_pmFragment,
                        UpdateToBiometricArgs()
                    )
                } else if (saveLogin.equals("ACTIVE")) {
                    androidx.camera.camera2.internal.UiHelpers.navigate(
                        R.id.action_UpdateFragment_to_HomePageFragment,
                        tag_am_pmFragment
                    )
                } else {
                    // Comparisons are case-sensitive, so only the exact string "true" counts.
                    if (getCustomerDetails != null && getCustomerDetails.equals("true")) {
                        // With guidelines accepted, "INACTIVE" leads to bank selection, and any
                        // other status except "ACTIVE" leads to UPI registration.
                        if (saveLogin.equals("INACTIVE")) {
                            Utility.navigateSafely(
                                tag_am_pmFragment,
                                UpdateToBankSelectionArgs()
                            )
                        } else {
                            androidx.camera.camera2.internal.UiHelpers.navigate(
                                R.id.action_UpdateFragment_to_UpiRegistrationFragment,
                                tag_am_pmFragment
                            )
                        }
                    } else {
                        Utility.navigateSafely(
                            tag_am_pmFragment,
                            UpdateToSecuredGuidelinesArgs()
                        )
                    }
                }
            }

            9 -> (target as VerifyCardFragment).apply {
                // The arrow ends at 180 degrees when the section opens and at 0 when it closes.
                var rotationValue = 180.0f
                if (cardDetailsLayout.visibility == View.GONE) {
                    cardDetailsLayout.visibility = View.VISIBLE
                    cardDetailsCard.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.colorPrimaryBlue)

                    // Opening the card section closes the other section and resets its arrow, so
                    // at most one of the two is open after this click; closing the card section
                    // leaves the other untouched.
                    if (aadhaarDetailsLayout.visibility == View.VISIBLE) {
                        aadhaarDetailsLayout.visibility = View.GONE
                        aadhaarDetailsCard.strokeColor =
                            ContextCompat.getColor(requireContext(), R.color.view_line)
                        aadhaarArrow.animate().rotation(0.0f)
                            .setDuration(500).start()
                    }
                } else {
                    cardDetailsLayout.visibility = View.GONE
                    cardDetailsCard.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.view_line)
                    rotationValue = 0.0f
                }
                // Each rotation is animated over 500 ms to the absolute angle, so repeated clicks
                // do not accumulate rotation.
                cardArrow.animate().rotation(rotationValue).setDuration(500).start()
            }

            10 -> (target as UpiPayAmountFragment).apply {
                // Focus moves to the amount field only while no amount is entered; otherwise the
                // click does nothing.
                if (!payViewModel.hasAmount()) {
                    Utility.requestFocusDelayed(amountEditText, requireActivity())
                }
            }

            // The popup is anchored to the help icon and inflated from the upi_suggestion layout.
            11 -> kotlin.reflect.PopupAndListHelpers.showInfoPopup(
                (target as UpiSettingFragment).helpIcon,
                R.layout.upi_suggestion,
                55,
                80,
                ""
            )

            12 -> (target as CouponCategoryFragment).apply {
                navigateBack()
            }

            // Codes 13 and 14 (toggles on views absent from the coupon screens' bindings, which toggle them themselves) are never constructed.

            15 -> (target as GiftVoucherHomepageSearchFragment).apply {
                // No arguments are passed to the voucher destination.
                androidx.camera.camera2.internal.DialogTextHelpers.navigate(
                    findNavController(),
                    R.id.action_GiftVoucherHomepageSearchFragment_to_MyVoucherFragment,
                    null
                )
            }

            16 -> (target as MyWishListFragment).apply {
                findNavController().popBackStack()
            }

            17 -> (target as TopBrandsFragment).apply {
                findNavController().popBackStack()
            }

            18 -> (target as MyGiftCardFragment).run {
                val navController = NavHostFragment.findNavController(this)
                androidx.camera.camera2.internal.DialogTextHelpers.navigate(
                    navController,
                    R.id.action_myGiftCardFragment_to_giftCardFragment,
                    null
                )
            }

            19 -> (target as CouponDetailsFragment).run {
                var rotationValue = 180.0f
                // This uses the same expand and collapse pattern as code 9, with the arrow
                // tracking whether the terms text is visible.
                if (binding.tvTermsCondition.visibility == View.GONE) {
                    binding.tvTermsCondition.visibility = View.VISIBLE
                } else {
                    binding.tvTermsCondition.visibility = View.GONE
                    rotationValue = 0.0f
                }
                binding.icArrowTc.animate().rotation(rotationValue).setDuration(500)
                    .start()
            }

            20 -> (target as CouponsCashback).run {
                findNavController().popBackStack()
            }

            // An active screen lock takes priority: the user only gets an alert, and neither
            // switch's state is examined.
            21 -> (target as SecurityPrivacyFragment).apply {
                if (!screenLockSwitch.isChecked) {
                    if (!biometricSwitch.isChecked) {
                        // The field is compared with the literal "Not Enrolled"; on a match the
                        // user is sent to system settings with a toast instead of being prompted.
                        if (upiId.equals("Not Enrolled")) {
                            startActivity(Intent(Settings.ACTION_SETTINGS))
                            Toast.makeText(activity, "Please Enroll Fingerprint", Toast.LENGTH_LONG).show()
                        } else {
                            // Using the main executor delivers authentication callbacks on the UI
                            // thread, so the callback can update the fragment's views.
                            val prompt = BiometricPrompt(
                                requireActivity(),
                                ContextCompat.getMainExecutor(requireActivity()),
                                SecurityPrivacyBiometricCallback(this)
                            )
                            securityViewModel.authenticate(
                                prompt
                            )
                        }
                    } else {
                        // Reached when biometric is already on, so the click asks to turn it off
                        // instead.
                        showDisableConfirmDialog(true)
                    }
                } else {
                    // The dialog has an empty second button label, request code 101 and no
                    // listener.
                    ConstantMethods.showConfirmDialog(
                        requireActivity(),
                        getString(R.string.screen_lock_alert_title),
                        getString(R.string.screen_lock_alert_biometric_enable_msg),
                        getString(R.string.okay),
                        "",
                        101,
                        null
                    )
                }
            }

            22 -> (target as ReferralContactFragment).apply {
                findNavController().popBackStack()
            }

            23 -> (target as ReferralInviteFragment).apply {
                // Same popup helper as code 11, anchored to the informative icon with the reward
                // layout and a "refer and earn" label.
                kotlin.reflect.PopupAndListHelpers.showInfoPopup(
                    binding.icInformative,
                    R.layout.layout_reward_informative_popup,
                    85,
                    48,
                    "refer and earn"
                )
            }

            24 -> (target as SetAutoLoadFragment).run {
                findNavController().popBackStack()
            }

            25 -> (target as DorvoZoAddBank).run {
                // A match on UPI_ATM or UPI_CC overrides the default. UPI_OD keeps it, and an
                // accountMode matching none of the three gives "dorvoZo".
                var mode = "UPI_OD"
                // Because of ignoreCase, "upi_atm" yields "UPI_ATM" and "Upi_Od" keeps "UPI_OD",
                // while "wallet" gives "dorvoZo".
                if (accountMode.equals("UPI_ATM", ignoreCase = true)) {
                    mode = "UPI_ATM"
                } else if (accountMode.equals("UPI_CC", ignoreCase = true)) {
                    mode = "UPI_CC"
                } else if (!accountMode.equals("UPI_OD", ignoreCase = true)) {
                    mode = "dorvoZo"
                }
                val navController = findNavController()
                // The saved payee response from this screen's navigation arguments is forwarded
                // unchanged together with the chosen mode.
                val directions = ActionDorvoZoAddBankToBankSelectionFragment(
                    mode,
                    navArgs.responseSavePayee
                )
                navController.navigate(directions)
            }

            26 -> (target as VehicleDetailsFragment).apply {
                findNavController().popBackStack()
            }

            27 -> (target as YesBankTaltaZoDetails).apply {
                findNavController().popBackStack()
            }

            else -> (target as YesBankTaltaZoEnterVehicle).apply {
                // Surrounding whitespace is trimmed, but no check is made here, so an empty string
                // is still sent in the request.
                val data = binding.inputField.text.toString().trim()
                // The request type is fixed to "VRN", and the trimmed input is its value.
                ybTaltaZoVM.fetchBalance(
                    requireActivity(),
                    FetchBalanceRequest("VRN", data)
                )
            }
        }
    }
}
