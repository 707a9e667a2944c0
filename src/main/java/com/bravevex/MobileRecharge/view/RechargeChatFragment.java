/*
 * Drives a mobile recharge screen for one contact: it reads the number, operator and circle from
 * the fragment arguments and shows them in a header with the operator logo. It lists recent
 * recharges for that number and offers a bottom sheet of plans grouped into tabs, with a text
 * search across every plan. Plans are requested through RechargeViewModel, whose loading, error,
 * validation and plan live data are observed from onCreate. populateTabs rebuilds allPlans,
 * categoryList and the tabs together, so the tab listener and the search watcher can index
 * categoryList by tab position. Tapping the chosen plan calls validateRecharge, and
 * submitRechargePayment packs the amount, plan fields and operator and circle data for the payment
 * submitter.
 */
package com.bravevex.MobileRecharge.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.view.BillFilterPredicate;
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver;
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.MobileRecharge.model.MobileRechargeRequest;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.model.Plan;
import com.bravevex.MobileRecharge.model.PlanCategory;
import com.bravevex.MobileRecharge.model.PlanDetailsModule;
import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.MobileRecharge.model.ValidateRechargeRequest;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.OverlayActionListener;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.billpay.BillPaymentSubmitter;
import app.recharge.RechargeViewModel;
import app.recharge.ValidateRechargeCallback;
import app.recharge.ui.ActionRechargeChatFragmentToMobileRechargeFragment;
import app.recharge.ui.OperatorCircleAdapter;
import app.recharge.ui.OperatorListCallback2;
import app.recharge.ui.OperatorListToastCallback;
import app.recharge.ui.PlanListAdapter;
import app.recharge.ui.RechargeSuccessAdapter;
import app.recharge.ui.RechargesCallback;

import callbacks.RechargeValidationCallback;

import network3.RetrofitFactory;
import network3.YesPayApi;

public class RechargeChatFragment extends MainNavFragment implements OverlayActionListener {
    /**
     * Holds only the categories that have at least one plan, in tab order, so a tab's position
     * indexes this list directly.
     */
    public ArrayList<PlanCategory> categoryList = new ArrayList<>();
    /**
     * When empty, plans are requested as soon as the fragment is created. The value "chatView"
     * switches the view into a summary mode with the plan sheet hidden.
     */
    public String fromScreen = "";
    public RechargeSuccessAdapter operatorAdapter;
    public List<RecentMobileRechargeModule> recentRecharges;
    public ImageView simBrandLogo;
    public ImageView closeButton;
    public LinearLayout viewPlansButton;
    public LinearLayout planButtonLayout;
    public LinearLayout changeLayout;
    public Dialog operatorDialog;
    public OperatorCircleAdapter operatorListAdapter;
    public ArrayList<OperatorListModule> operatorList;
    public ArrayList<OperatorListModule> filteredOperatorList;
    public LinearLayout bottomSheetLayout;
    public CoordinatorLayout bottomLayout;
    /**
     * Resolved from the plan sheet's layout params in onViewCreated. Its state decides whether the
     * recent list and the view-plans button are visible.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public RecyclerView rechargeListView;
    public RechargeViewModel viewModel;
    /**
     * Singleton handle passed to Utility.toggleProgressDialog wherever the progress indicator is
     * switched on or off.
     */
    public DialogManager imageLoader = DialogManager.getInstance();
    /**
     * Set in onCreate and cleared by the first onViewCreated. A later onViewCreated on the same
     * instance, such as after returning from the back stack, therefore finds it false.
     */
    public boolean isFirstLoad = false;
    public List<PlanCategory> planCategories;
    public CustomTextView contactNameView;
    public CustomTextView contactNumberView;
    public CustomTextView operatorView;
    public CustomTextView changeButton;
    public TabLayout tabLayout;
    public TextView rupeeAmountView, dataGbView, validDaysView, descriptionView;
    public RecyclerView planListView;
    /**
     * Flattened list of the plans from every non-empty category. The search watcher filters this
     * list rather than the current tab's plans.
     */
    public ArrayList<Plan> allPlans;
    public View dividerLine;
    public ImageView backButton;
    public boolean isChatFlowReset = false;

