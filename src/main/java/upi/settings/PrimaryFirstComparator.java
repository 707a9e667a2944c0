/*
 * Orders accounts so primary ones come first, keeping the relative order that sorting gives among
 * equals.
 */
package upi.settings;

import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.TeldaVo.view.UpiSettingFragment;

import java.util.Comparator;

public final class PrimaryFirstComparator implements Comparator<VpaAccount> {
    @Override
    public int compare(VpaAccount o1, VpaAccount o2) {
        // Arguments are swapped to sort true before false: o1 primary and o2 not gives
        // Boolean.compare(false, true) = -1, so o1 sorts first.
        return Boolean.compare(o2.getIsPrimary(), o1.getIsPrimary());
    }
}
