/*
 * Three loads started in onViewCreated run asynchronously: a paged biller list, a state-filtered
 * list and recently paid bills. Their callbacks update shared fields such as billers, pageIndex,
 * totalPageCount and loadingMore. LiveData observers registered once in onCreate handle the
 * TALTAZO consumer list, the coin banner, top banks and errors, so they are in place before
 * onViewCreated starts any fetch. Finding a location is a chain: permission check, GPS settings
 * check, a FetchLocationTask reading the fused last location, then reverse geocoding to a state
 * name passed to loadBillersByState. A typed mobile number is matched to an operator by its first
 * four digits, and when an operator needing a mandatory fetch is picked, the pay button submits a
 * bill fetch.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerListObject;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.Billpayments.ElectricityBills.model.EnterFectbillRequestbody;
import com.bravevex.Billpayments.ElectricityBills.model.TopBankRequest;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.LocationService;
import com.bravevex.utils.Utility;

import app.taltazo.TaltazoViewModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.yesbankTaltazo.model.ConsumerList;
import app.payments.PaymentViewModel;
import app.recharge.RechargeViewModel;
import network3.RetrofitFactory;
import network3.YesPayApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment listing the billers of the category given by the "catname" and "id" arguments. It pages
 * through billers 20 at a time, loads recently paid bills and, for TaltaZo and credit categories,
 * top banks. It also tries to find the user's state, from an earlier choice or the device
 * location, and loads that state's billers. As a LocationListener, each location change starts a
 * new FetchLocationTask.
 */
public class RecentlyPaidBillForBillerCatActivity extends MainNavFragment implements LocationListener {
    public static final int defaultCode = 0;
    public TextView headerText, recentBillerText, searchBillerText, stateText, cityText, billerCatNameText;
    public EditText mobileNumberInput, operatorInput;
    public TextView viewAllText, recentViewAllText;
    public LinearLayout billersLayout, recentBillsLayout, topBillerLayout;
    public NestedScrollView scrollView;
    public RelativeLayout stateLayout, cityLayout, searchLayout, filterLayout, dueBillLayout;
    public RecentlyPaidBillersAdapter bottomSheet;
    public RecyclerView billerList, recentBillerList, topBillerList, dueBillerList;
    public BillersListAdapter billerAdapter;
    /**
     * billers collects every page loaded by loadBillers and is re-sorted after each page; it is
     * emptied only when a state is picked in onActivityResult, besides being recreated in
     * onViewCreated.
     */
    public ArrayList<BillersListResponse> billers, pendingBillers;
    public RecentPaidBillAdapter filterAdapter;
    public TextView noBillerText;
    public LinearLayout payButton;
    public ProgressBar progressBar;
    /**
     * Taken from the "id" argument, or empty when that argument is absent; sent with every biller
     * and recent-bill request and handed to the top-biller and biller adapters.
     */
    public String categoryId;
    /**
     * Both request codes are matched in onActivityResult; 101 is also the code used for the
     * READ_CONTACTS permission request.
     */
    public int contactRequestCode = 101;
    public int operatorRequestCode = 300;
    public ImageView contactIcon, editMobileIcon, greenImage;
    /**
     * pageIndex is the next page loadBillers asks for and advances only after a successful
     * response while it is below totalPageCount, which is read from the response header. The
     * scroll listener compares the two to choose between loading more and the TALTAZO fallback
     * entry.
     */
    public int pageIndex = 0, totalPageCount;
    /**
     * Page sent by loadBillersByState; it is set to 0 in onViewCreated and not advanced anywhere
     * in this class.
     */
    public int pageNumber = 0;
    /**
     * stateId and cityId are set only from a state-pick result. stateName also comes from the
     * arguments and is overwritten with the raw admin area by locationCallback. operatorCode is
     * set by an operator pick and emptied when the mobile field is cleared.
     */
    public String stateId = "", stateName = "", cityId = "", cityName = "", operatorCode = "";
    public String stateSelection = "";
    /**
     * Keeps scroll events from starting overlapping page loads. It is set before a page request
     * and cleared only when a non-empty page arrives or the request fails, so an empty or
     * non-success extra page leaves it set and no further pages are asked for.
     */
    public boolean loadingMore = false;
    /**
     * Set once a device-location lookup starts in onViewCreated. When a state was passed in
     * instead, it stays false, so the first scroll to the bottom runs loadBillersByState a second
     * time and then sets it.
     */
    public boolean locationRequested = false;
    public DialogManager loadingHelper = DialogManager.getInstance();
    public LinearLayout linearNoResult, yesCoinLayout;
    public int totalRecords, totalCount, pageSize;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Indexes into billers for the operator match whose fetch requirement is MANDATORY (or
     * NOT_SUPPORTED), or -1. The pay button submits only when mandatoryBillerIndex is set.
     */
    public int mandatoryBillerIndex = -1, notSupportedBillerIndex = -1;
    public boolean mobileCleared = false;
    public TextView coinsText;
    public TaltazoViewModel viewModel;
    public RechargeViewModel coinViewModel;
    public PaymentViewModel billerViewModel;
    /**
     * Written by checkLocationPermission and by a granted 110 permission result. FetchLocationTask
     * reads it to choose between the fused last location and another permission check.
     */
    public boolean hasLocationPermission = false;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The view models are scoped to this fragment. The observers below use the fragment as
       // owner, so they are registered once per fragment rather than once per view.
       viewModel = new ViewModelProvider(this).get(TaltazoViewModel.class);
       coinViewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
       billerViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
       // The emitted integer goes to the same toggle that the fragment elsewhere calls with
       // View.VISIBLE and View.GONE.
       viewModel.getProgressState().observe(this, integer -> Utility.toggleProgressDialog(loadingHelper, getActivity(), integer));
       // The TaltaZo list answers as on ViewAllBillersActivity: one consumer opens its details (its
       // history when it has no tags), any other list opens vehicle entry.
       viewModel.getTaltazoListState().observe(this, taltazoListResponseModelResponse -> {
           // Any response code other than YPNXT000 is ignored, and no navigation happens.
           if (!ServerResponseCode.YPNXT000.toString().equals(taltazoListResponseModelResponse.getResponseCode())) {
               return;
           }
           java.util.List<ConsumerList> consumers = taltazoListResponseModelResponse.getResponseBody().getConsumerList();
           // A null list falls through to vehicle entry, like an empty list or one with several
           // consumers; only exactly one consumer opens details or history.
           if (consumers != null && consumers.size() == 1) {
               Bundle args = new Bundle();
               args.putParcelable("model", consumers.get(0));
               args.putString("vrn", "");
               args.putString("flag", "YB_TALTAZO_SELECT_M2P_VEHICLE");
               // A consumer whose fastag list is null or empty counts as having no tags and goes
               // to the history screen.
               boolean noTags = consumers.get(0).getM2Pfastags() == null || consumers.get(0).getM2Pfastags().isEmpty();
               NavHostFragment.findNavController(this).navigate(noTags ? R.id.action_RecentlyPaidBillForBillerCatActivity_to_TaltaZoHistoryFragment
                       : R.id.action_RecentlyPaidBillForBillerCatActivity_to_yesBankTaltaZoDetails, args);
               return;
           }
           NavHostFragment.findNavController(this).navigate(R.id.action_RecentlyPaidBillForBillerCatActivity_to_YesBankTaltaZoEnterVehicle);
       });

