package app.collect.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationViewModel;
import app.payee.viewmodel.PayeeViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestNotification;
import com.bravevex.CollectMoney.model.ResponseNotifications;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.PaginationScrollListener;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

/**
 * Paged list of incoming requests. Pages of 50 are appended to requests, and approve or decline
 * results reload it from page 0.
 */
public class IncomingRequestsFragment extends MainNavFragment {
    /**
     * This page index gets the blocking progress dialog instead of the inline progress bar.
     */
    public static final int INITIAL_PAGE;
    public ArrayList<CollectRequestList> requests;
    public PayeeViewModel collectViewModel;
    public NotificationViewModel viewModel;
    public IncomingRequestsAdapter adapter;
    public RecyclerView recyclerView;
    public TextView declineError;
    public DialogManager prefs;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public CollectRequestList selectedRequest;
    public int pageIndex = 0;
    public String pageSize = "50";
    public Boolean loading, endReached;
    public CustomTextView emptyMessage;

    public ImageView emptyIllustration;

    static {
        INITIAL_PAGE = 0;
    }

    public IncomingRequestsFragment() {
        prefs = DialogManager.getInstance();
        endReached = loading = false;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Both ViewModels are scoped to this fragment, so each fragment instance has its own.
        collectViewModel = (PayeeViewModel) new ViewModelProvider(this).get(PayeeViewModel.class);
        viewModel = (NotificationViewModel) new ViewModelProvider(this).get(NotificationViewModel.class);
        collectViewModel.verifyResult.observe(this, new androidx.camera.camera2.internal.MergedScreenObserver(this, 4));
        collectViewModel.progressStatus.observe(this, new ResultObserver(this, 4));


        viewModel.progressState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object data) {
                Integer progressStatus = (Integer) data;
                // The first page uses the blocking dialog and later pages use the inline bar. The
                // status goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
                // GONE.
                if (pageIndex == INITIAL_PAGE)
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
                    // This is cleared before the body is read, so it is false even when reading
                    // the body throws.
                    loading = false;
                    ResponseNotifications reqs = (ResponseNotifications) model.getResponseBody();
                    // Responses are appended, never replaced. resetWithMessage clears the list
                    // before starting over.
                    requests.addAll(reqs.getResponses());
                    // The empty view shows only when no page so far has had items.
                    if (!requests.isEmpty()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyMessage.setVisibility(View.GONE);
                        emptyIllustration.setVisibility(View.GONE);
                        // Keeps the adapter on the same list that pages are appended to.
                        adapter.requests = requests;
                        adapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyMessage.setVisibility(View.VISIBLE);
                        emptyIllustration.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

        viewModel.approveResponse.observe(this, new Observer() {
            @Override
            public final void onChanged(Object data) {
                ResponseModel model = (ResponseModel) data;
                try {
                    // Only the code YPNXT000 counts as success. Any other code shows the server
                    // message as a toast.
                    if (model.getResponseCode().equals("YPNXT000")) {
                        // isBlocked is read and then cleared to "", so the block message appears
                        // once per approval. An empty message leaves the banner's earlier text in
                        // place.
                        if (Utility.getPrefString(getActivity(), "isBlocked").equalsIgnoreCase("true"))
                            resetWithMessage("You have declined the request and blocked the user");
                        else
                            resetWithMessage("");
                        Utility.putPrefString(getActivity(), "isBlocked", "");
                    } else
                        Toast.makeText(getActivity(), model.getResponseMessage(), Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        viewModel.blockPayeeResponse.observe(this, new Observer() {
            @Override
            public final void onChanged(Object data) {
                ResponseModel response = (ResponseModel) data;
                try {
                    if (response.getResponseCode().equals("YPNXT000")) {
                        // Nothing further to do once the payee is blocked
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        viewModel.declineResponse.observe(this, new Observer() {
            @Override
            public final void onChanged(Object data) {
                ResponseModel model = (ResponseModel) data;
                try {
                    // A successful decline reloads the list from page 0 and shows the banner.
                    if (model.getResponseCode().equals("YPNXT000")) {
                        resetWithMessage("AutoPay request has been declined successfully");
                    } else
                        Toast.makeText(requireActivity(), model.getResponseMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // A failure while handling the decline result shows the generic error dialog
                    // rather than a toast.
                    e.getMessage();
                    ((MainActivity) requireActivity()).showInfoDialog(requireActivity(), getResources().getString(R.string.something_went_wrong_msg), getResources().getString(R.string.something_went_wrong_title));
                }
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_incoming_requests, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emptyIllustration = view.findViewById(R.id.illustration1);
        this.emptyMessage = view.findViewById(R.id.request);
        this.recyclerView = view.findViewById(R.id.in_request_recycler);
        declineError = view.findViewById(R.id.decline_error);
        progressBar = view.findViewById(R.id.idPBLoading);
        // The list is created with the view and shared with the adapter, so appends here are what
        // the adapter shows.
        requests = new ArrayList();
        adapter = new IncomingRequestsAdapter(requests, getContext(), IncomingRequestsFragment.this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // The first page is requested right away; further pages come from the scroll listener.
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
                loading = true;
                // The index is advanced before the request, so the next page is sent and the
                // progress callback sees a non-zero index.
                ++pageIndex;
                CollectRequestList lastRequest = requests.get(requests.size() - 1);
                loadPage(pageIndex);
            }
        });
    }

    /**
     * The page number and page size are both sent as strings.
     */
    public final void loadPage(int page) {
        RequestNotification req = new RequestNotification();
        req.setNotificationType("incoming_request");
        req.setPageNumber(String.valueOf(page));
        req.setPageSize(pageSize);
        viewModel.respondToNotification(req, getActivity(), "");
    }

    public final void resetWithMessage(String msg) {
        // Resetting to page 0 makes the reload use the blocking dialog and refill the list from
        // the start.
        pageIndex = 0;
        requests.clear();
        loadPage(pageIndex);
        // An empty message keeps the banner's previous text.
        if (!msg.equals(""))
            declineError.setText(msg);
        // The banner is shown and then hidden again after 2000 ms.
        androidx.camera.camera2.internal.UiHelpers.setVisibility(declineError, View.VISIBLE).postDelayed(new Runnable() {
            @Override
            public final void run() {
                declineError.setVisibility(View.GONE);
            }
        }, 2000L);
    }
}
