/*
 * Dispatches click events from many screens through one listener class. Each ClickDispatcher holds
 * a target object and an integer kind, and onClick picks a branch by that kind, casts the target
 * to the screen type that branch expects, then drives that screen's views, view model, navigation
 * controller or network API. Kind and target must be paired correctly when the listener is built,
 * because a mismatch fails with a ClassCastException only when the click happens. Network branches
 * set a loader or progress value to 0, then queue an asynchronous request and leave the outcome to
 * the callback objects they pass in.
 */
package app.accounts

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import repository.PayeeRepository
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.SwitchClickListener
import com.bravevex.History.view.ClickActionListener
import com.bravevex.LoginFlow.myaccounts.model.AadharLockRequest
import com.bravevex.LoginFlow.myaccounts.view.CreditCardFragment
import com.bravevex.MainActivity
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment
import com.bravevex.OnBoardingFlow.registration.view.RegistrationSuccessfulFragment
import com.bravevex.OnBoardingFlow.registration.view.UpiIdFragment
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa
import com.bravevex.TeldaVo.view.UpiSettingFragment
import com.bravevex.coupon.view.CouponClaimDetailsFragment
import com.bravevex.coupon.view.CouponConfirmationFragment
import com.bravevex.giftVoucher.view.AmountAdapter
import com.bravevex.giftVoucher.view.GiftVoucherHomepageSearchFragment
import com.bravevex.giftVoucher.view.GiftVouchersMainFragment
import com.bravevex.giftVoucher.view.MyVoucherFragment
import com.bravevex.giftVoucher.view.MyWishListFragment
import com.bravevex.myRewards.view.CashbackTabFragment
import com.bravevex.profilesettings.model.ProfileSettingModel
import com.bravevex.profilesettings.model.ValidateOtpRequest
import com.bravevex.profilesettings.view.VerifyOtpFragment
import com.bravevex.referral.view.CompletedFragment
import com.bravevex.referral.view.ReferralContactFragment
import com.bravevex.dorvoZo.view.ActivateDorvoZoFragment
import com.bravevex.dorvoZo.view.SetAutoLoadFragment
import com.bravevex.dorvoZo.view.DorvoZoAutoLoadStatusFragment
import com.bravevex.dorvoZo.view.DorvoZoAutoLoadStatusToTransactionDetailsAction
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.model.TaltaZoHistory
import com.bravevex.yesbankTaltazo.model.FetchBalanceRequest
import com.bravevex.yesbankTaltazo.view.VehicleDetailsFragment
import com.bravevex.yesbankTaltazo.view.YesBankTaltaZoDetails
import app.taltazo.VpaVerifyCallback
import app.accountlink.callbacks.AccountCallback
import app.navigation3.ActionUpiIdToBankSelection
import api.callbacks.AadharLockCallback
import kotlin.reflect.PopupAndListHelpers
import network3.RetrofitFactory
import network3.YesPayApi
import profile.viewmodel.PayeeListNoOpCallback
import profile.viewmodel.StringErrorCallback
import app.click.AmountInputFilter
import app.click.DialogClickListener
import app.click.DismissClickListener
import app.click.MultiActionClickListener
import app.click.TipTextWatcher
import network.callbacks.ProfileOtpCallback
import network.callbacks.ValidateSmsOtpCallback
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Both constructor values are fixed for the life of the listener. The target is typed Any so one
 * class can serve every screen, and id is the kind that selects the branch in onClick.
 */
