/*
 * Asks for phone-state, SMS and location permissions and moves on to RegistrationFragment once
 * enough are granted. The next button checks the full set, adding notifications on API 33 and up;
 * the first request includes location (and notifications there), while later requests, tracked by
 * the isPermissionAppear preference, ask only for phone state and the three SMS permissions.
 * onResume rechecks just those four and advances when they are all granted, so location and
 * notifications are not needed to continue. onPermissionsGranted records isPermissionGiven and
 * navigates.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.navigation.fragment.NavHostFragment;


import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.Utility;

public class PermissionFragment extends MainNavFragment {
    public static final int NO_REQUEST = 0;
    public CustomTextView nextButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View deviceValidationFragmentView = layoutInflater.inflate(R.layout.layout_permissions, viewGroup, false);
        // Bound here so onViewCreated can attach its click listener.
        nextButton = deviceValidationFragmentView.findViewById(R.id.tv_next);
        return deviceValidationFragmentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Each result is compared with 0, the value of PackageManager.PERMISSION_GRANTED.
                int phoneStatePermission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_PHONE_STATE");
                int smsSendPermission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.SEND_SMS");
                int locationPermission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
                int readSmsPermission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_SMS");
                int receiveSmsPermission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECEIVE_SMS");


                // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is checked
                // and requested only there.
                if (Build.VERSION.SDK_INT >= 33) {
                    int notificationPermission = androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), "android.permission.POST_NOTIFICATIONS");

                    // Advancing from the button needs every permission, location and notifications
                    // included.
                    if (phoneStatePermission == 0 && smsSendPermission == 0 && locationPermission == 0 && notificationPermission == 0 && readSmsPermission == 0 && receiveSmsPermission == 0) {
                        onPermissionsGranted();
                    } else if (!Utility.getPrefString(getActivity(), "isPermissionAppear").equals("true")) {
                        // First request also asks for location and notifications
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS"}, 102);
                        // Set after the first request, so every later click sends the shorter
                        // request without location and notifications.
                        Utility.putPrefString(getActivity(), "isPermissionAppear", "true");
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS"}, 102);
                    }
                } else if (phoneStatePermission == 0 && smsSendPermission == 0 && locationPermission == 0 && readSmsPermission == 0 && receiveSmsPermission == 0) {
                    onPermissionsGranted();
                } else if (!Utility.getPrefString(getActivity(), "isPermissionAppear").equals("true")) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS"}, 102);
                    // Marks that the fuller first request has been shown.
                    Utility.putPrefString(getActivity(), "isPermissionAppear", "true");
                } else {
                    // Every request uses code 102; onRequestPermissionsResult below does not read
                    // it, so a grant leads on only through onResume.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS"}, 102);
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Location and notifications are left out here, so granting just these four is enough to
        // move on.
        int phoneStatePermission = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_PHONE_STATE");
        int smsSendPermission = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.SEND_SMS");
        int readSmsPermission = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_SMS");
        int receiveSmsPermission = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECEIVE_SMS");

        if (phoneStatePermission == 0 && smsSendPermission == 0 && readSmsPermission == 0 && receiveSmsPermission == 0) {
            // Runs on every resume, including the return from the system permission dialog, which
            // is how a grant made there leads to navigation.
            onPermissionsGranted();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        // Only passes the result to super; advancing is left to onResume.
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
    }

    /**
     * Reached from both the button and onResume; each call writes the preference and navigates
     * with the same action.
     */
    public final void onPermissionsGranted() {
        // Stored before navigating, so the preference is already set when RegistrationFragment
        // opens.
        Utility.putPrefString(this.getActivity(), "isPermissionGiven", "true");
        DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(this), R.id.action_PermissionFragment_to_RegistrationFragment, null);
    }
}
