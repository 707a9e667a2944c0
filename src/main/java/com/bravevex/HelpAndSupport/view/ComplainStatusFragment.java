/*
 * Lists the user's pending complaints and opens a status dialog for one of them. onCreate
 * registers observers on a fragment-scoped PaymentViewModel. onViewCreated then binds the views,
 * installs an empty adapter and calls loadPendingComplaints, whose answer arrives through
 * sendMoneyListResult. Tapping a row runs ComplaintItemClickListener, which stores channelType and
 * transferMode on this fragment and starts a status request. The answer comes back through
 * upiPayResult, statusResult or verifyResult, and an accepted code opens showComplaintDialog. The
 * dialog reads those two fields to decide how to label the reference, so they must be set before
 * the result is delivered.
 */
package com.bravevex.HelpAndSupport.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.ComplainModel;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;
import viewmodel.PaymentViewModel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class ComplainStatusFragment extends MainNavFragment {

    /**
     * The last list request, rebuilt on every call to loadPendingComplaints.
     */
    public ComplainModel request;
    public RecyclerView recyclerView;
    public TextView noComplaintText, noComplaintSubText;
    public LinearLayout illustrationLayout;
    public ComplaintListAdapter adapter;
    /**
     * Replaced by the list received from the view model on each result, so it is not the instance
     * handed to the first adapter.
     */
    public ArrayList<ResponseSendMoney> complaintList;
    public PaymentViewModel viewModel;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared progress dialog manager that Utility.toggleProgressDialog shows or hides for each
     * progressState value.
     */
    public DialogManager progressHelper = DialogManager.getInstance();
    /**
     * Written by ComplaintItemClickListener from the tapped row before its request starts;
     * showComplaintDialog uses it to choose between complaint ID and CRN. It stays empty until a
     * row is tapped.
     */
    public String channelType = "";
    /**
     * Fallback for the complaint-ID-or-CRN choice when Utility.hasChannelType rejects channelType;
     * it is null until a row is tapped.
     */
    public String transferMode;


    public ComplainStatusFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        // Scoped to this fragment, so these observers and the click listener, which reads
        // fragment.viewModel, share one instance.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        // Observers are tied to the fragment lifecycle and registered once in onCreate, not per
        // view. Several of them use view fields that are assigned in onViewCreated, so their
        // results must arrive after the view exists.
        viewModel.errorMessage.observe(this,  new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });

        // Each list result builds a new adapter over the received list instead of refilling the
        // old one. A null body and an empty list both show the same empty-state illustration and
        // texts.
        viewModel.sendMoneyListResult.observe(this, result -> {

            if (result.getResponseBody() != null) {
                complaintList = result.getResponseBody();
                adapter = new ComplaintListAdapter(complaintList, getContext(), ComplainStatusFragment.this);
                recyclerView.setAdapter(adapter);
                if (complaintList.isEmpty()) {
                    noComplaintText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    noComplaintSubText.setVisibility(View.VISIBLE);
                    illustrationLayout.setVisibility(View.VISIBLE);
                    noComplaintText.setText(R.string.no_pending_complain);
                    noComplaintSubText.setText(R.string.no_pending_complain_choose_up_text);
                } else {
                    noComplaintText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    noComplaintSubText.setVisibility(View.GONE);
                    illustrationLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                noComplaintText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noComplaintSubText.setVisibility(View.VISIBLE);
                illustrationLayout.setVisibility(View.VISIBLE);
                noComplaintText.setText(R.string.no_pending_complain);
                noComplaintSubText.setText(R.string.no_pending_complain_choose_up_text);
            }

        });

        // Every progressState value is forwarded as is; ComplaintItemClickListener pushes 0 before
        // each status request.
        viewModel.progressState.observe(this,  new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                Utility.toggleProgressDialog(progressHelper, getActivity(), state);
            }
        });

        viewModel.upiPayResult.observe(this,  new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel response) {
                // A null response or code, or a body that is not a ResponseSendMoney, throws here
                // and is caught, and a toast reports that the status could not be shown.
                try {
                    String responseCode = response.getResponseCode();
                    String responseMessage = response.getResponseMessage();
                    ResponseSendMoney complaintResponse = (ResponseSendMoney) response.getResponseBody();

                    // Only YPNXT000 opens the dialog here; any other code shows the server's
                    // message as a toast.
                    if (responseCode.equals("YPNXT000")) {
                        showComplaintDialog(ComplainStatusFragment.this, complaintResponse);
                    } else {
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Unable to show complaint status", Toast.LENGTH_LONG).show();
                }


            }
        });

        viewModel.statusResult.observe(this,  new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel response) {
                // Same handling as upiPayResult, except that BP000 is accepted as well as
                // YPNXT000. A null response, a null code or a body of another type ends in the
                // catch toast.
                try {
                    String responseCode = response.getResponseCode();
                    String responseMessage = response.getResponseMessage();
                    ResponseSendMoney complaintResponse = (ResponseSendMoney) response.getResponseBody();

                    if (responseCode.equals("BP000") || responseCode.equals("YPNXT000")) {
                        showComplaintDialog(ComplainStatusFragment.this, complaintResponse);
                    } else {
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Unable to show complaint status", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Handled exactly like statusResult: BP000 or YPNXT000 opens the dialog, and any other
        // code toasts the message.
        viewModel.verifyResult.observe(this,  new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel response) {
                try {
                    String responseCode = response.getResponseCode();
                    String responseMessage = response.getResponseMessage();
                    ResponseSendMoney complaintResponse = (ResponseSendMoney) response.getResponseBody();

                    if (responseCode.equals("BP000") || responseCode.equals("YPNXT000")) {
                        showComplaintDialog(ComplainStatusFragment.this, complaintResponse);
                    } else {
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Unable to show complaint status", Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_pending_complain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view fields must be assigned before loadPendingComplaints, because the list observer
        // writes to them when the result arrives.
        recyclerView = view.findViewById(R.id.pendingComplain_recycler);
        noComplaintText = view.findViewById(R.id.com_txt);
        noComplaintSubText = view.findViewById(R.id.com_txt2);
        illustrationLayout = view.findViewById(R.id.illustration2);

        // Initialize the list
        complaintList = new ArrayList<ResponseSendMoney>();
        // Initialize the adapter with the list
        adapter = new ComplaintListAdapter(complaintList, getContext(), this);

        // Set the layout manager and adapter on the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Fetch pending complaints
        loadPendingComplaints();
    }

    /**
     * Always asks for the first page only: type PENDING, limit 10, offset 0. The result arrives
     * through sendMoneyListResult. DismissAndReloadClickListener also calls this to refresh the
     * list after a resolved status.
     */
    public final void loadPendingComplaints() {
        request = new ComplainModel();
        request.setType("PENDING");
        request.setLimit(10);
        request.setOffSet(0);

        viewModel.submitComplaint(getActivity(), request);

    }

    /**
     * Builds a full-screen, non-cancelable dialog from layout_complain_status, filled from one
     * complaint response. The fragment is passed in to supply the activity, resources, and the
     * channelType and transferMode set by the last row tap.
     */
    public static void showComplaintDialog(ComplainStatusFragment fragment, ResponseSendMoney complaint) {

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background shape show without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_complain_status);
        // The back key does not close the dialog; only the close icon does, through
        // DismissAndReloadClickListener.
        dialog.setCancelable(false);

        // Full-size dialog anchored to the bottom of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        TextView firstLetter = (TextView) dialog.findViewById(R.id.first_word);
        ImageView copyButton = (ImageView) dialog.findViewById(R.id.crn_copy_btn);
        TextView crnText = dialog.findViewById(R.id.your_crnNo1);
        TextView copiedText = dialog.findViewById(R.id.complain_crnNo);
        TextView nameText = dialog.findViewById(R.id.Name);
        TextView dateText = dialog.findViewById(R.id.date_tran);
        TextView amountText = dialog.findViewById(R.id.rupee1);
        TextView referenceTitle = dialog.findViewById(R.id.your_crn_tv);
        TextView complaintText = dialog.findViewById(R.id.reason_tv);
        ImageView closeIcon = (ImageView) dialog.findViewById(R.id.X_btn_com);

        LinearLayout billDetailsLayout = dialog.findViewById(R.id.BillDetailLayout);
        TextView consumerName = dialog.findViewById(R.id.consumerName);
        TextView consumerId = dialog.findViewById(R.id.consumerNo);
        LinearLayout bill_amount_lyt = dialog.findViewById(R.id.bill_amount_lyt);
        TextView billDate = dialog.findViewById(R.id.billDate);
        TextView dueDate = dialog.findViewById(R.id.dueDate);
        TextView complaintStatus = dialog.findViewById(R.id.complaint_status);
        TextView status = dialog.findViewById(R.id.tvStatus);
        ImageView icStatus = dialog.findViewById(R.id.icStatus);

        // set name first letter separate circle UI
        int circleSize = firstLetter.getWidth();
        // Drawn as an oval sized from the initial view's current width, with a new random opaque
        // colour each time the dialog opens; each ARGB channel is drawn from 0 to 255.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setSize(circleSize, circleSize);

        Random random = new Random();
        int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        circle.setColor(color);
        firstLetter.setBackground(circle);

        if (complaint.getTransactionAmount() != null)
            amountText.setText("₹ " + complaint.getTransactionAmount());

        // The initial is the first character upper-cased with Locale.ROOT, so "alpha" gives "A".
        // An empty or null name leaves the layout's default texts.
        if (complaint.getPayeeName() != null && !complaint.getPayeeName().isEmpty()) {
            nameText.setText(complaint.getPayeeName());
            String name = complaint.getPayeeName().substring(0, 1).toUpperCase(Locale.ROOT);
            firstLetter.setText(name);
        }

        // Only a complaint that Utility.isTransactionSuccessful accepts gets the closed icon, the
        // closed text and a green "Resolved" label; otherwise the layout defaults stay.
        if (Utility.isTransactionSuccessful(complaint)) {
            icStatus.setImageResource(R.drawable.sucessfulcheckicon);
            status.setText(fragment.requireContext().getString(R.string.closed));
            complaintStatus.setText("Resolved");
            complaintStatus.setTextColor(ContextCompat.getColor(complaintStatus.getContext(),  R.color.greentext));
        }

        if (complaint.getComplaintReason() != null)
            complaintText.setText(complaint.getComplaintReason());

        // Formatted with the pattern "MMM dd , hh:mm a"; a null timestamp leaves the date text as
        // laid out.
        if (complaint.getComplaintTimestamp() != null)
            dateText.setText(ConstantMethods.formatDate(complaint.getComplaintTimestamp(), "MMM dd , hh:mm a", ""));

        // The copy listener reads crnText when tapped, so it copies whichever value the branch
        // below writes: the complaint ID or the CRN.
        copyButton.setOnClickListener(new CopyCrnClickListener(fragment, crnText, copiedText));

        closeIcon.setOnClickListener(new DismissAndReloadClickListener(fragment, dialog, complaint));

        // This temporary object only carries channelType so that Utility.hasChannelType can test
        // it; it is never sent anywhere.
        ResponseSendMoney complaintRequest = new ResponseSendMoney();
        complaintRequest.setChannelType(fragment.channelType);

        // Same rule as the adapter. If channelType is absent, a transferMode of bbps or recharge
        // (any case) selects the complaint ID. If channelType is present, RECHARGE or BBPS selects
        // it. Example: channelType "bbps" with hasChannelType true takes this branch; channelType
        // "UPI" takes the CRN branch.
        if ((!Utility.hasChannelType(complaintRequest) &&  fragment.transferMode != null && (fragment.transferMode.equalsIgnoreCase("bbps") || fragment.transferMode.equalsIgnoreCase("recharge")))
                || (Utility.hasChannelType(complaintRequest) &&  (fragment.channelType.equalsIgnoreCase("RECHARGE") || fragment.channelType.equalsIgnoreCase("BBPS")))) {

            complaint.getCrn();
            referenceTitle.setText(fragment.getResources().getString(R.string.complaint_id));

            copiedText.setText(fragment.getResources().getString(R.string.your_complaint_copied));
            // Shows "--" rather than an empty field when the complaint has no ID.
            if (complaint.getComplaintId() != null)
                crnText.setText(complaint.getComplaintId());
            else crnText.setText("--");

        } else {
            String crn = complaint.getCrn();
            copiedText.setText(fragment.getResources().getString(R.string.your_crn_copied));
            if (complaint.getCrn() != null)
                crnText.setText(complaint.getCrn());
            else crnText.setText("--");
        }

        // The biller data is a JSON string parsed with Gson into BillerData. Only a service name
        // of BBPS (any case) fills the consumer fields, and a missing bill date or due date shows
        // "-".
        if (complaint.getBillerRequestData() != null) {
            Gson gson = new Gson();
            BillerData billerData = gson.fromJson(complaint.getBillerRequestData(), BillerData.class);

            if ("BBPS".equalsIgnoreCase(billerData.getServiceName())) {
                billDetailsLayout.setVisibility(View.GONE);
                consumerName.setText(billerData.getBillDetails().getBillerName());
                consumerId.setText(billerData.getBillDetails().getConsumerNumber());
                billDate.setText(billerData.getBillDetails().getBillDate() != null ?
                        billerData.getBillDetails().getBillDate() : "-");
                dueDate.setText(billerData.getBillDetails().getDueDate() != null ?
                        billerData.getBillDetails().getDueDate() : "-");
                bill_amount_lyt.setVisibility(View.GONE);
            }
        }

    }
}
