/*
 * Routes clicks for many screens through one listener: kind picks a branch, and owner and payload
 * are cast to the types that branch expects, so a mismatched pair throws ClassCastException only
 * at click time. The branches show popups or dialogs, send referral invites, pass coupon, brand
 * and location choices to listeners, copy text to the clipboard with a toast, or navigate. Any
 * kind without its own case reaches the date-picker branch, such as a negative one, 10, or 13 and
 * up. The listener keeps no state of its own; everything it reads or changes belongs to the owner
 * objects.
 */
package app.click

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.MaterialDatePicker
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.model.LocationList
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.OverlayModel
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.view.ChooseCouponAdapter
import com.bravevex.coupon.view.MyCouponAdapter
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.giftVoucher.view.ActionCategoryDetailsFragmentToGiftVoucherMakeFragment
import com.bravevex.giftVoucher.view.BrandListAdapter
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.giftVoucher.view.TopBrandsAdapter
import com.bravevex.myRewards.view.CashbackTabFragment
import com.bravevex.referral.model.ReferralInviteRequest
import com.bravevex.referral.view.ReferralContactFragment
import com.bravevex.dorvoZo.model.AutoLiteTopUpData
import com.bravevex.dorvoZo.view.ActivateDorvoZoFragment
import com.bravevex.dorvoZo.view.ActivateDorvoZoToSetAutoLoadDirections
import com.bravevex.utils.OverlayPagerAdapter
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import app.imagepicker.click.LocationListAdapter
import referral.ReferralViewModel

class MultiActionClickListener(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val self = owner as UpiPayAmountFragment
                val image = payload as ImageView

                // A VISIBLE tip icon selects BILL_SUMMARY_WITH_TIP. Any other visibility,
                // including INVISIBLE, selects BILL_SUMMARY.
                if (self.tipAddedIcon.visibility == View.VISIBLE) {
                    kotlin.reflect.PopupAndListHelpers.showInfoPopup(image, R.layout.layout_convenience_fee_popup_bottom, 55, 80, "BILL_SUMMARY_WITH_TIP")
                } else {
                    kotlin.reflect.PopupAndListHelpers.showInfoPopup(image, R.layout.layout_convenience_fee_popup_bottom, 55, 80, "BILL_SUMMARY")
                }
            }
            1 -> {
                val dialog = owner as Dialog
                val moreInformation = payload as MaterialCardView
                // The dialog is shown before the card is made visible, and both steps run on every
                // click.
                dialog.show()
                moreInformation.visibility = View.VISIBLE
            }
            2 -> {
                val self = owner as ContactsAdapter
                val model = payload as ResponseSavePayee
                // Nothing is sent when the adapter has no referral fragment.
                self.referralFragment?.let { fragment ->

                    var number = model.mobileNumber
                    var name = model.registeredBankName
                    number = Utility.digitsOnly(number)
                    // A result shorter than 10 characters after digitsOnly sends no invite. A
                    // longer one keeps only its last 10, so a 12-character result keeps characters
                    // 3 to 12.
                    if (number.length >= 10) {
                        if (number.length > 10) {
                            number = number.substring(number.length - 10)
                        }
                        // Only the name is checked for the +91 prefix. Dropping those three
                        // characters and trimming turns "+91 Bank" into "Bank".
                        if (name.startsWith("+91")) {
                            name = name.substring(3).trim()
                        }
                        (fragment.viewModel as ReferralViewModel).sendInvite(
                            fragment.requireActivity(),
                            ReferralInviteRequest(number, name)
                        )
                    }
                }
            }
            3 -> {
                val self = owner as ChooseCouponAdapter
                val model = payload as ChooseCouponModel
                self.listener.onCouponSelected(model)
            }
            4 -> {
                val model = owner as ChooseCouponModel
                val self = payload as MyCouponAdapter
                val status = Utility.isDatePassed(model.couponExpiry)

                // Reaching the listener depends on isDatePassed returning false for couponExpiry;
                // for any other result the click does nothing.
                if (!status) {
                    self.listener.onMyCouponSelected(model)
                }
            }
            5 -> {
                val self = owner as BrandListAdapter
                val model = payload as BrandListModel
                // Navigation uses the adapter's fragment, and the chosen brand travels as the
                // action's argument.
                androidx.navigation.fragment.NavHostFragment.findNavController(self.fragment).navigate(ActionCategoryDetailsFragmentToGiftVoucherMakeFragment(model))
            }
            6 -> {
                val self = owner as GiftVoucherDetailsFragment
                val transactionId = payload as TextView

                // The TextView's text is read at click time, so whatever it shows then is copied
                // under the clip label EditText.
                val clipboard: ClipboardManager = self.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clip = ClipData.newPlainText("EditText", transactionId.text.toString())
                clipboard.setPrimaryClip(clip)
                Utility.showToast(
                    self.context,
                    self.resources.getString(R.string.yes_pay_next_reference_No_copy),
                    self.getString(R.string.roboto_normal)
                )
            }
            7 -> {
                val self = owner as TopBrandsAdapter
                val model = payload as BrandListModel
                self.listener.onBrandSelected(model)
            }
            8 -> {
                val self = owner as CashbackTabFragment
                val model = payload as ResponseSendMoney

                val clipboard: ClipboardManager =
                    self.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // The payer VPA comes from the model rather than from a view, and the toast
                // follows only after the clip is set.
                val clip = ClipData.newPlainText("VPA", model.payerVpa)
                clipboard.setPrimaryClip(clip)

                Utility.showToast(
                    self.requireContext(),
                    self.requireContext().getString(R.string.upi_id_copied_to_clipboard),
                    self.requireContext().getString(R.string.roboto_normal)
                )
            }
            9 -> {
                val self = owner as LocationListAdapter
                val model = payload as LocationList
                // Tapping the location that is already selected does nothing. Otherwise selectedId
                // is updated before onStateSelected and the full list refresh, so rebinding sees
                // the new selection.
                if(!model.id.equals(self.selectedId)){
                    self.selectedId = model.id
                    self.fragment.onStateSelected(model)
                    self.notifyDataSetChanged()
                }
            }

            // Kind 10 (a contacts bottom sheet on views absent from ReferralContactFragment's binding) is never constructed.
            11 -> {
                val dialog = owner as Dialog
                val dorvoZoHome = payload as ActivateDorvoZoFragment
                // The dialog is dismissed before navigating, and navigateSafely receives a top-up
                // request marked as the initial one.
                dialog.dismiss()
                Utility.navigateSafely(
                    androidx.navigation.fragment.NavHostFragment.findNavController(dorvoZoHome),
                    ActivateDorvoZoToSetAutoLoadDirections(
                        AutoLiteTopUpData(isInitialTopUp = true)
                    )
                )

            }
            // The banner click is replayed as a click on the home page's dorvoZoLayout, so that
            // view's own handler runs. The listener must be a HomePageFragment, or the cast
            // throws.
            12 -> {
                val self = owner as OverlayPagerAdapter
                val overlayLiteBanner = payload as OverlayModel
                (self.listener as HomePageFragment).dorvoZoLayout.performClick()
            }

            else -> {
                // Handles every kind not listed above, negative or 13 and up, and expects a date
                // picker with a TaltaZo history fragment.
                val self = owner as MaterialDatePicker<*>
                val fragmnet = payload as TaltaZoHistoryFragment
                // Checking isAdded keeps the picker from being added a second time while it is
                // already showing, for example after a quick second tap.
                if (!self.isAdded) {
                    self.show(fragmnet.childFragmentManager, "MATERIAL_DATE_PICKER")
                }
            }
        }
    }
}
