/*
 * Opens the collect-request dialog for the clicked row alone. The request is wrapped in a fresh
 * one-item list, and the incoming requests fragment held by the adapter supplies the view model
 * and activity.
 */
package app.collect.ui;

import android.view.View;

import com.bravevex.CollectMoney.model.CollectRequestList;

import java.util.ArrayList;

/** A row of the incoming requests page: opens the collect-request dialog with that request. */
public final class CollectRequestClickListener implements View.OnClickListener {
    public final IncomingRequestsAdapter adapter;
    public final CollectRequestList request;

    public CollectRequestClickListener(IncomingRequestsAdapter adapter, CollectRequestList request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        ArrayList<CollectRequestList> list = new ArrayList<>();
        list.add(request);
        // The adapter's listener must be that fragment; requireActivity fails if the fragment is
        // no longer attached.
        IncomingRequestsFragment host = adapter.listener;
        CollectRequestDialog.showCollectDialog(host, list, host.viewModel, host.requireActivity());
    }
}
