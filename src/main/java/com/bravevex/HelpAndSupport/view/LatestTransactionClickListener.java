/*
 * Row tap handler that asks the owning LatestTransactionFragment to fetch the status of one
 * transaction, passing its id, subtype, channel type and transfer mode.
 */
package com.bravevex.HelpAndSupport.view;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

public final class LatestTransactionClickListener implements View.OnClickListener {
    public final String transactionId;
    public final LatestTransactionAdapter adapter;
    public final ResponseSendMoney transaction;

    public LatestTransactionClickListener(LatestTransactionAdapter adapter, String transactionId, ResponseSendMoney transaction) {
        this.adapter = adapter;
        this.transactionId = transactionId;
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        // The static flag is set before the call, so further taps on any row are ignored while it
        // stays true.
        if (!LatestTransactionFragment.isRequestInFlight) {
            LatestTransactionFragment.isRequestInFlight = true;
            LatestTransactionFragment fragment = adapter.fragment;
            fragment.fetchTransactionStatus(transactionId, transaction.getTransactionSubType(),
                    transaction.getChannelType(), transaction.getTransferMode());
        }
    }
}
