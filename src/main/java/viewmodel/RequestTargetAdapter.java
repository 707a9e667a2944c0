/*
 * Implements CallbackTargets.SendMoneyRequestTarget and holds only a reference to a
 * PaymentViewModel; no methods are declared here.
 */
package viewmodel;

import app.network.callback.CallbackTargets;

public final class RequestTargetAdapter implements CallbackTargets.SendMoneyRequestTarget {
  public final PaymentViewModel viewModel;

  public RequestTargetAdapter(PaymentViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
