package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;

/** Views of layout_select_category_coupon that CouponCategoryFragment uses. */
public final class LayoutSelectCategoryCouponBinding {
  public final View root;

  public final ImageView backbtn;

  public final RecyclerView categoryCouponRecycle;

  private LayoutSelectCategoryCouponBinding(View root) {
    this.root = root;
    this.backbtn = root.findViewById(R.id.backbtn);
    this.categoryCouponRecycle = root.findViewById(R.id.category_coupon_recycle);
  }

  public static LayoutSelectCategoryCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.layout_select_category_coupon, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return new LayoutSelectCategoryCouponBinding(root);
  }
}
