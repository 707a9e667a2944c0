/*
 * Shows the user's own UPI QR for one VPA, with the linked bank name, masked account number and
 * logo, a copy-to-clipboard button, and download and share actions. newInstance packs a
 * VpaBankAccount, a VpaAccount and a mode string into the arguments. onCreate unpacks them, and
 * onViewCreated builds the payment URI, encodes it into the QR image and fills the labels. In mode
 * "QR" the screen shows the requested amount and the URI carries amount and remark. Download and
 * share clicks record the choice in pendingAction and call requestStoragePermission, which either
 * asks for storage access or posts a follow-up task after 50 ms; a granted request in
 * onRequestPermissionsResult posts the same task.
 */
package com.bravevex.LoginFlow.upiqr;

import android.content.pm.PackageManager;
import android.view.Window;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.DelayedTaskRunnable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import qrcode.QrEncoder;

import app.navigation.OpenAppSettingsListener;
import app.bank.filter.DismissClickListener;

public class UpiQrFragment extends MainNavFragment {

    public String vpaAddress;
    public QrEncoder qrEncoder;
    public ImageView myUpiQrImage, bankInfoIcon, downloadIcon, shareIcon, copyIcon;
    public TextView bankInfoText, downloadQrText, shareQrText, qrClientName, qrClientMobile, qrShowMoney;
    public String upiUri, userName, qRRemark, qRAmount;
    public RelativeLayout disableLayout;

    public TextView qrClientUpi, primaryUpiId, primaryIdLabel;
    public EditText firstColorInput, secondColorInput;
    public VpaAccount vpaAccount;
    /**
     * Starts as an empty string, but onCreate overwrites it with the "mode" argument, which may be
     * null; each comparison below checks for null first.
     */
    public String mode = "";

    /**
     * vpaBankAccount and vpaAccount are both dereferenced without checks in onViewCreated, so the
     * fragment needs the arguments that newInstance sets.
     */
    public VpaBankAccount vpaBankAccount;

    public UpiQrFragment() {
        Environment.getExternalStorageDirectory().getPath();
    }