       viewModel.getErrorMessage().observe(this, response -> Toast.makeText(requireActivity(), response, Toast.LENGTH_SHORT).show());
        coinViewModel.loadingState.observe(this, carouselListResponseModelResponse -> {
            Utility.toggleProgressDialog(loadingHelper, getActivity(), carouselListResponseModelResponse);
        });

        coinViewModel.coinDetails.observe(this, carouselListResponseModelResponse -> {

            // The coin banner is hidden when points are empty or parse to zero. Otherwise the text
            // depends on the category: TaltaZo is matched case-insensitively, "DTH Recharge"
            // case-sensitively, and anything else gets the generic bill-payment text.
            if (TextUtils.isEmpty(carouselListResponseModelResponse.getResponseBody().getBillPaymentPoints()) || Utility.parseDoubleSafe(carouselListResponseModelResponse.getResponseBody().getBillPaymentPoints()) == 0) {
                yesCoinLayout.setVisibility(View.GONE);
            } else {
                if (requireArguments().getString("catname").toLowerCase().contains("TALTAZO".toLowerCase())) {
                    coinsText.setText(getString(R.string.recharge_taltazo_and_earn_up_to, carouselListResponseModelResponse.getResponseBody().getBillPaymentPoints()));
                } else if (requireArguments().getString("catname").contains("DTH Recharge")) {
                    coinsText.setText(getString(R.string.recharge_dth_and_earn_up_to_coins, carouselListResponseModelResponse.getResponseBody().getBillPaymentPoints()));
                } else {
                    coinsText.setText(getString(R.string.make_a_bill_payment_and_earn_up_to, carouselListResponseModelResponse.getResponseBody().getBillPaymentPoints()));
                }
                yesCoinLayout.setVisibility(View.VISIBLE);
            }
        });
        coinViewModel.errorMessage.observe(this, carouselListResponseModel -> {
            Toast.makeText(requireActivity(), carouselListResponseModel, Toast.LENGTH_SHORT).show();
        });

        // Values from the error-code stream also drive the progress dialog, like the progress
        // state in the view model above.
        billerViewModel.getErrorCode().observe(this, integer -> Utility.toggleProgressDialog(loadingHelper, getActivity(), integer));
        billerViewModel.getBillersResponse().observe(this, responseModelResponse -> {
            // The status is compared ignoring case; any status other than SUCCESS leaves the
            // top-biller section as it was. The adapter receives the category name, this fragment
            // and categoryId.
            if (responseModelResponse.getResponseStatus().equalsIgnoreCase("SUCCESS")) {
                topBillerLayout.setVisibility(View.VISIBLE);
                TopBillerAdapter topBillerAdapter = new TopBillerAdapter(responseModelResponse.getResponseBody(), getArguments().getString("catname"), RecentlyPaidBillForBillerCatActivity.this,categoryId);
                topBillerList.setAdapter(topBillerAdapter);
            }
        });

