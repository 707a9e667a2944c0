/*
 * Gson type token subclass whose generic superclass keeps List of SplitDetailsModel at run time,
 * for parsing split-details JSON.
 */
package com.bravevex.HelpAndSupport.view;

import com.google.gson.reflect.TypeToken;
import com.bravevex.SendMoney.UpiPayAmount.model.SplitDetailsModel;

import java.util.List;

class LatestTransactionFragment$SplitDetailsListType extends TypeToken<List<SplitDetailsModel>> {
    public LatestTransactionFragment$SplitDetailsListType() {
    }
}
