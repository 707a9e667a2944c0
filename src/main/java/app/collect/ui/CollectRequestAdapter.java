/*
 * Binds each pending collect or mandate request to a card and wires its two buttons. The adapter
 * works with either host: when the incoming requests fragment is set, its view models and
 * selected-request field are used; otherwise the home page's are. For a plain collect request, the
 * pay button stores the request on the host and then asks that host's payee view model to verify
 * the requester's VPA. This way the host still holds the request when the verify result arrives.
 */
package app.collect.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.Payload;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import app.homepage.UpiPayAmountArgs;
import app.notification.NotificationViewModel;
import app.payee.viewmodel.PayeeViewModel;
import com.bravevex.CollectMoney.model.RequestApproveDecline;

/**
 * The cards of the collect-request dialog, one per pending request, shown from the home page or from
 * the incoming requests page (whichever of home and host is set). Pay verifies the requester's VPA
 * first (the host's verify observer then opens the amount screen in mode payCollectRequest); a mandate
 * request opens it in mode mandateScreen. Decline asks for confirmation.
 */
public final class CollectRequestAdapter extends RecyclerView.Adapter<CollectRequestAdapter.CollectViewHolder> {
    public ArrayList<CollectRequestList> requests;
    public FragmentActivity activity;
    public HomePageFragment home;
    public Dialog dialog;
    public IncomingRequestsFragment host;

    public CollectRequestAdapter(ArrayList<CollectRequestList> requests, FragmentActivity activity, HomePageFragment home,
                                 Dialog dialog, IncomingRequestsFragment host) {
        this.requests = requests;
        this.activity = activity;
        this.home = home;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_request, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectViewHolder holder, int position) {
        CollectRequestList request = requests.get(position);
        Payload payload = request.getPayload();
        ResponseSavePayee payee = payload.getPayee();
        // The card shows the payee's name when the payload has one, otherwise the request's
        // header.
        holder.name.setText(payee != null && payee.getPayeeName() != null ? payee.getPayeeName() : request.getHeader());
        holder.vpa.setText(requesterVpa(payload));
        // A missing amount still shows the currency symbol alone.
        holder.amount.setText(ConstantMethods.currencySymbol + (payload.getAmount() != null ? payload.getAmount() : ""));
        holder.remarks.setText(payload.getRemarks() != null ? payload.getRemarks() : "");
        holder.expiry.setText(ConstantMethods.formatDate(payload.getExpiry(), "dd MMM yyyy, hh:mm a", "")); // as IncomingRequestsAdapter shows it
        // A request counts as a mandate when its notification type contains "mandate" in any case,
        // so "MANDATE_COLLECT" is one; a null type means a plain collect request.
        boolean mandate = request.getNotificationType() != null && request.getNotificationType().toLowerCase().contains("mandate");
        // Decline listeners report to the incoming page's view model when that page is set, else
        // to the home page's.
        NotificationViewModel presenter = host != null ? host.viewModel : home.collectRequestViewModel;
        if (mandate) {
            holder.decline.setOnClickListener(new MandateDeclineListener(dialog, request, presenter, activity));
        } else {
            holder.decline.setOnClickListener(new DeclineRequestClickListener(dialog, request, new RequestApproveDecline(), activity, presenter, host));
        }
        holder.pay.setOnClickListener(v -> {
            // On the incoming page a mandate is handed to MandateScreenListener, which handles the
            // click itself; the dialog is not dismissed here in that case.
            if (mandate && host != null) {
                new MandateScreenListener(dialog, host, request).onClick(v);
                return;
            }
            // All other paths close the dialog before navigating or verifying.
            dialog.dismiss();
            if (mandate) {
                NavHostFragment.findNavController(home).navigate(new UpiPayAmountArgs(payload.getPayee(), request, "mandateScreen", null));
                return;
            }
            PayeeViewModel verifier;
            // The request is saved on the same host whose view model runs the verification, so the
            // result and the request stay paired.
            if (host != null) {
                host.selectedRequest = request;
                verifier = host.collectViewModel;
            } else {
                home.pendingRequest = request;
                verifier = home.dataViewModel;
            }
            RequestVerifyVpa verify = new RequestVerifyVpa();
            verify.setVpa(requesterVpa(payload));
            verify.setSimId(Utility.getSubscriptionIds(activity));
            verify.setDeviceId(ConstantMethods.getAndroidId(activity));
            // The requester is only verified, not saved as a payee.
            verify.setAutosave("false");
            verify.setPayeeType("UPI");
            verifier.verifyVpa(activity, verify);
        });
    }

    /** Who asks to be paid: the payee of the request, or the VPA the request names. */
    public static String requesterVpa(Payload payload) {
        // A payee with VPA a@b gives a@b; a payee without a VPA, or no payee at all, gives the
        // payload's payer VPA.
        return payload.getPayee() != null && payload.getPayee().getVpa() != null ? payload.getPayee().getVpa() : payload.getPayerVpa();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return requests == null ? 0 : requests.size();
    }

    /**
     * Looks each card view up once, at creation, so binding only sets text and listeners.
     */
    public static final class CollectViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView vpa;
        public final TextView amount;
        public final TextView remarks;
        public final TextView expiry;
        public final TextView decline;
        public final TextView pay;

        public CollectViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_collect_name);
            vpa = itemView.findViewById(R.id.tv_collect_vpa);
            amount = itemView.findViewById(R.id.tv_collect_amount);
            remarks = itemView.findViewById(R.id.tv_collect_remarks);
            expiry = itemView.findViewById(R.id.tv_collect_expiry);
            decline = itemView.findViewById(R.id.btn_collect_decline);
            pay = itemView.findViewById(R.id.btn_collect_pay);
        }
    }
}
