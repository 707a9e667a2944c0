/*
 * Lets the user pick the app language, either during onboarding or from profile settings; the
 * "fromScreen" argument tells which. onCreate registers observers on two view models.
 * onViewCreated builds the adapter and then fires the list request, whose handler is given the
 * language view model. Picking a row relabels the screen at once and stores the choice in the
 * "userLang" preference. The next button then either saves the choice to the profile, after which
 * the locale is applied and the screen pops, or moves on to the intro page once a non-empty list
 * has loaded.
 */
package com.bravevex.OnBoardingFlow.language.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.language.model.ResponseBodyLang;
import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.LocaleHelper;
import com.bravevex.utils.Utility;

import app.language.FailureHandler;
import app.language.LanguageViewModel;
import network3.RetrofitFactory;
import network3.YesPayApi;
import profile.viewmodel.ProfileSettingsViewModel;
import repository.LanguageResponseCallback;

import java.util.ArrayList;

public class ChooseLangFragment extends MainNavFragment {

    public LanguageViewModel languageViewModel;
    public CustomTextView nextButton;
    public TextView chooseLangTextView;
    /**
     * selectedLanguage starts as "english" or "hindi" from the stored preference and later holds
     * the English name of the last picked row. fromScreen stays null unless the argument was
     * passed.
     */
    public String selectedLanguage = "", fromScreen;
    public ImageView backButton;
    public RecyclerView languageRecycler;
    public LanguageAdapter languageAdapter;
    public Resources resources;
    /**
     * Starts empty and is replaced by the reply's list, so its size decides whether onboarding may
     * move on.
     */
    public ArrayList<ResponseBodyLang> languageList;
    public DialogManager responseHandler = DialogManager.getInstance();