class ClickDispatcher(
    val target: Any,
    val id: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, and may be null. The outcome depends only on id and on the
     * current state of target.
     */
    override fun onClick(view: View?) {
        when (id) {

            0 -> {
                val fragment = this.target as CreditCardFragment
                // The default-card flag is cleared, the lay4 card is highlighted and the label is
                // set to CREDIT_LINE before the dialog opens, so the fragment keeps this selection
                // after the dialog closes. The dialog has one okay button, null for the other
                // button and request code 101.
                fragment.useCreditCardDefault = false
                fragment.highlightSelectedCard(fragment.binding.lay4 as MaterialCardView)
                fragment.cardLabel = "CREDIT_LINE"
                ConstantMethods.showConfirmDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.screen_lock_alert_title),
                    fragment.getString(R.string.you_can_link_a_credit_line_to_upi_on_yes_pay_next_only_once_you_have_availed_it_from_your_bank),
                    fragment.getString(R.string.okay),
                    null,
                    101,
                    null
                )
            }
            1 -> {
                val activity = this.target as MainActivity
                // The activity's dialog is dismissed first. finishAffinity then finishes this
                // activity and the activities below it in the task that share its affinity.
                activity.dialog.dismiss()
                activity.finishAffinity()
            }
            2 -> {
                val fragment = this.target as HomePageFragment
                // The fragment's activity is passed so the view model call has a context to work
                // with.
                fragment.fcmViewModel.startDorvoZo(fragment.requireActivity())
            }
            3 -> {
                val fragment = this.target as RegistrationSuccessfulFragment
                fragment.goToHomePage()
            }
            4 -> {
                val fragment = this.target as UpiIdFragment

                // fromScreen alone chooses among the four routes below, checked in order.
                val nextScreen = fragment.fromScreen

                if (nextScreen == "upiSetting") {
                    // The input is trimmed and lower-cased with Locale.ROOT, so the result does
                    // not depend on device language. For example, "  Name@Bank " becomes
                    // "name@bank".
                    val cleanedVpa = fragment.currentInput.trim().lowercase(Locale.ROOT)
                    fragment.teldaVoViewModel.addNewUpiItem(fragment.activity, cleanedVpa)
                } else if (nextScreen == "CREDIT_LINE") {
                    val controller = NavHostFragment.findNavController(fragment)
                    Utility.navigateSafely(controller, ActionUpiIdToBankSelection(fragment.fromScreen))
                } else if (MainActivity.vpaBankAccounts != null) {
                    val controller = NavHostFragment.findNavController(fragment)
                    Utility.navigateSafely(controller, ActionUpiIdToBankSelection(fragment.fromScreen))
                } else {
                    // With no stored bank accounts, the flow goes to the credit card screen
                    // instead, and fromScreen in the bundle is set to the empty string.
                    val controller = NavHostFragment.findNavController(fragment)
                    val arguments = HashMap<String, Any>()
                    arguments["fromScreen"] = ""
                    val args = Bundle()
                    if (arguments.containsKey("fromScreen")) {
                        args.putString("fromScreen", arguments["fromScreen"] as String?)
                    }
                    // This route calls controller.navigate directly rather than
                    // Utility.navigateSafely, unlike the two routes above.
                    controller.navigate(R.id.action_UpiIdFragment_to_creditCardFragment, args, null)
                }
            }
            5 -> {
                val fragment = this.target as VerifyCardFragment
                // When Aadhaar is available, this works as a two-section accordion. Opening the
                // Aadhaar section also collapses the card section if it is open, so this branch
                // never leaves both expanded. Open sections get the primary blue stroke and a 180
                // degree arrow, closed ones get view_line and 0 degrees, each turn animated over
                // 500 ms.
                if (fragment.aadhaarAvailable) {
                    if (fragment.aadhaarDetailsLayout.visibility == View.GONE) {
                        fragment.aadhaarDetailsLayout.visibility = View.VISIBLE
                        fragment.aadhaarDetailsCard.setStrokeColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryBlue))
                        if (fragment.cardDetailsLayout.visibility == View.VISIBLE) {
                            fragment.cardDetailsLayout.visibility = View.GONE
                            fragment.cardDetailsCard.setStrokeColor(
                                ContextCompat.getColor(fragment.requireContext(), R.color.view_line))
                            fragment.cardArrow.animate().rotation(0f).setDuration(500).start()
                        }
                        fragment.aadhaarArrow.animate().rotation(180f).setDuration(500).start()
                    } else {
                        fragment.aadhaarDetailsLayout.visibility = View.GONE
                        fragment.aadhaarDetailsCard.setStrokeColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.view_line))
                        fragment.aadhaarArrow.animate().rotation(0f).setDuration(500).start()
                    }
                } else {
                    // Without Aadhaar, the click sends a lock or unlock request for the selected
                    // bank account.
                    val viewModel = fragment.viewModel
                    val activity = fragment.requireActivity()
                    val bankAccountUniqueId = fragment.bankAccount.bankAccountUniqueId
                    // progressVisibility is set before the request is queued. AadharLockCallback
                    // wraps an AccountCallback built from the same view model and activity, and
                    // that chain handles the response.
                    viewModel.progressVisibility.value = 0
                    val request = AadharLockRequest()
                    request.setBankAccountUniqueId(bankAccountUniqueId)
                    val listener = AccountCallback(viewModel, activity)
                    // enqueue returns at once. The Retrofit client is built for each click using
                    // the activity and ConstantMethods.lastMessage.
                    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
                        .create(YesPayApi::class.java)
                        .lockUnlockAadhar(request)
                        .enqueue(AadharLockCallback(listener))
                }
            }
            6 -> {
                val fragment = this.target as TransactionDetailsFragment
                // With inclusive set to false, entries above RecentlyPaidBillForBillerCatActivity
                // are popped and that destination stays on top. If it is not on the back stack,
                // the call returns false and nothing changes.
                NavHostFragment.findNavController(fragment)
                    .popBackStack(R.id.RecentlyPaidBillForBillerCatActivity, false)
            }
            7 -> {
                val fragment = this.target as PayBankFragment
                // The info popup is anchored at infoIcon and uses the convenience fee layout.
                PopupAndListHelpers.showInfoPopup(fragment.infoIcon, R.layout.layout_convenience_fee_popup, 170, 48, "")
            }
            8 -> {
                val fragment = this.target as UpiPayAmountFragment

                // Builds a bottom-anchored tip dialog whose views are handed to the fragment, so
                // the fragment's own methods can act on them.
                val dialog = Dialog(fragment.requireActivity())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                // A ColorDrawable with color 0 is fully transparent, so only the content layout's
                // own background shows.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                dialog.setContentView(R.layout.marchent_tip_popup)
                // Back presses and outside taps do not close the dialog, so closing relies on the
                // click listeners attached below.
                dialog.setCancelable(false)
                dialog.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                // The gravity change takes effect only when the modified attributes are assigned
                // back to the window.
                val layoutParams = dialog.window!!.attributes
                layoutParams.gravity = Gravity.BOTTOM
                dialog.window!!.attributes = layoutParams

                val recyclerView = dialog.findViewById<RecyclerView>(R.id.tipOptions)

                // These fragment fields must point at the dialog's views before onSelected and the
                // listeners below use them.
                fragment.tipEditText = dialog.findViewById(R.id.tip_amount)
                fragment.receiverIdView = dialog.findViewById(R.id.add_tip)
                fragment.qrTextView = dialog.findViewById(R.id.tvErrorInitialTopUp)
                val removeTipCard = dialog.findViewById<MaterialCardView>(R.id.cvRemoveTip)
                fragment.receiverIdView = dialog.findViewById(R.id.tvAddTip)
                fragment.extraImageView = dialog.findViewById(R.id.btnClose)

                // The adapter shows fragment.amountChoices and reports selections to the fragment,
                // which it receives as an argument.
                val adapter = AmountAdapter(fragment.amountChoices as List<String>, fragment, 1, 1, -1, R.color.textcolor)
                recyclerView.adapter = adapter

                // Calling onSelected with the current tip text brings the fragment's selection
                // state in line with the dialog as it opens.
                fragment.onSelected(1, fragment.tipEditText.text.toString())

                // Assigning a new array replaces any input filters the field already had, so
                // AmountInputFilter is the only one.
                fragment.tipEditText.filters = arrayOf(AmountInputFilter())

                // Listen to tip edit changes
                fragment.tipEditText.addTextChangedListener(TipTextWatcher(fragment, adapter))

                // Each listener below receives the dialog, so any of them can act on it or close
                // it.
                fragment.receiverIdView.setOnClickListener(SwitchClickListener(1, fragment, dialog))

                fragment.tipAddedIcon.setOnClickListener(MultiActionClickListener(1, dialog, removeTipCard))

                removeTipCard.setOnClickListener(DialogClickListener(fragment, dialog, 1))

                // Close dialog
                fragment.extraImageView.setOnClickListener(DismissClickListener(dialog, 1))
                // The dialog is shown only after every view and listener is wired.
                dialog.show()
            }
            9 -> {
                val fragment = this.target as UpiSettingFragment
                // The same popup helper is used as in kind 7, here anchored at secondIcon with the
                // mobile UPI suggestion layout.
                PopupAndListHelpers.showInfoPopup(fragment.secondIcon, R.layout.mobile_upi_suggestion, 75, 80, "")
            }
            // Kind 10 (coupon details toggle on views absent from its binding; the screen toggles them itself) is never constructed.
            11 -> {
                val fragment = this.target as CouponConfirmationFragment
                // toggleCodeVisibility receives maskState before it flips. For example, "no" is
                // passed and "yes" is stored. Any value other than "no" takes the else path and
                // becomes "no".
                if (fragment.maskState == "no") {
                    fragment.toggleCodeVisibility(fragment.maskState)
                    fragment.maskState = "yes"
                } else {
                    fragment.toggleCodeVisibility(fragment.maskState)
                    fragment.maskState = "no"
                }
            }
            12 -> {
                val fragment = this.target as GiftVoucherHomepageSearchFragment
                // Both navigations pass a null argument bundle.
                fragment.findNavController()
                    .navigate(R.id.action_GiftVoucherHomepageSearchFragment_to_MyWishListFragment, null)
            }
            13 -> {
                val fragment = this.target as GiftVouchersMainFragment
                fragment.findNavController()
                    .navigate(R.id.action_GiftVoucherMainFragment_to_TopBrandsFragment, null)
            }
            14 -> {
                val fragment = this.target as MyVoucherFragment
                // Pops only the top entry of this fragment's navigation back stack.
                fragment.findNavController().popBackStack()
            }
            // Kind 15 (wishlist remove-all on members absent from MyWishListFragment; the screen does it itself) is never constructed.
            16 -> {
                val fragment = this.target as CashbackTabFragment
                //Check for the permission to save sharing image to storage.
                if (ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    // The close button and action buttons are hidden while the layout is drawn, so
                    // they do not appear in the captured image. Both are shown again afterwards,
                    // on the failure path as well.
                    fragment.closeButton?.visibility = View.GONE
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "image/jpeg"
                    val bytes = ByteArrayOutputStream()
                    fragment.setActionButtonsVisibility(View.GONE)
                    // The bitmap matches the layout's current measured size. The layout must
                    // already be laid out with a non-zero size, because createBitmap rejects zero
                    // dimensions.
                    val bitmap = Bitmap.createBitmap(
                        fragment.shareScreenLayout.width,
                        fragment.shareScreenLayout.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // The background is drawn onto the canvas first, then the view itself on top
                    // of it.
                    fragment.shareScreenLayout.background.draw(canvas)
                    fragment.shareScreenLayout.draw(canvas)
                    fragment.setActionButtonsVisibility(View.VISIBLE)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
                    // insertImage saves the bitmap to MediaStore with a title made of the current
                    // time text plus "Share". It returns a content URI string, or null on failure.
                    // On null, the elvis block restores the close button and returns from onClick
                    // without sharing.
                    val path: Uri = Uri.parse(
                        MediaStore.Images.Media.insertImage(
                            fragment.requireActivity().contentResolver,
                            bitmap,
                            Calendar.getInstance().time.toString() + "Share",
                            null
                        ) ?: run {
                            fragment.closeButton?.visibility = View.VISIBLE
                            return
                        }
                    )
                    // The saved image's URI is attached as EXTRA_STREAM and sent through a chooser
                    // titled "Select".
                    share.putExtra(Intent.EXTRA_STREAM, path)
                    fragment.startActivity(Intent.createChooser(share, "Select"))
                    fragment.closeButton?.visibility = View.VISIBLE

                } else {
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {

                        // If the rationale flag is true, the app details settings screen opens so
                        // the user can grant the permission there. Otherwise the permission is
                        // requested with request code 1, and the answer arrives in the activity's
                        // permission result callback rather than here.
                        val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            fragment.requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )

                        if (shouldShowRequestPermissionRationale) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", fragment.requireActivity().getPackageName(), null)
                            intent.data = uri
                            fragment.startActivity(intent)
                        } else {
                            ActivityCompat.requestPermissions(
                                fragment.requireActivity(),
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1
                            )
                        }
                    }
                }
            }
            17 -> {
                val fragment = this.target as VerifyOtpFragment
                // The six boxes are joined in order with no length check. For example, "1", "2",
                // "", "4", "5", "6" gives "12456".
                val otpBuilder = StringBuilder()
                otpBuilder.append(fragment.otpBox1.text.toString())
                otpBuilder.append(fragment.otpBox2.text.toString())
                otpBuilder.append(fragment.otpBox3.text.toString())
                otpBuilder.append(fragment.otpBox4.text.toString())
                otpBuilder.append(fragment.otpBox5.text.toString())
                otpBuilder.append(fragment.otpBox6.text.toString())

                val otp = otpBuilder.toString()

                // MY_INFO sends the OTP and token to validateProfileOtp. The activity flag is set
                // only when the user email is non-empty.
                if (fragment.fromScreen == "MY_INFO") {

                    val profileSettingModel = ProfileSettingModel().apply {
                        setOtp(otp)
                        setOtpToken(fragment.otpToken)
                        if (fragment.userEmail.isNotEmpty()) {
                            setActivity(true)
                        }
                    }

                    val viewModel = fragment.viewModel
                    val activity = fragment.requireActivity()
                    // The loader value is set before the request is queued. ProfileOtpCallback
                    // passes the result on to a StringErrorCallback built from this view model.
                    viewModel.loaderVisibility.value = 0
                    val callback = ProfileOtpCallback(StringErrorCallback(viewModel, activity))
                    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
                        .create(YesPayApi::class.java)
                        .validateProfileOtp(profileSettingModel)
                        .enqueue(callback)

                } else if (fragment.fromScreen == "FORGOT_PASSCODE" || fragment.fromScreen == "USER_ONBOARDING") {
                    val viewModel = fragment.viewModel
                    val activity = fragment.requireActivity()
                    val request = ValidateOtpRequest(fragment.otpToken, otp)
                    viewModel.loaderVisibility.value = 0
                    // ValidateSmsOtpCallback wraps a PayeeListNoOpCallback built from the
                    // fragment's view model.
                    val callback = ValidateSmsOtpCallback(PayeeListNoOpCallback(viewModel))
                    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage)
                        .create(YesPayApi::class.java)
                        .validateOTP(request)
                        .enqueue(callback)
                }
            }
            18 -> {
                val fragment = this.target as CompletedFragment
                fragment.findNavController().navigate(R.id.action_myReferralFragment_to_referralContactFragment)
            }
            19 -> {
                val fragment = this.target as ReferralContactFragment
                // Syncs contacts with the fragment's context and leaves the rest to the view
                // model.
                fragment.contactViewModel.syncContacts(fragment.requireContext())
            }
            20 -> {
                val fragment = this.target as ActivateDorvoZoFragment
                fragment.navigateBack()
            }
            21 -> {
                val fragment = this.target as SetAutoLoadFragment
                // Builds a date picker dialog for the auto-load date, limited to the range set
                // below.
                val dialog = Dialog(fragment.requireContext(), R.style.DialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.setContentView(R.layout.layout_calender)
                dialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val datePicker = dialog.findViewById<DatePicker>(R.id.datePicker1)
                // Earliest selectable date is tomorrow
                datePicker.minDate = System.currentTimeMillis() + 24 * 60 * 60 * 1000
                // The latest selectable date is today plus the number of days in
                // ypnxt_AUTO_TOPUP_EXPIRY_PERIOD, parsed with Utility.parseIntSafe. For example,
                // "30" allows dates up to 30 days ahead. This reads
                // MainActivity.loginPasscodeResponse, so login must have filled it first.
                val maxDate = Calendar.getInstance().clone() as Calendar
                maxDate.add(Calendar.DATE, Utility.parseIntSafe(MainActivity.loginPasscodeResponse.parameters.ypnxt_AUTO_TOPUP_EXPIRY_PERIOD))
                datePicker.maxDate = maxDate.timeInMillis
                val ok: TextView = dialog.findViewById(R.id.ok_cl)
                // Cancel only dismisses the dialog. OK hands the picker, fragment and dialog to
                // ClickActionListener kind 5, which reads the chosen date.
                dialog.findViewById<TextView>(R.id.cancel_cl).setOnClickListener(DismissClickListener(dialog, 4))
                ok.setOnClickListener(ClickActionListener(5, datePicker, fragment, dialog))
                dialog.show()
            }
            22 -> {
                val fragment = this.target as DorvoZoAutoLoadStatusFragment

                // popBackStack does nothing and returns false when the destination is not on the
                // back stack. DorvoZoHistoryFragment is tried first, then ManageAutoPayFragment.
                if ("MODIFY_MANDATE_TYPE" == fragment.args.topUpType) {
                    if (!fragment.findNavController().popBackStack(R.id.DorvoZoHistoryFragment, false)) {
                        fragment.findNavController().popBackStack(R.id.ManageAutoPayFragment, false)
                    }

                } else {
                    // For any other top-up type, the sendMoneyModel from the fragment's arguments
                    // is passed to the transaction details screen through navigateSafely.
                    val controller = fragment.findNavController()
                    val money = fragment.args.sendMoneyModel
                    Utility.navigateSafely(controller, DorvoZoAutoLoadStatusToTransactionDetailsAction(money))
                }
            }
            23 -> {
                val fragment = this.target as VehicleDetailsFragment
                // The min and max amounts from the fetch-balance response are stored in static
                // ConstantMethods fields, where they stay after this click for any code that reads
                // them.
                ConstantMethods.fastagMinAmount = fragment.args.fetchBalanceResponse.minAmt
                ConstantMethods.fastagMaxAmount = fragment.args.fetchBalanceResponse.maxAmt

                // The VPA comes from the same fetch-balance response, with the device's
                // subscription ids and Android id attached. autosave is sent as the string
                // "false", not a boolean.
                val request = RequestVerifyVpa().apply {
                    vpa = fragment.args.fetchBalanceResponse.vpa
                    simId = Utility.getSubscriptionIds(fragment.activity)
                    deviceId = ConstantMethods.getAndroidId(fragment.requireActivity())
                    autosave = "false"
                    payeeType = "UPI"
                }

                val viewModel = fragment.ybTaltaZoVM
                val activity = fragment.activity
                // progressState is set before PayeeRepository.verifyVpa is called.
                // VpaVerifyCallback receives this same view model and activity for the response.
                viewModel.progressState.value = 0
                val callback = VpaVerifyCallback(viewModel, activity)
                PayeeRepository.verifyVpa(activity, request, callback)
            }
            else -> {
                // Every id not matched above, including negative ones, lands here and casts target
                // to YesBankTaltaZoDetails.
                val fragment = this.target as YesBankTaltaZoDetails
                // With this flag, transaction history is requested for the selected vehicle
                // number, using today's date formatted as yyyy-MM-dd and the fragment's default
                // limit.
                if (fragment.args.flag == "YB_TALTAZO_SELECT_M2P_VEHICLE") {
                    val date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    fragment.ybTaltaZoVM.fetchTransactionHistory(fragment.requireActivity(), TaltaZoHistory("", date, "0", null, null, fragment.defaultLimit, null, null, "VRN", fragment.selectedVehicleNo))
                } else if (fragment.hasVehicleNo) {
                    fragment.ybTaltaZoVM.fetchBalance(
                        fragment.requireActivity(), FetchBalanceRequest(
                            "VRN", fragment.selectedVehicleNo
                        )
                    )
                } else {
                    // With no vehicle chosen, the user is asked to select one. The dialog uses an
                    // empty second button label and request code 0.
                    ConstantMethods.showConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.select_vehicle_number), fragment.getString(R.string.to_recharge_taltazo_select_a_vehicle_number), fragment.getString(R.string.okay), "", 0, null)
                }
            }
        }
    }
}
