/*
 * Collects the customer parameters a bill-payment biller requires, checks each against the length,
 * regex and data-type rules in the JSON passed as the "Jsonbody" argument, and then fetches the
 * bill or pays it. onViewCreated builds one tagged input row per mandatory param through
 * addParamField, plus a spinner when several optional params exist. validateAndSubmit calls
 * fetchBillDetails for the "fetch" action, or checkAmountLimits and then submitBillDetails for
 * "pay". submitBillDetails either goes straight to proceedToPay or first sends a validation
 * request, whose response, observed in onCreate, calls proceedToPay with the pending fields.
 * billerDetails, paramsArray, amountParamPresent and optionalParams are shared by all these steps.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.Billpayments.ElectricityBills.model.BlrCustomerParamsModel;
import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;
import com.bravevex.Billpayments.ElectricityBills.model.EnterFectbillRequestbody;
import com.bravevex.Billpayments.ElectricityBills.model.FetchBillerResponse;
import com.bravevex.MainNavFragment;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.OverlayActionListener;
import com.bravevex.utils.Utility;

import app.billpay.BillPaymentSubmitter;
import network3.RetrofitFactory;
import network3.YesPayApi;
import payee.ContactsViewModel;
import app.payments.FailureCallback;
import app.payments.PaymentViewModel;
import app.recharge.ui.OperatorCircleAdapter;
import repository.ValidateBillCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs as a fragment: it reads arguments, inflates in onCreateView and navigates through
 * NavHostFragment. It also passes itself as the OverlayActionListener to alert dialogs and
 * adapters, and acts on code 101 in onItemSelected.
 */
