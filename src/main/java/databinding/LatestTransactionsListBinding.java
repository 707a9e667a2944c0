/*
 * Holds the views of one transaction list row as final fields, set once by the constructor.
 * Nothing here inflates or looks up views, so the caller must find each view and pass it in.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

/** Views of latest_transactions_list that TransactionsAdapter uses. */
public final class LatestTransactionsListBinding {
  public final RelativeLayout root;
  public final CustomTextView amount;
  public final CustomTextView checkStatus;
  public final ImageView complaintStatusIcon;
  public final LinearLayout debitfromLayout;
  public final CustomTextView monthDate;
  public final LinearLayout monthLayout;
  public final CustomTextView transStatus;
  public final CustomTextView transTimeDate;
  public final CustomTextView transactionName;

  /**
   * Arguments bind by position, so swapping two CustomTextView arguments compiles but puts text
   * into the wrong view.
   */
  public LatestTransactionsListBinding(RelativeLayout root, CustomTextView amount, CustomTextView checkStatus,
      ImageView complaintStatusIcon, LinearLayout debitfromLayout, CustomTextView monthDate, LinearLayout monthLayout,
      CustomTextView transStatus, CustomTextView transTimeDate, CustomTextView transactionName) {
    // There are no null checks: a missing view is stored as null and fails only when used.
    this.root = root;
    this.amount = amount;
    this.checkStatus = checkStatus;
    this.complaintStatusIcon = complaintStatusIcon;
    this.debitfromLayout = debitfromLayout;
    this.monthDate = monthDate;
    this.monthLayout = monthLayout;
    this.transStatus = transStatus;
    this.transTimeDate = transTimeDate;
    this.transactionName = transactionName;
  }
}
