/*
 * Shows message-center notifications page by page. onCreate gets a NotificationViewModel and
 * observes its progress and response LiveData, with the fragment as lifecycle owner. onViewCreated
 * looks up the views, creates a fresh list and adapter, asks for page 0 and adds a scroll listener
 * that requests later pages. loadPage only sends the request; results arrive through the response
 * observer. That observer appends to the shared list, then either refreshes the adapter or shows
 * the empty state. The observers use view fields that are only assigned in onViewCreated.
 */
package app.collect.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestNotification;
import com.bravevex.CollectMoney.model.ResponseNotifications;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.PaginationScrollListener;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

public class MessageCenterFragment extends MainNavFragment {

    public ArrayList<CollectRequestList> messages;
    public NotificationViewModel viewModel;
    public MessageCenterAdapter adapter;
    public RecyclerView recyclerView;
    public DialogManager prefs;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    /**
     * Page numbers start at 0. Page 0 shows the blocking progress dialog, and later pages use the
     * inline progress bar.
     */
    public int pageIndex = 0;
    /**
     * Sent unchanged with every request, asking for up to 50 items per page.
     */
    public String pageSize = "50";
    /**
     * loading is set to true when the next page is requested and set back to false when a response
     * arrives.
     */
    public Boolean loading, endReached;
    public CustomTextView emptyMessage;

    public ImageView emptyIllustration;

    public MessageCenterFragment() {
        prefs = DialogManager.getInstance();
        // The Boolean wrappers are set here, because left null they would throw when unboxed in
        // the scroll listener.
        endReached = loading = false;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        // Observing with the fragment itself as owner keeps these observers until the fragment is
        // destroyed, not just its view.
        viewModel.progressState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object data) {
                // The value goes straight to setVisibility or the dialog toggle, so it is expected
                // to be a View visibility constant.
                Integer progressStatus = (Integer) data;
                // Checks pageIndex when the progress update arrives, so it decides by the page
                // last requested.
                if (pageIndex == 0)
                    Utility.toggleProgressDialog(prefs, getActivity(), progressStatus);
                else
                    progressBar.setVisibility(progressStatus);
            }
        });
        viewModel.notificationResponse.observe(this, new Observer() {
            @Override
            public final void onChanged(Object data) {
                ResponseModel model = (ResponseModel) data;
                try {
                    // Cleared first, before anything that could throw.
                    loading = false;
                    ResponseNotifications reqs = (ResponseNotifications) model.getResponseBody();
                    // Appends rather than replaces, so page 1 adds its items after page 0's in the
                    // same list the adapter reads.
                    messages.addAll(reqs.getResponses());
                    // The check covers the whole list, so an empty later page keeps the rows
                    // already shown; the empty illustration appears only when nothing has loaded
                    // at all.
                    if (!messages.isEmpty()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyIllustration.setVisibility(View.GONE);
                        emptyMessage.setVisibility(View.GONE);
                        // Points the adapter at this list again before a full refresh.
                        adapter.messages = messages;
                        adapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyIllustration.setVisibility(View.VISIBLE);
                        emptyMessage.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_message_centre, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emptyIllustration = view.findViewById(R.id.illustration2);

        this.emptyMessage = view.findViewById(R.id.request2);
        TextView declineError = view.findViewById(R.id.decline_error);
        recyclerView = view.findViewById(R.id.message_center_recycler);
        progressBar = view.findViewById(R.id.idPBLoading);
        // The list is created with the view and shared with the adapter, so appends here are what
        // the adapter shows. A new list is filled again from the first page.
        messages = new ArrayList();
        // Reset together with the new list, so a recreated view starts again from the first page.
        pageIndex = 0;
        adapter = new MessageCenterAdapter(messages, getActivity(), MessageCenterFragment.this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // The first page is requested before the scroll listener exists, so it never depends on
        // scrolling.
        loadPage(pageIndex);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return endReached;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
                // Set before the request goes out; the response observer clears it again.
                loading = true;
                // Incremented before the call, so for example the second scroll-triggered load
                // asks for page 2 and its progress uses the inline bar.
                ++pageIndex;
                CollectRequestList lastMessage = messages.get(messages.size() - 1);
                loadPage(pageIndex);
            }
        });
    }

    /**
     * Builds a "message_center" request for the given page with the fixed page size. Nothing is
     * returned, because the result comes back through notificationResponse.
     */
    public final void loadPage(int page) {
        RequestNotification req = new RequestNotification();
        req.setNotificationType("message_center");
        req.setPageNumber(String.valueOf(page));
        req.setPageSize(pageSize);
        viewModel.respondToNotification(req, getActivity(), "");
    }
}
