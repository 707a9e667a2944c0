package masking;

import com.google.android.material.appbar.AppBarLayout;

/** Follows collapsing app bars, which move masked views without a layout pass. */
public class MaskManager {
    public final AppBarLayout.OnOffsetChangedListener offsetListener;

    public MaskManager(final MaskHost host) {
        this.offsetListener = (appBarLayout, verticalOffset) -> host.onOffsetChanged();
    }
}
