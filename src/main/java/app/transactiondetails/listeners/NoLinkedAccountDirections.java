package app.transactiondetails.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

/**
 * Navigation action from transaction details to bank selection, taken when pay again finds no
 * linked account to pay from. It carries no arguments.
 */
public final class NoLinkedAccountDirections implements NavDirections {

  @Override
  public int getActionId() {
    return R.id.action_TransactionDetailsFragment_to_bankSelectionFragment;
  }

  @Override
  public Bundle getArguments() {
    return new Bundle();
  }
}
