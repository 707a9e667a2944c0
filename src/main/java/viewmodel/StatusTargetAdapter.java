/*
 * Implements CallbackTargets.SendMoneyStatusTarget and holds only a PaymentViewModel; it declares
 * no methods here.
 */
package viewmodel;

import app.network.callback.CallbackTargets;

public final class StatusTargetAdapter implements CallbackTargets.SendMoneyStatusTarget {
  public final PaymentViewModel owner;

  public StatusTargetAdapter(PaymentViewModel owner) {
    this.owner = owner;
  }
}
