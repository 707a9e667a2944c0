/*
 * Observer for the history fragment whose kind decides how a LiveData value is handled. Kind 0
 * toggles the progress dialog, HISTORY appends a page of transactions and redraws the list, and
 * any other kind reacts to a balance-check response. Pages accumulate in the fragment's
 * transactionList, and each page relabels the whole list with month headers. The balance path may
 * call registerDorvoZo with a fresh transaction id and then clicks the fragment's action button.
 */
package com.bravevex.dorvoZo.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.dorvoZo.model.UpdateCheckBalanceResponse
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import java.util.UUID

class DorvoZoHistoryResponseObserver(
    private val fragment: DorvoZoHistoryFragment,
    private val kind: Int) : Observer<Any?> {

    companion object {
        private const val HISTORY = 1
    }

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> Utility.toggleProgressDialog(fragment.progressDialog, fragment.activity, it as Int?)

            HISTORY -> {
                val responseModel = it as ResponseModel<*>
                try {

                    if (responseModel.responseCode.equals("YPNXT000")) {

                        // Cleared only on the expected response code; on any other code, or if the
                        // body cast throws, it keeps its previous value.
                        fragment.isLoading = false

                        // Pages are appended, so the list grows across calls and earlier items are
                        // relabelled each time.
                        fragment.transactionList.addAll(responseModel.responseBody as Collection<ResponseSendMoney>)

                        if (fragment.transactionList.size != 0) {
                            fragment.binding.historyContainer.visibility = View.VISIBLE
                            fragment.binding.historyHeader.visibility = View.VISIBLE
                            fragment.binding.emptyStateImage.visibility = View.GONE
                            fragment.binding.emptyStateText.visibility = View.GONE
                            fragment.binding.historySection.visibility = View.VISIBLE


                            var sendTransactionList = fragment.transactionList


                            // tempName starts empty, so for items from March, March and April the
                            // headers become March, empty and April.
                            var tempName = ""

                            for ((index, item) in sendTransactionList.withIndex()) {
                                var myFormat =
                                    ConstantMethods.formatDate(item.transactionTimestamp, "MMMM yyyy", "")
                                item.monthChange = myFormat
                                item.layoutChange = "no"

                                // A page with fewer than 10 items marks the last page. For
                                // example, a page of 7 sets isLastPage when the loop reaches the
                                // final list item, while a full page of 10 leaves it unchanged.
                                if (index == sendTransactionList.size-1&&(responseModel.responseBody as ArrayList<*>).size<10){
                                    fragment.isLastPage = true
                                }
                                // Only the first item of each month keeps the month header
                                if (myFormat.equals(tempName)) {
                                    item.monthChange = ""
                                } else {
                                    item.monthChange = myFormat
                                    tempName = myFormat
                                }
                            }
                            fragment.transactionAdapter?.setTransactions(sendTransactionList)
                        } else {
                            // Reached only when no page so far has added any item.
                            fragment.binding.emptyStateLayout.visibility = View.VISIBLE
                            fragment.binding.historyContainer.visibility = View.GONE
                            fragment.binding.historyHeader.visibility = View.GONE
                            fragment.binding.emptyStateImage.visibility = View.VISIBLE
                            fragment.binding.emptyStateText.visibility = View.VISIBLE
                            fragment.binding.historyFooter.visibility = View.GONE
                        }
                    } else {
                        Toast.makeText(
                            fragment.activity,
                            responseModel.responseMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        fragment.activity,
                        responseModel.responseMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else->{
                val responseModel = it as ResponseModel<*>

                // Only a reloadLite value of true acts; false or null ignore the response.
                if ((responseModel.responseBody as UpdateCheckBalanceResponse).reloadLite==true){
                    // The id is the tidPrefix string followed by a random UUID with its dashes
                    // removed, which gives 32 hex characters after the prefix.
                    val tid =
                        fragment.requireActivity().resources.getString(R.string.tidPrefix) + UUID.randomUUID().toString()
                            .replace("-", "")
                    fragment.registerDorvoZo(
                         tid,
                        activity = fragment.requireActivity(),
                        loadMoneyModel =  null,
                        paymentId = "",
                        screenType = true
                    )
                    // Runs the action button's click handler programmatically, right after the
                    // registration call returns.
                    fragment.binding.actionButton.performClick()
                }


            }
        }
    }
}
