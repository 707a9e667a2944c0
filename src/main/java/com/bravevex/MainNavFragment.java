/*
 * Base fragment for the navigation screens. It registers an activity-result launcher for
 * GetTokenActivity; each result either saves a device token or resets the session and sends the
 * user to registration. launchGetToken builds that request from saved preferences. It also
 * supplies back handling for NavigationHandler and a clearSavedSession helper that wipes
 * preferences but keeps three values. It applies the saved language in onCreate and posts status
 * codes to StatusCodeHandler on the main thread.
 */
package com.bravevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.pritavan.ypp.sdk.GetTokenActivity;
import com.yesbank.yespaynext.R;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

public class MainNavFragment extends Fragment implements NavigationHandler {
    /**
     * Passed as the SharedPreferences mode; 0 is the value of Context.MODE_PRIVATE.
     */
    public final static int DEFAULT_MODE = 0;
    /**
     * Registered in a field initializer, which meets the rule that registerForActivityResult run
     * before the fragment is created. Each fragment instance gets its own launcher.
     */
    public ActivityResultLauncher<Intent> tokenLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onTokenResult);

    /**
     * Result of GetTokenActivity: success saves the device token; a cancel that is not a
     * connectivity failure (or comes with no saved mobile number) clears the session and goes to
     * registration.
     */
    public final void onTokenResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Utility.putPrefString(requireContext(), "deviceToken", result.getData().getStringExtra("device_token"));
        }
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            String errorMessage = result.getData() != null ? result.getData().getStringExtra("error_msg") : null;
            if (errorMessage == null) errorMessage = "";
            // && binds tighter than ||, so the session is reset when the message contains none of
            // the four connectivity phrases, or when no mobile number is saved. Example:
            // "Connection timed out" with a saved number changes nothing, while the same message
            // with an empty number resets the session.
            if (!errorMessage.contains("No internet connection") && !errorMessage.contains("Unable to resolve host")
                    && !errorMessage.contains("Connection timed out") && !errorMessage.contains("Server not reachable")
                    || Utility.getPrefString(requireContext(), "mobileno").isEmpty()) {
                clearSavedSession(requireContext());
                // The nav controller is taken from the first child of the main_content host rather
                // than from this fragment.
                Fragment navFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.main_content)
                        .getChildFragmentManager().getFragments().get(0);
                NavHostFragment.findNavController(navFragment).navigate(R.id.action_global_RegistrationFragment, null, null);
            }
        }
    }

    /**
     * Launches through the given fragment's own tokenLauncher, so the result comes back to that
     * fragment's onTokenResult. requireContext means the fragment must be attached.
     */
    public static void launchGetToken(MainNavFragment context){
        String mNumber=Utility.getPrefString(context.requireContext(), "mobileno");
        String customerRefNo=Utility.getPrefString(context.requireContext(), "regReferenceNumber");
        String partnerReferenceNumber = Utility.generateTransactionId(context.requireContext());
        Intent launchIntent = new Intent(context.requireContext(), GetTokenActivity.class);
        launchIntent.putExtra("regReferenceNumber", customerRefNo);
        launchIntent.putExtra("key", context.getResources().getString(R.string.sdkPartnerKey));
        launchIntent.putExtra("encryptionkey", context.getResources().getString(R.string.sdkEncryptionKey));
        launchIntent.putExtra("PartnerReferenceNumber", partnerReferenceNumber);
        launchIntent.putExtra("mobileNumber" , mNumber);
        launchIntent.putExtra("showProgressDialog","false");
        launchIntent.putExtra("servicename", context.getResources().getString(R.string.sdkServiceName));
        MainActivity.tokenRequested = Boolean.TRUE;
        context.tokenLauncher.launch(launchIntent);

        context.getResources().getString(R.string.sdkPartnerKey);
        context.getResources().getString(R.string.sdkEncryptionKey);
        context.getResources().getString(R.string.sdkServiceName);
    }

    @Override
    public void navigateBack() {
        FragmentActivity activity = getActivity();
        Fragment navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);

        int size = navHostFragment.getChildFragmentManager().getBackStackEntryCount();


        // --- Get the top-level Fragment in the NavFragment's child fragment manager ---
        Fragment topFragment = navHostFragment.getChildFragmentManager()
                .getFragments()
                .get(0);
        // An empty back stack in the host leaves nothing to pop, so back asks to exit instead.
        if(size == 0) {
            ConstantMethods.showExitDialog(getActivity());
        }
        else {
            NavHostFragment.Companion.findNavController(topFragment).popBackStack();
        }
    }

    /**
     * Posts the handling of a status code to the main thread
     *
     * @param statusCode Result status code
     */
    public final void postStatusHandler(int statusCode, Context context) {
        // context.getMainLooper gives the main thread, so the handler runs after the current
        // message even when this is called from a background callback.
        new Handler(context.getMainLooper()).post(new StatusCodeHandler(this, context, statusCode));
    }

    /**
     * Wipes the whole preferences file but reads the banner flag, the language and the do-it-later
     * expiry first, then writes them back afterwards. lastMessage, which callers pass to
     * RetrofitFactory, is reset to empty.
     */
    public static void clearSavedSession(Context context) {
        ConstantMethods.lastMessage="";
        String isBannerSeen = Utility.getPrefString(context, "isBannerSeen");
        String language=  Utility.getPrefString(context, "userLang");
        String doItLaterExpityDaTetime =  Utility.getPrefString(context, "DO_IT_LATER_EXPIRY_DATE_TIME");
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences("YesPlus", DEFAULT_MODE);
            SharedPreferences.Editor edit= pref.edit();
            edit.clear();
            edit.apply();
        }
       Utility.putPrefString(context, "isBannerSeen", isBannerSeen);
        Utility.putPrefString(context, "userLang", language);
        Utility.putPrefString(context, "DO_IT_LATER_EXPIRY_DATE_TIME", doItLaterExpityDaTetime);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "hi" and "eng" change the locale; any other saved value, including an empty one,
        // leaves it as is.
        if (Utility.getPrefString(getActivity(),"userLang").equals("hi")){
            ConstantMethods.setAppLocale(getActivity(),"hi");
        }
        else  if (Utility.getPrefString(getActivity(),"userLang").equals("eng")){
            ConstantMethods.setAppLocale(getActivity(),"eng");
        }
        FragmentActivity activity = getActivity();
        Fragment navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);

        int size = navHostFragment.getChildFragmentManager().getBackStackEntryCount();


        // --- Get the top-level Fragment in the NavFragment's child fragment manager ---
        Fragment topFragment = navHostFragment.getChildFragmentManager()
                .getFragments()
                .get(0);

    }
}
