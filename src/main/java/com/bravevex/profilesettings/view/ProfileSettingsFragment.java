/*
 * Profile settings hub that sends taps on five cards to other screens and reflects its view
 * model's state. onCreate gets a ProfileSettingsViewModel scoped to this fragment and observes
 * three of its LiveData streams. The feedback list goes to a ListSizeObserver, error strings
 * become long toasts, and loader visibility drives the shared progress dialog. onViewCreated binds
 * the cards and the back button. Four cards navigate by action id and the language card also adds
 * a fromScreen argument, each only after hasAction confirms that the current destination still
 * owns that action. The back button pops the navigation back stack.
 */
package com.bravevex.profilesettings.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.HashMap;

import profile.viewmodel.ProfileSettingsViewModel;

public class ProfileSettingsFragment extends MainNavFragment {

    public MaterialCardView myInfoCard, langCard, securityCard, blockedPayeeCard, aboutUsCard;
    public DialogManager utils=DialogManager.getInstance();
    public ImageView backButton;
    public ProfileSettingsViewModel viewModel;


    /**
     * Observers use the fragment as owner, not its view lifecycle. Each is added once per fragment
     * instance here and stays until the fragment is destroyed, even when the view is recreated.
     */
    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // other screens.
        viewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);

        viewModel.feedbackListLiveData.observe(this, new ListSizeObserver());

        // observing model layer for error message
        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // LiveData delivers only while the fragment is at least started, so getActivity()
                // is attached when this toast is built.
                Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_LONG).show();
            }
        });
        new ProgressDialog(getActivity());
        viewModel.loaderVisibility.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                // Each emitted value goes unchanged to Utility.toggleProgressDialog together with
                // the shared DialogManager.
                Utility.toggleProgressDialog(utils, getActivity(), visibility);
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_profile_settings, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity)getActivity()).applyStatusBarTheme("white");
        // These ids must exist in layout_profile_settings. A missing one gives null, and the
        // setOnClickListener calls below would then throw.
        myInfoCard = view.findViewById(R.id.my_info);
        langCard = view.findViewById(R.id.lang_set);
        securityCard = view.findViewById(R.id.security_pri);
        blockedPayeeCard = view.findViewById(R.id.blocked_payee);
        aboutUsCard = view.findViewById(R.id.about_us);
        backButton=view.findViewById(R.id.back_btn);


        securityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The controller is looked up on each click rather than kept, so the check below
                // sees the navigation state at tap time.
                NavController controller = NavHostFragment.findNavController(ProfileSettingsFragment.this);
                if (hasAction(controller, R.id.action_profileSettingsFragment_to_securityPrivacyFragment)) {
                    controller.navigate(new ActionOnlyNavDirections(R.id.action_profileSettingsFragment_to_securityPrivacyFragment));
                }
            }
        });

        blockedPayeeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController controller = NavHostFragment.findNavController(ProfileSettingsFragment.this);
                if (hasAction(controller, R.id.action_profileSettingsFragment_to_blockedPayeeFragment)) {
                    controller.navigate(new ActionOnlyNavDirections(R.id.action_profileSettingsFragment_to_blockedPayeeFragment));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popBackStack leaves the screen in place and returns false when there is no entry
                // to pop.
                NavHostFragment.Companion.findNavController(ProfileSettingsFragment.this)
                        .popBackStack();
            }
        });

        langCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController controller = NavHostFragment.Companion.findNavController(ProfileSettingsFragment.this);
                // The value is copied into the Bundle as a String only when the map holds the
                // fromScreen key. The bundle then goes to navigate as the action's arguments.
                HashMap map = CommonHelpers.singleEntryMap("fromScreen", "profilesetting");
                Bundle bundle = new Bundle();
                if (map.containsKey("fromScreen")) {
                    bundle.putString("fromScreen", (String) map.get("fromScreen"));
                }
                if (hasAction(controller, R.id.action_profileSettingsFragment_to_ChooseLangFragment)) {
                    // A null NavOptions leaves any options defined on the action itself in effect.
                    controller.navigate(R.id.action_profileSettingsFragment_to_ChooseLangFragment, bundle, null);
                }
            }
        });


        myInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController controller = NavHostFragment.findNavController(ProfileSettingsFragment.this);
                if (hasAction(controller, R.id.action_profileSettingsFragment_to_myInfoFragment)) {
                    controller.navigate(new ActionOnlyNavDirections(R.id.action_profileSettingsFragment_to_myInfoFragment));
                }
            }
        });

        aboutUsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController controller = NavHostFragment.findNavController(ProfileSettingsFragment.this);
                if (hasAction(controller, R.id.action_profileSettingsFragment_to_aboutUsFragment)) {
                    controller.navigate(new ActionOnlyNavDirections(R.id.action_profileSettingsFragment_to_aboutUsFragment));
                }
            }
        });

    }

    // A second quick tap comes after the first has moved on, where this screen's actions no longer resolve.
    private static boolean hasAction(NavController controller, int actionId) {
        // Both checks are needed: getCurrentDestination() is null before a graph is set, and
        // getAction() is null when no action with that id resolves. Example: after a tap opens the
        // security screen, that screen becomes current. If neither it nor its graph holds
        // action_profileSettingsFragment_to_securityPrivacyFragment, a second tap gets false here
        // instead of navigate throwing IllegalArgumentException.
        return controller.getCurrentDestination() != null && controller.getCurrentDestination().getAction(actionId) != null;
    }


}
