/*
 * Lets the user choose a payee from the device contacts or type a mobile number or name. Typing
 * filters the loaded payees by name or number; once the typed text reduces to exactly ten
 * characters, the fragment asks the payee view model to verify the number's mapped address.
 * Contacts load only while READ_CONTACTS is granted, either from onResume or from the permission
 * callback. Observers registered in onCreate fill the adapter and react to verification, and the
 * views they touch are bound later in onViewCreated. screenName comes from the "fromScreen"
 * argument or from prefillContact, and it picks between the request-money, gift and plain send
 * flows.
 */
package com.bravevex.SendMoney.paymobileno.view;

import app.navigation.ActionSendMoneyToContactsToMobilePayFragment;
import app.navigation.ActionSendMoneyToContactsToTransactionListFragment;
import app.navigation.DismissDialogListener;
import app.navigation.OpenAppSettingsListener;
import app.navigation.SendMoneyToUpiPayAmountArgs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payee.viewmodel.PayeeViewModel;
import app.viewmodel2.VoucherViewModel;
import payee.ContactsViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;

public class SendMoneyToContacts extends MainNavFragment {
    /**
     * Kept so that onResume does not stack a second rationale dialog while one is already showing.
     */
    private Dialog contactsPermissionDialog;
    /**
     * Set once the system permission prompt has been launched, so later resumes do not prompt
     * again; it returns to false only when a new fragment instance is created.
     */
    private boolean contactsPermissionRequested;
    public PayeeViewModel vpaVerifyViewModel;
    /**
     * One helper shared by both view models' progress observers, which pass it to
     * Utility.toggleProgressDialog.
     */
    public DialogManager progressHelper = DialogManager.getInstance();
    public RecyclerView recyclerView;
    public EditText mobileNumberInput;
    public RelativeLayout contactItemLayout;
    /**
     * Bound in onViewCreated; contactBgText shows the payee's initial on a round badge.
     */
    public TextView contactNameText, contactNumberText, labelText, upiErrorText, subtitleText, titleText, contactBgText;
    public TextInputLayout mobileInputLayout;
    public ImageView logoImageView;
    public ContactsViewModel contactsViewModel;
    /**
     * Assigned only by the verify observer, which is also the only place that makes the card
     * tappable by showing contactItemLayout.
     */
    public ResponseSavePayee selectedPayee;
    public ContactsAdapter contactsAdapter;
    /**
     * allPayees holds the full list delivered by contactsViewModel; filteredPayees is rebuilt from
     * it on every non-empty edit.
     */
    public ArrayList<ResponseSavePayee> allPayees, filteredPayees;

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; it
     * is handed to the adapter.
     */
    public VoucherViewModel sharedPayeeViewModel;
    /**
     * Whether selectedPayeeId is null or not decides which navigation branch the card click takes.
     */
    public String screenName = "", selectedPayeeId;
    /**
     * Fresh copy of the verified payee, built only in request-money mode.
     */
    public ResponseSavePayee payeeToSend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getString yields null when the key is absent, which is why later checks on
            // screenName test for null; without arguments it stays "".
            screenName = getArguments().getString("fromScreen");
        }

        // These view models are scoped to this fragment, so they are dropped together with it.
        ViewModelProvider factory = new ViewModelProvider(this);
        vpaVerifyViewModel = factory.get(PayeeViewModel.class);

        contactsViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        sharedPayeeViewModel = ViewModelProviders.of(requireActivity()).get(VoucherViewModel.class);

        new ProgressDialog(getActivity());

        // On any code other than the success code, shows the server message with a red input
        // outline and hides the list, card, logo and label.
        vpaVerifyViewModel.payeeListResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ResponseModel responseModel = (ResponseModel) obj;
                try {
                    String responseCode = responseModel.getResponseCode();
                    String responseMessage = responseModel.getResponseMessage();

                    if (responseCode.equals("YPNXT000")) {
                        ArrayList arrayList = (ArrayList) responseModel.getResponseBody();
                        int size = arrayList.size();
                    } else {
                        upiErrorText.setVisibility(TextView.VISIBLE);
                        upiErrorText.setText(responseMessage);
                        mobileInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));

                        recyclerView.setVisibility(View.GONE);
                        contactItemLayout.setVisibility(View.GONE);
                        logoImageView.setVisibility(View.GONE);
                        labelText.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

        // Passes the integer status to Utility.toggleProgressDialog together with the shared
        // helper.
        vpaVerifyViewModel.progressStatus.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                Integer num = (Integer) obj;
                Utility.toggleProgressDialog(progressHelper, getActivity(), num);
            }
        });

        // Three outcomes: success with a body either navigates (request mode) or shows the payee
        // card; success without a body shows only the message; any other code shows the message, a
        // red outline and hides the list and card.
        vpaVerifyViewModel.verifyResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ResponseModel responseModel = (ResponseModel) obj;
                try {
                    String responseCode = responseModel.getResponseCode();
                    String responseMessage = responseModel.getResponseMessage();
                    // Checking for null first means a null code falls to the error branch instead
                    // of throwing from equals.
                    if (responseModel.getResponseCode() != null && responseCode.equals("YPNXT000")) {
                        if (responseModel.getResponseBody() != null) {
                            selectedPayee = (ResponseSavePayee) responseModel.getResponseBody();

                            // Request-money mode skips the card: it stores the name and typed
                            // number in preferences, copies the payee, clears the input and
                            // navigates at once.
                            if (screenName != null && screenName.equalsIgnoreCase("requestMoneyformobile")) {
                                String payeeName = selectedPayee.getRegisteredBankName();
                                Utility.putPrefString(getActivity(), "PayeeName", payeeName);
                                String mobileNumber = mobileNumberInput.getText().toString();
                                Utility.putPrefString(getActivity(), "PayeeMobileNumber", mobileNumber);

                                // transactorId is taken from payeeId, the type is forced to
                                // "contact", and the mobile number is read from the input before
                                // it is cleared below.
                                payeeToSend = new ResponseSavePayee();
                                payeeToSend.setTransactorId(selectedPayee.getPayeeId());
                                payeeToSend.setRegisteredBankName(selectedPayee.getRegisteredBankName());
                                payeeToSend.setVpa(selectedPayee.getVpa());
                                payeeToSend.setBankName(selectedPayee.getBankName());
                                payeeToSend.setBankCode(selectedPayee.getBankCode());
                                payeeToSend.setPayeeType("contact");
                                payeeToSend.setMobileNumber(mobileNumberInput.getText().toString());
                                payeeToSend.setBlocked(selectedPayee.getBlocked());
                                payeeToSend.setProfilePhotoUrl(selectedPayee.getProfilePhotoUrl());
                                payeeToSend.setPinStatus(selectedPayee.getPinStatus());
                                payeeToSend.setAllowedCl(selectedPayee.isAllowedCl());


                                // Clearing fires afterTextChanged with empty text, which restores
                                // the full list and hides the error; an empty string never reaches
                                // the ten-character lookup, so no second verification starts.
                                mobileNumberInput.setText("");
                                // blocked is a string compared case-insensitively with "true";
                                // blocked payees go to the transaction list instead of amount
                                // entry.
                                if (selectedPayee.getBlocked() != null && selectedPayee.getBlocked().equalsIgnoreCase("true")) {
                                    NavHostFragment.Companion.findNavController(SendMoneyToContacts.this).navigate(new ActionSendMoneyToContactsToTransactionListFragment(payeeToSend));
                                } else {
                                    NavHostFragment.Companion.findNavController(SendMoneyToContacts.this).navigate(new SendMoneyToUpiPayAmountArgs(payeeToSend, "requestMoneyformobile"));
                                }
                            } else {
                                if (selectedPayee.getRegisteredBankName() != null) {
                                    // Round badge with the payee's initial
                                    contactBgText.setText(selectedPayee.getRegisteredBankName().isEmpty() ? "" : selectedPayee.getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));
                                    contactNameText.setText(selectedPayee.getRegisteredBankName());
                                    // getWidth is the laid-out width, so the oval's size matches
                                    // the badge; before the first layout it is 0.
                                    int width = contactBgText.getWidth();
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setShape(GradientDrawable.OVAL);
                                    gradientDrawable.setSize(width, width);
                                    gradientDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryBlue));
                                    contactBgText.setBackground(gradientDrawable);
                                }
                                // A non-null payeeId sends the card click through the verified
                                // branch; a null one sends it to the mobile pay screen.
                                selectedPayeeId = selectedPayee.getPayeeId();

                                // Replaces the list with the single verified card and shows the
                                // number as typed.
                                recyclerView.setVisibility(View.GONE);
                                contactNumberText.setText(mobileNumberInput.getText().toString());
                                contactItemLayout.setVisibility(View.VISIBLE);
                                logoImageView.setVisibility(View.VISIBLE);
                                labelText.setVisibility(View.GONE);
                            }
                        } else {
                            // A success code without a body shows the message but leaves the
                            // outline colour and visibility as they are.
                            upiErrorText.setVisibility(TextView.VISIBLE);
                            upiErrorText.setText(responseMessage);
                        }
                    } else {
                        upiErrorText.setVisibility(TextView.VISIBLE);
                        upiErrorText.setText(responseMessage);
                        mobileInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));

                        recyclerView.setVisibility(View.GONE);
                        contactItemLayout.setVisibility(View.GONE);
                        logoImageView.setVisibility(View.GONE);
                        labelText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Loading state of the contacts view model drives the same progress helper.
        contactsViewModel.loadingVisibility.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                Integer num = (Integer) obj;

                Utility.toggleProgressDialog(progressHelper, getActivity(), num);
            }
        });

        // A lifecycle-bound observer is only called once the fragment is started, which is after
        // onViewCreated has created contactsAdapter. The adapter then shows the full list even if
        // filter text is present.
        contactsViewModel.contactsList.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                allPayees = (ArrayList<ResponseSavePayee>) obj;
                contactsAdapter.updatePayees(allPayees);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.layout_send_money_contacts, container, false);
        return view;
    }


    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        // 100 is the request code passed to requestPermissions in onResume.
        if (i != 100) {
            return;
        }
        // 0 is PERMISSION_GRANTED; only the first result is read because a single permission is
        // requested. A denial does nothing here, and the next onResume decides what to show.
        if (iArr.length > 0 && iArr[0] == 0) {
            contactsViewModel.loadContacts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so granting the permission in app settings and returning reloads
        // the contacts.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS") != 0) {
            // After an earlier denial the rationale flag is true, and a custom dialog offers exit
            // or the app settings instead of the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_CONTACTS")) {
                if (contactsPermissionDialog != null && contactsPermissionDialog.isShowing()) return;
                final FragmentActivity fragmentActivity = getActivity();

                final Dialog dialog = new Dialog(fragmentActivity);
                contactsPermissionDialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only the two buttons close it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout_contacts_permision);
                // A transparent window background lets the layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                TextView allowBtn = dialog.findViewById(R.id.btn_allow);

                TextView close = dialog.findViewById(R.id.btn_exit);
                close.setOnClickListener(new DismissDialogListener(dialog));

                allowBtn.setOnClickListener(new OpenAppSettingsListener(fragmentActivity, dialog));

                dialog.show();
            } else if (!contactsPermissionRequested) {
                contactsPermissionRequested = true;
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_CONTACTS"}, 100);
            }
        } else {
            contactsViewModel.loadContacts();
        }
    }


    /**
     * Binds the views, applies the mode texts, wires the adapter, the back button, the card click
     * and the input watcher.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_send_to_contacts);
        this.mobileNumberInput = (EditText) view.findViewById(R.id.ed_mobile_no);
        this.contactItemLayout = (RelativeLayout) view.findViewById(R.id.contact_item_layout);
        this.contactNameText = (TextView) view.findViewById(R.id.tv_contact_name);
        this.contactNumberText = (TextView) view.findViewById(R.id.tv_contact_number);
        this.labelText = (TextView) view.findViewById(R.id.tv_label);
        this.upiErrorText = (TextView) view.findViewById(R.id.upi_error);
        this.mobileInputLayout = (TextInputLayout) view.findViewById(R.id.layout_mobile_no);
        this.subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.contactBgText = (TextView) view.findViewById(R.id.contact_bg_text);

        // The adapter is given this allPayees object; the contacts observer later replaces the
        // field, and the adapter is updated through updatePayees.
        filteredPayees = new ArrayList<>();
        allPayees = new ArrayList<>();

        // Request mode changes title and subtitle; the gift modes change only the subtitle.
        // "giftCard" is matched ignoring case, while "giftVoucher" must match exactly.
        if (screenName != null && screenName.equalsIgnoreCase("requestMoneyformobile")) {
            subtitleText.setText(R.string.request_money_through_mobile_number_of_payer);
            titleText.setText(R.string.request_money);
        }

        if (screenName != null && screenName.equalsIgnoreCase("giftCard")) {
            subtitleText.setText(R.string.you_can_send_gift_card_to_someone_through_mobile_number);
        }
        else if("giftVoucher".equals(screenName)){
            subtitleText.setText(R.string.you_can_send_gift_card_to_someone_through_mobile_number);
        }


        // The adapter gets this fragment, the mode and the shared view model; the remaining
        // arguments are null.
        contactsAdapter = new ContactsAdapter(allPayees, this, screenName, null, null, sharedPayeeViewModel, null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(contactsAdapter);

        this.logoImageView = (ImageView) view.findViewById(R.id.logoMobile);
        view.findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NavHostFragment.Companion.findNavController(SendMoneyToContacts.this).popBackStack();
            }
        });

        // Saves the name and typed number to preferences, then branches on selectedPayeeId.
        this.contactItemLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                String payeeName = selectedPayee.getRegisteredBankName();
                Utility.putPrefString(getActivity(), "PayeeName", payeeName);
                String mobileNumber = mobileNumberInput.getText().toString();
                Utility.putPrefString(getActivity(), "PayeeMobileNumber", mobileNumber);
                // Without a payee id, the payee and the typed number go to the mobile pay screen.
                if (selectedPayeeId == null) {
                    selectedPayee.setPayeeType("contact");
                    NavHostFragment.Companion.findNavController(SendMoneyToContacts.this).navigate(new ActionSendMoneyToContactsToMobilePayFragment(selectedPayee, mobileNumberInput.getText().toString()));

                } else {
                    // With an id, the payee is marked verified, its transactorId is set from
                    // payeeId and its mobile number from the input, before the same blocked check
                    // that request mode uses.
                    selectedPayee.setVerifiedVpa(true);
                    selectedPayee.setTransactorId(selectedPayee.getPayeeId());
                    selectedPayee.setPayeeType("contact");

                    selectedPayee.setBlocked(selectedPayee.getBlocked());
                    selectedPayee.setMobileNumber(mobileNumberInput.getText().toString());
                    selectedPayee.setProfilePhotoUrl(selectedPayee.getProfilePhotoUrl());
                    selectedPayee.setPinStatus(selectedPayee.getPinStatus());
                    selectedPayee.setAllowedCl(selectedPayee.isAllowedCl());

                    if (selectedPayee.getBlocked() != null && selectedPayee.getBlocked().equalsIgnoreCase("true")) {
                        NavHostFragment.Companion.findNavController(SendMoneyToContacts.this).navigate(new ActionSendMoneyToContactsToTransactionListFragment(selectedPayee));
                    } else {
                        if (selectedPayee.getPayeeType() != null) {
                            selectedPayee.getPayeeType().equalsIgnoreCase("scan");
                        }
                        // "contact" is the source tag here, where request mode passes
                        // "requestMoneyformobile".
                        NavHostFragment.Companion.findNavController(SendMoneyToContacts.this).navigate(new SendMoneyToUpiPayAmountArgs(selectedPayee, "contact"));
                    }
                }
            }
        });

        // All work happens in afterTextChanged; the other two callbacks are empty.
        this.mobileNumberInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Every edit resets the error styling and hides the card, so a card verified for
                // earlier text disappears as soon as the text changes.
                upiErrorText.setVisibility(TextView.GONE);
                mobileInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
                recyclerView.setVisibility(View.VISIBLE);
                contactItemLayout.setVisibility(View.GONE);
                logoImageView.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);

                String lowerCase = editable.toString();

                // Length cap by shape: all digits starting with "0" gives 11 ("09876543210"),
                // other digits give 10, "+91…" gives 13, and anything else gives 25, such as a
                // name. setFilters replaces any earlier filters.
                if (lowerCase.length() > 0) {
                    if (mobileNumberInput.getText().toString().matches("\\d+")) {
                        if (lowerCase.startsWith("0")) {
                            mobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        } else {
                            mobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        }
                    } else {
                        if (lowerCase.startsWith("+91")) {
                            mobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        } else {
                            mobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                        }
                    }

                    contactItemLayout.setVisibility(View.GONE);
                    logoImageView.setVisibility(View.GONE);
                    labelText.setVisibility(View.GONE);
                    // Case-insensitive substring match on the name first, then on the number;
                    // continue keeps a payee that matches both from being added twice. Example:
                    // "ra" matches the name "Rahul".
                    filteredPayees = new ArrayList<>();

                    for (ResponseSavePayee payee : allPayees) {
                        if (payee.getRegisteredBankName() != null) {
                            if (payee.getRegisteredBankName().toLowerCase(Locale.ROOT).contains(lowerCase.toLowerCase(Locale.ROOT))) {
                                filteredPayees.add(payee);
                                continue;
                            }
                        }
                        if (payee.getMobileNumber() != null) {
                            if (payee.getMobileNumber().toLowerCase(Locale.ROOT).contains(lowerCase.toLowerCase(Locale.ROOT))) {
                                filteredPayees.add(payee);
                            }
                        }
                    }
                    contactsAdapter.updatePayees(filteredPayees);
                } else {
                    // Empty text restores the full list.
                    contactsAdapter.updatePayees(allPayees);
                }

                // Normalises for lookup: a leading "+91" is stripped, then the text goes through
                // Utility.digitsOnly, then one leading "0" is removed. Since startsWith was
                // checked, replaceFirst removes exactly that leading zero.
                if (lowerCase.startsWith("+91")) {
                    lowerCase = lowerCase.replaceFirst("\\+91", "");
                }
                lowerCase = Utility.digitsOnly(lowerCase);
                if (lowerCase.startsWith("0")) {
                    lowerCase = lowerCase.replaceFirst("0", "");
                }
                // Only exactly ten characters trigger a lookup. Gift modes never verify, and a
                // null screenName also skips it, while "" (no arguments) still verifies.
                if (lowerCase.length() == 10) {
                    if (screenName != null && !screenName.equalsIgnoreCase("giftCard")&&!screenName.equals("giftVoucher")) {
                        // Look up the number's mapped UPI address
                        lowerCase = lowerCase + "@mapper.npci";
                        RequestVerifyVpa requestVerifyVpa = new RequestVerifyVpa();
                        requestVerifyVpa.setVpa(lowerCase);
                        // The request carries the SIM subscription ids, the Android id, autosave
                        // "false" and the type "contact".
                        requestVerifyVpa.setSimId(Utility.getSubscriptionIds(getActivity()));
                        requestVerifyVpa.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                        requestVerifyVpa.setAutosave("false");
                        requestVerifyVpa.setPayeeType("contact");
                        // The outcome arrives through the verifyResult observer registered in
                        // onCreate.
                        vpaVerifyViewModel.verifyVpa(getActivity(), requestVerifyVpa);
                    }
                }


            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i3, int i4) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i3, int i4) {
            }
        });
    }

    /**
     * Needs mobileNumberInput to be bound, so it must be called after onViewCreated. It sets
     * screenName first, so the watcher and observers use the new mode. Numbers longer than ten
     * keep their last ten digits, e.g. "919876543210" becomes "9876543210"; shorter ones leave the
     * input untouched. setText fires the watcher, which verifies the number unless a gift mode is
     * set.
     */
    public void prefillContact(String phoneNumber,String type) {
        phoneNumber = Utility.digitsOnly(phoneNumber);
        screenName = type;
        if (phoneNumber.length() >= 10) {
            if (phoneNumber.length() > 10) {
                phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
            }
            mobileNumberInput.setText(phoneNumber);

        }
    }


}
