/*
 * Implements CallbackTargets.SendMoneyUpiTarget and holds only a PaymentViewModel, with no
 * methods.
 */
package viewmodel;

import app.network.callback.CallbackTargets;

public final class UpiTargetAdapter implements CallbackTargets.SendMoneyUpiTarget {
  public final PaymentViewModel owner;

  public UpiTargetAdapter(PaymentViewModel owner) {
    this.owner = owner;
  }
}
