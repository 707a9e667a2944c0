package com.bravevex.History.view;

import com.google.gson.reflect.TypeToken;
import com.bravevex.SendMoney.UpiPayAmount.model.SplitDetailsModel;

import java.util.List;

/**
 * Keeps the generic list type at runtime so Gson can read split details.
 */
class SplitDetailsTypeToken extends TypeToken<List<SplitDetailsModel>> {}
