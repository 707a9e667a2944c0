/*
 * Closes the current dialog and reopens the request it holds in the collect-request list dialog,
 * shown on its own as a single-item list.
 */
package app.collect.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.CollectMoney.model.CollectRequestList;

import java.util.ArrayList;

import app.notification.NotificationViewModel;

public final class ShowCollectListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CollectRequestList list;
    public final IncomingRequestsFragment host;
    public final NotificationViewModel presenter;
    public final FragmentActivity fragment;

    public ShowCollectListener(
            Dialog dialog,
            CollectRequestList list,
            IncomingRequestsFragment host,
            NotificationViewModel presenter,
            FragmentActivity fragment
    ) {
        this.dialog = dialog;
        this.list = list;
        this.host = host;
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Wrapping the request in a new one-element list means the list dialog shows only this
        // request. The dialog's marking of the first item as read then applies to it right away,
        // and scrolling has no other item to mark.
        ArrayList<CollectRequestList> singleRequestList = new ArrayList<>();
        singleRequestList.add(list);
        CollectRequestDialog.showCollectDialog(host, singleRequestList, presenter, fragment);
    }
}