public class EnterFetchBillDetailsActivity extends MainNavFragment implements OverlayActionListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set the first time onResume asks the system for contact access, so the plain system request
     * is made at most once per fragment instance; the rationale-dialog path neither reads nor sets
     * it.
     */
    private boolean contactsPermissionRequested;
    /**
     * The sheet built by showOperatorSheet; each call replaces it with a new dialog, and its close
     * arrow dismisses whichever one is current.
     */
    public Dialog bottomSheetDialog;
    public ArrayList<OperatorListModule> filteredOperatorList;
    public String selectPrefix = "Select ";
    public String newNumberLabel = "New Number";
    public String customerName;
    public String customerNumber;
    public String lastMobileNumber;
    public String billerIconUrl;
    public OperatorListModule selectedOperator;
    public String billerName;
    public String billerCategory;
    /**
     * Insert position in paramsContainer for the next row, and so the number of rows added so far.
     * onViewCreated resets it to 0 before building rows, and addParamField's parameter of the same
     * name shadows it there.
     */
    public int paramCount = 0;
    /**
     * Counts Jsonbody entries whose optional key is missing or is not exactly "true";
     * onViewCreated is the only place that increments it.
     */
    public int hiddenParamCount = 0;
    /**
     * The param list the rows were built from: the Jsonbody array itself for type "billers", or
     * the customerParams array inside the Jsonbody object for "recentbillers". submitBillDetails
     * scans it for a mandatory Amount entry, and addParamField reads its length.
     */
    public JSONArray paramsArray = null;
    /**
     * Becomes true once an Amount param is met, in addParamField or validateAndSubmit, and nothing
     * here resets it. submitBillDetails then adds or rewrites the Amount customer param from
     * amountEdit.
     */
    public boolean amountParamPresent = false;
    public boolean consentAccepted = false;
    /**
     * Holds the field of the most recently built row, because addParamField replaces it for each
     * row; showPrepaidNumberDialog shows its text.
     */
    public TextInputEditText paramInputField;
    public OperatorCircleAdapter operatorAdapter;
    /**
     * Params whose optional value is exactly "true". In every submit path its size decides whether
     * the spinner name and the optional text are sent as an extra customer param: this happens
     * only when it holds more than one entry.
     */
    public ArrayList<BlrCustomerParamsModel> optionalParams;
    /**
     * Scratch holder for the param that onViewCreated is turning into a row; it keeps the last
     * parsed entry afterwards.
     */
    public JSONObject currentParam;
    public LinearLayout fetchBillLayout;
    public MaterialCardView optionalCard;
    public CustomEdittext searchEditText;
    public RecyclerView contactListView;
    public ContactsViewModel contactsViewModel;
    public ContactsAdapter contactAdapter;
    public RelativeLayout textLayout;
    public TextView allContactsText;
    public TextView errorFieldText;
    public LinearLayout paramsContainer;
    public EditText amountEdit;
    /**
     * A DialogManager obtained from getInstance. Utility.toggleProgressDialog switches its
     * progress state around each network call here, with 0 before requests and 8 when they end.
     */
    public DialogManager progressState = DialogManager.getInstance();
    public TextView headerText;
    public TextView proceedButton;
    public TextView fetchConsentText;
    public LinearLayout sampleBillLayout;
    public TextView operatorInfoText;
    public ImageView operatorIcon;
    public TextView fetchBillButton;
    public LinearLayout payCustomLayout;
    public LinearLayout amountLayout;
    /**
     * The biller from the "billerModel" argument, set in onCreate. Nearly every method reads its
     * fetch requirement, category, id or payment lists, and fetchBillDetails stores the last
     * request's customer details on it.
     */
    public BillersListResponse billerDetails;
    public PaymentViewModel billViewModel;
    public View amountDivider;
    public TextView amountErrorText;
    /**
     * Set by the first row's text watcher from that row's length check, not from amountEdit.
     */
    public boolean amountValid = false;
    public LinearLayout operatorNotFoundLayout;
    /**
     * Contacts shown in the list; each non-null emission of contactsList replaces it.
     */
    public ArrayList<ResponseSavePayee> payees = new ArrayList<>();
    public AutoCompleteTextView optionalSpinner;
    /**
     * The three parts start empty and are joined, in this order, into the operator info line of
     * showPrepaidDetailsDialog.
     */
    public SpannableStringBuilder operatorInfoPartOne = new SpannableStringBuilder("");
    public SpannableStringBuilder operatorInfoPartTwo = new SpannableStringBuilder("");
    public SpannableStringBuilder operatorInfoPartThree = new SpannableStringBuilder("");
    public EditText optionalEditText;
    public ArrayList<OperatorListModule> operatorList;
    /**
     * A param whose lowercased, trimmed name equals one of these exactly is prefilled with the
     * saved "mobileno" preference. For example, "Mobile Number " matches, while "Registered Mobile
     * Number" does not.
     */
    public final Set<String> mobileKeywords = Set.of(
            "mobile number", "mobile no", "mobile", "contact number",
            "mob no", "contact no", "customer mobile", "phone number", "phone no", "phonenumber"
    );
    // Kept for the bill validation response, which continues to payment with them
    public JSONArray pendingCustomerParams;
    public JSONObject pendingBillDetails;

    /**
     * Shows a bottom-anchored dialog, which back and outside touches cannot cancel, echoing the
     * latest param field's text. fetchBillDetails opens it for a "Mobile Postpaid" biller when the
     * fetch reply carries one particular compliance code.
     */
    public static void showPrepaidNumberDialog(EnterFetchBillDetailsActivity parent) {
        final Dialog dialog_continue = new Dialog(parent.requireActivity());
        dialog_continue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog_continue.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_continue.setContentView(R.layout.layout_prepaid_number);
        dialog_continue.setCancelable(false);
        // The window size is set after setContentView so that the dialog spans the screen width
        // and wraps its height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = dialog_continue.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog_continue.getWindow().setAttributes(wlp);
        dialog_continue.show();
        TextView btnProceed = dialog_continue.findViewById(R.id.btn_proceedCr);
        TextView btnNo = dialog_continue.findViewById(R.id.btn_noCr);
        // Reads paramInputField, so when several rows exist the text shown is the last row's, not
        // necessarily the first row's.
        String type = parent.paramInputField.getText().toString();
        TextView titleRemoveDialog = dialog_continue.findViewById(R.id.tv_number);
        titleRemoveDialog.setText(type);
        btnNo.setOnClickListener(v -> dialog_continue.dismiss());
        btnProceed.setOnClickListener(new MobileRechargeClickListener(parent, dialog_continue));
    }

    /**
     * Shows the chosen name and number in a bottom dialog that cannot be cancelled, together with
     * the operator line and icon; proceeding is handed to DialogProceedListener with the same
     * name, number and dialog.
     */
    public static void showPrepaidDetailsDialog(EnterFetchBillDetailsActivity parent, String name, String number) {
        final Dialog dialog_continue = new Dialog(parent.requireActivity());
        dialog_continue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog_continue.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_continue.setContentView(R.layout.layout_prepaid_number_details);
        dialog_continue.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = dialog_continue.getWindow().getAttributes();

        wlp.gravity = Gravity.BOTTOM;

        dialog_continue.getWindow().setAttributes(wlp);
        dialog_continue.show();
        TextView btnProceed = dialog_continue.findViewById(R.id.btn_proceedCr);
        TextView btnNo = dialog_continue.findViewById(R.id.btn_noCr);
        TextView titleRemoveDialog = dialog_continue.findViewById(R.id.tv_name);
        TextView titleaddDialog = dialog_continue.findViewById(R.id.tv_number);
        // Rebinds the fragment's operatorInfoText and operatorIcon fields to this dialog's views,
        // so any later write to those fields changes this dialog rather than the main layout.
        parent.operatorInfoText = dialog_continue.findViewById(R.id.tv_operator_info);
        parent.operatorIcon = dialog_continue.findViewById(R.id.contact_operatore_icon);
        titleRemoveDialog.setText(name);
        titleaddDialog.setText(number);
        // TextUtils.concat keeps the spans of the three builders, so any styling set on them
        // carries into the line.
        parent.operatorInfoText.setText(TextUtils.concat(parent.operatorInfoPartOne, parent.operatorInfoPartTwo, parent.operatorInfoPartThree));
        // Tapping the operator line opens the operator sheet in list mode, which requests the
        // operator list.
        parent.operatorInfoText.setOnClickListener(view -> parent.showOperatorSheet("callOperatoreList", ""));
        // The placeholder and the error image are the same drawable, so a slow, null or failing
        // icon URL all end up showing the default image.
        Glide.with(parent.getActivity())
                .load(parent.billerIconUrl)
                .placeholder(R.drawable.defaultsimlogo)
                .error(R.drawable.defaultsimlogo)
                .into(parent.operatorIcon);
        btnNo.setOnClickListener(v -> dialog_continue.dismiss());
        btnProceed.setOnClickListener(new DialogProceedListener(parent, number, name, dialog_continue));
    }

    /**
     * Checks every row in paramsContainer and builds a customerDetails object holding billerId and
     * customerParams. The first failing row shows one message and stops the loop. If all rows
     * pass, action "fetch" sends customerDetails to fetchBillDetails, while action "pay" runs
     * checkAmountLimits, which leads to submitBillDetails rebuilding the request itself.
     */
    public static void validateAndSubmit(EnterFetchBillDetailsActivity parent, String action) throws JSONException {
        JSONObject customerDetails = new JSONObject();
        JSONArray customerParams = new JSONArray();
        // With more than one optional param, the spinner name and the optional text go first, at
        // index 0, ahead of the row values; the text is sent as entered, even when it is empty.
        if (parent.optionalParams.size() > 1) {

            JSONObject array = new JSONObject();
            array.put("name", parent.optionalSpinner.getText().toString());
            array.put("value", parent.optionalEditText.getText().toString());
            customerParams.put(array);
            customerDetails.put("billerId", parent.billerDetails.getBlrId());
            customerDetails.put("customerParams", customerParams);
        }
        // A string flag; only the exact value "true" lets the final step after the loop run.
        String validate = "true";

        // Child i of paramsContainer is read against the param that addParamField stored as its
        // tag, so params that get no row do not shift the pairing.
        for (int i = 0; i < parent.paramsContainer.getChildCount(); i++) {
            EnterFectbillRequestbody enterFectbillRequestbody;
            // The tag is the param JSONObject stored by addParamField. Turning it into text and
            // parsing it back gives a copy, so defaults written below, such as minLength, never
            // change the stored tag.
            JSONObject jsonObject = new JSONObject(parent.paramsContainer.getChildAt(i).getTag() + "");
            View view = parent.paramsContainer.getChildAt(i);
            // A row is a vertical LinearLayout whose first child holds the TextInputLayout at
            // index 0. addParamField builds exactly this shape, and the order of its addView calls
            // must keep it.
            if (view instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) view;
                layout = (LinearLayout) layout.getChildAt(0);
                View fieldView = layout.getChildAt(0);

                String value = null;
                if (fieldView instanceof TextInputLayout) {
                    TextInputLayout textInputLayout = (TextInputLayout) fieldView;
                    value = Objects.requireNonNull(((TextInputEditText) textInputLayout.getEditText()))
                            .getText().toString();
                    // A row named Amount, compared without case, marks amountParamPresent for
                    // submitBillDetails.
                    if (jsonObject.getString("paramName").equalsIgnoreCase("Amount")) {
                        Objects.requireNonNull(value);
                        parent.amountParamPresent = true;
                    }
                }

                // For type "recentbillers" rows are neither checked nor added to customerParams,
                // so customerParams here holds at most the optional pair.
                if (parent.getArguments().getString("type").equalsIgnoreCase("recentbillers")) {
                    if (!parent.billerDetails.getFetchRequirement().equalsIgnoreCase("MANDATORY") && !parent.billerDetails.getFetchRequirement().equalsIgnoreCase("OPTIONAL")) {
                        JSONObject object = new JSONObject();
                        JSONObject billdetails = new JSONObject(parent.getArguments().getString("Jsonbody"));
                        object.put("amount", parent.amountEdit.getText().toString().trim());
                        object.put("billDetails", billdetails);
                        new Gson().toJson(object);
                    }
                } else {
                    if (!value.equals("")) {
                        // An empty minLength is stored as "0" in the copy, so any non-empty value
                        // passes the minimum check.
                        if (jsonObject.getString("minLength").equals("")) {
                            jsonObject.put("minLength", "0");
                        }
                        // Length is measured before trimming, while the stored value is trimmed.
                        // With minLength 5, "1234 " passes the check but "1234" is what gets sent.
                        if ((value.length() >= Utility.parseIntSafe(jsonObject.getString("minLength")))) {
                            // With no regex, any value meeting the minimum is accepted. billerId
                            // and customerParams are rewritten on each accepted row, so they end
                            // up holding the full list.
                            if (jsonObject.getString("regex").equals("")) {
                                enterFectbillRequestbody = new EnterFectbillRequestbody();
                                enterFectbillRequestbody.setName(jsonObject.getString("paramName"));
                                enterFectbillRequestbody.setValue(value.trim());
                                String myRequest = new Gson().toJson(enterFectbillRequestbody);
                                // The serialized name/value pair is parsed back into a JSONObject.
                                customerParams.put(new JSONObject(myRequest));
                                customerDetails.put("billerId", parent.billerDetails.getBlrId());
                                customerDetails.put("customerParams", customerParams);
                            } else {
                                try {
                                    // matches() needs the whole untrimmed value to fit the
                                    // pattern. With regex [0-9]{10}, "0123456789" is accepted, but
                                    // "0123456789 " with a trailing space is not.
                                    Pattern pattern = Pattern.compile(jsonObject.getString("regex"));
                                    Matcher matcher = pattern.matcher(value);
                                    if (matcher.matches()) {
                                        enterFectbillRequestbody = new EnterFectbillRequestbody();
                                        enterFectbillRequestbody.setName(jsonObject.getString("paramName"));
                                        enterFectbillRequestbody.setValue(value.trim());
                                        String myRequest = new Gson().toJson(enterFectbillRequestbody);
                                        customerParams.put(new JSONObject(myRequest));
                                        customerDetails.put("billerId", parent.billerDetails.getBlrId());
                                        customerDetails.put("customerParams", customerParams);
                                    } else {
                                        // Builds the rejection text from the param's limits. With
                                        // NUMERIC data, minLength 10, maxLength 12 and paramName
                                        // Consumer Number, it reads "Please enter a valid 10 - 12
                                        // digit Consumer Number as appeared on your bill."; equal
                                        // limits give a single count instead of a range.
                                        String unitWord = "";
                                        if (jsonObject.getString("dataType").equalsIgnoreCase("NUMERIC")) {
                                            unitWord = "digit";
                                        } else {
                                            unitWord = "characters";
                                        }

                                        if (jsonObject.has("maxLength")) {
                                            if (jsonObject.getString("maxLength").equals(jsonObject.getString("minLength"))) {
                                                String message = "Please enter a valid " + jsonObject.getString("maxLength") + " " + unitWord + " " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                                ConstantMethods.showMessage(parent.getActivity(), message);
                                            } else {
                                                String message = "Please enter a valid " + jsonObject.getString("minLength") + " - " + jsonObject.getString("maxLength") + " " + unitWord + " " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                                ConstantMethods.showMessage(parent.getActivity(), message);
                                            }
                                        } else {
                                            String message = "Please enter a valid " + jsonObject.getString("minLength") + " " + unitWord + " " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                            ConstantMethods.showMessage(parent.getActivity(), message);
                                        }
                                        validate = "false";
                                        // Breaking at the first bad row means only one message is
                                        // shown, even when later rows are also wrong.
                                        break;
                                    }
                                } catch (Exception e) {
                                    // A regex that fails to compile, or a missing dataType key
                                    // while the message is being built, lands here with a generic
                                    // message and stops validation.
                                    ConstantMethods.showMessage(parent.getActivity(), "Unable to fetch bill details. Please try again after some-time");
                                    validate = "false";
                                    break;
                                }
                            }
                        } else {
                            // Handles values that are too short. A NUMERIC param names only
                            // maxLength in the message, read with getString, so a param without
                            // maxLength throws a JSONException out of this method instead of
                            // showing text.
                            if (jsonObject.getString("dataType").equalsIgnoreCase("NUMERIC")) {
                                String message = "Please enter a valid " + jsonObject.getString("maxLength") + " digit " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                ConstantMethods.showMessage(parent.getActivity(), message);
                            } else {
                                if (jsonObject.has("maxLength")) {
                                    if (jsonObject.getString("maxLength").equals(jsonObject.getString("minLength"))) {
                                        // One biller id gets an extra sentence about a trailing
                                        // comma, matching the hint addParamField shows under that
                                        // biller's first row.
                                        if (parent.billerDetails.getBlrId().equals("BEST00000MUM01")) {
                                            String message = "Please enter a valid " + jsonObject.getString("minLength") + " characters " + jsonObject.getString("paramName") + parent.getCategoryHint() + " For 9 digit Consumer Numbers add a comma (,) at the end.";
                                            ConstantMethods.showMessage(parent.getActivity(), message);
                                        } else {
                                            String message = "Please enter a valid " + jsonObject.getString("minLength") + " characters " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                            ConstantMethods.showMessage(parent.getActivity(), message);
                                        }
                                    } else {
                                        String message = "Please enter a valid " + jsonObject.getString("minLength") + " - " + jsonObject.getString("maxLength") + " characters " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                        ConstantMethods.showMessage(parent.getActivity(), message);
                                    }
                                } else {
                                    String message = "Please enter a valid " + jsonObject.getString("minLength") + " characters " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                    ConstantMethods.showMessage(parent.getActivity(), message);
                                }
                            }

                            validate = "false";
                            break;
                        }
                    } else {
                        // An empty row fails only when optional is exactly "false"; "true", an
                        // empty string or any other value lets it be skipped. A missing optional
                        // key throws a JSONException.
                        if (!jsonObject.getString("optional").equals("false")) {
                            continue;
                        }

                        String unitWord = "";
                        if (jsonObject.getString("dataType").equalsIgnoreCase("NUMERIC")) {
                            unitWord = "digit";
                        } else {
                            unitWord = "characters";
                        }
                        if (jsonObject.has("maxLength")) {
                            if (jsonObject.getString("maxLength").equals(jsonObject.getString("minLength"))) {
                                String message = "Please enter a valid " + jsonObject.getString("maxLength") + " " + unitWord + " " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                ConstantMethods.showMessage(parent.getActivity(), message);
                            } else {
                                String message = "Please enter a valid " + jsonObject.getString("minLength") + " - " + jsonObject.getString("maxLength") + " " + unitWord + " " + jsonObject.getString("paramName") + parent.getCategoryHint();
                                ConstantMethods.showMessage(parent.getActivity(), message);
                            }
                        } else {
                            String message = "Please enter a valid " + jsonObject.getString("minLength") + " " + unitWord + " " + jsonObject.getString("paramName") + parent.getCategoryHint();
                            ConstantMethods.showMessage(parent.getActivity(), message);
                        }

                        validate = "false";
                        break;
                    }
                }
            }
        }

        // customerParams only exists once a row value or the optional pair has been added, so a
        // form with every optional field left empty shows the inputs message instead of fetching.
        if (validate.equals("true") && action.equals("fetch")) {
            if (customerDetails.has("customerParams")) {
                if (!customerDetails.getString("customerParams").equals("")) {
                    parent.fetchBillDetails(customerDetails);
                } else {
                    String msg = parent.getString(R.string.Please_provide_necessary_inputs_to_proceed);
                    ConstantMethods.showMessage(parent.getActivity(), msg);
                }
            } else {
                String msg = parent.getString(R.string.Please_provide_necessary_inputs_to_proceed);
                ConstantMethods.showMessage(parent.getActivity(), msg);
            }
        } else if (validate.equals("true") && action.equals("pay")) {
            // Payment ignores the customerDetails built here. checkAmountLimits checks the amount,
            // and submitBillDetails then rebuilds the params from the rows.
            try {
                parent.checkAmountLimits();
            } catch (Exception e) {
                e.getMessage();
                // Reached by a JSONException from the limit arrays and by anything thrown from
                // submitBillDetails; both leave only a generic message.
                ConstantMethods.showMessage(parent.getActivity(), "something went wrong try after some time");
            }
        }
    }

    /**
     * Starts the progress state and sends an empty JSON body to checkPpiUser, with
     * BillersListCallback receiving the response for this fragment. The progress state is turned
     * off here only when building or enqueueing the call throws.
     */
    public static void loadOperators(EnterFetchBillDetailsActivity parent) {
        Utility.toggleProgressDialog(parent.progressState, parent.getActivity(), 0);
        YesPayApi iServices;
        iServices = null;
        JsonObject mobjectRequestBody = new JsonObject();
        mobjectRequestBody = new JsonObject();

        try {
            iServices = RetrofitFactory.createRetrofit(parent.getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
            iServices.checkPpiUser(mobjectRequestBody).enqueue(new BillersListCallback(parent));
        } catch (Exception e) {
            e.getMessage();
            Utility.toggleProgressDialog(parent.progressState, parent.getActivity(), 8);
        }
    }

    /**
     * TALTAZO gets no suffix. Others get one with a leading space, so it appends directly after the
     * param name.
     */
    public final String getCategoryHint() {
        return (billerDetails.getBlrCategoryName().equalsIgnoreCase("TALTAZO")) ? "" : " as appeared on your bill.";
    }

    /**
     * Builds the bottom-sheet dialog and its list at once, then requests data asynchronously: the
     * operator list for "callOperatoreList", otherwise the circles for the numeric operator code
     * in selectedCircle. The adapter is created from operatorList as it stands when this runs,
     * before any response arrives.
     */
    public final void showOperatorSheet(String selectedOperator, String selectedCircle) {

        bottomSheetDialog = new Dialog(getActivity());
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_item);
        // Only outside touches are ignored; the back key still cancels, because setCancelable is
        // not changed here.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowLayoutParams = bottomSheetDialog.getWindow().getAttributes();
        windowLayoutParams.gravity = Gravity.BOTTOM;
        bottomSheetDialog.getWindow().setAttributes(windowLayoutParams);

        RecyclerView mOperatorListRecycleView = bottomSheetDialog.findViewById(R.id.rcyoperatorlist);
        ImageView closeButton = bottomSheetDialog.findViewById(R.id.bottom_sheet_arrow);
        TextView title = bottomSheetDialog.findViewById(R.id.title);

        // The title keeps the layout's text for the operator list and is replaced only for
        // circles.
        if (selectedOperator.equalsIgnoreCase("callOperatoreList")) {
            try {
                YesPayApi iServices = null;
                JsonObject mobjectRequestBody = new JsonObject();
                mobjectRequestBody.addProperty("requestBody", "");
                iServices = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
                iServices.fetchOperators(mobjectRequestBody).enqueue(new BillerListResponseCallback(this));
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            title.setText(getResources().getString(R.string.select_your_circle));
            try {
                YesPayApi iServices = null;
                // A non-numeric selectedCircle throws NumberFormatException here. The catch below
                // handles it by calling toggleProgressDialog with 1, and no circle request is
                // sent.
                int id = Integer.parseInt(selectedCircle);
                iServices = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
                Map<String, Integer> operatorId = new HashMap<>();
                operatorId.put("opCode.equals", id);
                iServices.getCircles(id).enqueue(new BillerListFetchCallback(this));
            } catch (Exception e) {
                e.getMessage();
                Utility.toggleProgressDialog(progressState, getActivity(), 1);
            }
        }

        closeButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

        operatorAdapter = new OperatorCircleAdapter(null, null, this, operatorList, getActivity(), "enterFetchBillDetails", selectedOperator);
        mOperatorListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOperatorListRecycleView.setAdapter(operatorAdapter);
    }

    /**
     * Rebuilds the customer params from the rows for payment. Type "recentbillers" only rewrites
     * the Amount entry of the saved request and returns. Otherwise each row is checked against
     * maxLength and regex, and a mandatory Amount from amountEdit is appended. The result then
     * goes either to the validation API or straight to proceedToPay, depending on the biller's
     * fetch requirement and validation support.
     */
    public final void submitBillDetails() throws JSONException {
        JSONObject billDetails;
        JSONArray customerParams;
        JSONObject finalReqObj = new JSONObject();
        String amount = amountEdit.getText().toString().trim();

        // For recent billers the saved Jsonbody object is the starting request. Nothing in this
        // branch reads the rows, and it returns before any validation or payment call below.
        if (getArguments().getString("type").equals("recentbillers")) {
            billDetails = new JSONObject(getArguments().getString("Jsonbody"));
            if (amountParamPresent) {
                customerParams = new JSONArray(billDetails.getString("customerParams"));
                int removeIndex = -1;
                for (int i = 0; i < customerParams.length(); i++) {
                    JSONObject jsonObject = new JSONObject(customerParams.get(i) + "");
                    // For each Amount entry, the branch depends on the hosting activity's intent
                    // carrying blrCustomerParams, while the list itself is read from this
                    // fragment's arguments. A mandatory Amount there gets the entered amount and
                    // an optional one is marked for removal; without that list the entered amount
                    // is written.
                    if (jsonObject.getString("name").equalsIgnoreCase("Amount")) {
                        if (getActivity().getIntent().hasExtra("blrCustomerParams")) {
                            if (getArguments().getString("blrCustomerParams") != null) {
                                JSONArray blrCustomerParams = new JSONArray(getArguments().getString("blrCustomerParams"));
                                for (int j = 0; j < blrCustomerParams.length(); j++) {
                                    JSONObject param = new JSONObject(blrCustomerParams.get(j) + "");
                                    if (param.getString("paramName").equalsIgnoreCase("Amount") && param.getString("optional").equalsIgnoreCase("false")) {
                                        jsonObject.put("value", amountEdit.getText().toString().trim());
                                        customerParams.put(i, jsonObject);
                                    } else if (param.getString("paramName").equalsIgnoreCase("Amount") && param.getString("optional").equalsIgnoreCase("true")) {
                                        removeIndex = i;
                                    }
                                }
                            } else {
                                jsonObject.put("value", amountEdit.getText().toString().trim());
                                customerParams.put(i, jsonObject);
                            }
                        } else {
                            jsonObject.put("value", amountEdit.getText().toString().trim());
                            customerParams.put(i, jsonObject);
                        }
                    }
                }
                // Removal waits until the loop ends so the indexes read during it stay valid. Only
                // the last marked index is removed, and later entries shift down by one.
                if (removeIndex != -1) {
                    customerParams.remove(removeIndex);
                }
                billDetails.put("customerParams", customerParams);
            }

            finalReqObj.put("billDetails", billDetails);
            finalReqObj.put("amount", amount);
            finalReqObj.put("billCategory", getArguments().getString("catBillerName"));
            new Gson().toJson(finalReqObj);

            return;
        }

        new JSONArray(getArguments().getString("Jsonbody"));
        String validate = "true";
        billDetails = new JSONObject();
        customerParams = new JSONArray();
        // A second pass over the rows, this time checking maxLength rather than minLength; Amount
        // rows and values that are too long fall to the else branch below.
        for (int i = 0; i < paramsContainer.getChildCount(); i++) {
            JSONObject jsonObject = new JSONObject(paramsContainer.getChildAt(i).getTag() + "");
            View view = paramsContainer.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) view;
                layout = (LinearLayout) layout.getChildAt(0);
                View fieldView = layout.getChildAt(0);

                String value = null;

                if (fieldView instanceof TextInputLayout) {
                    TextInputLayout textInputLayout = (TextInputLayout) fieldView;
                    value = Objects.requireNonNull(((TextInputEditText) textInputLayout.getEditText()))
                            .getText().toString();
                }
                // An empty value gets no check at all in this pass and adds nothing.
                if (!value.equals("")) {
                    if (jsonObject.getString("minLength").equals("")) {
                        jsonObject.put("minLength", "0");
                    }
                    // Accepts a non-Amount value when maxLength is empty or not exceeded; with
                    // maxLength 12, a 13-character value goes to the else branch. A param without
                    // a maxLength key throws a JSONException out of the method.
                    if (!jsonObject.getString("paramName").equalsIgnoreCase("Amount") && (jsonObject.getString("maxLength").equals("") || value.length() <= Utility.parseIntSafe(jsonObject.getString("maxLength")))) {
                        EnterFectbillRequestbody enterFectbillRequestbody;
                        if (jsonObject.getString("regex").equals("")) {
                            enterFectbillRequestbody = new EnterFectbillRequestbody();
                            enterFectbillRequestbody.setName(jsonObject.getString("paramName"));
                            enterFectbillRequestbody.setValue(value.trim());
                            String myRequest = new Gson().toJson(enterFectbillRequestbody);
                            customerParams.put(new JSONObject(myRequest));
                            billDetails.put("billerId", billerDetails.getBlrId());
                            billDetails.put("customerParams", customerParams);
                        } else {
                            Pattern pattern = Pattern.compile(jsonObject.getString("regex"));
                            Matcher matcher = pattern.matcher(value);
                            if (matcher.matches()) {
                                enterFectbillRequestbody = new EnterFectbillRequestbody();
                                enterFectbillRequestbody.setName(jsonObject.getString("paramName"));
                                enterFectbillRequestbody.setValue(value.trim());
                                String myRequest = new Gson().toJson(enterFectbillRequestbody);
                                customerParams.put(new JSONObject(myRequest));
                                billDetails.put("billerId", billerDetails.getBlrId());
                                billDetails.put("customerParams", customerParams);
                            } else {
                                matcher.toString();
                                // A NUMERIC regex mismatch marks failure but continues, so later
                                // rows are still checked and each bad one shows its own message;
                                // other data types stop at the first mismatch.
                                if (jsonObject.getString("dataType").equalsIgnoreCase("NUMERIC")) {
                                    String message = "Please enter a valid " + jsonObject.getString("maxLength") + " digit " + jsonObject.getString("paramName") + getCategoryHint();
                                    ConstantMethods.showMessage(getActivity(), message);
                                    validate = "false";
                                    continue;
                                } else {
                                    if (jsonObject.has("maxLength")) {
                                        if (jsonObject.getString("maxLength").equals(jsonObject.getString("minLength"))) {
                                            String message = "Please enter a valid " + jsonObject.getString("minLength") + " characters " + jsonObject.getString("paramName") + getCategoryHint();
                                            ConstantMethods.showMessage(getActivity(), message);
                                        } else {
                                            String message = "Please enter a valid " + jsonObject.getString("minLength") + " - " + jsonObject.getString("maxLength") + " characters " + jsonObject.getString("paramName") + getCategoryHint();
                                            ConstantMethods.showMessage(getActivity(), message);
                                        }
                                    } else {
                                        if (jsonObject.has("maxLength")) {
                                            if (jsonObject.getString("maxLength").equals(jsonObject.getString("minLength"))) {
                                                String message = "Please enter a valid " + jsonObject.getString("minLength") + " characters " + jsonObject.getString("paramName") + getCategoryHint();
                                                ConstantMethods.showMessage(getActivity(), message);
                                            } else {
                                                String message = "Please enter a valid " + jsonObject.getString("minLength") + " - " + jsonObject.getString("maxLength") + " characters " + jsonObject.getString("paramName") + getCategoryHint();
                                                ConstantMethods.showMessage(getActivity(), message);
                                            }
                                        } else {
                                            String message = "Please enter a valid " + jsonObject.getString("minLength") + " characters " + jsonObject.getString("paramName") + getCategoryHint();
                                            ConstantMethods.showMessage(getActivity(), message);
                                        }
                                    }
                                }
                                validate = "false";
                                break;
                            }
                        }
                    } else {
                        // Reached by Amount rows and by values longer than maxLength. A mandatory
                        // non-Amount param gets "Please enter value for" and stops the loop, while
                        // a mandatory Amount or any optional param is skipped silently.
                        if (jsonObject.getString("optional").equals("false")) {
                            if (!jsonObject.getString("paramName").equalsIgnoreCase("Amount")) {
                                String message = "Please enter value for " + jsonObject.getString("paramName");
                                ConstantMethods.showMessage(getActivity(), message);
                                validate = "false";
                                break;
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }

                }

            }
        }

        // For each mandatory Amount entry in paramsArray, the trimmed amountEdit text is appended
        // as an Amount customer param after the row values. Every backslash is stripped from the
        // serialized pair before it is parsed back.
        if (amountParamPresent) {

            for (int i = 0; i < paramsArray.length(); i++) {
                JSONObject jsonObject = new JSONObject(paramsArray.get(i) + "");
                if (jsonObject.getString("paramName").equalsIgnoreCase("Amount") && jsonObject.getString("optional").equals("false")) {
                    EnterFectbillRequestbody enterFectbillRequestbody = new EnterFectbillRequestbody();
                    enterFectbillRequestbody.setName("Amount");
                    enterFectbillRequestbody.setValue(amountEdit.getText().toString().trim());
                    String myRequest = new Gson().toJson(enterFectbillRequestbody);
                    customerParams.put(new JSONObject(myRequest.replaceAll("\\\\", "")));
                    billDetails.put("billerId", billerDetails.getBlrId());
                    billDetails.put("customerParams", customerParams);
                }
            }
        }

        // requireNonNull throws NullPointerException when either flag is null, so a null fetch
        // requirement or validation flag never reaches proceedToPay.
        if (validate.equals("true")) {
            Objects.requireNonNull(billerDetails.getFetchRequirement());
            Objects.requireNonNull(billerDetails.getSupportValidationApi());

            // The validation request runs only when fetch is NOT_SUPPORTED or OPTIONAL and
            // validation support is MANDATORY or OPTIONAL, all compared without case. For example,
            // a fetch requirement of MANDATORY goes straight to payment.
            if (billerDetails.getFetchRequirement() != null && (billerDetails.getFetchRequirement().equalsIgnoreCase("NOT_SUPPORTED") || billerDetails.getFetchRequirement().equalsIgnoreCase("OPTIONAL"))) {
                if (billerDetails.getSupportValidationApi() != null && (billerDetails.getSupportValidationApi().equalsIgnoreCase("MANDATORY") || billerDetails.getSupportValidationApi().equalsIgnoreCase("OPTIONAL"))) {
                    // These are set before the request goes out because the transactionResponse
                    // observer in onCreate reads them. They are copies taken before the optional
                    // entry below is appended, because proceedToPay appends it itself.
                    pendingCustomerParams = new JSONArray(customerParams.toString());
                    pendingBillDetails = new JSONObject(billDetails.toString());
                    Gson gson = new Gson();
                    if (optionalParams.size() > 1) {
                        JSONObject array = new JSONObject();
                        array.put("name", optionalSpinner.getText().toString());
                        array.put("value", optionalEditText.getText().toString());
                        customerParams.put(array);
                        billDetails.put("billerId", billerDetails.getBlrId());
                        billDetails.put("customerParams", customerParams);
                    }
                    String myRequest = billDetails.toString();
                    CustomerDetailsModel customerDetailsModel = gson.fromJson(myRequest, CustomerDetailsModel.class);
                    FragmentActivity activity = requireActivity();
                    // Setting 0 fires the error-code observer registered in onCreate, which passes
                    // 0 to toggleProgressDialog, the same value used elsewhere before a request
                    // starts.
                    billViewModel.getErrorCode().setValue(0);
                    FailureCallback failureCallback = new FailureCallback(this.billViewModel, activity);
                    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                            .billValidation(customerDetailsModel).enqueue(new ValidateBillCallback(failureCallback));
                } else {
                    // Without validation support, payment starts at once with the params just
                    // built; proceedToPay appends the optional pair itself.
                    proceedToPay(customerParams, billDetails);
                }
            } else {
                proceedToPay(customerParams, billDetails);
            }
        }
    }


    /**
     * Appends the optional pair, then submits payment using the first customer param as the bill
     * number. It needs at least one customer param, and any exception ends it with a message.
     */
    public final void proceedToPay(JSONArray customerParams, JSONObject billDetails) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (optionalParams.size() > 1) {
                JSONObject array = new JSONObject();
                array.put("name", optionalSpinner.getText().toString());
                array.put("value", optionalEditText.getText().toString());
                customerParams.put(array);
                billDetails.put("billerId", billerDetails.getBlrId());
                billDetails.put("customerParams", customerParams);
            }
            jsonObject.put("amount", amountEdit.getText().toString().trim());

            // The count includes the optional pair appended just above, so a form holding only
            // that pair still goes on to payment.
            if (customerParams.length() > 0) {
                jsonObject.put("billDetails", billDetails);
                jsonObject.put("billCategory", getArguments().getString("catBillerName"));

                // Both entries stay empty strings if parsing fails, in which case the bill number
                // and the payee value are empty too.
                String[] customerParamsArr = {"", ""};
                JSONArray customerParamsArray = new JSONArray(billDetails.getString("customerParams"));
                for (int i = 0; i < customerParamsArray.length(); i++) {
                    try {
                        JSONObject jsonObj = new JSONObject(customerParamsArray.get(0) + "");
                        customerParamsArr[0] = jsonObj.getString("name");
                        customerParamsArr[1] = jsonObj.getString("value");
                    } catch (JSONException ignored) {
                    }
                }

                BillerResponse billerResponse = new BillerResponse();
                billerResponse.setBillDate(null);
                billerResponse.setDueDate(null);
                billerResponse.setBillNumber(customerParamsArr[1]);
                billerResponse.setCustomerName("");

                // Now, let’s create and set up the ResponseSavePayee object
                ResponseSavePayee payee = new ResponseSavePayee();
                payee.setRegisteredBankName(billerDetails.getYppAlias());
                payee.setPayeeType("bbps");
                payee.setBbpsFirstParamValue(customerParamsArr[1]);

                // Setting allowed payment modes
                if (billerDetails.getBlrPaymentModes() != null) {
                    // Credit card is allowed only when some payment mode is named "Credit Card"
                    // and the category differs from ConstantMethods.defaultPaymentMode. When modes
                    // are present but none matches, setAllowedCc is not called at all.
                    JSONArray paymentModesArray = new JSONArray(billerDetails.getBlrPaymentModes());
                    for (int i = 0; i < paymentModesArray.length(); i++) {
                        JSONObject paymentModeObject = new JSONObject(paymentModesArray.get(i) + "");
                        if (paymentModeObject.getString("paymentMode").equalsIgnoreCase("Credit Card")) {
                            if (!billerDetails.getBlrCategoryName().equalsIgnoreCase(ConstantMethods.defaultPaymentMode)) {
                                payee.setAllowedCc(true);
                            }
                        }
                    }
                } else {
                    payee.setAllowedCc(false);
                }

                // blrId receives the numeric id as text and billerId receives the biller code. The
                // fetch requirement handed on is NOT_SUPPORTED, whatever the biller's own value
                // is.
                BillerData billerData = new BillerData();
                billerData.setServiceName("bbps");
                billerData.setBlrId(billerDetails.getId().toString());
                billerData.setBillerId(billerDetails.getBlrId());
                billerData.setBlrCategoryName(billerDetails.getBlrCategoryName());
                billerData.setFetchRequirement("NOT_SUPPORTED");
                billerData.setBillerCatId(getArguments().getString("billerCatId"));
                billerData.setBillerIconUrl(billerDetails.getBlrIconURL());

                // Customer details for the submitter are rebuilt from the parsed list, which
                // includes the optional pair when one was appended.
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("billerId", billerDetails.getBlrId());
                jsonObject1.put("customerParams", customerParamsArray);

                Gson gson = new Gson();
                CustomerDetailsModel customerDetailsModel = gson.fromJson(jsonObject1.toString(), CustomerDetailsModel.class);
                billerData.setCustomerDetails(customerDetailsModel);

                // The amount passed here is the untrimmed amountEdit text, while the trimmed text
                // is used earlier in this method.
                BillPaymentSubmitter billPaymentSubmitter = new BillPaymentSubmitter(getActivity(), null, null, this, billerResponse, amountEdit.getText().toString(), payee, null, null, billerData, "bbps", progressState);
                billPaymentSubmitter.submitPayment();
            } else {
                String message = getString(R.string.Please_provide_necessary_inputs_to_proceed);
                ConstantMethods.showMessage(getActivity(), message);
            }
        } catch (Exception ex) {
            Utility.toggleProgressDialog(progressState, getActivity(), 8);
            ConstantMethods.showMessage(getActivity(), "something went wrong try after some time");
        }
    }

    /**
     * Both buttons switch together. onViewCreated starts them disabled, and the first row's text
     * watcher is what turns them on or off afterwards.
     */
    public final void setButtonsEnabled(boolean enabled) {
        proceedButton.setEnabled(enabled);
        fetchBillButton.setEnabled(enabled);
    }

    /**
     * Sends the customer details to the fetch API and acts on the reply. respCode "0" shows a
     * dialog or the prepaid prompt, and respCode "1" navigates onward with the result; other codes
     * do nothing further. Progress is started here and turned off on every outcome.
     */
    public final void fetchBillDetails(JSONObject requestBody) {
        Utility.toggleProgressDialog(progressState, getActivity(), 0);

        YesPayApi iServices = null;

        String[] customerParamsArr = {"", ""};
        // The org.json request is converted to a Gson JsonObject by printing it and parsing the
        // text back.
        JsonObject obj = (JsonObject) JsonParser.parseString(requestBody.toString());
        try {
            iServices = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);

            iServices.fetchBiller(ConstantMethods.getAndroidId(getActivity())
                    , "Android", "com.example.payapp", obj).enqueue(new Callback<ResponseModel<FetchBillerResponse>>() {

                @Override
                public void onFailure(Call<ResponseModel<FetchBillerResponse>> call, Throwable t) {
                    // The toast is shown only while the fragment is attached to an activity; the
                    // progress state is turned off either way.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "something went wrong try after some time", Toast.LENGTH_SHORT).show();
                    Utility.toggleProgressDialog(progressState, getActivity(), 8);
                }

                @Override
                public void onResponse(Call<ResponseModel<FetchBillerResponse>> call, Response<ResponseModel<FetchBillerResponse>> response) {
                    try {
                        // Progress is turned off first, so every branch below, including an
                        // exception, leaves it off.
                        Utility.toggleProgressDialog(progressState, getActivity(), 8);
                        // A null body throws here, and the catch below ends handling silently.
                        if (response.body().getResponseStatus().equals("SUCCESS")) {
                            FetchBillerResponse responseFromFetchBiller = response.body().getResponseBody();
                            String respCode = responseFromFetchBiller.getRespCode();
                            if (respCode.equals("0")) {
                                // Exact, case-sensitive match on both the category and the
                                // compliance code; only this pair opens showPrepaidNumberDialog.
                                if (billerDetails.getBlrCategoryName().equals("Mobile Postpaid") && responseFromFetchBiller.getResponse().getComplianceRespCd().equals("BFR027")) {
                                    showPrepaidNumberDialog(EnterFetchBillDetailsActivity.this);
                                } else {
                                    // Dialog text is chosen in order: the compliance reason, then
                                    // the first error's detail, then the unable-to-fetch string.
                                    // Dialogs that pass 101 with this fragment carry the code
                                    // onItemSelected checks for. An empty error list throws here
                                    // and is swallowed by the catch.
                                    if (responseFromFetchBiller.getResponse().getComplianceReason() != null) {
                                        ConstantMethods.showAlertDialog(getActivity(), responseFromFetchBiller.getResponse().getComplianceReason(), "", requireActivity().getString(R.string.okay), "", 0, null);
                                    } else if (responseFromFetchBiller.getResponse().getErrorList() != null) {
                                        if (responseFromFetchBiller.getResponse().getErrorList().get(0).getErrorDtl() != null) {
                                            ConstantMethods.showAlertDialog(getActivity(), responseFromFetchBiller.getResponse().getErrorList().get(0).getErrorDtl(), "", requireActivity().getString(R.string.okay), "", 101, EnterFetchBillDetailsActivity.this);
                                        } else {
                                            ConstantMethods.showAlertDialog(getActivity(), requireActivity().getString(R.string.unable_to_fetch_bill_details), "", requireActivity().getString(R.string.okay), "", 101, EnterFetchBillDetailsActivity.this);
                                        }
                                    } else {
                                        ConstantMethods.showAlertDialog(getActivity(), requireActivity().getString(R.string.unable_to_fetch_bill_details), "", requireActivity().getString(R.string.okay), "", 101, EnterFetchBillDetailsActivity.this);
                                    }
                                }
                            } else if (respCode.equals("1")) {
                                // The reply is wrapped in a one-element list and serialized as
                                // JSON for the navigation action.
                                ArrayList<FetchBillerResponse> test = new ArrayList<>();
                                test.add(responseFromFetchBiller);

                                Gson gson = new Gson();

                                String myRequest = gson.toJson(test);
                                String billerAdhoc = "false";
                                if (billerDetails.getBlrAcceptsAdhoc() != null) {
                                    billerAdhoc = String.valueOf(billerDetails.getBlrAcceptsAdhoc());
                                }

                                JSONArray customerParamsArray = new JSONArray(requestBody.getString("customerParams"));
                                for (int i = 0; i < customerParamsArray.length(); i++) {
                                    try {
                                        // The first param's name and its upper-cased value are
                                        // passed to the next screen; for example, "ab12c" becomes
                                        // "AB12C".
                                        JSONObject jsonObject = new JSONObject(customerParamsArray.get(0) + "");
                                        customerParamsArr[0] = jsonObject.getString("name");
                                        customerParamsArr[1] = jsonObject.getString("value").toUpperCase();
                                    } catch (JSONException ignored) {
                                    }
                                }

                                // The request's customer details are stored on billerDetails,
                                // where fillCustomerParams and addParamField read saved values for
                                // prefilling.
                                CustomerDetailsModel customerDetailsModel = gson.fromJson(requestBody.toString(), CustomerDetailsModel.class);
                                billerDetails.setCustomerDetailsModel(customerDetailsModel);
                                NavController navController = NavHostFragment.findNavController(EnterFetchBillDetailsActivity.this);
                                navController.navigate(new EnterToFetchBillAction(myRequest, customerParamsArr[0], customerParamsArr[1], getArguments().getString("billerCatId"), billerDetails));
                            }
                        } else {
                            ConstantMethods.showAlertDialog(getActivity(), response.body().getResponseMessage(), "", requireActivity().getString(R.string.okay), "", 0, null);
                        }

                    } catch (Exception e) {
                        Utility.toggleProgressDialog(progressState, getActivity(), 8);
                    }
                }
            });

        } catch (Exception e) {
            Utility.toggleProgressDialog(progressState, getActivity(), 8);
        }
    }

    /**
     * Prefills the optional spinner and text from customer details saved on billerDetails, and
     * reports whether it did. Given a number, the first saved param whose value contains it wins,
     * so "34567" matches "1234567890". Without a number, the first optional param, in
     * optionalParams order, whose name equals a saved param name wins, and its input type and
     * length limit are applied. Returns false when no details or no match exist.
     */
    public final boolean fillCustomerParams(String number) {

        if (billerDetails.getCustomerDetailsModel() != null) {
            if ((billerDetails.getCustomerDetailsModel().getCustomerParams() != null) && !billerDetails.getCustomerDetailsModel().getCustomerParams().isEmpty()) {
                if (!TextUtils.isEmpty(number)) {
                    String finalNumber = number;
                    return billerDetails.getCustomerDetailsModel().getCustomerParams().stream()
                            .filter(params -> params.getValue() != null && params.getValue().contains(finalNumber))
                            .findFirst()
                            .map(params -> {
                                optionalSpinner.setText(params.getName(), false);
                                optionalEditText.setText(params.getValue());
                                return true;
                            })
                            .orElse(false);

                } else {
                    for (BlrCustomerParamsModel customerArray : optionalParams) {
                        for (CustomerDetailsModel.CustomerParams params : billerDetails.getCustomerDetailsModel().getCustomerParams()) {
                            if (customerArray.getParamName().equals(params.getName())) {
                                optionalSpinner.setText(params.getName(), false);
                                optionalEditText.setText(params.getValue());
                                // Focus is enabled only on this path. onViewCreated leaves the
                                // optional field unfocusable while it is empty, and the number
                                // path changes neither focus nor input type.
                                optionalEditText.setFocusableInTouchMode(true);
                                optionalEditText.setFocusable(true);
                                if (customerArray.getDataType().equals("NUMERIC")) {
                                    optionalEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                } else if (customerArray.getDataType().equals("ALPHANUMERIC")) {
                                    optionalEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                }
                                if (!TextUtils.isEmpty(customerArray.getMaxLength())) {
                                    optionalEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utility.parseIntSafe(customerArray.getMaxLength()))});
                                }
                                return true;
                            }
                        }
                    }
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Limits are kept in paisa, so the entered amount is multiplied by 100 before comparison.
     * Limits apply only when the biller lists both a MOB channel and an NEFT mode, and the tighter
     * bound of each pair wins. Example: channel max 5000000, NEFT max 10000000, channel min 100
     * and NEFT min 500 give max 5000000 and min 500; 250.50 entered becomes 25050 and passes.
     * Every passing or skipped case ends in submitBillDetails.
     */
    public final void checkAmountLimits() throws JSONException {
        if (billerDetails.getBlrPaymentChannels() != null && billerDetails.getBlrPaymentModes() != null) {
            JSONArray paymentChannelsArray = new JSONArray(billerDetails.getBlrPaymentChannels());
            JSONArray paymentModesArray = new JSONArray(billerDetails.getBlrPaymentModes());

            String maxLimitForChannel = "";
            String minLimitForChannel = "";
            String maxLimitForModes = "";
            String minLimitForModes = "";
            String mobileChannelAllowed = "";
            String neftModeAllowed = "";

            // Check Mobile Channel
            for (int i = 0; i < paymentChannelsArray.length(); i++) {
                JSONObject paymentChannelObject = new JSONObject(paymentChannelsArray.get(i) + "");
                if (paymentChannelObject.getString("paymentChannel").equalsIgnoreCase("MOB")) {
                    mobileChannelAllowed = paymentChannelObject.getString("paymentChannel");
                    if (paymentChannelObject.has("maxLimit")) {
                        // Limits of "0" or "1" are ignored. The test compares the raw value with
                        // those strings, so it only excludes limits stored as JSON strings.
                        if (!paymentChannelObject.get("maxLimit").equals("0") && !paymentChannelObject.get("maxLimit").equals("1")) {
                            maxLimitForChannel = paymentChannelObject.getString("maxLimit");
                        }
                    }
                    if (paymentChannelObject.has("minLimit")) {
                        if (!paymentChannelObject.get("minLimit").equals("0") && !paymentChannelObject.get("minLimit").equals("1")) {
                            minLimitForChannel = paymentChannelObject.getString("minLimit");
                        }
                    }
                }
            }

            // Check NEFT Mode
            for (int i = 0; i < paymentModesArray.length(); i++) {
                JSONObject paymentModeObject = new JSONObject(paymentModesArray.get(i) + "");
                if (paymentModeObject.getString("paymentMode").equalsIgnoreCase("NEFT")) {
                    neftModeAllowed = paymentModeObject.getString("paymentMode");
                    if (paymentModeObject.has("maxLimit")) {
                        if (!paymentModeObject.get("maxLimit").equals("0") && !paymentModeObject.get("maxLimit").equals("1")) {
                            maxLimitForModes = paymentModeObject.getString("maxLimit");
                        }
                    }
                    if (paymentModeObject.has("minLimit")) {
                        if (!paymentModeObject.get("minLimit").equals("0") && !paymentModeObject.get("minLimit").equals("1")) {
                            minLimitForModes = paymentModeObject.getString("minLimit");
                        }
                    }
                }
            }

            // Set Max Limit
            if (mobileChannelAllowed.equalsIgnoreCase("MOB") && neftModeAllowed.equalsIgnoreCase("NEFT")) {
                if (!maxLimitForChannel.equalsIgnoreCase("") && !maxLimitForModes.equalsIgnoreCase("")) {
                    // With both maxima set the smaller one wins; with only the NEFT maximum set,
                    // that one is taken; with only the channel maximum set, it is kept.
                    maxLimitForChannel = Double.parseDouble(maxLimitForChannel) < Double.parseDouble(maxLimitForModes) ? maxLimitForChannel : maxLimitForModes;
                } else if (maxLimitForChannel.equalsIgnoreCase("")) {
                    maxLimitForChannel = maxLimitForModes.equalsIgnoreCase("") ? "" : maxLimitForModes;
                }

                // Set Min Limit
                if (!minLimitForChannel.equalsIgnoreCase("") && !minLimitForModes.equalsIgnoreCase("")) {
                    // With both minima set the larger one wins; with only the NEFT minimum set,
                    // that one is taken; with only the channel minimum set, it is kept.
                    minLimitForChannel = Double.parseDouble(minLimitForChannel) > Double.parseDouble(minLimitForModes) ? minLimitForChannel : minLimitForModes;
                } else if (minLimitForChannel.equalsIgnoreCase("")) {
                    minLimitForChannel = minLimitForModes.equalsIgnoreCase("") ? "" : minLimitForModes;
                }

                try {
                    // Convert entered amount to paisa
                    double enteredAmount = Utility.parseDoubleSafe(amountEdit.getText().toString().trim()) * 100;

                    // Compare entered amount with the set limits
                    if (!maxLimitForChannel.equals("")) {
                        if (enteredAmount <= Double.parseDouble(maxLimitForChannel)) {
                            if (!minLimitForChannel.equals("")) {
                                if (enteredAmount >= Double.parseDouble(minLimitForChannel)) {
                                    amountErrorText.setVisibility(View.GONE);
                                    amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                                    submitBillDetails();
                                } else {
                                    amountErrorText.setVisibility(View.VISIBLE);
                                    amountDivider.setBackgroundColor(requireContext().getColor(R.color.redColor));
                                    String limit = "";
                                    try {
                                        // The limit is shown divided by 100 with integer division,
                                        // so 50075 shows as 500. If parseIntSafe yields 0, the raw
                                        // limit text is shown instead.
                                        limit = Utility.parseIntSafe(minLimitForChannel) != 0 ? String.valueOf(Utility.parseIntSafe(minLimitForChannel) / 100) : minLimitForChannel;
                                    } catch (Exception ignored) {
                                    }
                                    amountErrorText.setText("Minimum Amount allowed is " + limit + ".");
                                }
                            } else {
                                amountErrorText.setVisibility(View.GONE);
                                amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                                submitBillDetails();
                            }
                        } else {
                            amountErrorText.setVisibility(View.VISIBLE);
                            amountDivider.setBackgroundColor(requireContext().getColor(R.color.redColor));
                            String limit = "";
                            try {
                                limit = Utility.parseIntSafe(maxLimitForChannel) != 0 ? String.valueOf(Utility.parseIntSafe(maxLimitForChannel) / 100) : maxLimitForChannel;
                            } catch (Exception ignored) {
                            }
                            amountErrorText.setText("Maximum Amount allowed is " + limit + ".");
                        }
                    } else {
                        amountErrorText.setVisibility(View.GONE);
                        amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                        submitBillDetails();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    amountErrorText.setVisibility(View.VISIBLE);
                    amountDivider.setBackgroundColor(requireContext().getColor(R.color.redColor));
                    amountErrorText.setText("Please enter a valid amount");
                }

            } else {
                // Hide the error text if the channel or mode is not supported
                amountErrorText.setVisibility(View.GONE);
                amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                submitBillDetails();
            }
        } else {
            // If payment channels or payment modes are null, skip the validation
            amountErrorText.setVisibility(View.GONE);
            amountDivider.setBackgroundColor(requireContext().getColor(R.color.purple_500));
            submitBillDetails();
        }
    }

    /**
     * Code 101 comes from the fetch-result dialogs. When the custom-pay layout is visible, its
     * click is replayed and focus moves to the amount field; other codes are ignored.
     */
    @Override
    public void onItemSelected(int position) {
        if (position == 101 && payCustomLayout.getVisibility() == View.VISIBLE) {
            payCustomLayout.performClick();
            amountEdit.requestFocus();
        }
    }

    @Override
    public void onItemRemoved(int position) {

    }

    /**
     * billerModel is required, because requireArguments throws when the fragment has no arguments.
     * The observers use the fragment as lifecycle owner, so they stay registered across view
     * recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billerDetails = (BillersListResponse) requireArguments().getSerializable("billerModel");
        if (getArguments() != null) {
            String fromScreen = getArguments().getString("fromScreen");
        }
        contactsViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        billViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Each error code is passed straight to toggleProgressDialog, so codes from the view model
        // drive the progress state.
        billViewModel.getErrorCode().observe(this, errorCode -> {
            Utility.toggleProgressDialog(progressState, getActivity(), errorCode);
        });
        // Any transaction response proceeds to payment with the params saved by submitBillDetails
        // before its validation call. If those were never set, proceedToPay's catch turns this
        // into the generic error message.
        billViewModel.getTransactionResponse().observe(this, transactionResponse -> {
            proceedToPay(pendingCustomerParams, pendingBillDetails);
        });
        billViewModel.getErrorMessage().observe(this, new FragmentResponseHandler(this, 1));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.activity_enter_fetch_bill_details, container, false);
    }

    /**
     * Runs on every resume. Without contact access, it shows the app's rationale dialog when the
     * system asks for one, or else makes the system request once, under request code 100. With
     * access granted, contacts are loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        Context context = requireActivity();
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            FragmentActivity activity = requireActivity();
            boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS);
            if (permissionRationale) {
                FragmentActivity permissionActivity = requireActivity();
                Dialog dialog = new Dialog(permissionActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout_contacts_permision);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView btnAllow = dialog.findViewById(R.id.btn_allow);
                TextView btnExit = dialog.findViewById(R.id.btn_exit);
                dialog.show();
                btnExit.setOnClickListener(new DialogDismissListener(dialog, 0));
                btnAllow.setOnClickListener(new ClickActionListener(0, permissionActivity, dialog));
            } else if (!contactsPermissionRequested) {
                contactsPermissionRequested = true;
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 100);
            }
        } else {
            contactsViewModel.loadContacts();
        }

        // If amountEdit already has text, the screen returns to the pay state: the amount and
        // fetch layouts are shown, the fetch button is labelled pay and the custom-pay layout is
        // hidden.
        if (getActivity() != null && amountEdit != null && !amountEdit.getText().toString().isEmpty()) {
            if (amountLayout != null) {
                amountLayout.setVisibility(View.VISIBLE);
            }
            if (fetchBillLayout != null) {
                fetchBillLayout.setVisibility(View.VISIBLE);
            }
            if (fetchBillButton != null) {
                fetchBillButton.setText(getActivity().getString(R.string.pay));
            }
            if (payCustomLayout != null) {
                payCustomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the views and chooses which buttons show for the biller's fetch requirement. It then
     * reads the params from the Jsonbody argument to fill the optional spinner and build the
     * mandatory rows, and wires the listeners and watchers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView backButton = view.findViewById(R.id.imgback);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        fetchBillButton = view.findViewById(R.id.fetchBill);
        payCustomLayout = view.findViewById(R.id.paycustom);
        amountDivider = view.findViewById(R.id.viewLineAmt);
        amountErrorText = view.findViewById(R.id.errorMsgAmt);
        fetchBillLayout = view.findViewById(R.id.fetchbillLayout);

        ScrollView scrollView = view.findViewById(R.id.scroll_main);
        optionalEditText = view.findViewById(R.id.optinalfieldtext);
        optionalCard = view.findViewById(R.id.optionalLayout);
        optionalSpinner = view.findViewById(R.id.spinnerOptional);
        errorFieldText = view.findViewById(R.id.errorField);
        paramsContainer = view.findViewById(R.id.linearView);
        RelativeLayout relativeView = view.findViewById(R.id.wrprLayout);
        amountEdit = view.findViewById(R.id.edtamount);
        amountLayout = view.findViewById(R.id.lnramount);
        headerText = view.findViewById(R.id.txtheader);
        TextView savedPayeeText = view.findViewById(R.id.txtbillercatname);
        sampleBillLayout = view.findViewById(R.id.lnr_view_bill);
        TextView previewText = view.findViewById(R.id.tvImg);
        headerText.setText(billerDetails.getYppAlias());
        proceedButton = view.findViewById(R.id.btn_procced);
        fetchConsentText = view.findViewById(R.id.fetchConsent);
        searchEditText = view.findViewById(R.id.etSearch);
        ImageView searchImageView = view.findViewById(R.id.imgsearch);
        contactListView = view.findViewById(R.id.recycleContactList);
        operatorNotFoundLayout = view.findViewById(R.id.lLOperatorNotFound);
        textLayout = view.findViewById(R.id.textLayout);
        allContactsText = view.findViewById(R.id.allContactTv);

        // Only the exact category "Mobile Postpaid" shows the contact list and its headers.
        if (billerDetails.getBlrCategoryName().equals("Mobile Postpaid")) {
            contactListView.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            allContactsText.setVisibility(View.VISIBLE);
        } else {
            contactListView.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            allContactsText.setVisibility(View.GONE);
        }

        contactsViewModel.loadingVisibility.observe(getViewLifecycleOwner(), isLoading -> {
        });

        // Each non-null contacts list replaces payees and gets a new adapter, which takes the
        // place of the empty one set at the end of this method.
        contactsViewModel.contactsList.observe(getViewLifecycleOwner(), contacts -> {
            if (contacts != null) {
                payees = contacts;
                ContactsAdapter contactAdapter = new ContactsAdapter((ArrayList) contacts, null, "", null, null, null, null, this);
                contactListView.setAdapter(contactAdapter);
            }
        });

        // The consent text shows only for a MANDATORY or OPTIONAL fetch requirement; a null fetch
        // requirement throws NullPointerException here.
        if (billerDetails.getFetchRequirement().equalsIgnoreCase("MANDATORY") || billerDetails.getFetchRequirement().equalsIgnoreCase("OPTIONAL")) {
            fetchConsentText.setVisibility(View.VISIBLE);
        } else {
            fetchConsentText.setVisibility(View.GONE);
        }

        optionalParams = new ArrayList<>();
        // The optional text stays unfocusable while it is empty; fillCustomerParams makes it
        // focusable when it fills a value by name.
        if (optionalEditText.getText().toString().isEmpty()) {
            optionalEditText.setFocusable(false);
        } else {
            optionalEditText.setFocusableInTouchMode(true);
            optionalEditText.setFocusable(true);
        }

        optionalEditText.addTextChangedListener(new BillNumberTextWatcher(this));
        optionalSpinner.setOnItemClickListener(new SpinnerItemClickListener(this, 0));
        payCustomLayout.setOnClickListener(new PayButtonClickListener(this));
        fetchBillLayout.setOnClickListener(new FetchButtonClickListener(this));
        fetchBillButton.setOnClickListener(new PayOrFetchClickListener(this));
        backButton.setOnClickListener(new NavigateUpClickListener(this));

        // TALTAZO always gets the single proceed-to-pay button, whatever the fetch requirement.
        if (billerDetails.getBlrCategoryName().equalsIgnoreCase("TALTAZO")) {
            fetchBillButton.setVisibility(View.VISIBLE);
            fetchBillButton.setText(getString(R.string.proceed_to_pay));
            payCustomLayout.setVisibility(View.GONE);
            proceedButton.setVisibility(View.GONE);
        } else {
            // OPTIONAL shows both custom pay and fetch. MANDATORY keeps the proceed button and
            // labels it continue. NOT_SUPPORTED shows the amount and a pay button without the
            // fetch layout. Any other value leaves the layout defaults.
            if ((billerDetails.getFetchRequirement() != null) && (billerDetails.getFetchRequirement().equalsIgnoreCase("OPTIONAL"))) {
                payCustomLayout.setVisibility(View.VISIBLE);
                fetchBillButton.setVisibility(View.VISIBLE);
                proceedButton.setVisibility(View.GONE);
            } else if ((billerDetails.getFetchRequirement() != null) && (billerDetails.getFetchRequirement().equalsIgnoreCase("MANDATORY"))) {
                proceedButton.setText(getActivity().getString(R.string.continue1));
                payCustomLayout.setVisibility(View.GONE);
            } else if ((billerDetails.getFetchRequirement() != null) && (billerDetails.getFetchRequirement().equalsIgnoreCase("NOT_SUPPORTED"))) {
                amountLayout.setVisibility(View.VISIBLE);
                fetchBillButton.setVisibility(View.VISIBLE);
                fetchBillLayout.setVisibility(View.GONE);
                fetchBillButton.setText(getActivity().getString(R.string.pay));
                proceedButton.setVisibility(View.GONE);
            }
        }

        proceedButton.setOnClickListener(new FetchBillClickListener(this));

        try {
            // Buttons start disabled and are enabled only by the first row's watcher, once that
            // row's length is valid.
            setButtonsEnabled(false);
            // optionalParams stays an empty list when Jsonbody fails to parse, because the submit
            // paths read its size.
            optionalParams = new ArrayList<>();
            JSONArray customerParams = new JSONArray(getArguments().getString("Jsonbody"));
            for (int i = 0; i < customerParams.length(); i++) {

                JSONObject paramObject = customerParams.getJSONObject(i);
                // Only an optional value of exactly "true" counts as optional; a missing key or
                // "false", for example, is counted in hiddenParamCount.
                if (paramObject.has("optional") && paramObject.getString("optional").equals("true")) {
                    BlrCustomerParamsModel paramsModel = new Gson().fromJson(paramObject.toString(), BlrCustomerParamsModel.class);
                    optionalParams.add(paramsModel);
                } else {
                    hiddenParamCount++;
                }
            }
            // A single optional param gets no spinner and is never sent; the card appears only
            // with two or more.
            if (optionalParams.size() > 1) {
                optionalCard.setVisibility(View.VISIBLE);
                ArrayAdapter<BlrCustomerParamsModel> adapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_items, R.id.text_spin, optionalParams);
                optionalSpinner.setAdapter(adapter);
                fillCustomerParams(null);
            }

            paramCount = 0;
            if (getArguments().getString("type").equals("billers")) {
                paramsArray = new JSONArray(getArguments().getString("Jsonbody"));
                // mandatoryIndex is each mandatory param's 1-based rank, and only rank 1 gets
                // focus, the live length check and the hint text. For params [optional, A, B], A
                // gets 1 and B gets 2.
                int mandatoryIndex = 0;
                for (int i = 0; i < paramsArray.length(); i++) {
                    // A malformed entry is skipped by the inner catch and the rest are still
                    // built.
                    try {
                        currentParam = new JSONObject(paramsArray.get(i) + "");
                        // A param without an optional key gets no row here, even though the
                        // earlier loop counted it as hidden.
                        if (currentParam.has("optional") && !currentParam.getString("optional").equals("true")) {
                            mandatoryIndex++;
                            addParamField(currentParam, mandatoryIndex);
                        }
                    } catch (JSONException ignored) {

                    }
                }
            } else if (getArguments().getString("type").equals("recentbillers")) {
                // This local billerDetails shadows the field. Recent-biller rows pass 2 as the
                // rank, so none gets focus, the live check or a hint; addParamField fills and
                // disables them with the saved values.
                JSONObject billerDetails = new JSONObject(getArguments().getString("Jsonbody"));
                paramsArray = new JSONArray(billerDetails.getString("customerParams"));
                for (int i = 0; i < paramsArray.length(); i++) {
                    try {
                        currentParam = new JSONObject(paramsArray.get(i) + "");
                        if (currentParam.has("optional") && !currentParam.getString("optional").equals("true")) {
                            addParamField(currentParam, 2);
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        } catch (JSONException ignored) {

        }

        // A null sample bill URL hides the link; otherwise it stays as laid out.
        if (billerDetails.getSampleBillURL() == null) {
            sampleBillLayout.setVisibility(View.GONE);
        }

        sampleBillLayout.setOnClickListener(new SampleBillClickListener(this, view));

        amountEdit.addTextChangedListener(new AmountTextWatcher(this));

        requireActivity();
        // The list starts with the current payees, which stay empty until the contacts observer
        // delivers a list.
        contactAdapter = new ContactsAdapter(payees, null, "", null, null, null, null, this);
        contactListView.setAdapter(contactAdapter);
        searchEditText.addTextChangedListener(new PayeeSearchWatcher(this));
    }

    /**
     * Builds one param row and adds it to paramsContainer unless the param is Amount. The row
     * holds the field layout (a TextInputLayout wrapping a TextInputEditText) at index 0, a
     * 2-pixel divider at 1 and the hint text at 2. Both submit paths reach the field through index
     * 0 and read the row's tag. The parameters shadow the same-named fields, so "this." marks the
     * field.
     */
    public final void addParamField(JSONObject paramsArray, int paramCount) {
        try {
            LinearLayout parentLayout = new LinearLayout(getActivity());
            parentLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parentLayout.setLayoutParams(params);
            parentLayout.setGravity(Gravity.CENTER);
            params.setMargins(0, 0, 0, 15);

            LinearLayout paramsFieldsLayout = new LinearLayout(getActivity());
            paramsFieldsLayout.setOrientation(LinearLayout.VERTICAL);
            paramsFieldsLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView errorTextView = new TextView(getActivity());
            LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorLayoutParams.setMargins(0, 8, 0, 8);
            errorTextView.setLayoutParams(errorLayoutParams);
            errorTextView.setTextColor(getResources().getColor(R.color.textBlueColor));
            errorTextView.setTextSize(12f);

            TextInputLayout paramInputLayout = new TextInputLayout(requireContext(), null);
            paramInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.textBlueColor)));
            paramInputLayout.setBoxStrokeColor(Color.TRANSPARENT);
            paramInputLayout.setBoxStrokeWidth(0);
            paramInputLayout.setBoxStrokeWidthFocused(0);
            paramInputLayout.setBackgroundColor(Color.TRANSPARENT);
            //This helps in showing the rectangular border always
            paramInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

            paramInputField = new TextInputEditText(paramInputLayout.getContext(), null);
            paramInputField.setTextColor(getResources().getColor(R.color.textcolor));
            paramInputField.setTextSize(14f);
            paramInputField.setPadding(0, 40, 0, 12);
            paramInputField.setBackgroundResource(android.R.color.transparent);

            if (billerDetails.getBlrCategoryName().equals("Mobile Postpaid")) {
                paramInputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            // Only rank 1 gets focus, requested with a delay through Utility.
            if (paramCount == 1) {
                Utility.requestFocusDelayed(paramInputField, requireActivity());
            }
            // Biller params carry their label in paramName, while saved recent params carry it in
            // name.
            if (getArguments().getString("type").equals("billers")) {
                paramInputLayout.setHint(paramsArray.getString("paramName"));
            } else if (getArguments().getString("type").equals("recentbillers")) {
                paramInputLayout.setHint(paramsArray.getString("name"));
            }
            EditText objEditText = new EditText(getActivity());
            LinearLayout.LayoutParams paramsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            objEditText.setTextColor(getResources().getColor(R.color.black));
            objEditText.setTextSize(14f);
            paramInputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When the optional card is showing, the buttons are enabled only once
                    // optional text has also been entered; when it is hidden, this condition
                    // always holds.
                    boolean optionalFilled = optionalCard.getVisibility() == View.VISIBLE ? !optionalEditText.getText().toString().isEmpty() : true;
                    // Only the rank-1 row checks length as the user types; clearing it entirely
                    // leaves the buttons as they were.
                    if (paramCount == 1 && !s.toString().isEmpty()) {

                        try {
                            int minLength = Utility.parseIntSafe(paramsArray.getString("minLength"));
                            int maxLength = paramsArray.has("maxLength")
                                    ? Utility.parseIntSafe(paramsArray.getString("maxLength"))
                                    : -1;
                            // Without maxLength the length must equal minLength exactly; with it,
                            // both bounds are inclusive. For min 10 and max 12, 9 characters
                            // disable the buttons and 11 enable them.
                            boolean isValid = maxLength == -1
                                    ? s.toString().length() == minLength
                                    : s.toString().length() >= minLength && s.toString().length() <= maxLength;
                            if (isValid) {
                                amountValid = true;
                                if ((optionalFilled)) {
                                    setButtonsEnabled(true);
                                }
                            } else {
                                amountValid = false;
                                setButtonsEnabled(false);
                            }
                        } catch (JSONException ex) {
                            ex.getMessage();
                        }


                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Only digits are kept, and at most the last 10 are compared: "12-3456-789012"
                    // becomes "123456789012", then "3456789012". A number that differs from
                    // lastMobileNumber resets newNumberLabel.
                    String mobile_number = Utility.digitsOnly(s.toString());

                    // Ensure to compare only the last 10 digits if the number is longer than 10 digits
                    if (mobile_number.length() > 10) {
                        mobile_number = mobile_number.substring(mobile_number.length() - 10);
                    }

                    // Check if the new mobile number differs from the saved one
                    if (!mobile_number.equals(lastMobileNumber)) {
                        newNumberLabel = "New Number"; // Reset label to default for new number
                    }

                    if (billerDetails.getBlrCategoryName().equalsIgnoreCase("TALTAZO")) {

                        if (!s.toString().equals(s.toString().toUpperCase(Locale.ROOT))) {
                            String myValues = s.toString().toUpperCase(Locale.ROOT);
                            paramInputField.setText(myValues);
                            paramInputField.setSelection(paramInputField.length());
                        }
                    }

                }
            });

            if (getArguments().getString("type").equals("billers")) {

                // Only NUMERIC and ALPHANUMERIC set the input type; other data types keep the
                // default.
                if (paramsArray.getString("dataType").equals("NUMERIC")) {
                    objEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    paramInputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (paramsArray.getString("dataType").equals("ALPHANUMERIC")) {
                    objEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    paramInputField.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // A non-empty maxLength caps typing with a length filter, so "10" stops input at
                // 10 characters.
                if (paramsArray.has("maxLength")) {
                    if (!paramsArray.getString("maxLength").equals("")) {
                        objEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utility.parseIntSafe(paramsArray.getString("maxLength")))});
                        paramInputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utility.parseIntSafe(paramsArray.getString("maxLength")))});
                    }
                }

                String fieldName = paramsArray.getString("paramName").toLowerCase().trim();
                // Use stream to check if fieldName matches any keyword in the set.
                boolean isPhoneNumberField = mobileKeywords.stream().anyMatch(fieldName::equals);
                String mobileNumber = "";
                if (!isPhoneNumberField) {
                    mobileNumber = "";
                } else {
                    mobileNumber = Utility.getPrefString(getActivity(), "mobileno");
                }

                // setText runs after the watcher is attached, so a prefilled mobile number on rank
                // 1 is length-checked at once and may enable the buttons.
                paramInputField.setText(mobileNumber);
                // Hint text is built only for rank 1 and only when both limit keys exist. Blank
                // limits or another data type leave it empty, which hides it below.
                if (paramCount == 1) {
                    if (paramsArray.has("maxLength") && paramsArray.has("minLength")) {
                        if (billerDetails.getBlrId().equals("BEST00000MUM01")) {
                            errorTextView.setText("Please enter a valid " + paramsArray.getString("minLength")
                                    + " digit " + paramsArray.getString("paramName") + ". If you have 9 digit "
                                    + paramsArray.getString("paramName") + " add a comma (,) at the end.");
                        } else {

                            if (!paramsArray.getString("maxLength").equals("")
                                    && !paramsArray.getString("minLength").equals("")) {
                                if (paramsArray.getString("dataType").equals("NUMERIC")) {
                                    if (paramsArray.getString("maxLength").equals(paramsArray.getString("minLength"))) {
                                        errorTextView.setText("Please enter a valid "
                                                + paramsArray.getString("minLength") + " digit " + paramsArray.getString("paramName"));
                                    } else {
                                        errorTextView.setText("Please enter a valid "
                                                + paramsArray.getString("minLength") + " - " + paramsArray.getString("maxLength")
                                                + " digit " + paramsArray.getString("paramName"));
                                    }
                                } else if (paramsArray.getString("dataType").equals("ALPHANUMERIC")) {
                                    if (paramsArray.getString("maxLength").equals(paramsArray.getString("minLength"))) {
                                        errorTextView.setText("Please enter a valid "
                                                + paramsArray.getString("minLength") + " characters " + paramsArray.getString("paramName"));
                                    } else {
                                        errorTextView.setText("Please enter a valid "
                                                + paramsArray.getString("minLength") + " - " + paramsArray.getString("maxLength")
                                                + " characters " + paramsArray.getString("paramName"));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (getArguments().getString("type").equals("recentbillers")) {
                // Recent-biller rows show the saved value and cannot be edited.
                objEditText.setText(paramsArray.getString("value"));
                paramInputField.setText(paramsArray.getString("value"));
                objEditText.setEnabled(false);
                paramInputField.setEnabled(false);
            }
            if (billerDetails.getBlrCategoryName().equalsIgnoreCase("TALTAZO")) {
                // For TALTAZO this overrides the input type chosen from the data type, so the
                // keyboard offers capitals.
                paramInputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            }
            paramInputLayout.addView(paramInputField);
            objEditText.setBackground(null);
            objEditText.setLayoutParams(paramsLayoutParams);
            paramsFieldsLayout.addView(paramInputLayout, 0);
            LinearLayout dividerLayout = new LinearLayout(getActivity());
            dividerLayout.setOrientation(LinearLayout.HORIZONTAL);
            dividerLayout.setBackgroundColor(getResources().getColor(R.color.purple_500));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            layoutParams.setMargins(0, 0, 0, 0);
            dividerLayout.setLayoutParams(layoutParams);
            LinearLayout errorLayout = new LinearLayout(getActivity());
            errorLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams errorContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorContainerParams.setMargins(0, 8, 0, 0);
            errorLayout.setLayoutParams(errorContainerParams);
            errorLayout.addView(errorTextView, 0);

            // With no hint text, the text view is hidden and the margin above it grows from 8 to
            // 16. With hint text on a single-param form, the visible consent text gets 25 dp side
            // margins and a 12 dp top margin.
            if (errorTextView.getText().toString().equals("")) {
                errorTextView.setVisibility(View.GONE);
                errorContainerParams.setMargins(0, 16, 0, 0);
            } else {
                if (this.paramsArray.length() == 1 && fetchConsentText.getVisibility() == View.VISIBLE) {
                    int left = Utility.dpToPx(25, requireContext());
                    int top = Utility.dpToPx(12, requireContext());
                    int right = Utility.dpToPx(25, requireContext());
                    if (fetchConsentText.getLayoutParams() != null) {
                        ((ViewGroup.MarginLayoutParams) fetchConsentText.getLayoutParams()).setMargins(left, top, right, 0);
                        fetchConsentText.requestLayout();
                    }
                }
            }

            // Index 0 must stay the field layout, because both submit paths call getChildAt(0)
            // twice to reach the TextInputLayout.
            parentLayout.addView(paramsFieldsLayout, 0);
            parentLayout.addView(dividerLayout, 1);
            parentLayout.addView(errorLayout, 2);

            // The field is set once any Amount param has been added and stays set.
            boolean isAmountParam = false;
            if (paramsArray.has("paramName")) {
                if (paramsArray.getString("paramName").equalsIgnoreCase("Amount")) {
                    isAmountParam = true;
                    amountParamPresent = true;
                }
            }
            if (paramsArray.has("name")) {
                if (paramsArray.getString("name").equalsIgnoreCase("Amount")) {
                    isAmountParam = true;
                    amountParamPresent = true;
                }
            }

            if (!isAmountParam) {
                // The field paramCount is the insert position. It is incremented only when a
                // row is added.
                parentLayout.setTag(paramsArray);
                paramsContainer.addView(parentLayout, this.paramCount);
            }

            // Saved customer values prefill the field when their name matches paramName ignoring
            // case; if several match, the last one wins.
            if (billerDetails.getCustomerDetailsModel() != null) {

                if ((billerDetails.getCustomerDetailsModel().getCustomerParams() != null) && !billerDetails.getCustomerDetailsModel().getCustomerParams().isEmpty()) {
                    for (CustomerDetailsModel.CustomerParams customerParam : this.billerDetails.getCustomerDetailsModel().getCustomerParams()) {
                        if (paramsArray.getString("paramName").equalsIgnoreCase(customerParam.getName())) {
                            paramInputField.setText(customerParam.getValue());
                        }
                    }
                }
            }
            if (!isAmountParam) {
                this.paramCount++;
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }
}
