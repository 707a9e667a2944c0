/*
 * On click, closes the given dialog and, if the fragment still holds pending collect requests,
 * opens the collect request dialog again with that list.
 */
package app.homepage;

import android.app.Dialog;
import android.view.View;

import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

import java.util.ArrayList;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final HomePageFragment homePageFragment;
    public final Dialog dialog;
    public DialogCloseClickListener(HomePageFragment fragment, Dialog dialog) {
        this.homePageFragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        HomePageFragment fragment = this.homePageFragment;
        // Dismissing first keeps the old dialog from staying under the new one; a null or empty
        // list leaves nothing open.
        this.dialog.dismiss();
        ArrayList<CollectRequestList> arrayList = fragment.collectRequests;
        if (arrayList != null && arrayList.size() > 0) {
            fragment.showCollectRequestDialog(fragment.collectRequests);
        }
    }
}
