/*
 * Handles three click actions on the gift voucher purchase screen, chosen by mode and reading and
 * writing fragment.binding directly. Mode 0 builds BillerData and ResponseSavePayee from the form
 * fields and the fragment's navigation args. If reward points apply and cover the whole payable
 * amount, it builds a REWARDS RequestSendMoney and navigates to the bill status screen. Otherwise
 * it passes the same data to BillPaymentSubmitter. Mode 1 forwards to the submit button, and any
 * other mode lowers the quantity by one and recomputes the price.
 */
package com.bravevex.giftVoucher.view

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.billpay.BillPaymentSubmitter
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.giftcard.model.BillerData
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import java.util.Locale
import java.util.UUID

/** Handles the voucher payment, the proceed shortcut and decreasing the quantity in [fragment]. */
class GiftVoucherMakeActionListener(
    val fragment: GiftVoucherMakeFragment, val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                // Removing the currency symbol leaves a bare number, e.g. a currency-prefixed
                // "450.00" becomes "450.00", which is used both as the biller amount and, in the
                // rewards-only path, as the request amount.
                val amount = fragment.binding.discountedPrice.text.toString().replace(ConstantMethods.currencySymbol, "")
                val voucherType: String
                val billerData = BillerData()
                billerData.amount = amount
                billerData.beneficiaryEmail = fragment.binding.beneEmailId.text.toString().trim()

                // The contact switch decides who receives the voucher. Off means a SELF voucher
                // with no beneficiary mobile, name or message. On means a GIFT voucher filled from
                // the beneficiary fields.
                if (!fragment.binding.contactSwitch.isChecked) {
                    voucherType = "SELF"
                    billerData.voucherType = voucherType
                } else {
                    voucherType = "GIFT"
                    billerData.voucherType = voucherType
                    billerData.beneficiaryMobile = fragment.binding.beneno.text.toString()
                    billerData.beneficiaryName = fragment.binding.beneName.text.toString()
                    billerData.message = fragment.binding.messageInput.text.toString()
                }
                // A null model turns into the text "null" through toString on a null receiver, not
                // a null field. iconLink is the one value here kept nullable.
                billerData.blrId = fragment.getArgs().model?.id.toString()
                billerData.billerCatId =
                    fragment.getArgs().model?.brandVoucherCategoriesId.toString()
                billerData.brandProductCode = fragment.getArgs().model?.brandProductCode
                    .toString()
                billerData.quantity = fragment.binding.quantity.text.toString()
                // unitOriginalPrice holds the price of a single voucher and is sent as the
                // denomination. The quantity is sent on its own line.
                billerData.denominations =
                    Utility.formatAmount(fragment.binding.unitOriginalPrice.text.toString())
                billerData.billerIconUrl = fragment.getArgs().model?.iconLink
                billerData.serviceName = "voucher"
                val biller = BillerResponse()
                biller.customerName = fragment.binding.brandName.text.toString()
                val payee = ResponseSavePayee()
                payee.registeredBankName = fragment.binding.brandName.text.toString()
                payee.payeeType = "bbpsGiftVoucher"
                // For a SELF voucher the payee's first BBPS parameter is the user's stored mobile
                // number, and for a gift it is the beneficiary's number.
                if (!fragment.binding.contactSwitch.isChecked) {
                    payee.bbpsFirstParamValue =
                        Utility.getPrefString(fragment.requireContext(), "mobileno")
                } else {
                    payee.bbpsFirstParamValue = fragment.binding.beneno.text.toString()
                }
                // The reward fields are set only while the switch is on. Otherwise they keep
                // whatever BillerData and ResponseSavePayee start with.
                if (fragment.binding.rewardPointSwitch.isChecked) {
                    billerData.rewardsAmount =
                        fragment.binding.tvRedeemCoupon.text.toString().replace("-${ConstantMethods.currencySymbol}", "")
                    // Points to redeem are availableCoins minus the number shown in tvCoins. For
                    // example, 1000 available and 250 shown gives 750.
                    billerData.loyaltyPointsToBeRedeemed = Utility.formatDecimal(
                        Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins) - Utility.parseDoubleSafe(
                            fragment.binding.tvCoins.text.toString()
                        )
                    )
                    billerData.conversionRatio = ConstantMethods.redemptionResponse.conversionRatio
                    payee.channelType = "GIFT_VOUCHER"
                }
                // The rewards-only path needs three things: rewards applicable, the switch on, and
                // a payable amount that parses to 0.0. In every other case the same
                // BillPaymentSubmitter call runs, in this branch's else or in the outer else.
                if (ConstantMethods.redemptionResponse.rewardPointApplicable == true) {
                    // Rewards cover the whole amount, so the voucher is paid with coins only
                    if (fragment.binding.rewardPointSwitch.isChecked && Utility.parseDoubleSafe(
                            fragment.binding.tvPaybableAmt.text.toString()
                                .replace(ConstantMethods.currencySymbol, "")
                        ) == 0.0
                    ) {
                        val requestSendMoney = RequestSendMoney()
                        // With Locale.US the amount always uses a dot and two decimals, e.g. "450"
                        // becomes "450.00", whatever the device locale.
                        requestSendMoney.amount = String.format(Locale.US, "%.02f", Utility.parseFloatSafe(amount))
                        requestSendMoney.payee = payee
                        requestSendMoney.payeeName = payee.registeredBankName
                        requestSendMoney.remarks = "General"
                        // Stored coordinates are sent only when GPS is on and fine location
                        // permission is granted. Otherwise both are sent as "0.0".
                        if (Utility.isGpsEnabled(fragment.activity) && androidx.core.content.ContextCompat.checkSelfPermission(
                                fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            requestSendMoney.latitude = ConstantMethods.lastLatitude.toString()
                            requestSendMoney.longitude = ConstantMethods.lastLongitude.toString()
                        } else {
                            requestSendMoney.latitude = "0.0"
                            requestSendMoney.longitude = "0.0"
                        }
                        requestSendMoney.channelType = "GIFT_VOUCHER"
                        requestSendMoney.transferMode = "REWARDS"
                        // Both request ids share one value: the tidPrefix string plus a random
                        // UUID with its four hyphens removed, i.e. the prefix followed by 32 hex
                        // characters.
                        val tid = fragment.requireContext().resources.getString(R.string.tidPrefix)
                        val uuid = UUID.randomUUID().toString()
                        requestSendMoney.upiRequestId = tid + uuid.replace("-", "")
                        requestSendMoney.merchantRequestId = tid + uuid.replace("-", "")
                        requestSendMoney.loyaltyPointsToBeRedeemed =
                            billerData.loyaltyPointsToBeRedeemed
                        requestSendMoney.rewardsAmount = billerData.rewardsAmount
                        // This flag records on the biller data that coins alone paid the amount.
                        billerData.zeroAmountAppliedCoins = true
                        requestSendMoney.billerData = billerData
                        Utility.navigateSafely(
                            NavHostFragment.findNavController(fragment),
                            ActionGiftVoucherMakeFragmentToBillStatusFragment(requestSendMoney)
                        )
                    } else {
                        // Turning off isSaveEnabled keeps Android from saving and restoring the
                        // reward switch's checked state with the view hierarchy.
                        fragment.binding.rewardPointSwitch.isSaveEnabled = false
                        val transaction = BillPaymentSubmitter(
                            fragment.activity,
                            null,
                            null,
                            null,
                            biller,
                            billerData.amount,
                            payee,
                            null,
                            fragment,
                            billerData,
                            "bbpsGiftVoucher",
                            fragment.prefs
                        )
                        transaction.submitPayment()
                    }
                } else {
                    fragment.binding.rewardPointSwitch.isSaveEnabled = false
                    val transaction = BillPaymentSubmitter(
                        fragment.activity,
                        null,
                        null,
                        null,
                        biller,
                        billerData.amount,
                        payee,
                        null,
                        fragment,
                        billerData,
                        "bbpsGiftVoucher",
                        fragment.prefs
                    )
                    transaction.submitPayment()
                }
            }

            // Reuses the submit button's own click handling, so this shortcut acts exactly like
            // tapping submit.
            1 -> {
                fragment.binding.submitButton.performClick()
            }

            else -> {
                with(fragment.binding) {
                    if (quantity.text.toString().toDouble() > 1f) {
                        plusButton.alpha = 1f
                        val amount = (quantity.text.toString().toInt()) - 1
                        // The new total is the unit price times the lowered quantity. For example,
                        // a unit price of 100 and quantity 3 gives quantity 2 and cost 200.0,
                        // shown with a ".0" because cost is a Double.
                        val cost = unitOriginalPrice.text.toString().replace(ConstantMethods.currencySymbol, "")
                            .toDouble() * amount.toDouble()
                        quantity.text = amount.toString()
                        priceText.text = "${ConstantMethods.currencySymbol}${cost}"
                        fragment.updatePriceText(priceText.text.toString(), false)
                    }
                    // At quantity 1 the minus button is dimmed to show it can go no lower, and
                    // plus stays fully visible.
                    if (Utility.parseIntSafe(quantity.text.toString()) == 1) {
                        plusButton.alpha = 1f
                        minusButton.alpha = .4f
                    }
                }
            }
        }
    }
}
