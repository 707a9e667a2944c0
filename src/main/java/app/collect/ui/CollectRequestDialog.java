/*
 * Shows incoming collect requests as a horizontally scrolling list in a centered, full-width
 * dialog and keeps their read state in step with what the user sees. The first request is marked
 * read through the view model as soon as the dialog is built. After that, each time scrolling
 * comes to rest, the request at the last visible position is marked read. The list must hold at
 * least one entry, because index 0 is read unconditionally.
 */
package app.collect.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestMarkRead;

import java.util.ArrayList;

import app.notification.NotificationViewModel;

public final class CollectRequestDialog {

    public static void showCollectDialog(
            IncomingRequestsFragment host,
            ArrayList<CollectRequestList> list,
            NotificationViewModel presenter,
            FragmentActivity fragment
    ) {
        final Dialog dialog = new Dialog(fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The helper chain gets the dialog, its window, the request layout and a full-width,
        // content-height size, and returns window params whose gravity is then set to center.
        WindowManager.LayoutParams layoutParams = androidx.camera.camera2.internal.UiHelpers.setDialogSize(
                androidx.activity.CommonHelpers.showDialog(
                        0, dialog.getWindow(), dialog, R.layout.layout_collectrequest, false
                ),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dialog
        );

        layoutParams.gravity = Gravity.CENTER;
        RecyclerView recyclerView = (RecyclerView) androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(dialog, layoutParams,
                R.id.collect_recycle);
        CollectRequestAdapter adapter = new CollectRequestAdapter(list, fragment, null, dialog,host);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        RequestMarkRead markRead = new RequestMarkRead();
        markRead.setId(list.get(0).getNotificatioId());
        presenter.markRead(markRead, fragment);
        // Worked case: with three requests, swiping to the second card and letting go gives last
        // visible position 1, so list.get(1) is marked read; if two cards are partly visible, the
        // rightmost one counts.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Marks the request under the scroll position as read once scrolling settles
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int last = layoutManager1.findLastVisibleItemPosition();
                    RequestMarkRead markRead = new RequestMarkRead();
                    markRead.setId(list.get(last).getNotificatioId());
                    presenter.markRead(markRead, fragment);
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only logs the horizontal scroll direction to standard output.
                if (dx > 0) {
                    System.out.println("Scrolled Right");
                    layoutManager.findFirstVisibleItemPosition();

                } else if (dx < 0) {
                    System.out.println("Scrolled Left");

                } else {
                    System.out.println("No Horizontal Scrolled");
                }
            }
        });
    }
}
