/*
 * Screen where a payee is entered as a VPA, a mobile number or a name. It searches saved payees,
 * filters device contacts and verifies the entry through PayeeViewModel, then either shows a
 * contact card or navigates to the amount screen or the transaction list. onCreate registers
 * observers on PayeeViewModel and ContactsViewModel. onViewCreated binds the views, builds the
 * three adapters and attaches the click and text listeners that call searchPayees and verifyVpa.
 * onResume asks for contacts permission or loads contacts. The fields lookupMode, vpaEntered,
 * resolvedVpa and selectedPayee carry state from the text watcher and buttons to the verify
 * observer.
 */
package com.bravevex.SendMoney.ScanQr.view;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.payupi.model.handleList;
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.navigation2.BankHandleAdapter;
import app.navigation2.PayeeSuggestionsAdapter;
import app.payee.viewmodel.PayeeViewModel;
import app.scan.barcode.AppSettingsListener;
import app.scan.barcode.DismissDialogListener;
import app.scan.barcode.UpiMobileToTransactionListArgs;
import app.scan.barcode.UpiMobileToUpiPayAmountArgs;
import payee.ContactsViewModel;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpiMobileFragment extends MainNavFragment {
    /**
     * The rationale dialog last built, kept so onResume does not open a second copy while this one
     * is still showing.
     */
    private Dialog contactsPermissionDialog;
    /**
     * Set once the system permission prompt has been requested, so later resumes without a
     * rationale do not prompt again for this fragment instance.
     */
    private boolean contactsPermissionRequested;
    public TextView verifyButton;
    public RecyclerView contactListRecycler;
    public RecyclerView handleRecycler,upiNameRecycler;
    public EditText editTextUpi;
    public RelativeLayout textLayout, contactBlockLayout, contactItemLayout;
    public BankHandleAdapter handleAdapter;
    public PayeeSuggestionsAdapter upiNameAdapter;
    public TextView errorText, contactNameText, contactNumberText, contactText;
    public PayeeViewModel payeeViewModel;
    public ImageView backButton;
    /**
     * lookupMode "no" makes the verify observer show the contact card. Any other value, including
     * the initial empty string, makes it navigate directly. resolvedVpa and vpa hold the handle
     * built for a verify request.
     */
    public String resolvedVpa, lookupMode = "", vpa;
    /**
     * Chooses which branch the verify button runs. Once set true it stays true for this instance,
     * since no line here clears it.
     */
    public boolean vpaEntered;
    /**
     * Payee from the last verify response that carried the matching code. The contact-card click
     * reads it, so that click depends on a prior verification.
     */
    public ResponseSavePayee selectedPayee;
    public TextView contactBgText;
    public ContactsAdapter contactAdapter;
    public ContactsViewModel contactViewModel;
    /**
     * Full contact list from ContactsViewModel; the text watcher filters it into filteredPayees on
     * each edit.
     */
    public ArrayList<ResponseSavePayee> contactList;
    public ArrayList<ResponseSavePayee> filteredPayees;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they outlive configuration changes
        // while the fragment lives.
        payeeViewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        contactViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);

        payeeViewModel.progressStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                // Each emitted visibility value is passed to the shared progress dialog helper to
                // show or hide it.
                Utility.toggleProgressDialog(DialogManager.instance, getActivity(), visibility);
            }
        });

        payeeViewModel.vpaList.observe(this, new Observer<ArrayList<handleList>>() {
            @Override
            public void onChanged(ArrayList<handleList> bankItemListResponse) {
                // A new handle list replaces the adapter's data wholesale rather than being
                // merged.
                handleAdapter.handles = bankItemListResponse;
                // New list, so nothing is selected
                handleAdapter.selectedPosition = -1;
                handleAdapter.notifyDataSetChanged();

            }
        });

        // On the matching response code, the body is cast to ResponseSavePayee, marked verified,
        // and given its payee id as transactor id. The next step depends on lookupMode. Any other
        // code shows the server message and hides the contact panels. Any exception inside, such
        // as a null body, is caught and dropped, leaving the screen unchanged.
        payeeViewModel.verifyResult.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                try {
                    String responseCode = responseModel.getResponseCode();
                    String responseMessage = responseModel.getResponseMessage();
                    if (responseCode.equals("YPNXT000")) {
                        selectedPayee = (ResponseSavePayee) responseModel.getResponseBody();


                        selectedPayee.setTransactorId(selectedPayee.getPayeeId());
                        selectedPayee.setVerifiedVpa(true);

                        // Number lookup: instead of navigating, fill the contact card with the
                        // registered name and initial; tapping the card continues the flow.
                        if (lookupMode.equals("no")) {
                            if (selectedPayee.getRegisteredBankName() != null) {
                                // Badge letter is the first character uppercased with Locale.ROOT,
                                // e.g. "abc" gives "A". An empty name gives empty text, so
                                // substring is never called on an empty string.
                                contactBgText.setText(selectedPayee.getRegisteredBankName().isEmpty() ? "" : selectedPayee.getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));
                                contactNameText.setText(selectedPayee.getRegisteredBankName());

                                // The oval's diameter follows the badge view's current width, so
                                // the circle matches the badge size.
                                int contactDiameter = contactBgText.getWidth();
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.OVAL);
                                gradientDrawable.setSize(contactDiameter, contactDiameter);
                                gradientDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryBlue));
                                contactBgText.setBackground(gradientDrawable);
                            }


                            String payeeId = selectedPayee.getPayeeId();

                            contactBlockLayout.setVisibility(View.GONE);
                            contactText.setVisibility(View.GONE);

                            // The number line shows the field's text exactly as typed.
                            contactNumberText.setText(editTextUpi.getText().toString());

                            contactItemLayout.setVisibility(View.VISIBLE);
                            if (contactItemLayout.getVisibility() == View.VISIBLE) {
                                // If the field holds "@" by now, the card is hidden again and the
                                // verify button shown. Otherwise the button is hidden so the card
                                // is the way forward.
                                if (editTextUpi.getText().toString().contains("@")) {

                                    verifyButton.setVisibility(View.VISIBLE);
                                    contactItemLayout.setVisibility(View.GONE);
                                } else {

                                    verifyButton.setVisibility(View.GONE);
                                }
                            } else {
                                verifyButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            contactItemLayout.setVisibility(View.GONE);

                            // A null or "scan" payee type (any case) becomes "upi"; e.g. "SCAN"
                            // gives "upi", while "contact" stays "contact". The result is also
                            // passed to the amount screen.
                            String receivePayeeType = (selectedPayee.getPayeeType() == null ||
                                    selectedPayee.getPayeeType().equalsIgnoreCase("scan")) ? "upi" : selectedPayee.getPayeeType();
                            selectedPayee.setPayeeType(receivePayeeType);
                            selectedPayee.setBlocked(selectedPayee.getBlocked());
                            selectedPayee.setProfilePhotoUrl(selectedPayee.getProfilePhotoUrl());
                            selectedPayee.setPinStatus(selectedPayee.getPinStatus());
                            selectedPayee.setAllowedCl(selectedPayee.isAllowedCl());
                            // A blocked value of "true" in any case routes to the transaction list
                            // instead of the amount screen.
                            if (selectedPayee.getBlocked() != null && selectedPayee.getBlocked().equalsIgnoreCase("true")) {


                                NavHostFragment.Companion
                                        .findNavController(UpiMobileFragment.this)
                                        .navigate(new UpiMobileToTransactionListArgs(selectedPayee));
                            } else {

                                NavHostFragment.Companion
                                        .findNavController(UpiMobileFragment.this)
                                        .navigate(new UpiMobileToUpiPayAmountArgs(selectedPayee, receivePayeeType));
                            }
                        }
                    } else {

                        // Concatenating with "" keeps setText from receiving null; a null message
                        // shows as the text "null".
                        errorText.setText("" + responseMessage);
                        errorText.setVisibility(View.VISIBLE);

                        contactText.setVisibility(View.GONE);
                        contactItemLayout.setVisibility(View.GONE);
                        contactBlockLayout.setVisibility(View.GONE);
                        // Switches the input box to the same background the text watcher uses when
                        // it finds invalid characters.
                        textLayout.setBackground(getActivity().getDrawable(R.drawable.newupibox_bg));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }


            }
        });

        // Saved-payee search results. An empty list shows the contact block and hides suggestions.
        // A non-empty list sets lookupMode "yes" and shows the suggestion list.
        payeeViewModel.payeeListResult.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                try {
                    String responseCode = responseModel.getResponseCode();
                    String responseMessage = responseModel.getResponseMessage();
                    if (responseCode.equals("YPNXT000")) {
                        ArrayList<ResponseSavePayee> payeeList = (ArrayList<ResponseSavePayee>)
                                responseModel.getResponseBody();



                        if (payeeList.isEmpty()) {
                            contactBlockLayout.setVisibility(View.VISIBLE);
                            upiNameRecycler.setVisibility(View.GONE);
                            contactItemLayout.setVisibility(View.GONE);
                        } else {
                            lookupMode = "yes";
                            contactBlockLayout.setVisibility(View.GONE);
                            contactText.setVisibility(View.GONE);
                            contactItemLayout.setVisibility(View.GONE);
                            upiNameRecycler.setVisibility(View.VISIBLE);

                        }

                        // The adapter is refilled in both cases, so an empty result also clears
                        // older suggestions.
                        upiNameAdapter.payees = (ArrayList<ResponseSavePayee>) responseModel.getResponseBody();
                        upiNameAdapter.notifyDataSetChanged();

                    } else {

                        // Any other response code only shows a toast; views and the suggestion
                        // list stay as they were.
                        Toast.makeText(getActivity(), "" + responseMessage, Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.getMessage();
                }


            }
        });
        contactViewModel.loadingVisibility.observe(this, (Observer<Integer>) visibility -> {
            // Contact loading drives the same progress dialog helper as the payee view model.
            Utility.toggleProgressDialog(DialogManager.instance, getActivity(), visibility);
        });

        contactViewModel.contactsList.observe(this, payees -> {
            // Replaces the list the text watcher filters from, then shows it in full.
            contactList = payees;
            contactAdapter.updatePayees(contactList);
        });
        payeeViewModel.errorMessage.observe(this, (Observer<String>) s -> {
            // The literal "timeOutException" gets a generic toast. Every other message is written
            // into errorText and shown.
            if (s.equals("timeOutException")) {
                Toast.makeText(requireActivity(), getActivity().getResources().getString(R.string.something_went_wrong_msg), Toast.LENGTH_LONG).show();
            } else {
                errorText.setText("" + s);
                errorText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned view.
        View root = inflater.inflate(R.layout.layout_sendmoney_upi, container, false);
        return root;
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Runs on every resume, so a permission granted while away from the screen is picked up on
        // return.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, a custom dialog is shown instead of the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                // Guard against opening a second dialog over one still showing.
                if (contactsPermissionDialog != null && contactsPermissionDialog.isShowing()) return;
                final FragmentActivity activity = getActivity();
                final Dialog dialog = new Dialog(activity);
                contactsPermissionDialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only the two buttons can close it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout_contacts_permision);
                // A transparent window background lets the layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                TextView allowBtn = dialog.findViewById(R.id.btn_allow);
                TextView exitBtn = dialog.findViewById(R.id.btn_exit);
                // Each listener receives the dialog it belongs to.
                exitBtn.setOnClickListener(new DismissDialogListener(dialog));
                allowBtn.setOnClickListener(new AppSettingsListener(activity, dialog));
                dialog.show();
            } else if (!contactsPermissionRequested) {
                // First request without a rationale is made once. Request code 100 goes through
                // the activity overload, and the next onResume check sees the outcome.
                contactsPermissionRequested = true;
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS},
                        100);
            }
        } else {
            // With permission granted, contacts are reloaded on each resume and arrive through the
            // contactsList observer.
            contactViewModel.loadContacts();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        verifyButton = view.findViewById(R.id.verifyCTA);
        backButton = view.findViewById(R.id.upi_back_btn);
        handleRecycler = view.findViewById(R.id.handle_recycler);
        contactListRecycler = view.findViewById(R.id.recycle_contactlist);
        editTextUpi = view.findViewById(R.id.edittextUPI);
        upiNameRecycler = view.findViewById(R.id.upiName_recycler);
        textLayout = view.findViewById(R.id.textLayout);
        errorText = view.findViewById(R.id.upi_error);
        contactItemLayout = view.findViewById(R.id.contact_item_layout);
        contactBlockLayout = view.findViewById(R.id.contact_block);
        // Fresh lists on each view creation; the adapters below are built from them.
        contactList = new ArrayList<>();
        filteredPayees = new ArrayList<>();
        // The card's visibility here comes from the inflated layout. Text holding "@" sets
        // vpaEntered so the verify button uses its first branch.
        if (contactItemLayout.getVisibility() == View.VISIBLE) {
            if (editTextUpi.getText().toString().contains("@")) {
                vpaEntered = true;
                verifyButton.setVisibility(View.VISIBLE);
                contactItemLayout.setVisibility(View.GONE);
            } else {
                verifyButton.setVisibility(View.GONE);
            }
        } else {
            verifyButton.setVisibility(View.VISIBLE);
        }
        contactNameText = view.findViewById(R.id.tv_contact_name);
        contactNumberText = view.findViewById(R.id.tv_contact_number);
        contactBgText = view.findViewById(R.id.contact_bg_text);
        contactText = view.findViewById(R.id.contact_txt);

        // Starts with the contact block shown and suggestions hidden until a search returns
        // results.
        contactBlockLayout.setVisibility(View.VISIBLE);
        upiNameRecycler.setVisibility(View.GONE);
        ArrayList<handleList> payeeList = new ArrayList<>();
        // The handle adapter starts empty, receives this fragment, and is filled by the vpaList
        // observer.
        handleAdapter = new BankHandleAdapter(payeeList, getActivity(), null, UpiMobileFragment.this);
        handleRecycler.setLayoutManager(new LinearLayoutManager(handleRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        handleRecycler.setAdapter(handleAdapter);
        // Called only after the adapters exist, so observers fired by the load find them set.
        payeeViewModel.loadPayees(getActivity());
        ArrayList<ResponseSavePayee> upiNameList = new ArrayList<>();
        upiNameAdapter = new PayeeSuggestionsAdapter(upiNameList, null, UpiMobileFragment.this);
        upiNameRecycler.setLayoutManager(new LinearLayoutManager(upiNameRecycler.getContext(), LinearLayoutManager.VERTICAL, false));
        upiNameRecycler.setAdapter(upiNameAdapter);
        // The contact adapter starts with the empty contactList; later lists arrive through
        // updatePayees.
        contactAdapter = new ContactsAdapter(contactList, null, null, this, null, null, null, null);
        contactListRecycler.setLayoutManager(new LinearLayoutManager(contactListRecycler.getContext(), LinearLayoutManager.VERTICAL, false));
        contactListRecycler.setAdapter(contactAdapter);

        contactItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is made visible only by the verify observer, so selectedPayee is set by
                // then. The name and typed number are saved to preferences before navigating.
                String selectedUpi = selectedPayee.getRegisteredBankName();
                Utility.putPrefString(getActivity(), "PayeeName", selectedUpi);
                String mobileNumber = editTextUpi.getText().toString();
                Utility.putPrefString(getActivity(), "PayeeMobileNumber", mobileNumber);

                selectedPayee.setVerifiedVpa(true);
                selectedPayee.setTransactorId(selectedPayee.getPayeeId());
                // Forces type "contact" and the typed mobile number onto the payee passed to the
                // next screen.
                selectedPayee.setPayeeType("contact");
                selectedPayee.setRegisteredBankName(selectedPayee.getRegisteredBankName());
                selectedPayee.setVpa(selectedPayee.getVpa());
                selectedPayee.setBankName(selectedPayee.getBankName());
                selectedPayee.setBankCode(selectedPayee.getBankCode());
                selectedPayee.setMobileNumber(editTextUpi.getText().toString());
                selectedPayee.setBlocked(selectedPayee.getBlocked());
                selectedPayee.setProfilePhotoUrl(selectedPayee.getProfilePhotoUrl());
                selectedPayee.setPinStatus(selectedPayee.getPinStatus());
                selectedPayee.setAllowedCl(selectedPayee.isAllowedCl());
                // Same rule as the verify observer: a blocked payee goes to the transaction list.
                if (selectedPayee.getBlocked() != null && selectedPayee.getBlocked().equalsIgnoreCase("true")) {


                    NavHostFragment.Companion
                            .findNavController(UpiMobileFragment.this)
                            .navigate(new UpiMobileToTransactionListArgs(selectedPayee));
                } else {


                    // Payee type was just set to "contact", so the type argument passed here is
                    // "contact".
                    NavHostFragment.Companion
                            .findNavController(UpiMobileFragment.this)
                            .navigate(new UpiMobileToUpiPayAmountArgs(selectedPayee,
                                    (selectedPayee.getPayeeType() == null ||
                                            selectedPayee.getPayeeType().equalsIgnoreCase("scan")) ?
                                            "contact" :
                                            selectedPayee.getPayeeType()
                            ));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back pops this screen off the navigation stack.
                NavHostFragment.Companion.findNavController(UpiMobileFragment.this).popBackStack();
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vpaEntered picks between the branch that updates lookupMode and the fallback
                // that leaves it as it was.
                if (vpaEntered) {
                    RequestVerifyVpa requestVerifyVpa = new RequestVerifyVpa();
                    if (editTextUpi.getText().toString().contains("@")) {
                        verifyButton.setVisibility(View.VISIBLE);
                        contactItemLayout.setVisibility(View.GONE);
                        resolvedVpa = editTextUpi.getText().toString();
                        requestVerifyVpa.setPayeeType("UPI");
                        lookupMode = "yes";

                    } else {
                        resolvedVpa = editTextUpi.getText().toString() + "@mapper.npci";
                        lookupMode = "no";
                        requestVerifyVpa.setPayeeType("contact");

                    }

                    requestVerifyVpa.setVpa(resolvedVpa);
                    // Each request carries the SIM subscription ids and the Android id, with
                    // autosave sent as the string "false".
                    requestVerifyVpa.setSimId(Utility.getSubscriptionIds(getActivity()));
                    requestVerifyVpa.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                    requestVerifyVpa.setAutosave("false");

                    payeeViewModel.verifyVpa(getActivity(), requestVerifyVpa);
                } else {
                    // Fallback branch: trimmed all-digit text goes through Utility.digitsOnly and
                    // gets the suffix with type "contact". Anything else is sent unchanged as
                    // "UPI". lookupMode is not touched here, so the observer follows its last
                    // value.
                    String uniqueStringTrim = editTextUpi.getText().toString().trim();
                    Pattern patternNumberCheck = Pattern.compile("\\d+");
                    Matcher numberCheck = patternNumberCheck.matcher(uniqueStringTrim);
                    RequestVerifyVpa verifyVpa = new RequestVerifyVpa();

                    if (numberCheck.matches() == true) {

                        vpa = Utility.digitsOnly(uniqueStringTrim);
                        vpa = vpa + "@mapper.npci";
                        verifyVpa.setVpa(vpa);

                        verifyVpa.setPayeeType("contact");

                    } else {
                        verifyVpa.setVpa(uniqueStringTrim);
                        verifyVpa.setPayeeType("UPI");

                    }

                    verifyVpa.setSimId(Utility.getSubscriptionIds(getActivity()));
                    verifyVpa.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                    verifyVpa.setAutosave("false");

                    payeeViewModel.verifyVpa(getActivity(), verifyVpa);
                }
            }
        });


        // All search, validation, filtering and automatic verification run from afterTextChanged
        // on every edit.
        editTextUpi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Normalises input by removing "+" and spaces, e.g. "+91 98765 43210" becomes
                // "919876543210".
                String uniqueString = editable.toString();
                uniqueString = uniqueString.replace("+", "");
                uniqueString = uniqueString.replace(" ", "");
                uniqueString = uniqueString.trim();


                Pattern patternNumberCheck = Pattern.compile("\\d+");
                Matcher numberCheck = patternNumberCheck.matcher(uniqueString);

                // All-digit text of ten or more digits is cut to its last ten and written back,
                // e.g. "919876543210" becomes "9876543210". The listener is removed around setText
                // so the write does not re-enter this method, and the caret moves to the end.
                if (numberCheck.matches() == true) {
                    String digitsFromUniqueString = Utility.digitsOnly(uniqueString);
                    if (digitsFromUniqueString.length() >= 10) {
                        // Keep only the last ten digits of a longer number
                        if (digitsFromUniqueString.length() > 10) {
                            digitsFromUniqueString = digitsFromUniqueString.substring(digitsFromUniqueString.length() - 10);
                            uniqueString = digitsFromUniqueString.substring(digitsFromUniqueString.length() - 10);
                        }

                        editTextUpi.removeTextChangedListener(this);
                        editTextUpi.setText(digitsFromUniqueString);
                        editTextUpi.getText().toString();
                        editTextUpi.setSelection(editTextUpi.getText().toString().length());
                        editTextUpi.addTextChangedListener(this);
                    }
                }

                // Letters only: three or more letters search saved payees by name. One or two
                // letters hide the suggestions and the card. Empty text restores the contact block
                // and clears the suggestions.
                String upiName = uniqueString;
                if (upiName.matches("[a-zA-Z]+") && upiName.length() > 2) {
                    payeeViewModel.searchPayees(getActivity(), upiName, "UPI");
                } else if (upiName.matches("[a-zA-Z]+") && upiName.length() < 3) {
                    upiNameRecycler.setVisibility(View.GONE);
                    contactItemLayout.setVisibility(View.GONE);
                } else if (upiName.isEmpty()) {
                    contactBlockLayout.setVisibility(View.VISIBLE);
                    upiNameRecycler.setVisibility(View.GONE);
                    verifyButton.setVisibility(View.VISIBLE);
                    upiNameAdapter.payees = new ArrayList<>();
                    upiNameAdapter.notifyDataSetChanged();
                }

                // A local part, "@" and an alphanumeric domain enables verify and shows handles;
                // e.g. "abc@ok" enables it and "abc" disables it. Later checks in this method can
                // change the button state again.
                if (uniqueString.matches("[a-zA-Z0-9.\\-_]{1,256}@[a-zA-Z0-9]{1,}")) {
                    contactText.setVisibility(View.GONE);
                    verifyButton.setEnabled(true);
                    verifyButton.setAlpha(1.0f);
                    contactItemLayout.setVisibility(View.GONE);
                    handleRecycler.setVisibility(View.VISIBLE);

                } else {
                    handleRecycler.setVisibility(View.GONE);
                    verifyButton.setEnabled(false);
                    verifyButton.setAlpha(0.5f);

                }

                // Any character outside letters, digits and . - _ @ is an error
                if (Pattern.compile("[^a-z0-9.\\-_@]", Pattern.CASE_INSENSITIVE).matcher(uniqueString).find()) {
                    // Only visibility and the box background change; errorText keeps whatever
                    // message it last held.
                    errorText.setVisibility(View.VISIBLE);
                    textLayout.setBackground(getActivity().getDrawable(R.drawable.newupibox_bg));

                } else {
                    errorText.setVisibility(View.GONE);
                    textLayout.setBackground(getActivity().getDrawable(R.drawable.search_bg_new));

                }
                // The stricter form, three or more word characters then "@" and three or more
                // letters, also hides all contact panels.
                if (uniqueString.matches("[a-zA-Z0-9_]{3,}@[a-zA-Z]{3,}")) {
                    contactBlockLayout.setVisibility(View.GONE);
                    contactText.setVisibility(View.GONE);
                    contactItemLayout.setVisibility(View.GONE);
                    verifyButton.setEnabled(true);
                    verifyButton.setAlpha(1.0f);


                }
                // Overrides the handle visibility set above: handles show only while the domain is
                // empty or letters only. "abc@" shows them; "abc@ok1" hides them.
                if (uniqueString.matches("[a-zA-Z0-9.\\-_]{1,256}@") ||
                        uniqueString.matches("[a-zA-Z0-9.\\-_]{1,256}@[a-zA-Z]{1,}")) {
                    handleRecycler.setVisibility(View.VISIBLE);
                    contactText.setVisibility(View.GONE);

                } else {
                    handleRecycler.setVisibility(View.GONE);
                }
                // Case-insensitive substring match on the registered name, else on the mobile
                // number, so each contact is added at most once. Empty text restores the full
                // list.
                if (uniqueString.length() > 0) {
                    contactItemLayout.setVisibility(View.GONE);
                    filteredPayees= new ArrayList<>();
                    for (ResponseSavePayee payee : contactList) {
                        if (payee.getRegisteredBankName() != null && payee.getRegisteredBankName().toLowerCase(Locale.ROOT).contains(uniqueString.toLowerCase(Locale.ROOT))) {
                            filteredPayees.add(payee);
                        } else {
                            if (payee.getMobileNumber() != null && payee.getMobileNumber().toLowerCase(Locale.ROOT).contains(uniqueString.toLowerCase(Locale.ROOT))) {
                                filteredPayees.add(payee);
                            }
                        }
                    }
                    contactAdapter.updatePayees(filteredPayees);
                } else {
                    contactAdapter.updatePayees(contactList);
                }


                // Digit strings of eight to ten characters leave verify enabled in number mode;
                // longer ones disable it again.
                if (uniqueString.matches("[0-9]+") && uniqueString.length() > 7) {
                    verifyButton.setEnabled(true);
                    verifyButton.setAlpha(1.0f);
                    lookupMode = "no";
                    vpaEntered = true;
                }
                if (uniqueString.matches("[0-9]+") && uniqueString.length() > 10) {

                    verifyButton.setEnabled(false);
                    verifyButton.setAlpha(0.5f);

                }

                if (uniqueString.startsWith("+91")) {
                    uniqueString = uniqueString.replaceFirst("\\+91", "");
                }
                // Digits come from Utility.digitsOnly, and replaceFirst removes only the first
                // "0", e.g. "0987654321" becomes "987654321".
                String contact = Utility.digitsOnly(uniqueString);
                if (contact.startsWith("0")) {
                    contact = contact.replaceFirst("0", "");
                }
                if (contact.length() == 10) {
                    resolvedVpa = contact + "@mapper.npci";
                    // Text holding "@" runs a payee search on the raw text and marks the entry as
                    // a VPA instead of verifying the mapped number; text with letters verifies
                    // nothing.
                    if (editTextUpi.getText().toString().contains("@")) {
                        verifyButton.setVisibility(View.VISIBLE);
                        contactItemLayout.setVisibility(View.GONE);
                        payeeViewModel.searchPayees(requireActivity(), editTextUpi.getText().toString(), "UPI");
                        vpaEntered = true;
                    } else if (!uniqueString.matches(".*[a-zA-Z].*")) {
                        upiNameRecycler.setVisibility(View.GONE);

                        // lookupMode "no" makes the verify observer show the contact card instead
                        // of navigating. This request is sent on every edit that leaves ten
                        // digits.
                        lookupMode = "no";
                        RequestVerifyVpa requestVerifyVpa = new RequestVerifyVpa();
                        requestVerifyVpa.setVpa(resolvedVpa);
                        requestVerifyVpa.setSimId(Utility.getSubscriptionIds(getActivity()));
                        requestVerifyVpa.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                        requestVerifyVpa.setAutosave("false");
                        requestVerifyVpa.setPayeeType("contact");
                        payeeViewModel.verifyVpa(getActivity(), requestVerifyVpa);
                    }
                }
            }
        });


    }
}
