/*
 * Click listener that dismisses the dialog it was built with; showActivityDialog attaches it to
 * that dialog's OK button.
 */
package com.bravevex.LoginFlow.passcode.view;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
  public final Dialog dialog;
  
  public DialogDismissListener(Dialog paramDialog) {
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
