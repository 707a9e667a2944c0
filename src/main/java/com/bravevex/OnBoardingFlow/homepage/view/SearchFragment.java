/*
 * A search screen that mixes bundled service shortcuts with saved contacts. onCreate registers
 * observers on ContactsViewModel and parses the service entries from a JSON asset into services.
 * onViewCreated then binds the views, shows the first eight services in a grid, sets up an empty
 * contact list and attaches a SearchTextWatcher, which filters through SearchFilterRunnable.
 * onResume checks READ_CONTACTS and then loads contacts, asks for the permission or shows a
 * rationale dialog. A save-payee response with code "YPNXT000" navigates to the transaction list
 * with that payee. Views and lists are public so the watcher and runnable can change them
 * directly.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.homepage.ActionSearchToTransactionList;
import app.homepage.DismissAndFinishClickListener;
import app.homepage.OpenAppSettingsListener;
import app.homepage.SearchIconAdapter;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.camera2.internal.MergedContactMenuCallbacks;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.homepage.model.SearchModel;
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import payee.ContactsViewModel;


import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends MainNavFragment {
    /**
     * Singleton dialog manager that Utility.toggleProgressDialog uses to show or hide the loading
     * dialog.
     */
    public DialogManager sessionManager = DialogManager.getInstance();

    public ContactsViewModel viewModel;
    /**
     * contacts holds the full list from the view model; filteredContacts is rebuilt by
     * SearchFilterRunnable on each search.
     */
    public ArrayList<ResponseSavePayee> contacts, filteredContacts;
    /**
     * The first eight services, the default grid the watcher restores when the query is too short
     * or invalid.
     */
    public ArrayList<SearchModel> iconItems;

    public RelativeLayout searchBlock, contactBlock;
    public EditText  searchBar;
    public RecyclerView iconList, contactList;
    /**
     * services is every parsed SearchModel; filteredServices holds at most 26 matches for the
     * current query.
     */
    public ArrayList services, filteredServices;
    public ContactsAdapter contactAdapter;
    public TextView noResultText, sorryText;
    public ImageView searchImage;

    public static final int DEFAULT_INT = 0;
    /**
     * Copied onto the payee built from a successful save-payee response, so it must be non-null by
     * then or toString() throws.
     */
    public String mobileNumber;
    /**
     * Stops the system permission prompt from being requested again on later resumes of this
     * fragment instance after a denial.
     */
    private boolean contactsPermissionRequested;
    /**
     * Kept so that a rationale dialog still on screen isn't stacked with a second one on the next
     * onResume.
     */
    private Dialog contactsPermissionDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);

        // Observed with the fragment as owner, so values arrive only once it is started, after
        // onViewCreated has created contactAdapter.
        viewModel.contactsList.observe(this, newPayees -> {
            contacts = newPayees;
            contactAdapter.updatePayees(newPayees);
        });
        new ProgressDialog(getActivity());
        // Forwards each loading value from the view model to the shared progress dialog.
        viewModel.loadingVisibility.observe(this, visibility -> Utility.toggleProgressDialog(sessionManager, getActivity(), visibility));
        viewModel.savePayeeResponse.observe(this, responseSavePayee -> {
            // The null check comes before equals; any other code, including a null one, only shows
            // the response message as a toast.
            if (responseSavePayee.getResponseCode() != null && responseSavePayee.getResponseCode().equals("YPNXT000")) {
                ResponseSavePayee payee = (ResponseSavePayee) responseSavePayee.getResponseBody();
                payee.setVerifiedVpa(true);
                payee.setTransactorId(payee.getPayeeId());
                payee.setRegisteredBankName(payee.getRegisteredBankName());
                payee.setVpa(payee.getVpa());
                payee.setMobileNumber(mobileNumber.toString());
                payee.setBankName(payee.getBankName());
                payee.setBankCode(payee.getBankCode());
                payee.setPayeeType("contact");
                payee.setBlocked(payee.getBlocked());
                payee.setProfilePhotoUrl(payee.getProfilePhotoUrl());
                payee.setPinStatus(payee.getPinStatus());
                payee.setAllowedCl(payee.isAllowedCl());
                // Clearing the bar runs the watcher with empty text, which restores the default
                // icons before the navigation.
                searchBar.setText("");
                NavHostFragment.Companion.findNavController(this).navigate(new ActionSearchToTransactionList(payee));
            } else {
                Toast.makeText(getActivity(), responseSavePayee.getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        services = new ArrayList();

        FragmentActivity activity = getActivity();
        // Filled one entry at a time; on a JSONException the loop stops and services keeps
        // whatever entries were parsed before the failure, possibly none.
        ArrayList resultArray1 = new ArrayList<>();
        // Load the searchable services from the bundled JSON asset
        try {
            String jsonString = ConstantMethods.readAssetFile(activity, "SearchListJson.Json");
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("services");
            for (int i = 0; i < jsonArray.length(); i++) {
                SearchModel model = new SearchModel();
                JSONObject object = jsonArray.getJSONObject(i);
                // getString throws when a key is missing, so each entry needs all five keys or
                // parsing ends there.
                String image = object.getString("icon");
                String name = object.getString("name");
                String nameId = object.getString("name_id");
                String screen = object.getString("screen");
                String key = object.getString("keywords");
                model.setName(name);
                model.setName_id(nameId);
                model.setIcon(image);
                model.setKeywords(key);
                model.setScreen(screen);
                resultArray1.add(model);
            }
        } catch (JSONException j) {
            String message = j.getMessage();
        }
        services = resultArray1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_searchbar, container, false);

        return view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code that onResume passes to requestPermissions.
        if (requestCode == 100) {
            // An empty grantResults means the request was cancelled, so nothing loads.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.loadContacts();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so contacts reload each time the screen returns with the
        // permission held, including after returning from app settings.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // permission is not granted yet
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                // Returning here skips the rest of onResume; super.onResume() has already run.
                if (contactsPermissionDialog != null && contactsPermissionDialog.isShowing()) return;
                final FragmentActivity context = getActivity();
                Dialog  dialog = new Dialog(context);
                contactsPermissionDialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the user has to pick allow or exit.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout_contacts_permision);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView btnAllow =  dialog.findViewById(R.id.btn_allow);
                TextView btnExit =  dialog.findViewById(R.id.btn_exit);
                btnExit.setOnClickListener(new DismissAndFinishClickListener(this, dialog));
                btnAllow.setOnClickListener(new OpenAppSettingsListener(context, dialog));
                dialog.show();
            } else if (!contactsPermissionRequested) {
                // Set before the request so the resume that follows the system prompt doesn't ask
                // again.
                contactsPermissionRequested = true;
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 100);
            }
        } else {
            viewModel.loadContacts();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host activity is MainActivity and fails otherwise.
        MainActivity mainActivity=(MainActivity) getActivity();
        mainActivity.applyStatusBarTheme("white");

        searchBar = view.findViewById(R.id.searchbar_txt);

        iconList = view.findViewById(R.id.recycle_iconlist);
        searchBlock = view.findViewById(R.id.search_block);
        contactList = view.findViewById(R.id.recycle_contactlist);
        contactBlock = view.findViewById(R.id.contact_block);
        searchImage = view.findViewById(R.id.searchImage);
        noResultText = view.findViewById(R.id.noresult);
        sorryText = view.findViewById(R.id.sorry_search);
        RelativeLayout searchLayout = view.findViewById(com.jalvibex.library.R.id.search_bar);
        ImageView backImage=view.findViewById(R.id.imgback);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.Companion.findNavController(SearchFragment.this).popBackStack();
            }
        });

        filteredContacts = new ArrayList<ResponseSavePayee>();
        contacts = new ArrayList<ResponseSavePayee>();

        // Only the first eight services are shown before a search
        Stream<SearchModel> profileDataStream = (Stream<SearchModel>) services.stream();

        Stream<SearchModel> limitedStream = profileDataStream.limit(8);

        List<SearchModel> limitedList = limitedStream.collect(Collectors.toList());

        iconItems = new ArrayList<>(limitedList);

        FragmentActivity activity = getActivity();

        ArrayList itemList = iconItems;

        SearchIconAdapter iconAdapter = new SearchIconAdapter(itemList, activity, this);

        iconList.setHasFixedSize(true);
        // Four columns, so the eight default icons fill two rows.
        iconList.setLayoutManager(new GridLayoutManager(iconList.getContext(), 4));
        iconList.setAdapter(iconAdapter);
        searchBlock.setVisibility(View.VISIBLE);

        // Starts empty; rows arrive when the contactsList observer calls updatePayees.
        ArrayList contactlist = new ArrayList<>();

        MergedContactMenuCallbacks contact = new MergedContactMenuCallbacks(this, 11);

        contactAdapter = new ContactsAdapter(contactlist, null, null, null, contact, null, null, null);

        // Orientation 1 is LinearLayoutManager.VERTICAL.
        contactList.setLayoutManager(new LinearLayoutManager(contactList.getContext(), 1, false));
        contactList.setAdapter(contactAdapter);

        // The watcher shares this iconAdapter so the runnable can swap its items between iconItems
        // and filteredServices.
        SearchTextWatcher watcher = new SearchTextWatcher(this, iconAdapter);
        searchBar.addTextChangedListener(watcher);

    }

    /**
     * The no-result image and both texts always change together; callers pass View.VISIBLE or 8,
     * which is View.GONE.
     */
    public final void setSearchViewsVisibility(int visibility) {
        searchImage.setVisibility(visibility);
        noResultText.setVisibility(visibility);
        sorryText.setVisibility(visibility);
    }
}
