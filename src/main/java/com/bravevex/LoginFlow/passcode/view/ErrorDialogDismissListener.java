/*
 * Click listener that only dismisses the dialog it was given; showMessageDialog attaches it to the
 * error dialog's OK button.
 */
package com.bravevex.LoginFlow.passcode.view;

import android.app.Dialog;
import android.view.View;

public final class ErrorDialogDismissListener implements View.OnClickListener {
  public final Dialog dialog;
  
  public ErrorDialogDismissListener(Dialog paramDialog) {
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
