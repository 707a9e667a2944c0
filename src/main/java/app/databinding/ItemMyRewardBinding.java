/*
 * Keeps one reward-history row's views as final fields, set once by the constructor from views the
 * caller supplies. It neither inflates nor looks anything up.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

/** Views of myreward_item_layout that MyRewardsHistoryAdapter uses. */
public final class ItemMyRewardBinding {
  public final RelativeLayout root;

  public final CustomTextView amount;

  public final ImageView complaintStatusIcon;

  public final CustomTextView monthDate;

  public final LinearLayout monthLayout;

  public final CustomTextView paidMoney;

  public final CustomTextView transTimeDate;

  public final CustomTextView transactionName;

  /**
   * paidMoney, transTimeDate and transactionName are adjacent CustomTextViews, and amount and
   * monthDate share that type too. Only the caller's order keeps each text in its place.
   */
  public ItemMyRewardBinding(RelativeLayout root, CustomTextView amount,
      ImageView complaintStatusIcon, CustomTextView monthDate, LinearLayout monthLayout,
      CustomTextView paidMoney, CustomTextView transTimeDate, CustomTextView transactionName) {
    this.root = root;
    this.amount = amount;
    this.complaintStatusIcon = complaintStatusIcon;
    this.monthDate = monthDate;
    this.monthLayout = monthLayout;
    this.paidMoney = paidMoney;
    this.transTimeDate = transTimeDate;
    this.transactionName = transactionName;
  }
}
