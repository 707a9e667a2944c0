/*
 * Builds the menu screen: it inflates the menu layout, fills a header from the login response held
 * in MainActivity.loginPasscodeResponse, and shows an app version label. Each row or icon then
 * gets a click handler. Most handlers navigate through this fragment's NavController along a fixed
 * action, and some pass a small argument Bundle. The copy icon instead puts the shown VPA text on
 * the clipboard and shows a notice for two seconds. Every view field is looked up in
 * onViewCreated, so each one is null before that method runs.
 */
package com.bravevex.CollectMoney.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.listener.brand.ViewClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.Utility;

import java.util.HashMap;

public class MenuFragment extends MainNavFragment {

    /**
     * Row containers for the menu entries. Each gets its click handler near the end of
     * onViewCreated, and referEarnLayout gets the last one.
     */
    public RelativeLayout settingsLayout, myQrLayout, requestMoneyLayout, manageAutoPayLayout,
            sendMoneyLayout, teldaVoLayout, helpSupportLayout, feedbackLayout, referEarnLayout;

    public CustomTextView loginTimeView, appVersionView, upiIdCopyView;
    /**
     * Used here only as an array index, to pick the first piece of the split version string.
     */
    public static final int INITIAL_VALUE = 0;
    public ImageView uploadImage, backButton, copyIcon;

    public ShapeableImageView menuPic;
    public CustomTextView nameView, idView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.layout_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton = view.findViewById(R.id.late_back_btn);
        myQrLayout = view.findViewById(R.id.menu_myqr);
        copyIcon = view.findViewById(R.id.menu_copy_icon);
        helpSupportLayout = view.findViewById(R.id.help_support);
        teldaVoLayout = view.findViewById(R.id.upi_settings);
        manageAutoPayLayout = view.findViewById(R.id.manage_autopay);
        nameView = view.findViewById(R.id.menu_name_view);
        idView = view.findViewById(R.id.menu_id_view);
        requestMoneyLayout = view.findViewById(R.id.request_money);
        sendMoneyLayout = view.findViewById(R.id.send_money_menu);
        settingsLayout = view.findViewById(R.id.settings);
        menuPic = view.findViewById(R.id.menu_pic);
        uploadImage = view.findViewById(R.id.upload_img);
        loginTimeView = view.findViewById(R.id.login_data_time);
        upiIdCopyView = view.findViewById(R.id.upi_id_copy);
        appVersionView = view.findViewById(R.id.app_version);
        feedbackLayout = view.findViewById(R.id.feedback);
        referEarnLayout = view.findViewById(R.id.refer_earn);

        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        // The label is the app_version string resource, a space, and the part of "1.9.51" before
        // its first "-". That literal has no "-", so split returns one element and the label ends
        // in " 1.9.51".
        final String appVersion1 = getText(R.string.app_version_10_1_2).toString();
        final String[] split = "1.9.51".split("-");
        final String appVersionCompleteText = appVersion1 + " " + split[INITIAL_VALUE];
        appVersionView.setText(appVersionCompleteText);


        // With no stored response, the name, VPA, photo and last-login views keep their layout
        // defaults. Otherwise each one is filled only when its own value is non-null.
        ResponseLoginPasscode loginResponse = MainActivity.loginPasscodeResponse;
        if (loginResponse != null) {
            if (loginResponse.getName() != null) {
                // The shown text comes from the "UserName" preference read through
                // Utility.getPrefString, while the null check is made on the response's name.
                nameView.setText(Utility.getPrefString(getContext(), "UserName"));
            }
            if (MainActivity.loginPasscodeResponse.getVpa() != null) {
                idView.setText(MainActivity.loginPasscodeResponse.getVpa());
            }
            if (MainActivity.loginPasscodeResponse.getProfilePhoto() != null) {
                // Glide shows profile_pic_new while loading and also when the load fails, so the
                // image view is never left blank by a failed photo.
                Glide.with(getActivity()).load(MainActivity.loginPasscodeResponse.getProfilePhoto()).placeholder(R.drawable.profile_pic_new)
                        .error(R.drawable.profile_pic_new)
                        .into(menuPic);
            }
            if (MainActivity.loginPasscodeResponse.getLastLoginAt() != null) {
                // formatDate gets the raw last-login value, the output pattern "dd MMM yy , hh:mm
                // a" (day, short month, two-digit year, 12-hour time with AM/PM) and an empty
                // third argument.
                loginTimeView.setText(ConstantMethods.formatDate(MainActivity.loginPasscodeResponse.getLastLoginAt(), "dd MMM yy , hh:mm a", ""));
            }
        }


        // ActionOnlyNavDirections carries only the action id and no arguments, so the destination
        // screen receives an empty argument set.
        uploadImage.setOnClickListener(v -> NavHostFragment.findNavController(MenuFragment.this)
                .navigate(new ActionOnlyNavDirections(R.id.action_MenuFragment_to_myInfoFragment)));

