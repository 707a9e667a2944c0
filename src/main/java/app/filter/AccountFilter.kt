/*
 * Tests list items against one of many fixed rules chosen by a numeric code, for use with Java
 * stream or collection filtering. Each code casts the item to one model type, so passing an item
 * of another type throws ClassCastException.
 */
package app.filter

import androidx.camera.camera2.internal.UiHelpers

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse
import com.bravevex.HelpAndSupport.model.CategoriesModel
import com.bravevex.MainActivity
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.TeldaVo.model.VpaAccount
import com.bravevex.commonmodel.VpaBankAccount

import java.util.function.Predicate


class AccountFilter(val type: Int) : Predicate<Any> {

    /**
     * Codes 0 and 7, 3 and 14, and 5 and 11 test the same thing; every code not 0 to 16, negatives
     * included, uses the UPI Lite rule at the end.
     */
    override fun test(data: Any): Boolean = when (type) {
        // Case-sensitive, so "True" fails here but passes codes 8 and 16.
        0  -> (data as VpaBankAccount).isDefault.equals("true")
        1  -> (data as BillersListResponse).yppAlias.contains("Yes Bank")
        2  -> (data as BillersCatList).bill_cat_id.equals("credit_card_bill")
        3  -> "ACTIVE" == (data as VpaAccount).status
        4  -> (data as BankResponse).isChecked
        // Trimmed and case-insensitive, so " Yes Pay Coins " matches.
        5  -> (data as CategoriesModel).category.trim().equals("yes pay coins", ignoreCase = true)
        6  -> (data as BillersCatList).bill_cat_id.equals("taltaZo_Recharge")
        7  -> (data as VpaBankAccount).isDefault.equals("true")
        8  -> (data as VpaBankAccount).let {
                  it.isDefault != null && it.isDefault.equals("true", ignoreCase = true)
              }
        // Codes 9 and 10 are exact complements: mcc "5411" passes 9 only, while null, empty or
        // "0000" passes 10 only.
        9  -> (data as ResponseSendMoney).let {
                  it.mcc != null && it.mcc.isNotEmpty() && !it.mcc.equals("0000", ignoreCase = true)
              }
        10 -> (data as ResponseSendMoney).let {
                  it.mcc == null || it.mcc.isEmpty() || it.mcc.equals("0000", ignoreCase = true)
              }
        11 -> (data as CategoriesModel).category.trim().equals("yes pay coins", ignoreCase = true)
        // Keeps only accounts whose unique id is absent from the shared MainActivity.stringList,
        // so its contents at call time decide the result.
        12 -> !MainActivity.stringList.contains((data as VpaBankAccount).account.bankAccountUniqueId)
        13 -> (data as VpaBankAccount).let {
                  // Drops accounts that UiHelpers reports as CREDIT or CREDITLINE type.
                  !UiHelpers.hasAccountType(it, "CREDIT") && !UiHelpers.hasAccountType(it, "CREDITLINE")
              }
        14 -> "ACTIVE" == (data as VpaAccount).status
        // Case-insensitive, so "yes" or "Yes" also passes.
        15 -> (data as VpaBankAccount).account.dorvoZoLinked != null &&
                  (data as VpaBankAccount).account.dorvoZoLinked.equals("YES", ignoreCase = true)
        16 -> {
            (data as VpaBankAccount).isDefault.equals("true", ignoreCase = true)
        }
        else -> {
            (data as VpaBankAccount).account.dorvoZoLinked != null &&
                (data as VpaBankAccount).account.dorvoZoLinked.equals("UPI Lite", ignoreCase = true)
        }
    }
}
