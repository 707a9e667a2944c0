/*
 * Routes two UI callbacks to the fragment held in target. A contact picked in ContactsAdapter is
 * turned into a VPA verification request for a SearchFragment. A popup-menu click on a
 * DorvoZoHistoryFragment either shows an active-mandate alert or opens a dialog to confirm
 * disabling UPI Lite. Neither method reads kind, so target must be the fragment type that the
 * called method casts to. The verification outcome is handled by a VerifyVpaCallback built on the
 * fragment's view model, and the loading indicator is switched on before the request is sent.
 */
package androidx.camera.camera2.internal

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.yesbank.yespaynext.R
import com.bravevex.OnBoardingFlow.homepage.view.SearchFragment
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter
import com.bravevex.HelpAndSupport.view.MultiActionClickListener
import app.click.DismissClickListener
import repository.PayeeRepository
import search.VerifyVpaCallback
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa
import com.bravevex.commonmodel.UserBankAccount
import com.bravevex.coupon.view.CouponConfirmationFragment
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.Arrays

// Shared callback: [kind] selects the behaviour, [target] is the object it works on.
// The CameraX, transport, analytics and review roles this class also had (their interfaces and helpers
// exist in no library or nowhere in the tree) are left out; the app uses the contact (11) and menu (15) roles.
class MergedContactMenuCallbacks : ContactsAdapter.ActionListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    @JvmField
    val kind: Int
    /**
     * Cast without a check to SearchFragment in onAction and to DorvoZoHistoryFragment in
     * onMenuItemClick, so a null or different object makes that callback throw.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // Arguments arrive target first and kind second, as in MergedContactMenuCallbacks(view, 5).
        this.kind = kind
        this.target = target
    }

    override fun onAction(name: String, number: String) {
        (target as SearchFragment).let { fragment ->
            var vpa = Utility.digitsOnly(number)
            // Only the last ten characters survive when the number is longer than ten. For
            // example, "919876543210" (12) becomes "9876543210", while ten or fewer characters are
            // kept as is.
            if (vpa.length >= 10 && vpa.length > 10) vpa = vpa.substring(vpa.length - 10)
            // The suffix is added only to an all-digit string of eight or more characters, so
            // values with letters or short codes go out unchanged as the VPA.
            if (vpa.matches(Regex("[0-9]+")) && vpa.length > 7) vpa = vpa + "@mapper.npci"
            fragment.mobileNumber = vpa
            // mobileNumber ends up holding the bare number with the suffix stripped, while the
            // request below carries the suffixed vpa.
            fragment.mobileNumber = vpa.replace("@mapper.npci", "").trim()
            val requestVerifyVpa = RequestVerifyVpa()
            requestVerifyVpa.vpa = vpa
            requestVerifyVpa.simId = Utility.getSubscriptionIds(fragment.activity)
            requestVerifyVpa.deviceId = ConstantMethods.getDeviceId(fragment.activity)
            // Both flags are sent as strings: autosave "false" and a payee type of "contact".
            requestVerifyVpa.autosave = "false"
            requestVerifyVpa.payeeType = "contact"
            val viewModel = fragment.viewModel
            val activity = fragment.activity
            // The loader is shown before the repository call, and the outcome is handled by
            // VerifyVpaCallback wrapping this same view model.
            viewModel.loadingVisibility.setValue(View.VISIBLE)
            PayeeRepository.verifyVpa(activity, requestVerifyVpa, VerifyVpaCallback(viewModel))
        }
    }

    /**
     * The clicked item is not inspected, so every menu item gets this handling, and true is
     * returned on every path to mark the click as consumed.
     */
    override fun onMenuItemClick(it: MenuItem?): Boolean {
        (target as DorvoZoHistoryFragment).let { fragment ->
            if (ConstantMethods.isMandateActive) {
                // While a mandate is active, the flow stops at this alert with its
                // mandate-settings action, and no disable dialog is built.
                ConstantMethods.showAlertDialog(fragment.requireActivity(), fragment.getString(R.string.active_mandate_alert), fragment.getString(R.string.you_have_an_active_mandate_for_upi_lite_auto_load_please_cancel_the_mandate_first_before_disabling_the_feature), fragment.getString(R.string.go_to_mandate_settings), "", 102, fragment)
            } else {
                // A null account ends the flow with a long toast and no dialog.
                val account: UserBankAccount? = fragment.selectedAccount.account
                if (account == null) {
                    Toast.makeText(fragment.activity, "Please Reactivate Upi Lite", Toast.LENGTH_LONG).show()
                } else {
                    // The title bar is removed and the window background made transparent so only
                    // the custom layout shows. Touching outside the dialog does not close it.
                    val dialog: Dialog? = fragment.activity?.let { Dialog(it) }
                    dialog?.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
                    dialog?.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    dialog!!.setContentView(R.layout.create_upi_no_dialog)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    val btn_continue = dialog.findViewById<TextView>(R.id.btn_continue)
                    val btn_cancel = dialog.findViewById<TextView>(R.id.btn_cancel)
                    val manage_upi_text = dialog.findViewById<TextView>(R.id.manage_upi_text)
                    dialog.findViewById<TextView>(R.id.success_text).text = fragment.resources.getString(R.string.are_you_sure_you_want_to_disable_upi_lite)
                    btn_continue.text = fragment.resources.getString(R.string.disable)
                    // Account type "SOD" adds "Overdraft" to the label. For example, bankName "X"
                    // gives "X Overdraft Bank ", and any other type gives "X Bank ".
                    val bankLabel: String = if (fragment.selectedAccount.account.type == "SOD") {
                        fragment.selectedAccount.account.bankName + " Overdraft Bank "
                    } else {
                        fragment.selectedAccount.account.bankName + " Bank "
                    }
                    // The message is filled with the raw balance string, the bank label and the
                    // account number masked through getMaskedAccountNumberForDispay(4).
                    manage_upi_text.text = fragment.resources.getString(R.string.your_remaining_balance_of_will_be_deposited_in_your_bank, fragment.dorvoZoBalance, bankLabel, fragment.selectedAccount.account.getMaskedAccountNumberForDispay(4))
                    // The balance is held in a DoubleRef so the continue listener gets the parsed
                    // value in a box. It stays 0.0 when dorvoZoBalance is the empty string.
                    val balance = Ref.DoubleRef()
                    if (fragment.dorvoZoBalance != "") balance.element = fragment.dorvoZoBalance.toDouble()
                    if (balance.element == 0.0) manage_upi_text.visibility = View.GONE
                    // Both buttons get listeners tied to this dialog; continue also receives the
                    // fragment and the balance box.
                    btn_continue.setOnClickListener(MultiActionClickListener(fragment, balance, dialog, 7))
                    btn_cancel.setOnClickListener(DismissClickListener(dialog, 4))
                }
            }
        }
        return true
    }


}
