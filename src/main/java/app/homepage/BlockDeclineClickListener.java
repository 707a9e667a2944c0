package app.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

/**
 * Handles a decline on an incoming collect request. A verified merchant payee gets a DECLINE sent
 * at once; any other payee gets a bottom dialog offering to block the requester.
 */
public final class BlockDeclineClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final CollectRequestList requestList;
    public final RequestApproveDecline approveDecline;

    public final HomePageFragment fragment;

    public BlockDeclineClickListener(Dialog dialog,
                                     CollectRequestList requestList,
                                     RequestApproveDecline approveDecline, HomePageFragment fragment) {
        this.fragment= fragment;
        this.dialog = dialog;
        this.requestList = requestList;
        this.approveDecline = approveDecline;
    }

    @Override
    public void onClick(View v) {
        // The first dialog is dismissed before either branch runs, so it closes even if building
        // the request later throws.
        dialog.dismiss();
        // Only the text "true", in any case, takes the direct decline path. Any other value,
        // including "false", opens the block dialog, and a null flag throws here.
        if (requestList.getPayload().getPayee().getIsMerchantVerified().equalsIgnoreCase("true")) {
            approveDecline.setRequestType("DECLINE");
            // An MCC of exactly "0000" is sent as a person-to-person collect. Any other or missing
            // MCC is sent as P2M.
            if (requestList.getPayload().getPayee().getMcc() != null && requestList.getPayload().getPayee().getMcc().equals("0000"))
                approveDecline.setChannelType("INCOMING_COLLECT_P2P");
            else
                approveDecline.setChannelType("INCOMING_COLLECT_P2M");

            approveDecline.setPayeeVpa(requestList.getPayload().getPayee().getVpa());
            approveDecline.setPayeeName(requestList.getPayload().getPayee().getRegisteredBankName());
            approveDecline.setAmount(requestList.getPayload().getAmount());
            approveDecline.setUpiRequestId(requestList.getPayload().getUpiRequestId());
            approveDecline.setCollectType("TRANSACTION");
            // Location fields are filled only when GPS is on and fine location is granted.
            // Otherwise zero coordinates and "DEFAULT" are sent.
            if (Utility.isGpsEnabled(fragment.requireActivity()) &&
                    androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // When both values are 0.0, fixed six-decimal zeros are sent instead of the "0.0"
                // that String.valueOf would give.
                if (ConstantMethods.lastLatitude == 0.0 && ConstantMethods.lastLongitude == 0.0) {
                    approveDecline.setLatitude("0.000000");
                    approveDecline.setLongitude("0.000000");
                } else {
                    approveDecline.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                    approveDecline.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
                }
                String latLng = Utility.getLocationAddress(fragment.requireActivity(), ConstantMethods.lastLatitude, ConstantMethods.lastLongitude);
                approveDecline.setLocation(latLng);
            } else {
                approveDecline.setLatitude("0.000000");
                approveDecline.setLongitude("0.000000");
                approveDecline.setLocation("DEFAULT");
            }

            fragment.collectRequestViewModel.approveOrDecline(approveDecline, fragment.requireActivity());
            // Marks the fragment as loading notifications once the decline has been handed to the
            // view model.
            fragment.isLoadingNotifications = true;

        } else {
            Dialog alertDialog = new Dialog(fragment.requireActivity());
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams param = androidx.camera.camera2.internal.UiHelpers.setDialogSize(androidx.activity.CommonHelpers.showDialog(0,
                    alertDialog.getWindow(), alertDialog, R.layout.layout_decline_request, false),
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, alertDialog);
            param.gravity = Gravity.BOTTOM;

            TextView tv_yes = (TextView) androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(alertDialog, param, R.id.btn_yesCr);
            TextView tv_no = (TextView) alertDialog.findViewById(R.id.btn_noCr);
            TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_title);
            TextView tv_subtitle = (TextView) alertDialog.findViewById(R.id.tv_subtitle);

            LinearLayout linearLayout = (LinearLayout) alertDialog.findViewById(R.id.block_spam_user);
            RadioButton radioButton1 = (RadioButton) alertDialog.findViewById(R.id.radio_button1);
            RadioButton radioButton2 = (RadioButton) alertDialog.findViewById(R.id.radio_button2);

            tv_subtitle.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.do_you_wish_to_block_this_user);
            tv_subtitle.setText(R.string.blocking_will_not_allow_this_user_to_request_payments_in_future_you_can_also_unblock_this_user_from_manage_payees);

            // Reset here; it only turns true once one of the block options is checked.
            fragment.hasCollectAlert = false;
            // This new request object shadows the field and is shared by both radio listeners and
            // both buttons, so the button handlers see the type set by the last radio choice.
            RequestApproveDecline approveDecline = new RequestApproveDecline();
            // Radio button 1 selected
            radioButton1.setOnCheckedChangeListener(new BlockCheckedListener(fragment, radioButton2, approveDecline));

            // Radio button 2 selected
            radioButton2.setOnCheckedChangeListener(new BlockSpamCheckedListener(fragment, radioButton1, approveDecline));

            tv_no.setOnClickListener(new DeclineCollectListener(alertDialog, requestList, approveDecline, fragment));

            tv_yes.setOnClickListener(new BlockCollectListener(alertDialog, requestList, approveDecline, fragment));

        }
    }
}
