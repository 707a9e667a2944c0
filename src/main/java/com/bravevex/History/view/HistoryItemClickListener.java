/*
 * Routes a tap on one history row by transaction kind: bbps, recharge, gift voucher or gift card.
 * Each kind is recognised by its channel type or, when Utility.hasChannelType reports none, by its
 * transfer mode. Inside each kind a complaint test runs first. Failing that, navigation goes
 * through the NavController of the first host fragment set on the adapter, tried as
 * historyFragment, then searchFragment, then dorvoZoFragment, using the direction class that
 * belongs to that host. The transaction is read throughout and passed on as the navigation
 * argument, and the gift card details path also writes its response code.
 */
package com.bravevex.History.view;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.dorvoZo.view.ActionDorvoZoHistoryFragmentToTransactionDetailsFragment;
import com.bravevex.dorvoZo.view.ActionDorvoZoHistoryFragmentToTransactionFailedFragment;
import com.bravevex.dorvoZo.view.DorvoZoHistoryToGiftVoucherDetailsDirections;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

/**
 * Click handler for a transaction history row: either opens the complaint flow
 * or navigates to the matching details screen from whichever history screen
 * (history, search or UPI Lite history) hosts the adapter.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    /**
     * Adapter that hosts the clicked row. Only its historyFragment, searchFragment and
     * dorvoZoFragment fields are read here, to pick the navigation graph.
     */
    public final TransactionHistoryAdapter historyHost;
    /**
     * Transaction shown in the clicked row; onClick dereferences it on every path, so it must be
     * non-null.
     */
    public final ResponseSendMoney transaction;

    /**
     * Keeps both references as given, without copying or null checks, so onClick sees the very
     * transaction object the caller passed in, including any later changes to it.
     */
    public HistoryItemClickListener(TransactionHistoryAdapter historyHost, ResponseSendMoney transaction) {
        this.historyHost = historyHost;
        this.transaction = transaction;
    }

    /**
     * Kinds are tested in a fixed order and the first match wins, so a transaction matching none
     * falls to the complaint call in the last else. Example: a row with channel type "RECHARGE",
     * for which Utility.hasChannelType is true, fails both halves of the bbps test and takes the
     * recharge branch.
     */
    @Override
    public final void onClick(View view) {
        // Transfer mode is compared ignoring case and is read only when Utility.hasChannelType is
        // false; channel type is compared case-sensitively, so a channel type of "bbps" in lower
        // case does not match.
        if ((!Utility.hasChannelType(transaction) && transaction.getTransferMode().equalsIgnoreCase("bbps"))
                || (transaction.getChannelType() != null && transaction.getChannelType().equals("BBPS"))) {
            // The complaint flow needs all three: the UiHelpers.hasGatewayResponseCode check with "02", a failed status and
            // no successful refund. Any other bbps row opens the details screen tagged
            // "bbpsBillInvoice".
            if (UiHelpers.hasGatewayResponseCode(transaction, "02")
                    && Utility.isTransactionFailed(transaction) && !ConstantMethods.isRefundSuccessful(transaction)) {
                // This test runs before any host fragment is looked at, so the complaint opens
                // even when the adapter has none of the three set.
                TransactionHistoryAdapter.openComplaint(historyHost, transaction);
            } else {
                // Only the first non-null host navigates; if all three are null the click has no
                // effect.
                if (historyHost.historyFragment != null) {
                    // The second argument is null here; the gift card details path passes a
                    // BillerResponse in the same position.
                    NavHostFragment.findNavController(historyHost.historyFragment).navigate(new TransactionDetailsArgs(transaction, null, "bbpsBillInvoice"));
                } else if (historyHost.searchFragment != null) {
                    // Each host has its own direction class, but all three calls pass the same
                    // transaction, null and tag.
                    NavHostFragment.findNavController(historyHost.searchFragment)
                            .navigate(new TransactionHistorySearchToTransactionDetailsDirections(transaction, null, "bbpsBillInvoice"));
                } else if (historyHost.dorvoZoFragment != null) {
                    NavHostFragment.findNavController(historyHost.dorvoZoFragment).navigate(new ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(transaction, null, "bbpsBillInvoice"));
                }
            }
        } else if ((!Utility.hasChannelType(transaction) && (transaction.getTransferMode().equalsIgnoreCase("recharge"))) ||
                (transaction.getChannelType() != null && transaction.getChannelType().equals("RECHARGE"))) {
            // Same complaint rule as bbps; a row for which Utility.isTransactionFailed is false
            // goes to the details screen tagged "rechargeBillInvoice" instead.
            if (UiHelpers.hasGatewayResponseCode(transaction, "02")
                    && Utility.isTransactionFailed(transaction) && !ConstantMethods.isRefundSuccessful(transaction)) {
                TransactionHistoryAdapter.openComplaint(historyHost, transaction);
            } else {
                if (historyHost.historyFragment != null) {
                    NavHostFragment.findNavController(historyHost.historyFragment).navigate(new TransactionDetailsArgs(transaction, null, "rechargeBillInvoice"));
                } else if (historyHost.searchFragment != null) {
                    NavHostFragment.findNavController(historyHost.searchFragment)
                            .navigate(new TransactionHistorySearchToTransactionDetailsDirections(transaction, null, "rechargeBillInvoice"));
                } else if (historyHost.dorvoZoFragment != null) {
                    NavHostFragment.findNavController(historyHost.dorvoZoFragment).navigate(new ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(transaction, null, "rechargeBillInvoice"));
                }
            }
        } else if ((!Utility.hasChannelType(transaction) && (transaction.getTransferMode().equalsIgnoreCase("voucher")))
                || (transaction.getChannelType() != null && transaction.getChannelType().equals("GIFT_VOUCHER"))) {
            // Unlike bbps and recharge, a row that Utility.isTransactionPending reports as pending
            // also qualifies for the complaint, provided the "02" check passes and no refund
            // succeeded.
            if (UiHelpers.hasGatewayResponseCode(transaction, "02")
                    && (Utility.isTransactionFailed(transaction) || Utility.isTransactionPending(transaction))
                    && !ConstantMethods.isRefundSuccessful(transaction)) {
                TransactionHistoryAdapter.openComplaint(historyHost, transaction);
            } else {
                if (historyHost.historyFragment != null) {
                    // Voucher rows open a separate screen whose direction takes only the
                    // transaction, with no biller response or tag.
                    NavHostFragment.findNavController(historyHost.historyFragment).navigate(new GiftVoucherDetailsArgs(transaction));
                } else if (historyHost.searchFragment != null) {
                    NavHostFragment.findNavController(historyHost.searchFragment).navigate(new TransactionHistorySearchToGiftVoucherDetailsDirections(transaction));
                } else if (historyHost.dorvoZoFragment != null) {
                    NavHostFragment.findNavController(historyHost.dorvoZoFragment).navigate(new DorvoZoHistoryToGiftVoucherDetailsDirections(transaction));
                }
            }
        } else if ((!Utility.hasChannelType(transaction) && transaction.getTransferMode().equalsIgnoreCase("giftcard"))
                || (transaction.getChannelType() != null && transaction.getChannelType().equals("GIFTCARD"))) {
            // Order matters in this branch. A failed, unrefunded "02" row goes to complaint first.
            // A successful "02" row goes to the failed-transaction screen of whichever host is
            // set. Only rows passing UiHelpers.hasGatewayResponseCode with "00" reach the details screen. A giftcard row
            // matching none of these does nothing.
            if (UiHelpers.hasGatewayResponseCode(transaction, "02")
                    && Utility.isTransactionFailed(transaction) && !ConstantMethods.isRefundSuccessful(transaction)) {
                TransactionHistoryAdapter.openComplaint(historyHost, transaction);
            } else if (UiHelpers.hasGatewayResponseCode(transaction, "02")
                    && Utility.isTransactionSuccessful(transaction)
                    && !ConstantMethods.isRefundSuccessful(transaction) && historyHost.historyFragment != null) {
                // The three "02" success arms repeat one test and differ only in the host checked,
                // which keeps the history, search, dorvoZo order; if the test passes but no host
                // is set, evaluation goes on to the "00" arms.
                NavHostFragment.findNavController(historyHost.historyFragment).navigate(new TransactionFailedArgs(transaction));
            } else if (UiHelpers.hasGatewayResponseCode(transaction, "02")
                    && Utility.isTransactionSuccessful(transaction)
                    && !ConstantMethods.isRefundSuccessful(transaction) && historyHost.searchFragment != null) {
                NavHostFragment.findNavController(historyHost.searchFragment).navigate(new TransactionHistorySearchToTransactionFailedDirections(transaction));
            } else if (UiHelpers.hasGatewayResponseCode(transaction, "02")
                    && Utility.isTransactionSuccessful(transaction)
                    && !ConstantMethods.isRefundSuccessful(transaction) && historyHost.dorvoZoFragment != null) {
                NavHostFragment.findNavController(historyHost.dorvoZoFragment).navigate(new ActionDorvoZoHistoryFragmentToTransactionFailedFragment(transaction));
            } else if (UiHelpers.hasGatewayResponseCode(transaction, "00")
                    && Utility.isTransactionSuccessful(transaction) && historyHost.historyFragment != null) {
                // Writes "BP000" into the held transaction's response code before navigating, so
                // the object itself carries that code after this click, not only the details
                // screen.
                transaction.setResponseCode("BP000");
                // Parses the biller request JSON stored on the transaction with a new Gson
                // instance; its beneficiary mobile becomes the bill number of a fresh
                // BillerResponse sent along with the tag "bbpsGiftCardHistory".
                BillerData billerData = (BillerData) new Gson().fromJson(transaction.getBillerRequestData(), BillerData.class);
                BillerResponse billerResponse = new BillerResponse();
                billerResponse.setBillNumber(billerData.getBeneficiaryMobile());
                NavHostFragment.findNavController(historyHost.historyFragment)
                        .navigate(new TransactionDetailsArgs(transaction, billerResponse, "bbpsGiftCardHistory"));
            } else if (UiHelpers.hasGatewayResponseCode(transaction, "00")
                    && Utility.isTransactionSuccessful(transaction) && historyHost.searchFragment != null) {
                // Same three steps as the history arm, sent through the search host's direction
                // class.
                transaction.setResponseCode("BP000");
                BillerData billerData = (BillerData) new Gson().fromJson(transaction.getBillerRequestData(), BillerData.class);
                BillerResponse billerResponse = new BillerResponse();
                billerResponse.setBillNumber(billerData.getBeneficiaryMobile());
                NavHostFragment.findNavController(historyHost.searchFragment)
                        .navigate(new TransactionHistorySearchToTransactionDetailsDirections(transaction, billerResponse, "bbpsGiftCardHistory"));
            } else if (UiHelpers.hasGatewayResponseCode(transaction, "00")
                    && Utility.isTransactionSuccessful(transaction) && historyHost.dorvoZoFragment != null) {
                // Same steps again for the dorvoZo host, through its own direction class.
                transaction.setResponseCode("BP000");
                BillerData billerData = (BillerData) new Gson().fromJson(transaction.getBillerRequestData(), BillerData.class);
                BillerResponse billerResponse = new BillerResponse();
                billerResponse.setBillNumber(billerData.getBeneficiaryMobile());
                NavHostFragment.findNavController(historyHost.dorvoZoFragment)
                        .navigate(new ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(transaction, billerResponse, "bbpsGiftCardHistory"));
            }
        } else {
            // Reached for a row of no recognised kind; it opens the complaint flow with no status
            // or refund check.
            TransactionHistoryAdapter.openComplaint(historyHost, transaction);
        }
    }
}
