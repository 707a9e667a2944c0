package com.bravevex.giftVoucher.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

/**
 * Direction from the voucher receipt's "add funds" link to the UPI pay amount screen. It fills the
 * same seven keys as the other directions to that screen; only the payee comes from the caller.
 */
public final class ActionGiftVoucherDetailsFragmentToUpiPayAmountFragment implements NavDirections {
  public final ResponseSavePayee payee;

  public ActionGiftVoucherDetailsFragmentToUpiPayAmountFragment(ResponseSavePayee payee) {
    this.payee = payee;
  }

  @Override
  public int getActionId() {
    return R.id.action_GiftVoucherDetailsFragment_to_UpiPayAmountFragment;
  }

  @NonNull
  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();
    result.putSerializable("ResponseSavePayee", payee);
    result.putParcelable("CollectRequestList", null);
    result.putString("mode", "UPI");
    result.putParcelable("ScanResult", null);
    result.putParcelable("RegisterIntentResponse", null);
    result.putParcelable("BillerResponse", null);
    result.putParcelable("BillerData", null);
    return result;
  }
}