    public PlanListAdapter planAdapter;
    public PlanDetailsModule planDetails;
    public String selectedCategory, amount, planValidity, circleName, operatorName;
    public String contactNumber,contactName,operatorCode,circleCode, operatorLogoUrl;

    public MaterialCardView noResultCard;
    public TextView emptyDescView;
    public EditText searchEditText;
    public String rechargeData;
    public String planDescription;
    public RelativeLayout planLayout,planItemLayout;
    public static final int TAB_FIRST_INDEX = 0;
    public TextView newRechargeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResponseSendMoney Transdetails = (ResponseSendMoney) getArguments().getSerializable("TransDetails");
        ResponseSavePayee responseSavePayee = (ResponseSavePayee) getArguments().getSerializable("ResponseSavePayee");
        // Copies the contact, operator and circle values passed by the caller. fromScreen falls
        // back to an empty string when its key is absent.
        if (getArguments() != null) {
        circleName=getArguments().getString("circlerName");
        operatorName=getArguments().getString("operatorname");
        contactNumber=getArguments().getString("contactNumber");
        contactName=getArguments().getString("contactName");
        operatorCode=getArguments().getString("operatorcode");
        circleCode=getArguments().getString("circlerCode");
        fromScreen=getArguments().getString("fromScreen", "");
        }
        isFirstLoad = true;
        // Scoped to this fragment through ViewModelProvider(this), so the model lives as long as
        // the fragment instance and not just its view.
        viewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
        ProgressDialog rechargeDialog = new ProgressDialog(getActivity());
        // Observers use the fragment itself as lifecycle owner, so they are registered once per
        // instance here and not again when the view is recreated.
        viewModel.loadingState.observe(this, state -> {
            // The state value goes straight to the toggle. validateRecharge posts 0 before its
            // request, and the failure path of showOperatorSheet passes 1.
            Utility.toggleProgressDialog(imageLoader, getActivity(), state);
        });
        viewModel.errorMessage.observe(this, message -> {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        });
        viewModel.validateResult.observe(this, new ResultObserver(this, 8));
        viewModel.planDetails.observe(this, new FragmentResultObserver(this, 4));
         allPlans = new ArrayList<>();
        // Only a normal entry fetches plans at creation. The chat-view entry waits for a plans
        // button to be clicked.
        if(fromScreen.isEmpty()){
            if (allPlans.size() == 0) {
                viewModel.requestRecharge(getActivity(), operatorCode, circleCode, contactNumber);
            } else {
                populateTabs();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_recharge_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        simBrandLogo=(ImageView) view.findViewById(R.id.sim_brand_logo);
        contactNameView = (CustomTextView) view.findViewById(R.id.contact_name_tv);
        contactNumberView = (CustomTextView) view.findViewById(R.id.contact_number_tv);
        CustomTextView circleView = (CustomTextView) view.findViewById(R.id.circle_tv);
        operatorView = (CustomTextView) view.findViewById(R.id.operatore_tv);
        changeButton = (CustomTextView) view.findViewById(R.id.change_btn);
        rechargeListView = (RecyclerView) view.findViewById(R.id.list_recharge);
        bottomSheetLayout= (LinearLayout) view.findViewById(R.id.bottom_sheet_viewplan_layout);
        RecyclerView rcyOperatorList = (RecyclerView) view.findViewById(R.id.rcyoperatorlist);

        // resolve the BottomSheetBehavior attached to the plan sheet
        ViewGroup.LayoutParams params = bottomSheetLayout.getLayoutParams();
        // The plan sheet must be a direct child of a CoordinatorLayout with a BottomSheetBehavior
        // in its layout params. Failing here stops the sheet callback below from being registered
        // against the wrong view.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        bottomSheetBehavior = (BottomSheetBehavior) behavior;

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        dividerLine = (View) view.findViewById(R.id.viewline);
        planListView = (RecyclerView) view.findViewById(R.id.rcyviewplansnew);
        searchEditText=(EditText) view.findViewById(R.id.edtsearch);
        bottomLayout=(CoordinatorLayout) view.findViewById(R.id.bottom_layout);
        LinearLayout tabsLayout=(LinearLayout) view.findViewById(R.id.lnrtabs);
        LinearLayout bottomSheetLine=(LinearLayout) view.findViewById(R.id.iv_bottom_sheet_line);
        viewPlansButton=(LinearLayout) view.findViewById(R.id.view_plans_btn);
        planButtonLayout=(LinearLayout) view.findViewById(R.id.plan_btn_layout);
        backButton = (ImageView) view.findViewById(R.id.backBtn);
        rupeeAmountView=(TextView) view.findViewById(R.id.rs_tv);
        dataGbView=(TextView) view.findViewById(R.id.datagb_tv);
        validDaysView=(TextView) view.findViewById(R.id.validdays_tv);
        descriptionView=(TextView) view.findViewById(R.id.desc_tv);
        planLayout=(RelativeLayout) view.findViewById(R.id.plan_layout);
        planItemLayout=(RelativeLayout) view.findViewById(R.id.plan_item_layout);
        closeButton=(ImageView) view.findViewById(R.id.x_btn_tv);
        TextView  viewPlansTv=(TextView) view.findViewById(R.id.view_plans_txt);
        noResultCard=(MaterialCardView) view.findViewById(R.id.cvNoResultFound);
        emptyDescView=(TextView) view.findViewById(R.id.txtdesc);
        newRechargeButton=(TextView) view.findViewById(R.id.new_recharge);
        changeLayout=(LinearLayout) view.findViewById(R.id.layoutchange);
        newRechargeButton.setOnClickListener(v -> {
            NavHostFragment.Companion.findNavController(this)
                    .navigate(new ActionRechargeChatFragmentToMobileRechargeFragment());
        });
        // Chat-view mode shows the operator name in the name slot. It hides the number, the change
        // link and the plan sheet, and offers a new-recharge button in place of view plans.
        if(fromScreen!=null&&fromScreen.equals("chatView")){
            newRechargeButton.setVisibility(View.VISIBLE);
            viewPlansButton.setVisibility(View.GONE);
            contactNameView.setText(operatorName);
            contactNumberView.setVisibility(View.GONE);
            changeLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }else{
            contactNameView.setText(contactName);
            contactNumberView.setText(contactNumber);
        }

        // With operator "Op" and circle "North" the line reads "Op • North • ".
        operatorView.setText(operatorName+" • "+circleName+" • ");
        // The base URL for every Retrofit call in this fragment is read from
        // ConstantMethods.lastMessage each time a service is built.
        String baseUrl = ConstantMethods.lastMessage;
        // The logo address ends in the normalized operator name plus ".png". Glide shows the
        // default SIM logo while loading and on error, so an operator with no matching image still
        // gets a logo.
        operatorLogoUrl="https://cdn.example/Network+provider+logo/Network+provider+logo/"+Utility.normalizeOperatorName(operatorName)+".png";


        Glide.with(getActivity()).load(operatorLogoUrl).placeholder(R.drawable.defaultsimlogo).error(R.drawable.defaultsimlogo).into(simBrandLogo);
        emptyDescView.setText(getActivity().getString(R.string.please_try_searching_with_other_plans_for, operatorName));
        // The tab position is used directly as a categoryList index, because populateTabs adds
        // exactly one tab per entry in the same order. The recorded category later picks the
        // top-up type in submitRechargePayment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                planAdapter.plans =categoryList.get(tab.getPosition()).getPlans();
                        planAdapter.notifyDataSetChanged();
                selectedCategory =categoryList.get(tab.getPosition()).getCategory();
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }
        });
        // On a recreated view the flow is marked as reset and fromScreen is cleared. The chat-view
        // branch above has already run for this pass, but later close clicks no longer apply the
        // chat-view hiding.
        if (!isFirstLoad) {
            isChatFlowReset=true;
            fromScreen="";
        }else{
            isFirstLoad=false;
        }
        ArrayList<RecentMobileRechargeModule> arrylist = new ArrayList<>();
        operatorAdapter = new RechargeSuccessAdapter(arrylist, getActivity(), this);
        LinearLayoutManager rechargeLayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end fills the list from the bottom, so a short history sits at the
        // bottom like a chat.
        rechargeLayoutManager.setStackFromEnd(true);
        rechargeListView.setLayoutManager(rechargeLayoutManager);
        rechargeListView.setAdapter(operatorAdapter);
        /////plan adpter
        allPlans = new ArrayList<>();
        planAdapter = new PlanListAdapter(allPlans, getActivity(), this);
        planListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        planListView.setAdapter(planAdapter);
        recentRecharges=new ArrayList<>();
        // Asks for page "0" of up to "100" recent recharges for the contact number. The callback
        // is given this fragment to deliver the response to.
        YesPayApi vService = RetrofitFactory.createRetrofit(getActivity(), baseUrl).create(YesPayApi.class);
        MobileRechargeRequest rd=new MobileRechargeRequest();
        rd.setPageNo("0");
        rd.setPageSize("100");
        rd.setMobileNumber(contactNumber);
        vService.getRecentRecharges(rd).enqueue(new RechargesCallback(this));
        operatorList = new ArrayList<>();

        // Both plan buttons do the same work: they mark the flow as reset, clear the search, show
        // the sheet and re-request plans for the current operator and circle.
        planButtonLayout.setOnClickListener(v -> {
            isChatFlowReset=true;
            // Clearing the text fires afterTextChanged, but the watcher refreshes the list only
            // while the search field has focus.
            searchEditText.setText("");
            bottomLayout.setVisibility(View.VISIBLE);
            viewModel.requestRecharge(getActivity(), operatorCode, circleCode, contactNumber);
        });
        viewPlansButton.setOnClickListener(v -> {
            isChatFlowReset=true;
            searchEditText.setText("");
            bottomLayout.setVisibility(View.VISIBLE);
            viewModel.requestRecharge(getActivity(), operatorCode, circleCode, contactNumber);
         });
        // Closing hides the selected-plan panel. In chat-view mode it also returns the screen to
        // its summary state with the new-recharge button.
        closeButton.setOnClickListener(v->{
            planLayout.setVisibility(View.GONE);
            planItemLayout.setVisibility(View.GONE);
            if(fromScreen.equals("chatView")){
                bottomLayout.setVisibility(View.GONE);
                viewPlansButton.setVisibility(View.GONE);
                newRechargeButton.setVisibility(View.VISIBLE);
            }
        });
       backButton.setOnClickListener(v->{
           NavHostFragment.Companion.findNavController(RechargeChatFragment.this).popBackStack();
       });
      // The progress indicator is switched on with 0 before the operator sheet opens, since the
      // operator list loads asynchronously.
      changeButton.setOnClickListener(v->{
          Utility.toggleProgressDialog(imageLoader, getActivity(), 0);
          showOperatorSheet("callOperatoreList",operatorCode);
       });

        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Acting only while the field has focus keeps text set from code, such as the
                // clears in the plan buttons, from rebuilding the list.
                if (searchEditText.hasFocus()) {
                    // Assumes a tab is selected, so populateTabs must have added at least one tab.
                    // getSelectedTabPosition returns -1 when there are none.
                    if (!s.toString().isEmpty()) {
                        tabLayout.setVisibility(View.GONE);
                        String searchText = searchEditText.getText().toString().trim();
                        // Search runs over allPlans, so it matches plans in every category.
                        // BillFilterPredicate receives the trimmed text and mode 1.
                        List<Plan> filteredPlans = (List<Plan>) allPlans.stream()
                                .filter(new BillFilterPredicate(searchText,1))
                                .collect(Collectors.toList());
                        planAdapter.plans = filteredPlans;
                        planAdapter.notifyDataSetChanged();
                        if (!filteredPlans.isEmpty()) {
                            noResultCard.setVisibility(View.GONE);
                        } else {
                            noResultCard.setVisibility(View.VISIBLE);
                            tabLayout.setVisibility(View.VISIBLE);
                            planAdapter.plans =categoryList.get(tabLayout.getSelectedTabPosition()).getPlans();
                            planAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Empty text restores the selected tab's plans and tabs and hides the
                        // no-result card.
                        planAdapter.plans =categoryList.get(tabLayout.getSelectedTabPosition()).getPlans();
                        planAdapter.notifyDataSetChanged();
                        noResultCard.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {}});
        // Tapping the selected plan validates it with the current amount before any payment is
        // started.
        planItemLayout.setOnClickListener(v->{
            validateRecharge();
        });

        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the collapsed state shows the recent recharges and the view-plans button.
                // Expanded, dragging, settling and hidden states all hide them, so the sheet has
                // the screen.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    rechargeListView.setVisibility(View.VISIBLE);
                    viewPlansButton.setVisibility(View.VISIBLE);
                } else {
                    rechargeListView.setVisibility(View.GONE);
                    viewPlansButton.setVisibility(View.GONE);
                }
            }
        };
        // register the state callback only once (addBottomSheetCallback skips one already added)
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
    }

    @Override
    public void onItemSelected(int positionUpdate) {
        // Only code 101 acts. It pops back to HomePageFragment and keeps that destination, because
        // inclusive is false.
        if(positionUpdate==101){
            NavHostFragment.Companion.findNavController(this).popBackStack(R.id.HomePageFragment, false);

        }
    }

    @Override
    public void onItemRemoved(int positionUpdate) {
    }

    public void showOperatorSheet(String type, String code) {
        // Each call builds a new dialog and replaces the field. It is full width, bottom-aligned
        // and has a transparent window so the layout's own background shows, and outside taps do
        // not cancel it.
        operatorDialog = new Dialog(getActivity());
        operatorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        operatorDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        operatorDialog.setContentView(R.layout.bottom_sheet_item);
        operatorDialog.setCanceledOnTouchOutside(false);
        operatorDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = operatorDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        operatorDialog.getWindow().setAttributes(params);

        RecyclerView listView = (RecyclerView) operatorDialog.findViewById(R.id.rcyoperatorlist);
        ImageView iv_bottom_sheet_arrow = (ImageView) operatorDialog.findViewById(R.id.bottom_sheet_arrow);
        TextView title = (TextView) operatorDialog.findViewById(R.id.title);

        // "callOperatoreList" fetches operators with an empty requestBody. Any other type treats
        // code as a numeric operator code and fetches that operator's circles.
        if (type.equalsIgnoreCase("callOperatoreList")) {
            try {
                JsonObject resultJson = new JsonObject();
                JsonObject requestBodyJson = new JsonObject();
                requestBodyJson.addProperty("requestBody", "");
                String baseUrl = ConstantMethods.lastMessage;
                RetrofitFactory.createRetrofit(getActivity(), baseUrl)
                        .create(YesPayApi.class).fetchOperators(requestBodyJson)
                        .enqueue(new OperatorListCallback2(this));
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            // circle json
            title.setText(getResources().getString(R.string.select_your_circle));
            try {
                // A non-numeric code throws NumberFormatException here. The catch below then
                // switches the progress indicator with 1.
                int opCode = Integer.parseInt(code);
                String baseUrl = ConstantMethods.lastMessage;

                YesPayApi vService = RetrofitFactory.createRetrofit(getActivity(), baseUrl).create(YesPayApi.class);
                Map<String, Object> queryParams = new HashMap<>();
                queryParams.put("opCode.equals", opCode);
                vService.getCircles(opCode).enqueue(new OperatorListToastCallback(this));
            } catch (Exception e) {
                e.getMessage();
                Utility.toggleProgressDialog(imageLoader, getActivity(), 1);

            }
        }
        // The arrow is the only control that dismisses the dialog, since outside touches are
        // disabled.
        iv_bottom_sheet_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operatorDialog.dismiss();
            }
        });
        // The adapter receives the fragment's operatorList instance as it stands now. The fetch
        // above is asynchronous, so the list may still be empty when the adapter is built.
        ArrayList opreatorList = operatorList;
        operatorListAdapter = new OperatorCircleAdapter(null,
                this, null, opreatorList, getActivity(), "RechargeChat",type);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(operatorListAdapter);

    }
    /**
     * Requires a selected plan: operatorName and contactNumber are trimmed and selectedCategory is
     * compared, so none of them may be null.
     */
    public void submitRechargePayment() {
        BillerResponse mopreatorListAdapter = new BillerResponse();
        mopreatorListAdapter.setAmount(amount);
        mopreatorListAdapter.setBillerRechargeMobileNumber(contactNumber);
        ResponseSavePayee savePayee = new ResponseSavePayee();
        savePayee.setRegisteredBankName(operatorName);
        savePayee.setBbpsFirstParamValue(contactNumber);
        savePayee.setPayeeType("bbpsRecharge");
        savePayee.setData(rechargeData);
        savePayee.setPlanDesc(planDescription);
        savePayee.setPlanValidity(planValidity);
        // For operator "Op" and number "9000000000" the payee name becomes "Recharge of Op
        // 9000000000".
        savePayee.setPayeeName("Recharge of "+operatorName.trim()+" "+contactNumber.trim());
        savePayee.setAllowedCc(true);
        BillerData objectData=new BillerData();
        objectData.setServiceName("recharge");
        objectData.setBeneficiaryMobile(contactNumber);
        objectData.setBeneficiaryName(contactName);
        objectData.setOperatorCode(operatorCode);
        objectData.setBillerIconUrl(operatorLogoUrl);
        // Pipe-joined as operatorCode|operatorName|contactNumber|circleName|circleCode, for
        // example "12|Op|9000000000|North|5".
        objectData.setRcDetails(operatorCode + "|" + operatorName + "|" + contactNumber + "|" + circleName + "|" + circleCode);
        objectData.setPlanValidity(planValidity);
        // The match is case-insensitive, so "Top Up" gives NORMAL. Every other category gives
        // SPECIAL.
        if(selectedCategory.equalsIgnoreCase("TOP UP")){
            String baseUrl = ConstantMethods.lastMessage;
            objectData.setTopUpType("NORMAL");
        }else{
            String baseUrl = ConstantMethods.lastMessage;
            objectData.setTopUpType("SPECIAL");
        }
        // The submitter gets the amount, payee, biller data and the "mobileRecharge" flow name,
        // along with imageLoader for its progress display.
        BillPaymentSubmitter billPaymentSubmitter = new BillPaymentSubmitter(getActivity(), this, null,null,mopreatorListAdapter,amount, savePayee,null,null,objectData, "mobileRecharge",imageLoader);
        billPaymentSubmitter.submitPayment();
    }

    public void validateRecharge() {
        // The request carries the operator code, number and amount exactly as they are held by the
        // fragment.
        ValidateRechargeRequest request = new ValidateRechargeRequest();
        request.setOpCode(operatorCode);
        request.setNumber(contactNumber);
        request.setAmt(amount);

        RechargeViewModel model = viewModel;
        FragmentActivity activity = requireActivity();
        // The loading state is posted on the calling thread before the network call. setValue must
        // run on the main thread, which holds for the click listener that calls this.
        model.loadingState.setValue(0);
        // The callback is built around the view model rather than the fragment, so the response is
        // handled through model state.
        ValidateRechargeCallback callback = new ValidateRechargeCallback(model);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .validateRechargePlan(request).enqueue(new RechargeValidationCallback(callback));
    }

    /**
     * Requires planCategories to be set. All three structures are cleared first, so repeated calls
     * do not duplicate plans or tabs.
     */
    public void populateTabs() {
        allPlans.clear();
        categoryList.clear();
        tabLayout.removeAllTabs();

        for(int i = 0; i< planCategories.size(); i++) {
            // The divider is shown as soon as there is any category, even if every category turns
            // out to be empty.
            dividerLine.setVisibility(View.VISIBLE);
            PlanCategory category = planCategories.get(i);

            // Skipping empty categories keeps tab positions aligned with categoryList. For
            // categories A(3 plans), B(0) and C(2) there are two tabs, allPlans holds 5 plans, and
            // tab 1 maps to C.
            if(!category.getPlans().isEmpty()) {
                String tabName = category.getCategory();

                allPlans.addAll(category.getPlans());
                categoryList.add(category);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(tabName);
                // Only the first added tab is selected. That selection fires onTabSelected, which
                // loads its plans into the adapter.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }
        }
    }
}