        billerViewModel.getErrorMessage().observe(this, s -> {
            // Empty messages produce no toast.
            if (!s.equals("")) {
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_recently_paid_bill_for_biller_cat, container, false);
    }

    /**
     * Binds the views, then starts the biller page load, the top-bank and recent-bill requests,
     * and either a state load or the location chain. It also wires the mobile and operator inputs,
     * navigation and infinite scroll.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        coinViewModel.checkPendingRecharge(requireActivity());
        searchBillerText = view.findViewById(R.id.txtSearchBiller);
        filterLayout = view.findViewById(R.id.filterLayout);
        billerList = view.findViewById(R.id.rcybillerlist);
        recentBillerList = view.findViewById(R.id.rcresentbiller);
        topBillerList = view.findViewById(R.id.recyclerView_top_biller);
        topBillerLayout = view.findViewById(R.id.llTopBiller);
        stateLayout = view.findViewById(R.id.rltsate);
        cityLayout = view.findViewById(R.id.rltcity);
        stateText = view.findViewById(R.id.txtstate);
        cityText = view.findViewById(R.id.txtcity);
        billersLayout = view.findViewById(R.id.lnrbillers);
        headerText = view.findViewById(R.id.txtheader);
        billerCatNameText = view.findViewById(R.id.txtbillercatname);
        recentBillsLayout = view.findViewById(R.id.lnrrecentbills);
        recentBillerText = view.findViewById(R.id.txtrecentbiller);
        searchLayout = view.findViewById(R.id.rltsearch);
        viewAllText = view.findViewById(R.id.txtviewAll);
        recentViewAllText = view.findViewById(R.id.txtrecentbillerviewAll);
        RelativeLayout llRecentViewAll = view.findViewById(R.id.rl_recent_bill_header_section);
        noBillerText = view.findViewById(R.id.txtnobillerfound);
        scrollView = view.findViewById(R.id.scrollView);
        progressBar = view.findViewById(R.id.idPBLoading);
        LinearLayout mobileLayout = view.findViewById(R.id.lnrmobilenumber);
        mobileNumberInput = view.findViewById(R.id.edt_mobilenumber);
        editMobileIcon = view.findViewById(R.id.imgedit);
        contactIcon = view.findViewById(R.id.imgcontact);
        payButton = view.findViewById(R.id.btn_pay);
        TextView txtPay = view.findViewById(R.id.txtpay);
        operatorInput = view.findViewById(R.id.edtoperater);
        ImageView imgBack = view.findViewById(R.id.imgback);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        ProgressDialog progressDialog2 = new ProgressDialog(getActivity());
        ProgressDialog progressDialog3 = new ProgressDialog(getActivity());

         dueBillLayout = view.findViewById(R.id.dueBillLayout);
         dueBillerList = view.findViewById(R.id.duebiller_recycle);
         linearNoResult = view.findViewById(R.id.linear_no_result);
         TextView noresult = view.findViewById(R.id.noresult1);
         TextView sorry = view.findViewById(R.id.sorry_search1);
        ImageView imageView = view.findViewById(R.id.searchImage1);
        greenImage = view.findViewById(R.id.greenImg);
        yesCoinLayout = view.findViewById(R.id.yescoinLayout);
        coinsText = view.findViewById(R.id.coins);


        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        // The fused client is read later by FetchLocationTask when it asks for the last location.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        imgBack.setOnClickListener(view12 -> {

            navigateBack();

        });
        // navigate to state selection
        filterLayout.setOnClickListener(view1 -> NavHostFragment.findNavController(this).navigate(new SelectStateDirections(getArguments().getString("cityselection"), categoryId, getArguments().getString("catname"))));
        String arguCatName = requireArguments().getString("catname");
        assert arguCatName != null;
        // All three checks lower-case both sides. TaltaZo, credit card and default payment mode
        // categories are labelled as banks; everything else as billers.
        if (!requireArguments().getString("catname").toLowerCase().contains("TALTAZO".toLowerCase()) && !requireArguments().getString("catname").toLowerCase().contains(getString(R.string.Credit_Card).toLowerCase()) && !requireArguments().getString("catname").toLowerCase().contains(ConstantMethods.defaultPaymentMode.toLowerCase())) {
            billerCatNameText.setText(getActivity().getString(R.string.all_billers));
        } else {
            billerCatNameText.setText(getActivity().getString(R.string.all_banks));
        }

        // Only the first locale of the current configuration decides the header language.
        String currentLanguage = getContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
        // show the Hindi title for TaltaZo when the app language is Hindi
        if ("hi".equals(currentLanguage) && requireArguments().getString("catname").toLowerCase().contains("TALTAZO".toLowerCase())) {
            headerText.setText("फास्टैग रिचार्ज");
        } else {
            headerText.setText(getArguments().getString("catname"));
        }
        // stateselection "true" means a state was already chosen elsewhere and is passed in
        // statename and cityname.
        stateSelection = getArguments().getString("stateselection");
        String citySelection = getArguments().getString("cityselection");
        stateName = getArguments().getString("statename");
        cityName = getArguments().getString("cityname");
        stateText.setText(stateName);
        cityText.setText(cityName);
        billerList.setNestedScrollingEnabled(false);
        // Nested scrolling is off, so the outer NestedScrollView does the scrolling and its
        // listener below drives paging.
        billerList.setLayoutFrozen(true);

        if (getArguments().getString("id") != null) {

            categoryId = getArguments().getString("id");
        } else {

            categoryId = "";
        }
        // Fields outlive the view, so paging state and lists are reset here and a recreated view
        // starts again from page 0 with an empty list.
        pageIndex = 0;
        pageNumber = 0;
        billers = new ArrayList<>();
        pendingBillers = new ArrayList<>();
        new ArrayList<>();
        // The dialog shown here is hidden by loadBillers on every outcome: success, non-success,
        // parse error, network failure and request-build failure.
        Utility.toggleProgressDialog(loadingHelper, getActivity(), View.VISIBLE);
        loadBillers();


        TopBankRequest topBankRequest = new TopBankRequest();

        // Only TaltaZo and credit categories fetch top banks. TaltaZo sends the request with no
        // category name; credit sends "CREDIT".
        if (requireArguments().getString("catname").toLowerCase().contains("TALTAZO".toLowerCase())) {
            searchBillerText.setHint(R.string.search_taltazo_bank);
            billerViewModel.fetchTopBanks(requireActivity(),topBankRequest);
        } else if (requireArguments().getString("catname").toLowerCase().contains(getString(R.string.Credit_Card).toLowerCase()) || requireArguments().getString("catname").toLowerCase().contains(ConstantMethods.defaultPaymentMode.toLowerCase())) {
            topBankRequest.setCategoryName("CREDIT");
            billerViewModel.fetchTopBanks(requireActivity(),topBankRequest);
        }

        // With a passed-in state, billers for it and the passed city load straight away and
        // location is skipped. Otherwise the device location is looked up, with a permission
        // request first if both location permissions are missing.
        if (stateSelection != null && stateSelection.equalsIgnoreCase("true") && !stateName.equals("")) {
            loadBillersByState(stateName, cityName);
        } else {
            // The request is made only when neither fine nor coarse permission is held; its answer
            // arrives in onRequestPermissionsResult with code 110.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 110);
            } else {
                //check for location permission and start location service
                checkLocationPermission();
            }
            // Set on both permission paths, which keeps the scroll listener from adding its own
            // state load.
            locationRequested = true;
        }


        JsonObject paidBillsJsonObjectRequest = new JsonObject();
        try {
            paidBillsJsonObjectRequest.addProperty("billerCategoryListId", categoryId);
            String lastMessage = ConstantMethods.lastMessage;
            // Recent paid bills are requested by category id alone; RecentPaidResponseCallback
            // receives this fragment to update the screen.
            RetrofitFactory.createRetrofit(requireContext(), lastMessage).create(YesPayApi.class)
                    .getRecentPaidBill(categoryId)
                    .enqueue(new RecentPaidResponseCallback(this));

        } catch (Exception e) {
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
            e.getMessage();
        }

        // The permission is requested through the activity with code 101, so the answer goes to
        // the activity's callback. When the permission is already held, a click has no further
        // effect here.
        contactIcon.setOnClickListener(v -> {
            // Check for the READ_CONTACTS permission
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 101);
            }
        });
        mobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit, so the pay button follows the number's length.
                updatePayButtonColor();

                if (!mobileNumberInput.getText().toString().equals("")) {
                    // look up the operator for the number's prefix
                    try {
                        mobileCleared = false;
                        // Lookups run only for trimmed lengths 4 to 10. For example, typing "9876"
                        // sends "9876", and every further digit up to the tenth sends the same
                        // four-digit prefix again. Lengths 1 to 3, and above 10, send nothing.
                        if (mobileNumberInput.getText().toString().trim().length() == 4) {
                            fetchOperatorByPrefix();
                        } else if (mobileNumberInput.getText().toString().trim().length() > 4 && mobileNumberInput.getText().toString().trim().length() <= 10) {
                            fetchOperatorByPrefix();
                            // At exactly ten digits the keyboard hides and the edit icon shows;
                            // lengths 5 to 9 hide the icon, while length 4 leaves it unchanged.
                            if (mobileNumberInput.getText().toString().trim().length() == 10) {
                                // Hide the keyboard once ten digits are entered
                                View view = getActivity().getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                                }
                                editMobileIcon.setVisibility(View.VISIBLE);
                            } else {
                                editMobileIcon.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception exception) {
                        exception.getMessage();
                    }

                } else {
                    // Emptying the field clears the operator code and text; the operator watcher
                    // then recomputes the pay button.
                    mobileCleared = true;
                    operatorCode = "";
                    operatorInput.setText("");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //edit mobile icon click
        editMobileIcon.setOnClickListener(v -> {
            String operater = mobileNumberInput.getText().toString().substring(0, 3);


            BillerListObject billerListObject = new BillerListObject();
            billerListObject.setBillersListResponses(billers);


        });
        operatorInput.setOnClickListener(v -> {
            String operater = null;
            if (!mobileNumberInput.getText().toString().trim().equals("") && mobileNumberInput.getText().toString().trim().length() == 10) {
                operater = mobileNumberInput.getText().toString().substring(0, 3);
                BillerListObject billerListObject = new BillerListObject();
                billerListObject.setBillersListResponses(billers);

            }
        });

        operatorInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Operator edits also recompute the button, so it depends on both fields.
                updatePayButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewAllText.setOnClickListener(v -> {
            // totalCount is sent as text; it is taken from the header of the last successful
            // non-empty page and is 0 before one arrives.
            NavHostFragment.findNavController(this).navigate(new ViewAllBillersArgs(stateId, stateName, cityId, cityName, String.valueOf(totalCount), categoryId, getArguments().getString("catname")));
        });

        stateLayout.setOnClickListener(view13 -> {
            NavHostFragment.findNavController(this).navigate(new SelectStateDirections(getArguments().getString("cityselection"), categoryId, getArguments().getString("catname")));
        });
        searchLayout.setOnClickListener(view1 -> {
            NavHostFragment.findNavController(this).navigate(new ViewAllBillersArgs(stateId, stateName, cityId, cityName, String.valueOf(totalCount), categoryId, getArguments().getString("catname")));
        });

        payButton.setOnClickListener(v -> {
            // Whether the button is active is read back from its background colour. The cast
            // relies on updatePayButtonColor having set a ColorDrawable from a colour resource.
            // Alpha is masked off and six hex digits are kept, so 0xFFC3D2E4 becomes "#C3D2E4",
            // the one value that blocks submission.
            ColorDrawable colorDrawable = (ColorDrawable) payButton.getBackground();
            int colorInt = colorDrawable.getColor();
            @SuppressLint("DefaultLocale") String colorCode = String.format("#%06X", 0xFFFFFF & colorInt);
            if (!colorCode.equals("#C3D2E4")) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(new View(getActivity()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Submission needs an operator pick that matched a MANDATORY biller. Only the
                    // first customer parameter is filled, pairing its paramName with the trimmed
                    // mobile number, and the request carries the biller id and a one-element
                    // customerParams array.
                    if (mandatoryBillerIndex != -1) {
                        String params = this.billers.get(mandatoryBillerIndex).getBlrCustomerParams();
                        JSONArray paramsArray = new JSONArray(params);
                        EnterFectbillRequestbody billRequest = new EnterFectbillRequestbody();
                        JSONArray arrayList = new JSONArray();
                        JSONObject jsonObject2 = new JSONObject();
                        JSONObject frstParam = new JSONObject(String.valueOf(paramsArray.get(0)));
                        billRequest.setName(frstParam.getString("paramName"));
                        billRequest.setValue(mobileNumberInput.getText().toString().trim());
                        Gson g = new Gson();
                        String customerParams2 = g.toJson(billRequest);
                        arrayList.put(new JSONObject(customerParams2.replaceAll("\\\\", "")));
                        jsonObject2.put("billerId", this.billers.get(mandatoryBillerIndex).getBlrId());
                        jsonObject2.put("customerParams", arrayList);
                        submitBillPayment(jsonObject2);
                    }

                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        });
        cityLayout.setOnClickListener(view14 -> {
            // The city picker opens only once a state name is known.
            if (!stateName.equals("")) {
                NavHostFragment.findNavController(this).navigate(new SelectCityDirections(stateName, stateId, getArguments().getString("cityselection"), getArguments().getString("catname"), categoryId));
            }
        });
        recentViewAllText.setOnClickListener(new NoOpClickListener());

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView contentView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Paging triggers only at the exact bottom, when scrollY equals content height
                // minus viewport height. For example, with 3000 px of content in an 1800 px
                // viewport, only scrollY 1200 loads the next page.
                if (pageIndex < totalPageCount) {

                    if (scrollY == (contentView.getChildAt(0).getMeasuredHeight() - contentView.getMeasuredHeight())) {

                        // loadingMore stops repeated bottom events from stacking page requests
                        // until loadBillers clears it.
                        if (!loadingMore) {
                            loadingMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadBillers();


                        }
                        // The state-filtered load runs at most once from here, and only when
                        // onViewCreated did not start a location lookup.
                        if (!locationRequested) {
                            locationRequested = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadBillersByState(stateName, cityName);
                        }

                    }
                } else if (pageIndex == totalPageCount) {
                    String categoryName = requireArguments().getString("catname");
                    Objects.requireNonNull(categoryName);
                    if (categoryName.toLowerCase().contains("TALTAZO".toLowerCase())) {
                        BillersListResponse responseModel = billers.stream().filter(item ->


                                item.getYppAlias().contains("Acme Trust"))
                                .findAny()
                                .orElse(null);
                        if (responseModel == null) {
                            BillersListResponse model = new BillersListResponse();
                            model.setYppAlias("Acme Trust");
                            billers.add(model);
                            billerAdapter.notifyDataSetChanged();
                        }
                    }

                }

            }
        });

    }


    /**
     * Requests page pageIndex of 20 billers for categoryId. On success the page is appended to
     * billers, the whole list is re-sorted and a new adapter is bound, and only then does
     * pageIndex advance. Most blank-state paths are skipped while loadingMore is set, so a failing
     * extra page leaves the billers already shown in place.
     */
    public void loadBillers() {

        try {
            JsonObject reqbody = new JsonObject();
            reqbody = new JsonObject();
            String lastMessage = ConstantMethods.lastMessage;
            RetrofitFactory.createRetrofit(getActivity(), lastMessage).create(YesPayApi.class)
                    .getBillersByCategory("20", categoryId, String.valueOf(pageIndex), reqbody)
                    .enqueue(new Callback<ResponseModel<ArrayList<BillersListResponse>>>() {

                        @Override
                        public void onResponse(@NonNull Call<ResponseModel<ArrayList<BillersListResponse>>> callable, @NonNull Response<ResponseModel<ArrayList<BillersListResponse>>> response) {
                            try {
                                // The dialog is hidden before any parsing, so parse errors below
                                // cannot leave it showing.
                                Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);

                                progressBar.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                JSONObject jsonObject = new JSONObject(json);
                                ArrayList<BillersListResponse> list = new ArrayList<>();
                                if (response.body().getResponseStatus().equals("SUCCESS")) {
                                    // Page counts come from response headers. A missing header
                                    // makes Integer.parseInt throw, which lands in the catch and
                                    // shows the blank state. For example, totalPageCount "3" with
                                    // pageIndex 0 accepts the page and moves pageIndex to 1.
                                    totalPageCount = Integer.parseInt(response.headers().get("totalPageCount"));
                                    totalRecords = Integer.parseInt(response.headers().get("totalCount"));
                                    // Once pageIndex has reached totalPageCount, the response is
                                    // not added; with totalPageCount 0, a first load shows the
                                    // no-biller state.
                                    if (pageIndex < totalPageCount) {
                                        pageIndex = pageIndex + 1;
                                        ArrayList<BillersListResponse> billersResponse = response.body().getResponseBody();
                                        if (!billersResponse.isEmpty()) {
                                            billersLayout.setVisibility(View.VISIBLE);
                                            totalCount = Integer.parseInt(response.headers().get("totalCount"));
                                        } else {
                                            noBillerText.setVisibility(View.VISIBLE);
                                        }

                                        if (!billersResponse.isEmpty()) {
                                            noBillerText.setVisibility(View.GONE);
                                            // Cleared only here and on network failure, so an
                                            // empty page keeps further page requests from
                                            // starting.
                                            loadingMore = false;
                                            billers.addAll(billersResponse);
                                            // The whole accumulated list is re-sorted, so a new
                                            // page's billers can land among earlier ones instead
                                            // of at the end.
                                            Collections.sort(billers);

                                            getArguments().getString("catname");
                                            // A fresh adapter over the full list replaces the old
                                            // one for each page.
                                            billerAdapter = new BillersListAdapter(billers, getActivity(), RecentlyPaidBillForBillerCatActivity.this, null, categoryId);
                                            billerList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            billerList.setAdapter(billerAdapter);
                                        } else {
                                            if (!loadingMore) {
                                                noBillerText.setVisibility(View.VISIBLE);
                                                billersLayout.setVisibility(View.VISIBLE);
                                                billerList.setVisibility(View.GONE);
                                                searchLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        if (!loadingMore) {
                                            noBillerText.setVisibility(View.VISIBLE);
                                            billersLayout.setVisibility(View.VISIBLE);
                                            billerList.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (!loadingMore) {
                                        noBillerText.setVisibility(View.VISIBLE);
                                        billersLayout.setVisibility(View.VISIBLE);
                                        billerList.setVisibility(View.GONE);
                                        Toast.makeText(getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                if (!loadingMore) {
                                    noBillerText.setVisibility(View.VISIBLE);
                                    billersLayout.setVisibility(View.VISIBLE);
                                    billerList.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    e.getMessage();
                                }
                                Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseModel<ArrayList<BillersListResponse>>> call, @NonNull Throwable t) {
                            // Unlike onResponse, a network failure always shows the blank state
                            // and hides the list, even while paging. It also clears loadingMore
                            // and leaves pageIndex unchanged, so the next bottom scroll asks for
                            // the same page again.
                            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "fail", Toast.LENGTH_SHORT).show();
                            }

                            noBillerText.setVisibility(View.VISIBLE);
                            billersLayout.setVisibility(View.VISIBLE);
                            billerList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            loadingMore = false;
                        }

                    });
        } catch (Exception e) {
            // If the request cannot even be built, the billers section is hidden and the window's
            // not-touchable flag is cleared so the screen accepts touches again.
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
            e.getMessage();
            billersLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

    }

    /**
     * Loads billers for a state with page size 20 and pageNumber. An empty second argument uses
     * getBillers; any other value uses getMobDataDthBills with that value as the city. Callers
     * pass cityName from onViewCreated or the scroll listener, and an empty string after
     * geocoding. RecentBillersCallback receives both values.
     */
    public void loadBillersByState(String stateName, String cityId) {
        try {

            JsonObject reqbody1 = new JsonObject();
            reqbody1 = new JsonObject();
            String lastMessage = ConstantMethods.lastMessage;
            YesPayApi yesPayApi = RetrofitFactory.createRetrofit(getActivity(), lastMessage).create(YesPayApi.class);
            (cityId.equals("") ? yesPayApi
                    .getBillers("20", categoryId, stateName, String.valueOf(pageNumber), reqbody1)
                    : yesPayApi.getMobDataDthBills("20", categoryId, stateName, cityId, String.valueOf(pageNumber), reqbody1))
                    .enqueue(new RecentBillersCallback(this,cityId,stateName));

        } catch (Exception e) {
            e.getMessage();
            recentBillsLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
        }

    }

    //on result method of activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 100 returns a picked state and city: fields and labels are replaced, billers is
        // cleared and paging restarts at page 0 through loadBillers. The state-filtered list is
        // not reloaded here.
        if (requestCode == 100) {

            if (resultCode == Activity.RESULT_OK) {
                stateId = data.getStringExtra("stateid");

                stateName = data.getStringExtra("statename");
                cityId = data.getStringExtra("cityid");
                cityName = data.getStringExtra("cityname");
                stateText.setText(stateName);
                cityText.setText(cityName);

                billers.clear();
                pageIndex = 0;
                loadBillers();
            }
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null && data.hasExtra("error")) {
                    String error = data.getStringExtra("error");
                    if (error.equals("Not enough balance")) {

                    }

                }
            } else if (requestCode == 600) {
                Toast.makeText(getActivity(), resultCode + "", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == contactRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Spaces, "+91", "-", "(" and ")" are removed anywhere in the number. For example,
                // "+91 (98765) 43-210" becomes "9876543210". Setting the text fires the mobile
                // watcher, which looks up the operator.
                String name = data.getStringExtra("phoneNumber").trim();
                name = name.replace(" ", "");
                name = name.trim();
                name = name.replace("+91", "");
                name = name.trim();
                name = name.replace("-", "");
                name = name.trim();
                name = name.replace("(", "");
                name = name.trim();
                name = name.replace(")", "");
                name = name.trim();
                name = name.replace(" ", "");
                mobileNumberInput.setText(name);
            }
        } else if (requestCode == operatorRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The operator text is cleared first and refilled only by a MANDATORY match. The
                // loop visits every biller and compares external ids ignoring case, so with
                // duplicate ids the last match wins.
                operatorInput.setText("");
                operatorCode = data.getStringExtra("operatorcode");
                for (int i = 0; i < billers.size(); i++) {
                    if (billers.get(i).getExternalId() != null) {
                        if (operatorCode.equalsIgnoreCase(billers.get(i).getExternalId())) {
                            if (billers.get(i).getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                                mandatoryBillerIndex = i;
                                operatorInput.setText(billers.get(i).getYppAlias());
                            } else if (billers.get(i).getFetchRequirement().equalsIgnoreCase("NOT_SUPPORTED")) {
                                notSupportedBillerIndex = i;
                            }
                        }
                    }
                }
                // Runs after the operator text may have been filled, so a ten-digit number plus a
                // match shows the active colour.
                updatePayButtonColor();
            }
        } else if (requestCode == 5) {
            // Code 5 is the location-settings resolution started in requestLocationSettings.
            // Acceptance shows the filter (except for TALTAZO) and starts a location task;
            // cancelling hides the filter.
            if (resultCode == Activity.RESULT_OK) {
                String categoryName = requireArguments().getString("catname");
                Objects.requireNonNull(categoryName);
                if (!categoryName.toLowerCase().contains("TALTAZO".toLowerCase())) {
                    filterLayout.setVisibility(View.VISIBLE);
                }
                new FetchLocationTask().execute(null, null, null);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                filterLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full purple_500 only when the trimmed number has exactly ten characters and the operator
     * text is not blank; every other case gets purple_500_40. For example, ten digits with no
     * operator stays faded. The pay click handler reads this colour back.
     */
    public void updatePayButtonColor() {
        if (mobileNumberInput.getText().toString().trim().length() != 10) {
            payButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.purple_500_40));
        } else if (!operatorInput.getText().toString().trim().equals("")) {
            payButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.purple_500));

        } else {
            payButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.purple_500_40));

        }
    }

    /**
     * Stores the last location in ConstantMethods and reverse-geocodes it to at most one address.
     * It saves the raw admin area in stateName but sends the normalizeStateName form, with no
     * city, to loadBillersByState. No address means nothing loads.
     */
    public LocationCallback locationCallback = new LocationCallback() {


        @Override
        public void onLocationResult(LocationResult locationResult) {
            // location is received
            Location mCurrentLocation = locationResult.getLastLocation();
            ConstantMethods.lastLatitude = mCurrentLocation.getLatitude();
            ConstantMethods.lastLongitude = mCurrentLocation.getLongitude();
            try {
                List<Address> addresses;
                Geocoder geocoder;
                // Skipped once the fragment is detached, because the geocoder needs the activity
                // context.
                if (getActivity() != null) {
                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    addresses = geocoder.getFromLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 1); // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                    if (addresses != null && addresses.size() > 0) {

                        stateName = addresses.get(0).getAdminArea();
                        loadBillersByState(Utility.normalizeStateName(stateName), "");
                    }
                }

            } catch (IOException e) {
                // A geocoder I/O failure only hides the progress dialog.
                e.getMessage();
                Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
            }
        }
    };


    /**
     * Returns to allServicesFragment when it is on the back stack, keeping it; popBackStack
     * returns false when it is not there, and the home page is opened instead.
     */
    @Override
    public void navigateBack() {
        if (!NavHostFragment.findNavController(this).popBackStack(R.id.allServicesFragment, false)) {
            NavHostFragment.findNavController(this).navigate(R.id.action_RecentlyPaidBillForBillerCatActivity_to_HomePageFragment, null);
        }
    }

    /**
     * onPreExecute shows the filter (except for TALTAZO) and the dialog. doInBackground either
     * asks the fused client for the last location, answered later through
     * LocationCompleteListener, or re-runs checkLocationPermission. It always returns null.
     */
    public final class FetchLocationTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // getLastLocation returns a Task at once; the real answer arrives after doInBackground
            // has finished.
            if (hasLocationPermission) {
                Task<Location> locationTask = fusedLocationClient.getLastLocation();
                locationTask.addOnCompleteListener(new LocationCompleteListener(RecentlyPaidBillForBillerCatActivity.this));
            } else {
                checkLocationPermission();

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is kept visible because the location request started in doInBackground
            // completes only after this point.
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String categoryName = requireArguments().getString("catname");
            Objects.requireNonNull(categoryName);
            if (!categoryName.toLowerCase().contains("TALTAZO".toLowerCase())) {
                filterLayout.setVisibility(View.VISIBLE);
            }
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.VISIBLE);
        }
    }


    /**
     * Drives the location chain. With neither permission held, it requests both with code 110,
     * whose grant comes back here. Otherwise the flag is set: GPS off with a GPS provider present
     * asks to enable location through requestLocationSettings, while GPS on, or no GPS provider at
     * all, goes straight to FetchLocationTask.
     */
    public void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            hasLocationPermission = false;
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 110);
        } else {
            hasLocationPermission = true;
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = null;
                if (locationManager != null) {
                    providers = locationManager.getAllProviders();
                }
                boolean statusOfGPS = false;
                if (providers != null) {
                    statusOfGPS = providers.contains(LocationManager.GPS_PROVIDER);
                }
                if (statusOfGPS) {

                    try {

                        requestLocationSettings();
                    } catch (Exception ignored) {

                    }
                } else {

                    new FetchLocationTask().execute(null, null, null);
                }
            } else {

                new FetchLocationTask().execute(null, null, null);

            }

        }

    }


    /**
     * Builds and connects a GoogleApiClient and checks that high-accuracy updates every 2000 ms
     * can be met; the client is disconnected when the answer arrives. setAlwaysShow(true) asks for
     * the settings dialog without a never option.
     */
    public void requestLocationSettings() {
        GoogleApiClient client = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new ConnectionCallbacksListener())
                .addOnConnectionFailedListener(new ConnectionFailedListener())
                .build();

        client.connect();

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(2000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(client, builder.build());
        result.setResultCallback(result1 -> {
            client.disconnect();
            final Status status = result1.getStatus();

            // Only RESOLUTION_REQUIRED leads anywhere: it opens the system dialog with request
            // code 5. A satisfied or unfixable status starts no location fetch from here.
            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                    status.startResolutionForResult(getActivity(), 5);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
            }

        });
    }

    /**
     * Converts the org.json request into a Gson JsonObject by reparsing its text, then posts the
     * bill fetch with the device's Android id, the platform "Android" and a fixed package string.
     * The dialog is shown first and hidden here only if building the call fails;
     * BillerFetchCallback handles the answer.
     */
    public void submitBillPayment(JSONObject jsonObjectRequest) {
        Utility.toggleProgressDialog(loadingHelper, getActivity(), View.VISIBLE);
        JsonObject reqbody = (JsonObject) JsonParser.parseString(jsonObjectRequest.toString());
        try {
            String lastMessage = ConstantMethods.lastMessage;
            RetrofitFactory.createRetrofit(getActivity(), lastMessage).create(YesPayApi.class)
                    .fetchBiller(ConstantMethods.getAndroidId(getActivity()), "Android", "com.example.payapp", reqbody)
                    .enqueue(new BillerFetchCallback(this));
        } catch (Exception e) {
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
            e.getMessage();
        }
    }

    /**
     * Each location update starts a fresh task that re-reads the fused last location; the location
     * passed in is not used.
     */
    @Override
    public void onLocationChanged(Location location) {
        new FetchLocationTask().execute(null, null, null);
    }

    /**
     * Code 100 handles a granted first result by reading LocationService and loading billers for
     * its coordinates. Code 110 continues the chain started by checkLocationPermission or
     * onViewCreated.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When LocationService has no location, its stored latitude and longitude are used
                // unchanged.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationService locationService = new LocationService(getActivity());
                    if (locationService.canGetLocation) {
                        if (locationService.location != null) {
                            locationService.latitude = locationService.location.getLatitude();
                        }
                        double latitude = locationService.latitude;
                        if (locationService.location != null) {
                            locationService.longitude = locationService.location.getLongitude();
                        }
                        fetchBillersForLocation(latitude, locationService.longitude);
                    }
                }

            }
        } else if (requestCode == 110) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0) {
                // Both request sites ask for coarse first, so this is the coarse-location result;
                // fine location is not checked separately.
                int grantResult = grantResults[0]; // The result for the first permission requested
                List<String> permissions1 = new ArrayList<>();
                permissions1.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions1.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                // A denial starts nothing further; a grant sets the flag and resumes at
                // checkLocationPermission.
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    // Handle permission denied for the first permission
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions1.get(0));
                } else {
                    hasLocationPermission = true;
                    checkLocationPermission();
                }
            }
        }
    }

    /**
     * Stores the coordinates in ConstantMethods, reverse-geocodes at most one address and loads
     * billers for its normalised admin area with no city. Unlike locationCallback, stateName is
     * left unchanged. No address means no load, and an I/O failure hides the dialog.
     */
    public void fetchBillersForLocation(double latitude, double longitude) {
        try {
            Geocoder geocoder;
            ConstantMethods.lastLatitude = latitude;
            ConstantMethods.lastLongitude = longitude;
            List<Address> addresses;

            geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {

                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();

                String stateIndex = state;
                loadBillersByState(Utility.normalizeStateName(stateIndex), "");
            }
        } catch (IOException e) {
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
            e.getMessage();
        }
    }

    /**
     * Sends at most the first four characters of the mobile text. For example, "98765" sends
     * "9876" and shorter text is sent whole; BillersResponseCallback handles the operator answer.
     */
    public void fetchOperatorByPrefix() {

        try {
            JsonObject reqbody1 = new JsonObject();
            reqbody1 = new JsonObject();
            String lastMessage = ConstantMethods.lastMessage;
            YesPayApi yesPayApi = RetrofitFactory.createRetrofit(getActivity(), lastMessage).create(YesPayApi.class);
            String billerPrefix = mobileNumberInput.getText().toString();
            if (billerPrefix.length() >= 4) {
                billerPrefix = billerPrefix.substring(0, 4);
            }
            yesPayApi
                    .getNameOperators(billerPrefix, reqbody1)
                    .enqueue(new BillersResponseCallback(this));


        } catch (Exception e) {
            e.getMessage();
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
        }


    }

    /**
     * onFlushComplete and the provider and status callbacks below defer to the LocationListener
     * default methods; only onLocationChanged acts.
     */
    @Override
    public void onFlushComplete(int requestCode) {
        LocationListener.super.onFlushComplete(requestCode);

    }

    @Override
    public void onProviderEnabled(String provider) {

        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {

        LocationListener.super.onProviderDisabled(provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);

    }
}
