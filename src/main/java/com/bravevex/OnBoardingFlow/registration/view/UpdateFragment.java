/*
 * Shows the update prompt. The isMandatoryUpdate argument decides whether the later option is
 * hidden and which message appears. Either button ends the task with finishAffinity, and the
 * update button first opens the store listing, while back simply finishes the activity.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.net.Uri;
import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;

import java.util.Objects;

public class UpdateFragment extends MainNavFragment {
    public TextView updateNowButton;
    public TextView doItLaterButton;
    public TextView messageText;

    @Override
    public final void navigateBack() {
        // Back closes the host activity instead of returning to an earlier screen.
        getActivity().finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_screen, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        updateNowButton = view.findViewById(R.id.updatenowbtn);
        doItLaterButton = view.findViewById(R.id.doItLater);
        messageText = view.findViewById(R.id.icText);
        // With no bundle, both views keep their layout defaults. A bundle without the key makes
        // getBoolean return false, which selects the optional-update text.
        if (getArguments() != null) {
            boolean isMandatory = getArguments().getBoolean("isMandatoryUpdate");
            if(isMandatory){
                // INVISIBLE hides the button but keeps its space in the layout.
                doItLaterButton.setVisibility(View.INVISIBLE);
                messageText.setText(R.string.in_order_to_proceed_please_update_to_the_latest_version_of_the_app_from_playstore);
            }else{
                doItLaterButton.setVisibility(View.VISIBLE);
                messageText.setText(R.string.in_order_to_have_the_best_experience_please_update_to_the_latest_version_of_the_app);
            }
        }

        // The store intent starts while the activity is still alive, and finishAffinity then
        // closes this activity and those below it sharing its affinity.
        updateNowButton.setOnClickListener(view1 -> {
            launchPlayStore(Objects.requireNonNull(getActivity()));
            getActivity().finishAffinity();
        });

        // Choosing later also closes the task rather than continuing into the app.
        doItLaterButton.setOnClickListener(view1 -> {
            getActivity().finishAffinity();
        });

    }

    /** Opens the app's store listing with a VIEW intent. */
    private static void launchPlayStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.payapp"));
        activity.startActivity(intent);
    }
}
