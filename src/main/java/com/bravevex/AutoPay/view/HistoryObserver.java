/*
 * Observer for lists of cancelled mandates whose onChanged discards every value;
 * AutoPayHistoryFragment attaches it to cancelledLiveData.
 */
package com.bravevex.AutoPay.view;

import androidx.lifecycle.Observer;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.util.ArrayList;

public final class HistoryObserver implements Observer<ArrayList<ResponseSendMoney>> {
    @Override
    public void onChanged(ArrayList<ResponseSendMoney> cancelledMandates) {
        // Updates are ignored
    }
}
