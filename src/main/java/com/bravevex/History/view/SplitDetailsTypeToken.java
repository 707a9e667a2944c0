/*
 * Gson TypeToken subclass that keeps the generic type List<SplitDetailsModel> at runtime, so
 * split-detail JSON parses into a typed list.
 */
package com.bravevex.History.view;

import com.google.gson.reflect.TypeToken;
import com.bravevex.SendMoney.UpiPayAmount.model.SplitDetailsModel;

import java.util.List;

class SplitDetailsTypeToken extends TypeToken<List<SplitDetailsModel>> {
    public SplitDetailsTypeToken() {}
}
