/*
 * Gathers the views of the vehicle details screen into final fields, stored by the constructor
 * without checks, so its fragment can fill in the tag's details and wire the back and continue
 * actions directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

/** The views of the FASTag vehicle details screen (layout_vehicle_details) that its fragment uses. */
public final class VehicleDetailsBinding {
    public final RelativeLayout root;
    public final ImageView backBtn;
    public final CustomTextView balance;
    public final CustomTextView consumerName;
    public final CustomTextView consumerNo1;
    public final CustomTextView continueCTA;
    public final CustomTextView tagStatus;
    public final CustomTextView vechileNo;

    /**
     * All but the first two parameters are CustomTextView, so a caller must keep this order; a
     * swapped pair compiles but shows a value in the wrong place.
     */
    public VehicleDetailsBinding(RelativeLayout root, ImageView backBtn, CustomTextView balance, CustomTextView consumerName,
                                 CustomTextView consumerNo1, CustomTextView continueCTA, CustomTextView tagStatus, CustomTextView vechileNo) {
        this.root = root;
        this.backBtn = backBtn;
        this.balance = balance;
        this.consumerName = consumerName;
        this.consumerNo1 = consumerNo1;
        this.continueCTA = continueCTA;
        this.tagStatus = tagStatus;
        this.vechileNo = vechileNo;
    }
}
