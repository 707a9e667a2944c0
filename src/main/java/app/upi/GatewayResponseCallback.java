/*
 * Turns the result of a UPI gateway call into a number on UpiViewModel.errorCode. It sets 1 when
 * the response code is YPNXT000 in any case and the body's gateway code is "00". It sets -2 for
 * every other reply, including one with a null body, and 0 when onError fires.
 */
package app.upi;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import teldavo.callback.UpiCallbackContracts;

public final class GatewayResponseCallback implements UpiCallbackContracts.UpiResultListener {
  public final UpiViewModel viewModel;

  public GatewayResponseCallback(UpiViewModel viewModel) {
      this.viewModel = viewModel;
  }

  @Override
  public final void onSuccess(ResponseModel<UpiModel> response) {
      UpiModel data = response.getResponseBody();
      if (response.getResponseCode().equalsIgnoreCase("YPNXT000")) {
          String gatewayResponseCode = data != null ? data.getGatewayResponseCode() : null;
          if (data != null && gatewayResponseCode != null && gatewayResponseCode.equalsIgnoreCase("00")) {
              this.viewModel.errorCode.setValue(1);
              return;
          } else {
              this.viewModel.errorCode.setValue(-2);
              return;
          }
      } else {
          this.viewModel.errorCode.setValue(-2);
      }
  }

  @Override
  public final void onError() {
      this.viewModel.errorCode.setValue(0);
  }
}
