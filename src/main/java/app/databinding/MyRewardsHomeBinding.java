/*
 * Collects the rewards home screen's fourteen views into final fields, filled once by the
 * constructor from views the caller has already found. Nothing here inflates, looks up or
 * null-checks them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomTextView;

/** Views of fragments_my_rewards_home that MyRewardsHome and its listeners use, named after their ids. */
public final class MyRewardsHomeBinding {
  public final RelativeLayout root;

  public final ImageView backBtn;

  public final ImageView calImg;

  public final CustomTextView date;

  public final RelativeLayout dateLayout;

  public final CustomTextView helpBtn;

  public final RelativeLayout historyDateRange;

  public final RecyclerView historyRecycle;

  public final ProgressBar idPBLoading;

  public final RelativeLayout pointsHistoryText;

  public final LinearLayout rewardsNotFound;

  public final CustomTextView showDate;

  public final CustomTextView tvTotalEarnedPoint;

  public final CustomTextView tvWorks;

  /**
   * Arguments bind by position only. Four RelativeLayouts (root, dateLayout, historyDateRange,
   * pointsHistoryText) and five CustomTextViews (date, helpBtn, showDate, tvTotalEarnedPoint,
   * tvWorks) share types, so a call in the wrong order compiles and binds the wrong views.
   */
  public MyRewardsHomeBinding(RelativeLayout root, ImageView backBtn, ImageView calImg,
      CustomTextView date, RelativeLayout dateLayout, CustomTextView helpBtn,
      RelativeLayout historyDateRange, RecyclerView historyRecycle, ProgressBar idPBLoading,
      RelativeLayout pointsHistoryText, LinearLayout rewardsNotFound, CustomTextView showDate,
      CustomTextView tvTotalEarnedPoint, CustomTextView tvWorks) {
    this.root = root;
    this.backBtn = backBtn;
    this.calImg = calImg;
    this.date = date;
    this.dateLayout = dateLayout;
    this.helpBtn = helpBtn;
    this.historyDateRange = historyDateRange;
    this.historyRecycle = historyRecycle;
    this.idPBLoading = idPBLoading;
    this.pointsHistoryText = pointsHistoryText;
    this.rewardsNotFound = rewardsNotFound;
    this.showDate = showDate;
    this.tvTotalEarnedPoint = tvTotalEarnedPoint;
    this.tvWorks = tvWorks;
  }
}