    // Asks for storage permission below API 33, otherwise runs the pending download/share action
    public static void requestStoragePermission(UpiQrFragment fragment) {
        // Both conditions must hold before anything is asked. A granted permission, or API 33 and
        // up, skips straight to the delayed task. Example: on API 30 without the grant, the custom
        // dialog appears if a rationale is due, and the system prompt appears otherwise.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT < 33) {
            FragmentActivity activity = fragment.getActivity();
            // A rationale is due after an earlier denial, so instead of a new system prompt a
            // non-cancelable dialog offers exit or a jump to app settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                FragmentActivity dialogActivity = fragment.getActivity();
                Dialog dialog = new Dialog(dialogActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout_storage_permision);
                // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                TextView allowButton = dialog.findViewById(R.id.btn_allow);
                ((TextView) dialog.findViewById(R.id.btn_exit)).setOnClickListener(new DismissClickListener(dialog));
                allowButton.setOnClickListener(new OpenAppSettingsListener(dialogActivity, dialog));
                dialog.show();
            } else {
                // Request code 100 matches the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            }
        } else {
            // new Handler() binds to the calling thread's looper, so the follow-up runs on that
            // thread 50 ms later.
            new Handler().postDelayed(new DelayedTaskRunnable(fragment, 19), 50L);
        }
    }

    /**
     * Stores the three values under "mode", "vpaBankAccount" and "vpaAccount", the same keys
     * onCreate reads back.
     */
    public static UpiQrFragment newInstance(VpaBankAccount vpaBankAccount, String from, VpaAccount vpaAccount) {
        UpiQrFragment upiFragment = new UpiQrFragment();
        Bundle args = new Bundle();
        args.putString("mode", from);
        args.putSerializable("vpaBankAccount", vpaBankAccount);
        args.putSerializable("vpaAccount", vpaAccount);
        upiFragment.setArguments(args);
        return upiFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getString("mode");
            vpaBankAccount = (VpaBankAccount) getArguments().getSerializable("vpaBankAccount");
            vpaAccount = (VpaAccount) getArguments().getSerializable("vpaAccount");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(R.layout.layout_my_upi_rq, container,
                false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 with the first result granted goes on. A denial or an empty result
        // does nothing, and pendingAction keeps its value for the next click.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new Handler().postDelayed(new DelayedTaskRunnable(this, 19), 50L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bankInfoText = view.findViewById(R.id.bank_info_text);
        downloadQrText = view.findViewById(R.id.download_qr_text);
        shareQrText = view.findViewById(R.id.share_qr_text);

        qrClientName = view.findViewById(R.id.qr_client_name);
        qrClientMobile = view.findViewById(R.id.qr_client_mob_no);
        TextView qrDisableText = view.findViewById(R.id.qr_disable_text);
        primaryUpiId = view.findViewById(R.id.primary_upi_id);
        qrClientUpi = view.findViewById(R.id.qr_client_upi);
        disableLayout = view.findViewById(R.id.disable_layout);
        myUpiQrImage = view.findViewById(R.id.my_upi_qrcode);
        bankInfoIcon = view.findViewById(R.id.bank_info);
        downloadIcon = view.findViewById(R.id.download_icon);
        shareIcon = view.findViewById(R.id.share_icon);
        copyIcon = view.findViewById(R.id.copy_icon);
        ImageView qrDisableIcon = view.findViewById(R.id.qr_disable_icon);

        primaryIdLabel = view.findViewById(R.id.primary_id);
        qrShowMoney = view.findViewById(R.id.qr_show_money);


        qRAmount = Utility.getPrefString(getActivity(), "qRAmount");


        // Mode "QR" shows a requested-amount view. It hides the disable layout and the copy icon,
        // and shows the amount from preferences after a rupee sign, for example "₹250" for "250".
        if (mode != null && mode.equals("QR")) {
            disableLayout.setVisibility(View.GONE);
            copyIcon.setVisibility(View.GONE);
            qrShowMoney.setVisibility(View.VISIBLE);

            qrShowMoney.setText("₹" + qRAmount);

        }

        // Either overdraft type adds "Overdraft Account" to the label; both branches end with the
        // number from getMaskedAccountNumberForDispay(4).
        if (UiHelpers.hasAccountType(vpaBankAccount, "SOD") || UiHelpers.hasAccountType(vpaBankAccount, "UOD")) {
            bankInfoText.setText(vpaBankAccount.getAccount().getBankName() + " Overdraft Account -" + vpaBankAccount.getAccount().getMaskedAccountNumberForDispay(4));
        } else {
            bankInfoText.setText(vpaBankAccount.getAccount().getBankName() + "  -" + vpaBankAccount.getAccount().getMaskedAccountNumberForDispay(4));
        }

        // The URL is the banklogourl resource, the bank code and ".png"; the bundled banklogo
        // covers both loading and failure.
        String logoUrl = getActivity().getResources().getString(R.string.banklogourl) + vpaBankAccount.getAccount().getBankCode() + ".png";
        Glide.with(getActivity()).load(logoUrl).placeholder(R.drawable.banklogo).error(R.drawable.banklogo).into(bankInfoIcon);

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever qrClientUpi shows, which is set from vpaAccount.getVpa() further
                // down; a click can only arrive after onViewCreated has finished, so the text is
                // already filled.
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("EditText", qrClientUpi.getText().toString());
                clipboard.setPrimaryClip(clip);

                Utility.showToast(requireContext(), getString(R.string.upi_id_copied_to_clipboard), getString(R.string.roboto_normal));
            }
        });


        firstColorInput = view.findViewById(R.id.firstcolor);
        secondColorInput = view.findViewById(R.id.secondcolor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    .getPath();
        }
        vpaAddress = vpaAccount.getVpa();
        userName = Utility.getPrefString(getActivity(),
                "UserName");
        Utility.getPrefString(getActivity(), "mobileno");
        qRRemark = Utility.getPrefString(getActivity(), "qRRemark");

        // Mode "QR" hides the primary label and adds amount and remark to the URI. Otherwise a
        // primary VPA swaps primaryIdLabel for primaryUpiId, and a non-primary VPA leaves both
        // views as the layout declares them.
        if (mode != null && mode.equals("QR")) {

            primaryIdLabel.setVisibility(View.GONE);

            upiUri = "upi://pay?pa=" + vpaAddress + "&pn=" + userName + "&am=" + qRAmount + "&mc=0000&mode=02&purpose=00&tn=" + qRRemark;
        } else {
            if (vpaAccount.getIsPrimary()) {
                primaryIdLabel.setVisibility(View.GONE);
                primaryUpiId.setVisibility(View.VISIBLE);
            }

            upiUri = "upi://pay?pa=" + vpaAddress + "&pn=" + userName + "&mc=0000&mode=02&purpose=00";
        }

        if (upiUri.length() > 0) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;

            // The QR side equals the shorter display edge in pixels, for example 1080 for
            // 1080x2400.
            int dimen = Math.min(width, height);
            int smallerDimension = dimen * 4 / 4;
            String data = upiUri;

            qrEncoder = new QrEncoder(data, smallerDimension);

            // parseColor throws on text it cannot parse, and these lines sit outside the try
            // below.
            qrEncoder.backgroundColor = Color.parseColor(secondColorInput.getText().toString());
            qrEncoder.foregroundColor = Color.parseColor(firstColorInput.getText().toString());


            try {
                // Encoding errors are caught and leave the QR image empty.
                Bitmap bitmap = qrEncoder.encode();
                myUpiQrImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                String message = e.getMessage();
            }

        } else {
            getResources().getString(R.string.value_required);
            throw null;
        }

        qrClientName.setText(Utility.getPrefString(getActivity(), "UserName"));
        qrClientUpi.setText(vpaAccount.getVpa());
        qrClientMobile.setText(Utility.getPrefString(getActivity(), "mobileno"));

        // Text and icon for each action run the same code. pendingAction is set before the
        // permission call, so it already holds the choice when the posted task or the permission
        // result runs.
        downloadQrText.setOnClickListener(view12 -> {
            pendingAction = "download";
            requestStoragePermission(this);
        });

        downloadIcon.setOnClickListener(view13 -> {
            pendingAction = "download";
            requestStoragePermission(this);
        });

        shareQrText.setOnClickListener(view14 -> {
            pendingAction = "share";
            requestStoragePermission(this);
        });

        shareIcon.setOnClickListener(view15 -> {
            pendingAction = "share";
            requestStoragePermission(this);
        });
    }

    /**
     * Last chosen action, "download" or "share"; it is null until the first click and is never
     * cleared in this class.
     */
    public String pendingAction;

}
