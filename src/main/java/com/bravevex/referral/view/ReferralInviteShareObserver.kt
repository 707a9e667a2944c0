/*
 * Handles the invite-share step of the referral contact screen. Type DEFAULT_POSITION forwards an
 * Int? progress state to Utility.toggleProgressDialog. Any other type turns a
 * ReferralInviteResponse into an invite message with a referral link and opens it in WhatsApp for
 * the referee's number. If starting WhatsApp fails with one of the two caught exceptions, a short
 * toast is shown and the plain-text message goes to the system share chooser instead.
 */
package com.bravevex.referral.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import androidx.lifecycle.Observer

import com.bravevex.MainActivity
import com.bravevex.referral.model.ReferralInviteResponse
import com.bravevex.utils.Utility

import java.net.URLEncoder

// type selects which of the two behaviours this observer performs
class ReferralInviteShareObserver(
    val referralContactFragment: ReferralContactFragment,
    val type: Int
) : Observer<Any?> {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onChanged(value: Any?) {
        when (type) {
            DEFAULT_POSITION -> {
                Utility.toggleProgressDialog(
                    referralContactFragment.dialogManager,
                    referralContactFragment.requireActivity(),
                    value as Int?
                )
            }
            else -> {
                // A null or differently typed value throws here.
                val myResponse = value as ReferralInviteResponse
                val refCode = myResponse.referrerUniqueCode
                // The link carries the referrer's code and the expiry time in epoch seconds from
                // Utility.parseDateToEpochSeconds.
                val timestamp = Utility.parseDateToEpochSeconds(myResponse.expiryTimeStamp)
                val referAppLink = "https://ref.zenithwallet.example/?refcde=$refCode&ts=$timestamp"
                // Falls back to "0" when MainActivity has no cached login passcode response or its
                // minimum amount is null or empty. For example, "" gives "0" and "100" stays
                // "100".
                val minTxnAmount =
                    MainActivity.loginPasscodeResponse?.let { it.parameters.ypnxt_REFERRAL_MIN_TXN_AMOUNT }
                        .takeIf { !it.isNullOrEmpty() }
                        ?: "0"
                // This text differs from shareText only by the asterisks around the hours, the
                // amount and the coins, which WhatsApp renders as bold.
                val whatsAppText = "Hi, I’m inviting you to use Zenith Wallet - a secure, simple and rewarding UPI Payments app by Northwind Financial. Download the app within *" +
                        "${myResponse.expiryHours} hours* using the link provided. Complete your first merchant transaction of a minimum amount of *INR " +
                        "$minTxnAmount or above* to earn  *${myResponse.referCoins} Zenith Coins*. Don’t miss out! \n$referAppLink"
                val shareText =
                    "Hi, I’m inviting you to use Zenith Wallet - a secure, simple and rewarding UPI Payments app by Northwind Financial. Download the app within " +
                            "${myResponse.expiryHours} hours using the link provided. Complete your first merchant transaction of a minimum amount of INR " +
                            "$minTxnAmount or above to earn  ${myResponse.referCoins} Zenith Coins. Don’t miss out! \n" +
                            referAppLink
                val contact = myResponse.refereeMobileNumber
                val whatsAppIntent = Intent(Intent.ACTION_VIEW)

                try {
                    // URLEncoder makes the text a query value, so a space becomes "+", a comma
                    // "%2C" and the newline "%0A". The phone parameter is the mobile number
                    // prefixed with 91 and is not encoded.
                    val url =
                        "https://api.whatsapp.com/send?phone=91$contact&text=" + URLEncoder.encode(
                            whatsAppText, "UTF-8"
                        )
                    // Pinning the intent to the WhatsApp package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, and that exception
                    // reaches the fallback below.
                    whatsAppIntent.setPackage("com.whatsapp")
                    whatsAppIntent.setData(Uri.parse(url))
                    referralContactFragment.requireContext().startActivity(whatsAppIntent)
                } catch (e: PackageManager.NameNotFoundException) {
                    Toast.makeText(
                        referralContactFragment.requireContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT
                    ).show()
                    // The fallback shares shareText, which has neither the WhatsApp formatting nor
                    // the phone number, through a chooser started from the fragment.
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }

                    val shareIntent = Intent.createChooser(sendIntent, "Share via")
                    referralContactFragment.startActivity(shareIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        referralContactFragment.requireContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT
                    ).show()
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }

                    val shareIntent = Intent.createChooser(sendIntent, "Share via")
                    referralContactFragment.startActivity(shareIntent)
                }
            }
        }
    }
}
