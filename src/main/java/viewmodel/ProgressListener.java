/*
 * Implements CallbackTargets.ComplaintListTarget and holds only a PaymentViewModel; it declares no
 * methods here.
 */
package viewmodel;

import app.network.callback.CallbackTargets;

public final class ProgressListener implements CallbackTargets.ComplaintListTarget {
  public final PaymentViewModel viewModel;

  public ProgressListener(PaymentViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
