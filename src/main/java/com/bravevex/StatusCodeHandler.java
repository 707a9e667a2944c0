/*
 * Runnable that reacts to a server status code by steering the main navigation graph.
 * MainNavFragment.postStatusHandler creates it and posts it to the main thread. run finds the nav
 * controller through the first child fragment of the main_content host, chooses a route by code,
 * and logs any failure.
 */
package com.bravevex;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;

public final class StatusCodeHandler implements Runnable{

    public final Context context;
    public final int statusCode;
    /**
     * Fallback fragment for relaunching the token request when the top fragment is not a
     * MainNavFragment.
     */
    public final MainNavFragment owner; // reference to outer instance

    public StatusCodeHandler(MainNavFragment owner, Context context, int statusCode) {
        this.owner = owner;
        this.context=context;
        this.statusCode=statusCode;
    }

    @Override
    public void run() {
        try {
            // The context must be a FragmentActivity. Any other context throws, and the catch
            // below logs the failure and drops the status code.
            FragmentActivity activity = (FragmentActivity) context;
            Fragment navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
            NavController navController;

            // --- Get the top-level Fragment in the NavFragment's child fragment manager ---
            Fragment topFragment = navHostFragment.getChildFragmentManager()
                    .getFragments()
                    .get(0);
            navController = NavHostFragment.findNavController(topFragment);
            switch (statusCode) {
                case 401:
                    // While the passcode screen is showing, this check keeps repeated 401 codes
                    // from stacking passcode screens and token requests.
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() != R.id.EnterPasscodeFragment) {
                        navController.navigate(R.id.action_global_EnterPasscodeFragment, null, null);
                        Toast.makeText(context, "Session Expired", Toast.LENGTH_LONG).show();
                        // launchGetToken needs a MainNavFragment for its launcher, so the top
                        // fragment is used when it qualifies.
                        MainNavFragment.launchGetToken(topFragment instanceof MainNavFragment ? (MainNavFragment) topFragment : this.owner);
                    }
                    break;
                case 405:
                    navController.navigate(R.id.action_global_EnterPasscodeFragment, null, null);
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_LONG).show();
                    break;
                // Every code other than 401 and 405, for example 500, clears the saved session and
                // opens registration.
                default:
                    MainNavFragment.clearSavedSession(context);
                    navController.navigate(R.id.action_global_RegistrationFragment, null, null);
                    break;
            }
        } catch (Exception e) {
            // Navigation failures are logged
            Log.e("StatusCodeHandler", "Could not handle status code " + statusCode, e);
        }
    }
}