    public ProfileSettingsViewModel profileViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            fromScreen = getArguments().getString("fromScreen");
        }
        // The preference stores "hi" or "eng", so any value other than "hi", such as "eng", maps
        // to English here.
        if (Utility.getPrefString(getActivity(), "userLang").equals("hi")) {
            selectedLanguage = "hindi";
        } else {
            selectedLanguage = "english";

        }
        profileViewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);

        languageViewModel = new ViewModelProvider(this).get(LanguageViewModel.class);

        ProgressDialog apiProgressDialog = new ProgressDialog(getActivity());


        languageList = new ArrayList<>();

        // Shows or hides the shared progress dialog; the same toggle also serves the profile view
        // model's loader below.
        languageViewModel.loaderVisibility.observe(this, loader -> {
            Utility.toggleProgressDialog(responseHandler, getActivity(), loader);
        });

        // Runs when the list reply arrives. onViewCreated creates languageAdapter before firing
        // the request, so the adapter exists by the time this runs.
        languageViewModel.languageResponse.observe(this, languageResponse -> {
            try {

                languageList = languageResponse.getResponseBodyArrayList();

                // Re-reads the preference because the selection callback may have rewritten it
                // since onCreate.
                if (Utility.getPrefString(getActivity(), "userLang").equals("hi")) {
                    selectedLanguage = "hindi";
                } else {
                    selectedLanguage = "english";
                }

                // Swaps the adapter's list and selection and redraws, which re-invokes the
                // selection callback for the matching row.
                if (languageList != null) {
                    languageAdapter.languages = languageList;
                    languageAdapter.selectedLang = selectedLanguage;
                    languageAdapter.notifyDataSetChanged();
                }

                languageList.get(0).getEn_name();

            } catch (Exception e) {
                e.getMessage();
            }

        });


        // After an error the next button is disabled, and nothing on this screen enables it again.
        languageViewModel.errorMessage.observe(this, errorMsg -> {
            if (errorMsg != null) {
                Toast.makeText(requireActivity(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                nextButton.setEnabled(false);
            }
        });

        // Fires after the profile save started by the confirm button. Only then is the app locale
        // switched, "eng" or "hi" stored, and the screen popped.
        profileViewModel.profileSaveLiveData.observe(this,
                profileSettingModel -> {

                    if (selectedLanguage.equalsIgnoreCase("english")) {
                        ConstantMethods.setAppLocale(getActivity(), "eng");
                        Utility.putPrefString(getActivity(), "userLang", "eng");
                    } else if (selectedLanguage.equalsIgnoreCase("hindi")) {
                        ConstantMethods.setAppLocale(getActivity(), "hi");
                        Utility.putPrefString(getActivity(), "userLang", "hi");
                    }
                    Utility.showToast(getContext(), getString(R.string.language_changed_successfully), getString(R.string.roboto_normal));
                    NavHostFragment.Companion.findNavController(this).popBackStack();
                });

        profileViewModel.loaderVisibility.observe(this, loader ->
                Utility.toggleProgressDialog(responseHandler, getActivity(), loader));

    }

    @Override
    @SuppressLint("MissingInflatedId")
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_choose_language, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        nextButton = view.findViewById(R.id.tv_next);
        languageRecycler = view.findViewById(R.id.langu_recycler);
        chooseLangTextView = view.findViewById(R.id.choose_lang_tv);
        TextView toast = view.findViewById(R.id.toast);
        backButton = view.findViewById(R.id.backBtnChoose1);
        // The callback runs on taps and also whenever the adapter binds the selected row. For
        // "english" or "hindi" it loads resources in that locale, relabels the button and title in
        // place, and stores the choice. Any other name changes only selectedLanguage.
        languageAdapter = new LanguageAdapter(languageList, getActivity(), (languageName) -> {
            selectedLanguage = languageName;
            if (selectedLanguage.equalsIgnoreCase("english")) {
                resources = LocaleHelper.setLocale(getActivity(), "eng").getResources();
                // The label is "confirm" in profile settings and "next" otherwise, taken from the
                // newly chosen locale's resources.
                if (fromScreen != null && fromScreen.equalsIgnoreCase("profilesetting")) {
                    nextButton.setText(resources.getString(R.string.confirm));
                } else {
                    nextButton.setText(resources.getString(R.string.next));
                }
                Utility.putPrefString(getActivity(), "userLang", "eng");
                chooseLangTextView.setText(resources.getString(R.string.choose_language));

            } else if (selectedLanguage.equalsIgnoreCase("hindi")) {
                resources = LocaleHelper.setLocale(getActivity(), "hi").getResources();
                if (fromScreen != null && fromScreen.equalsIgnoreCase("profilesetting")) {
                    nextButton.setText(resources.getString(R.string.confirm));
                } else {
                    nextButton.setText(resources.getString(R.string.next));
                }
                Utility.putPrefString(getActivity(), "userLang", "hi");
                chooseLangTextView.setText(resources.getString(R.string.choose_language));
            }

        });

        languageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        languageRecycler.setAdapter(languageAdapter);


        backButton.setOnClickListener(view1 -> NavHostFragment.Companion.findNavController(this).popBackStack());

        // Load the language list
        LanguageViewModel viewModel = languageViewModel;
        FragmentActivity activity = getActivity();
        // Shows the loader before the call. The FailureHandler wraps the view model, the only
        // shown link from the network callback back to this screen's observers.
        viewModel.loaderVisibility.setValue(View.VISIBLE);
        FailureHandler resultHandler = new FailureHandler(viewModel);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getlanguage()
                .enqueue(new LanguageResponseCallback(resultHandler));


        // The settings path gets the confirm label and a visible back arrow; in onboarding the
        // back button keeps its layout visibility.
        if (fromScreen != null && fromScreen.equalsIgnoreCase("profilesetting")) {
            nextButton.setText(getResources().getString(R.string.confirm));
            backButton.setVisibility(View.VISIBLE);
        }

        nextButton.setOnClickListener(view1 -> {
            if (fromScreen != null && fromScreen.equalsIgnoreCase("profilesetting")) {
                // Sends "en" or "hi" as the language key, and no key for any other name. The
                // locale itself changes only in the profileSaveLiveData observer.
                ProfileSettingModel profileSettingModel = new ProfileSettingModel();
                if (selectedLanguage.equalsIgnoreCase("english")) {
                    profileSettingModel.setLangKey("en");
                } else if (selectedLanguage.equalsIgnoreCase("hindi")) {
                    profileSettingModel.setLangKey("hi");
                }
                profileViewModel.updateSettings(getActivity(), profileSettingModel);
            } else {
                // With no loaded list, onboarding stays on this screen and shows a toast.
                if (languageList != null && languageList.size() != 0) {
                    NavHostFragment.findNavController(this).navigate(
                            new ActionOnlyNavDirections(R.id.action_ChooseLangFragment_to_IntroPageFragment));
                } else {
                    Toast.makeText(getActivity(), "Please choose language", Toast.LENGTH_SHORT).show();

                }
            }

        });
    }
}