        settingsLayout.setOnClickListener(v -> NavHostFragment.findNavController(MenuFragment.this)
                .navigate(new ActionOnlyNavDirections(R.id.action_MenuFragment_to_profileSettingsFragment)));

        requestMoneyLayout.setOnClickListener(view1 -> NavHostFragment.findNavController(MenuFragment.this)
                .navigate(new ActionOnlyNavDirections(R.id.action_MenuFragment_to_RequestMoneyFragment)));


        // Send Money button Click Listener
        sendMoneyLayout.setOnClickListener(view1 -> {
            NavController controller = NavHostFragment.findNavController(MenuFragment.this);
            HashMap<String, Object> map = new HashMap<>();
            // The key was put one line above, so the containsKey check always passes and
            // isBusiness always reaches the payment screen as false.
            map.put("isBusiness", Boolean.FALSE);
            Bundle args = new Bundle();
            if (map.containsKey("isBusiness")) {
                args.putBoolean("isBusiness", (Boolean) map.get("isBusiness"));
            }
            // Passing null NavOptions leaves the options set on the action itself in effect.
            controller.navigate(R.id.action_MenuFragment_to_UpiPaymentFragment, args, null);
        });

        // Manage Autopay button Click Listener
        manageAutoPayLayout.setOnClickListener(view12 -> {
            NavController controller = NavHostFragment.findNavController(MenuFragment.this);
            HashMap<String, Object> map = new HashMap<>();
            // As with send money, the map holds its key, so inactive always arrives as false.
            map.put("inactive", Boolean.FALSE);
            Bundle args = new Bundle();
            if (map.containsKey("inactive")) {
                args.putBoolean("inactive", (Boolean) map.get("inactive"));
            }
            controller.navigate(R.id.action_MenuFragment_to_ManageAutoPayFragment, args, null);
        });


        // UPI Settings button Click Listener
        teldaVoLayout.setOnClickListener(view1 -> {
            NavController controller = NavHostFragment.findNavController(MenuFragment.this);
            // "show" is copied into the arguments only when the map from CommonHelpers.singleEntryMap holds that key.
            // Without it, the settings screen gets no "show" argument.
            HashMap map = CommonHelpers.singleEntryMap("show", "show");
            Bundle args = new Bundle();
            if (map.containsKey("show")) {
                args.putString("show", (String) map.get("show"));
            }
            controller.navigate(R.id.action_MenuFragment_to_UpiSettingFragment, args, null);
        });

        // Help And Support Button Click Listener
        helpSupportLayout.setOnClickListener(view12 -> NavHostFragment.findNavController(MenuFragment.this)
                .navigate(new ActionOnlyNavDirections(R.id.action_MenuFragment_to_HelpandSupportRad2Fragment)));

        // Pops this fragment off the navigation back stack and returns to the screen that opened
        // the menu.
        backButton.setOnClickListener(v -> NavHostFragment.findNavController(MenuFragment.this).popBackStack());

        myQrLayout.setOnClickListener(view1 -> {
            NavController controller = NavHostFragment.findNavController(MenuFragment.this);
            // fromScreen is copied into the arguments only when the map from CommonHelpers.singleEntryMap holds that key.
            HashMap map = CommonHelpers.singleEntryMap("fromScreen", "");
            Bundle args = new Bundle();
            if (map.containsKey("fromScreen")) {
                args.putString("fromScreen", (String) map.get("fromScreen"));
            }
            // When the key is present, the QR screen receives fromScreen as an empty string.
            controller.navigate(R.id.action_MenuFragment_to_upiQrMainFragment, args, null);
        });

        copyIcon.setOnClickListener(v -> {
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // where getActivity, used elsewhere here, would return null.
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // "EditText" is only the clip's label. The copied text is whatever idView shows, which
            // is the VPA only when the login response carried one.
            ClipData clip = ClipData.newPlainText("EditText", idView.getText().toString());
            clipboard.setPrimaryClip(clip);
            upiIdCopyView.setText(getResources().getString(R.string.upi_id_copied_to_clipboard));
            upiIdCopyView.setVisibility(View.VISIBLE);
            // A Handler built without a Looper uses the current thread's looper, here the main
            // thread that runs clicks, so the hide runs on the UI thread 2000 ms later. Each tap
            // posts its own hide. For example, taps at 0 ms and 1500 ms hide the notice at 2000
            // ms, only 500 ms after the second tap.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    upiIdCopyView.setVisibility(View.GONE);
                }
            }, 2000);


        });

        feedbackLayout.setOnClickListener(view12 -> NavHostFragment.findNavController(MenuFragment.this)
                .navigate(new ActionOnlyNavDirections(R.id.action_MenuFragment_to_feedbackFragment)));

        // Click handling for the refer-and-earn row is delegated to ViewClickListener, built with
        // this fragment and the value 1.
        referEarnLayout.setOnClickListener(new ViewClickListener(this, 1));
    }


}
