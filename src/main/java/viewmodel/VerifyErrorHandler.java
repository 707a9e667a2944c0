/*
 * Links a CallbackTargets.BillPayDetailTarget to a PaymentViewModel. It keeps the view model and
 * the activity it was built with, so onError can hide the view model's progress indicator and
 * report a generic failure message.
 */
package viewmodel;

import android.view.View;
import android.content.Context;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;

import app.network.callback.CallbackTargets;

import com.yesbank.yespaynext.R;

public final class VerifyErrorHandler implements CallbackTargets.BillPayDetailTarget {
  public final PaymentViewModel viewModel;
  /**
   * Always a FragmentActivity, because the constructor accepts nothing else.
   */
  public final Context context;

  public VerifyErrorHandler(PaymentViewModel viewModel, FragmentActivity context) {
    this.context = context;
    this.viewModel = viewModel;
  }

  /**
   * Sets progress to 4 first, then passes the generic string and errorMessage to UiHelpers.setString.
   */
  public final void onError() {
    viewModel.progressState.setValue(View.INVISIBLE);
    UiHelpers.setString(context, R.string.something_went_wrong_msg, viewModel.errorMessage);
  }
}
