/*
 * Drives the home screen: onCreate restores cached bank accounts and banners into static
 * MainActivity fields, registers the Firebase messaging token, creates the view models and
 * subscribes observer classes to their LiveData, and onViewCreated binds the views, wires click
 * listeners, fills the banner pagers and starts the notification and overlay requests. One-shot
 * inputs kept in MainActivity, namely shortcutKey, screenName, payload and template, are consumed
 * here, the first two cleared when handled. View models and allBillers are assigned only in
 * onCreate, so it must run before onViewCreated and the dialog helpers, which show collect
 * requests, mandate details and blocking messages.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import viewmodel.PaymentViewModel;

import app.homepage.ActionListener;
import app.homepage.AddMoneyClickListener;
import app.homepage.AutoPayDeclineObserver;
import app.homepage.AutoPayEnableObserver;
import app.homepage.BankAccountClickListener;
import app.homepage.BankOutageObserver;
import app.homepage.BannerResponseObserver;
import app.homepage.BillCategoryAdapter2;
import app.homepage.DeclineResponseObserver;
import app.homepage.ErrorMessageObserver;
import app.homepage.FirstBannerClickListener;
import app.homepage.GiftCardTypeAdapter;
import app.homepage.HomeActionClickListener;
import app.homepage.HomeOpenClickListener;
import app.homepage.HomePageErrorObserver;
import app.homepage.HomePageObserver;
import app.homepage.HomePageRechargeClickListener;
import app.homepage.HomePageResponseObserver;
import app.homepage.HomePageSendMoneyClickListener;
import app.homepage.HomePageSendMoneyNavClickListener;
import app.homepage.HomeResponseObserver;
import app.homepage.HomeToCreditCardArgs;
import app.homepage.HomeToDefaultAccountArgs;
import app.homepage.HomeToggleClickListener;
import app.homepage.IntegerMessageObserver;
import app.homepage.MandateEventObserver;
import app.homepage.MandateListObserver;
import app.homepage.MenuButtonClickHandler;
import app.homepage.MenuButtonClickListener;
import app.homepage.MyCouponClickListener;
import app.homepage.NotificationObserver;
import app.homepage.OpenAllServicesListener;
import app.homepage.OpenRewardsListener;
import app.homepage.PublicKeyObserver;
import app.homepage.RecentlyPaidBillAction;
import app.homepage.ScanQrResultObserver;
import app.homepage.ScrollToStartClickListener;
import app.homepage.ScrollToTopListener;
import app.homepage.ScrollVisibilityListener;
import app.homepage.SearchClickListener;
import app.homepage.SecondBannerClickListener;
import app.homepage.ServiceTabAdapter;
import app.homepage.ServiceTabListener;
import app.homepage.ShowFirstEightListener;
import app.homepage.ToNotificationFragmentAction;
import app.homepage.ToastMessageObserver;
import app.homepage.DorvoZoAddBankArgs;
import app.homepage.UpiPayAmountArgs;
import app.homepage.UpiPaymentArgs;
import app.homepage.UpiSettingArgs;
import app.homepage.UrlVerifyObserver;
import app.homepage.UtilityClickListener;
import app.homepage.ActionHomePageFragmentToMobileRechargeFragment;
import app.homepage.NotificationsResponseObserver;

import app.bank.filter.MccTypePredicate;
import app.bank.filter.TypeCheckPredicate;
import app.bank.filter.TypeFilterPredicate;
import app.filter.AccountFilter;
import app.collect.ui.CollectRequestAdapter;
import app.collect.ui.DotsIndicatorDecoration;
import app.payee.viewmodel.PayeeViewModel;
import app.accountlink.callbacks.CardVerifyViewModel;
import app.scanqr.ScanQrViewModel;
import app.notification.NotificationViewModel;
import viewmodel.CardListViewModel;
import banner.BottomBannerFragment;
import banner.MidBannerFragment;
import banner.TopBannerFragment;
import banner2.BannerViewModel;
import network3.RetrofitFactory;
import network3.YesPayApi;
import profile.viewmodel.ProfileSettingsViewModel;
import registration.viewmodel.VpaCheckViewModel;
import app.callback.OverlayScreenCallback;
import dorvozo.OverlayScreenHandler;
import dorvozo.DorvoZoViewModel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.Payload;
import com.bravevex.CollectMoney.model.RequestMarkRead;
import com.bravevex.CollectMoney.model.RequestNotification;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.banner.model.BannerRequestBody;
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.firebase.model.MandateFCMPayload;
import com.bravevex.firebase.model.RequestSaveFcmToken;
import com.bravevex.firebase.repository.fcmRepository;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DecimalInputFilter;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.HomePageOverlayCallback;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Most fields are public, and many of the helper classes built in onCreate and onViewCreated
 * receive this fragment in their constructors, so views and state here are reachable from those
 * classes as well as from the fragment's own methods.
 */
public class HomePageFragment extends MainNavFragment implements ServiceTabListener, HomePageOverlayCallback, ActionListener {
    public ImageView navigateButton;
    public ImageView searchButton;
    public ImageView leftSlideButton, rightSlideButton;
    public HorizontalScrollView betweenScrollView;
    public ImageView scanPayIcon;
    public RelativeLayout navigateLayout, notificationLayout;
    public LinearLayout accountLayout, mobileNoLayout, scanPayLayout, autopayLayout, dorvoZoLayout, ypCoinLayout, couponLayout, historyLayout, bankTransferLayout;
    public CustomTextView nameView, idView, notificationCount;
    public ImageView midItemOne, midItemTwo;
    public ProgressDialog progressDialog;
    public TextView errorText, viewMoreText, viewAllText;
    /**
     * Banner type keys sent with the banner request in onCreate; entries are added only on a day
     * when banners have not yet been fetched.
     */
    public ArrayList<String> bannerTypes = new ArrayList<>();
    /**
     * Rebuilt by loadBanners from MainActivity.bannerList; the three pager adapters read these
     * lists directly for their page count and for each page's arguments.
     */
    public ArrayList<ResponseBody> topBanners = new ArrayList<>(), midBanners = new ArrayList<>(), cardBanners = new ArrayList<>(), bottomBanners = new ArrayList<>();
    public ViewPager topViewPager, midViewPager, bottomViewPager;
    public LottieAnimationView sendMoneyLogo, scanPayLogo, mobileNoLogo, bankTransferLogo;
    public IndicatorView topIndicator, midIndicator, bottomIndicator;
    public CardView midCardOne, midCardTwo;
    public RecyclerView billPayRecycler;
    public BillCategoryAdapter2 billersAdapter;
    /**
     * allBillers is loaded in onCreate; topBillers is assigned in onViewCreated only when the
     * view-more text is visible, and otherwise stays null when handed to the adapter.
     */
    public List<BillersCatList> allBillers;
    public ArrayList<BillersCatList> topBillers;
    public DorvoZoViewModel fcmViewModel;
    public VpaCheckViewModel collectViewModel;
    public String deepLinkUri;
    public BannerViewModel bannerViewModel;
    public String ctaValue;
    public ScanQrViewModel sharedViewModel;
    public ShapeableImageView profilePic;
    /**
     * Preference strings read in onCreate: the first decides whether accounts are refetched, the
     * second whether banners are requested again today.
     */
    public String lastFetchDate, lastBannerDate;
    public CardListViewModel mandateViewModel;
    public DialogManager dialogManager = DialogManager.getInstance();
    public CardVerifyViewModel homeViewModel;
    public PaymentViewModel servicesViewModel;
    public NotificationViewModel collectRequestViewModel;
    public Dialog collectDialog;
    public PayeeViewModel dataViewModel;
    public CollectRequestAdapter collectRequestAdapter;
    public ArrayList<CollectRequestList> collectRequests;
    public Dialog pendingDialog;
    /**
     * selectedCollectRequest chooses which page showCollectRequestDialog opens on; when it is null
     * the dialog opens on the first page.
     */
    public CollectRequestList selectedCollectRequest, pendingRequest;

    public boolean hasCollectAlert = false;
    /**
     * Sent as the notification type by fetchNotifications; every caller in this class sets it to
     * home just before calling.
     */
    public String notificationType;

    public RecyclerView moreOnRecycler;
    public RecyclerView serviceRecycler;
    public static final int INITIAL_PAGE = 0;
    public PageChangeListener pageChangeListener = new PageChangeListener();
    public boolean isLoadingNotifications = false;

    /**
     * Shows pending collect requests as swipeable pages in a full-width centred dialog. requests
     * must hold at least one entry, because the first one is marked read straight away through
     * requests.get(0), and every entry needs a payload, since the loop below reads each entry's
     * UPI request id. The dialog is kept in collectDialog so that onDestroyView can dismiss it.
     */
    public final void showCollectRequestDialog(ArrayList<CollectRequestList> requests) {
        collectDialog = new Dialog(requireActivity());
        collectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        collectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        collectDialog.setContentView(R.layout.layout_collectrequest);
        // Touching outside does not close it; the adapter, which receives collectDialog, and
        // onDestroyView are the places that hold a reference to it.
        collectDialog.setCanceledOnTouchOutside(false);
        Window window = collectDialog.getWindow();
        // Stays -1, the value of RecyclerView.NO_POSITION, when no request matches; scrolling to
        // that position asks for no particular page, so the list stays on its first page.
        int selectedPosition = -1;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = collectDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        collectDialog.getWindow().setAttributes(attributes);
        collectDialog.show();
        RecyclerView collectRecycler = collectDialog.findViewById(R.id.collect_recycle);
        collectRequestAdapter = new CollectRequestAdapter(requests, requireActivity(), HomePageFragment.this, collectDialog, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        collectRecycler.setLayoutManager(layoutManager);
        collectRecycler.setAdapter(collectRequestAdapter);
        // The dot indicator is added only when there is more than one page: three requests get
        // dots, a single request shows none.
        if (requests.size() > 1) {
            collectRecycler.addItemDecoration(new DotsIndicatorDecoration(requireActivity()));
        }
        // Snapping makes every swipe settle on exactly one full page, so when scrolling goes idle
        // the first visible position is the page on screen, which the mark-read listener below
        // relies on.
        new PagerSnapHelper().attachToRecyclerView(collectRecycler);
        RecyclerView.LayoutManager recyclerLayoutManager = collectRecycler.getLayoutManager();
        // Open the dialog on the request that was selected, if any
        for (int i = 0; i < requests.size(); i++) {
            // With selectedCollectRequest null the condition fails for every row, so the loop runs
            // to the end and selectedPosition keeps -1.
            if (selectedCollectRequest != null && requests.get(i).getPayload().getUpiRequestId().equals(selectedCollectRequest.getPayload().getUpiRequestId())) {
                selectedPosition = i;
                break;
            }
        }
        recyclerLayoutManager.scrollToPosition(selectedPosition);
        // The first request is marked read as soon as the dialog opens, since the idle-state
        // callback below runs only after a swipe has ended.
        RequestMarkRead markRead = new RequestMarkRead();
        markRead.setId(requests.get(0).getNotificatioId());
        collectRequestViewModel.markRead(markRead, requireActivity());
        collectRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Other requests are marked read when a swipe comes to rest. The index returned
                // by N0() is used directly on requests, so it must fall inside the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    RequestMarkRead pageMarkRead = new RequestMarkRead();
                    pageMarkRead.setId(requests.get(position).getNotificatioId());
                    collectRequestViewModel.markRead(pageMarkRead, requireActivity());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only prints the horizontal direction to standard output: positive dx moves
                // toward later pages, negative toward earlier ones, and nothing here changes
                // state.
                if (dx > 0) {
                    System.out.println("Scrolled Right");
                    layoutManager.findFirstVisibleItemPosition();
                } else if (dx < 0) {
                    System.out.println("Scrolled Left");
                } else {
                    System.out.println("No Horizontal Scrolled");
                }
            }
        });
    }

    /**
     * Sends a scanned payee to the amount screen when MainActivity.vpaBankAccounts holds an
     * account accepted by MccTypePredicate(5), and otherwise to the add-bank flow. Any exception
     * while filtering, such as vpaBankAccounts being null or the collected list not being an
     * ArrayList, is swallowed and leaves accounts as the empty list, so the add-bank route is
     * taken.
     */
    public final void navigateToPayment(ScanResult scanResult, ResponseSavePayee payee) {
        ArrayList accounts = new ArrayList<>();
        try {
            accounts = (ArrayList) MainActivity.vpaBankAccounts.stream().filter(new MccTypePredicate(5)).collect(Collectors.toList());
            accounts.size();
        } catch (Exception e) {
            e.getMessage();
        }
        if (accounts.size() == 0) {
            NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
            navController.navigate(new DorvoZoAddBankArgs());
        } else {
            NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
            // getIsIntent returns a Boolean that may be null: null and false both give source
            // scanQr, and only true gives scanIntent.
            String source = scanResult.getIsIntent() != null && scanResult.getIsIntent() ? "scanIntent" : "scanQr";
            navController.navigate(new UpiPayAmountArgs(payee, null, source, scanResult));
        }
    }

    /**
     * Refreshes the home notifications, then shows message in errorText for two seconds. message
     * must not be null because equals is called on it; an empty message keeps whatever text
     * errorText already holds.
     */
    public final void showDeclineError(String message) {
        // fetchNotifications sends whatever notificationType holds at call time, so the type is
        // set first.
        notificationType = "home";
        fetchNotifications();
        if (!message.equals("")) {
            errorText.setText(message);
        }
        // UiHelpers.setVisibility is passed 0, the value of View.VISIBLE, and the hide step is
        // scheduled 2000 ms later through postDelayed on its result.
        UiHelpers.setVisibility(errorText, 0).postDelayed(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
            }
        }, 2000L);
    }

    /**
     * Runs a shortcut action stored in MainActivity.shortcutKey once. Each known case clears it
     * before navigating, so it is not replayed when the fragment is created again.
     */
    public final void handlePendingNavigation() {
        String pendingAction = MainActivity.shortcutKey;
        if (pendingAction != null && !pendingAction.isEmpty()) {
            // Any non-empty key, recognised or not, marks the session as started from a shortcut
            // and takes one from the login counter before the switch runs.
            ConstantMethods.fromShortcut = true;
            // LOGIN_COUNTER is lowered only when positive, so it does not go below zero: 3 becomes
            // 2, while 0 stays 0. putPrefInt takes the value before the key.
            int loginCounter = Utility.getPrefInt(requireContext(), "LOGIN_COUNTER");
            if (loginCounter > 0) {
                Utility.putPrefInt(requireContext(), loginCounter - 1, "LOGIN_COUNTER");
            }
            switch (MainActivity.shortcutKey) {
                case "payMobileNo": {
                    MainActivity.shortcutKey = "";
                    NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                    // singleEntryMap holds the one navigation argument; when the key is present
                    // its value is copied into the Bundle under the same key, giving the
                    // destination an empty fromScreen. The scan and history cases below repeat
                    // this pattern.
                    HashMap arguments = CommonHelpers.singleEntryMap("fromScreen", "");
                    Bundle bundle = new Bundle();
                    if (arguments.containsKey("fromScreen")) {
                        bundle.putString("fromScreen", (String) arguments.get("fromScreen"));
                    }
                    navController.navigate(R.id.action_HomePageFragment_to_SendMoneyToContacts, bundle, null);
                    break;
                }
                case "mobileRecharge":
                    MainActivity.shortcutKey = "";
                    NavHostFragment.findNavController(HomePageFragment.this).navigate(new ActionHomePageFragmentToMobileRechargeFragment());
                    break;
                case "SCAN_AND_PAY": {
                    MainActivity.shortcutKey = "";
                    NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                    HashMap arguments = CommonHelpers.singleEntryMap("fromScreen", "");
                    Bundle bundle = new Bundle();
                    if (arguments.containsKey("fromScreen")) {
                        bundle.putString("fromScreen", (String) arguments.get("fromScreen"));
                    }
                    navController.navigate(R.id.action_HomePageFragment_to_ScanQrFragment, bundle, null);
                    break;
                }
                case "txnHistory": {
                    MainActivity.shortcutKey = "";
                    NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                    HashMap arguments = CommonHelpers.singleEntryMap("upiRequestId", "");
                    Bundle bundle = new Bundle();
                    if (arguments.containsKey("upiRequestId")) {
                        bundle.putString("upiRequestId", (String) arguments.get("upiRequestId"));
                    }
                    navController.navigate(R.id.action_HomePageFragment_to_transactionHistoryFragment, bundle, null);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Shows a blocking message whose only way out is the OK button, which dismisses it and
     * finishes the host activity. The dialog is 25 pixels narrower than the screen: on a
     * 1080-pixel-wide display it is 1055 pixels wide.
     */
    public final void showFinishDialog(FragmentActivity activity, String message, String title) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside touches leave it open; only the OK button
        // closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = getResources().getDisplayMetrics().widthPixels - 25;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okButton = dialog.findViewById(R.id.btn_ok);
        TextView subtitleText = dialog.findViewById(R.id.tv_subtitle);
        TextView titleText = dialog.findViewById(R.id.tv_title);
        subtitleText.setText(message);
        titleText.setText(title);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The click can arrive after the fragment has left its activity, when
                // requireActivity would throw IllegalStateException, so finishing is skipped in
                // that case.
                if (getActivity() != null && isAdded()) {
                    requireActivity().finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Call super class method first
        super.onCreate(savedInstanceState);
        try {
            // Any exception from getting the NpciCLFunctions instance or attaching
            // PublicKeyObserver is caught and dropped, so the rest of onCreate still runs, without
            // that observer.
            NpciCLFunctions.getInstance(requireActivity()).state.observe(this, new PublicKeyObserver(HomePageFragment.this));
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
        // Cached accounts and banners are loaded into MainActivity's static fields before anything
        // reads them: the account check further down and loadBanners in onViewCreated both depend
        // on these values.
        MainActivity.vpaBankAccounts = Utility.getSavedBankAccounts(requireContext());
        MainActivity.bannerList = Utility.getBannerResponse(requireActivity());
        // getToken is called three times and each listener is attached to its own task. Task
        // listeners run later on the main thread, after onCreate returns, so fcmViewModel,
        // assigned further down, is already set when the failure and cancel handlers use it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // The callback may run after the fragment is detached, when
                        // requireActivity would throw, so the token is handled only while it is
                        // still added.
                        if (getActivity() != null && isAdded()) {
                            // The token is stored and passed to fcmRepository.saveFcmToken only
                            // when it differs from the value saved under fcm_token, so an
                            // unchanged token is not sent again on each start.
                            if (!Utility.getPrefString(requireActivity(), "fcm_token").equals(token)) {
                                Utility.putPrefString(requireActivity(), "fcm_token", token);
                                new fcmRepository().saveFcmToken(requireActivity());
                            }
                        }
                    }
                });
        FirebaseMessaging.getInstance().getToken().addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure the exception text is sent in a RequestSaveFcmToken instead of a
                // token; the cancel handler below sends the fixed text On Cancel the same way.
                RequestSaveFcmToken requestSaveFcmToken = new RequestSaveFcmToken();
                requestSaveFcmToken.setFcmException(e.getMessage());
                if (getActivity() != null && isAdded()) {
                    fcmViewModel.saveFcmToken(requireActivity(), requestSaveFcmToken);
                }
            }
        });
        FirebaseMessaging.getInstance().getToken().addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                RequestSaveFcmToken requestSaveFcmToken = new RequestSaveFcmToken();
                requestSaveFcmToken.setFcmException("On Cancel");
                if (getActivity() != null && isAdded()) {
                    fcmViewModel.saveFcmToken(requireActivity(), requestSaveFcmToken);
                }
            }
        });

        progressDialog = new ProgressDialog(requireActivity());
        // These view models are scoped to the fragment, so they are kept across configuration
        // changes and cleared when the fragment is finally destroyed.
        mandateViewModel = new ViewModelProvider(HomePageFragment.this).get(CardListViewModel.class);
        fcmViewModel = new ViewModelProvider(HomePageFragment.this).get(DorvoZoViewModel.class);
        // Taken from the activity rather than the fragment, so its scan state is shared with other
        // fragments in the same activity.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ScanQrViewModel.class);
        collectRequestViewModel = new ViewModelProvider(HomePageFragment.this).get(NotificationViewModel.class);
        homeViewModel = new ViewModelProvider(HomePageFragment.this).get(CardVerifyViewModel.class);
        ProfileSettingsViewModel profileViewModel = new ViewModelProvider(HomePageFragment.this).get(ProfileSettingsViewModel.class);
        bannerViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        dataViewModel = new ViewModelProvider(HomePageFragment.this).get(PayeeViewModel.class);


        // Accounts are refetched when nothing is cached or Utility.isOlderThanFiveDays judges the
        // last fetch date too old. Otherwise the pending shortcut and deep link are handled at
        // once and the stored template is posted to mandateFcm; in the fetch branch neither
        // happens in this method.
        lastFetchDate = Utility.getPrefString(requireActivity(), "last_fetchApi_call_date");
        boolean isOlderThan5Days = Utility.isOlderThanFiveDays(lastFetchDate);
        if (MainActivity.vpaBankAccounts == null || isOlderThan5Days) {
            homeViewModel.fetchAccounts(requireActivity());
        } else {
            handlePendingNavigation();
            handleDeepLinkAction();
            // Gson returns null for a null template, so the posted value can be null;
            // MandateEventObserver, attached below, still receives it because LiveData hands its
            // latest value to an observer once that observer becomes active.
            MandateFCMPayload response = new Gson().fromJson(MainActivity.template, MandateFCMPayload.class);
            fcmViewModel.mandateFcm.setValue(response);
        }

        lastBannerDate = Utility.getPrefString(requireActivity(), "lastBannerApiCallDate");
        // Banners are requested at most once per calendar day: the stored lastBannerApiCallDate is
        // compared with today formatted as yyyy-MM-dd, and any mismatch triggers a request.
        boolean isBannerFetchedToday = Utility.formatCurrentDate("yyyy-MM-dd").equals(lastBannerDate);
        if (!isBannerFetchedToday) {
            BannerRequestBody requestBody = new BannerRequestBody();
            // The three placements requested here are the same types that loadBanners sorts into
            // the top, mid and bottom pagers.
            bannerTypes.add("IN_APP_HOME_TOP");
            bannerTypes.add("IN_APP_HOME_MID3");
            bannerTypes.add("IN_APP_HOME_BOTTOM1");
            requestBody.setBannerType(bannerTypes);
            bannerViewModel.fetchBanners(requireActivity(), requestBody);
        }

        // Observe Bank Outage
        fcmViewModel.bankOutageAccount.observe(this, new BankOutageObserver());

        // This observer, and those at the progress and banner lines below, use the fragment as
        // lifecycle owner, so they stay active for the fragment's lifetime rather than the
        // activity's.
        dataViewModel.verifyResult.observe(this, new HomeResponseObserver(this, 1));

        // Several observer classes are attached to different LiveData with different int
        // arguments, such as HomeResponseObserver with 0, 1 and 2 or IntegerMessageObserver with
        // 0, 1 and 2; keep each number paired with its LiveData when moving these registrations.
        homeViewModel.progressVisibility.observe(this, new HomePageObserver(this));
        homeViewModel.vpaAccounts.observe(this, new MandateListObserver(this));
        collectRequestViewModel.progressState.observe(this, new HomePageErrorObserver(this));
        collectRequestViewModel.notificationResponse.observe(this, new NotificationsResponseObserver(this));
        collectRequestViewModel.declineResponse.observe(this, new DeclineResponseObserver(this));
        collectRequestViewModel.approveResponse.observe(this, new AutoPayEnableObserver(this));
        collectRequestViewModel.markReadResponse.observe(this, new AutoPayDeclineObserver(this));
        fcmViewModel.collectRequests.observe(this, new NotificationObserver(this));
        fcmViewModel.mandateFcm.observe(this, new MandateEventObserver(this));
        fcmViewModel.loaderVisibility.observe(this, new IntegerMessageObserver(this, 1));
        fcmViewModel.dorvoZoConsent.observe(this, new HomePageResponseObserver(this, 1));
        sharedViewModel.loadingState.observe(this, new UrlVerifyObserver(this));
        sharedViewModel.scanResultLive.observe(this, new ScanQrResultObserver(this, 1));
        sharedViewModel.messageLiveData.observe(this, new ErrorMessageObserver(this));
        bannerViewModel.bannerData.observe(this, new BannerResponseObserver(this));

        //observers from card lists
        mandateViewModel.cardList.observe(HomePageFragment.this, new HomeResponseObserver(this, 2));
        mandateViewModel.cardMessage.observe(HomePageFragment.this, new ToastMessageObserver(this));
        mandateViewModel.cardStatus.observe(HomePageFragment.this, new IntegerMessageObserver(this, 2));

        fcmViewModel.overlayScreenDetails.observe(HomePageFragment.this, new HomePageResponseObserver(this, 2));

        // Bill categories are loaded here because onViewCreated slices them for the home grid;
        // handleDeepLinkAction reloads its own copy instead.
        allBillers = new ArrayList<>();
        allBillers = ConstantMethods.loadBillCategories(requireActivity());

        servicesViewModel = new ViewModelProvider(HomePageFragment.this).get(PaymentViewModel.class);
        servicesViewModel.helpSupportResult.observe(this, new HomePageResponseObserver(this, 0));
        servicesViewModel.progressState.observe(HomePageFragment.this, new ScanQrResultObserver(this, 0));
        servicesViewModel.errorMessage.observe(HomePageFragment.this, new HomeResponseObserver(this, 0));
        collectViewModel = new ViewModelProvider(HomePageFragment.this).get(VpaCheckViewModel.class);
        collectViewModel.loadingState.observe(HomePageFragment.this, new IntegerMessageObserver(this, 0));

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_homepage, container, false);
        return rootView;
    }

    /**
     * A collect dialog left open would outlive the view it was started from, so it is dismissed
     * together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (collectDialog != null) {
            collectDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pendingDialog is closed whenever the fragment pauses while it is showing.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds the layout's views and attaches their click listeners, most of them helper classes
     * given this fragment, then fills the header from MainActivity.loginPasscodeResponse, builds
     * the bill category grid, makes this fragment the graph's start destination, posts any stored
     * collect request and starts the notification, banner and overlay loads. It reads allBillers,
     * fcmViewModel and collectRequestViewModel, all set in onCreate.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ((MainActivity) requireActivity()).applyStatusBarTheme("blue");
        navigateButton = rootView.findViewById(R.id.navigate);
        navigateLayout = rootView.findViewById(R.id.layout_navigate);
        accountLayout = rootView.findViewById(R.id.account_layout);
        scanPayIcon = rootView.findViewById(R.id.scanpayicon);
        nameView = rootView.findViewById(R.id.name_view);
        idView = rootView.findViewById(R.id.id_view);
        errorText = rootView.findViewById(R.id.decline_error);
        notificationLayout = rootView.findViewById(R.id.notification);
        historyLayout = rootView.findViewById(R.id.history);
        notificationCount = rootView.findViewById(R.id.tv_notification_count);
        sendMoneyLogo = rootView.findViewById(R.id.home_sendmoney_logo);
        scanPayLogo = rootView.findViewById(R.id.home_scanpay_logo);
        scanPayLayout = rootView.findViewById(R.id.home_scanpay);
        mobileNoLogo = rootView.findViewById(R.id.home_mobno_logo);
        mobileNoLayout = rootView.findViewById(R.id.home_mobno);
        bankTransferLogo = rootView.findViewById(R.id.home_banktransfer_logo);
        bankTransferLayout = rootView.findViewById(R.id.home_banktransfer);

        leftSlideButton = rootView.findViewById(R.id.left_slide_btn);
        rightSlideButton = rootView.findViewById(R.id.right_slide_btn);
        betweenScrollView = rootView.findViewById(R.id.betweenlayout);
        LinearLayout mainPanel = rootView.findViewById(R.id.main_panel);
        searchButton = rootView.findViewById(R.id.search_btn);
        // Only the right arrow is visible at first, while the strip sits at its left edge;
        // ScrollVisibilityListener, attached below, receives each scroll change of
        // betweenScrollView.
        leftSlideButton.setVisibility(View.GONE);
        LinearLayout mobileLayout = rootView.findViewById(R.id.mobilelayout);

        autopayLayout = rootView.findViewById(R.id.autopay_layout);
        dorvoZoLayout = rootView.findViewById(R.id.upi_lite);
        profilePic = rootView.findViewById(R.id.profile_pic);

        // more views
        billPayRecycler = rootView.findViewById(R.id.billPayRecycler);
        moreOnRecycler = rootView.findViewById(R.id.recyclerViewMoreOn);
        topViewPager = rootView.findViewById(R.id.home_top_viewpager);
        topIndicator = rootView.findViewById(R.id.home_top_indicator);
        midViewPager = rootView.findViewById(R.id.home_mid_view_pager);
        midIndicator = rootView.findViewById(R.id.home_mid_indicatore);
        bottomViewPager = rootView.findViewById(R.id.home_bottom_viewpager);
        bottomIndicator = rootView.findViewById(R.id.home_bottom_indicatore);
        midCardOne = rootView.findViewById(R.id.cardViewMid1);
        midCardTwo = rootView.findViewById(R.id.cardViewMid2);
        midItemOne = rootView.findViewById(R.id.home_mid_item1);
        midItemTwo = rootView.findViewById(R.id.home_mid_item2);
        viewMoreText = rootView.findViewById(R.id.viewmore);
        viewAllText = rootView.findViewById(R.id.viewall);
        ypCoinLayout = rootView.findViewById(R.id.ypcoinLayout);
        couponLayout = rootView.findViewById(R.id.couponLayout);
        serviceRecycler = rootView.findViewById(R.id.recyclerValueService);

        midCardOne.setOnClickListener(new FirstBannerClickListener(HomePageFragment.this));
        midCardTwo.setOnClickListener(new SecondBannerClickListener(HomePageFragment.this));

        betweenScrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(HomePageFragment.this));

        rightSlideButton.setOnClickListener(new ScrollToStartClickListener(HomePageFragment.this));

        leftSlideButton.setOnClickListener(new ScrollToTopListener(HomePageFragment.this));
        // Without a login response the header keeps its layout text. The name shown comes from the
        // UserName preference; the response's own name is only checked for null.
        if (MainActivity.loginPasscodeResponse != null) {
            if (MainActivity.loginPasscodeResponse.getName() != null) {
                nameView.setText(Utility.getPrefString(getContext(), "UserName"));
            }

            if (MainActivity.loginPasscodeResponse.getVpa() != null) {
                idView.setText(MainActivity.loginPasscodeResponse.getVpa());
            }

            if (MainActivity.loginPasscodeResponse.getProfilePhoto() != null) {
                // Glide uses the same default picture as placeholder and as error image, so a
                // failed photo load still shows it.
                Glide.with(requireActivity()).load(MainActivity.loginPasscodeResponse.getProfilePhoto())
                        .placeholder(R.drawable.profile_pic_new).error(R.drawable.profile_pic_new).into(profilePic);
            }
        }

        // The check sees the visibility as inflated. When visible, topBillers holds the first four
        // categories, matching the four-column grid: ten categories give one row of four.
        // Otherwise the adapter is built with null.
        if (viewMoreText.getVisibility() == View.VISIBLE) {
            List<BillersCatList> collect = allBillers.stream().limit(4).collect(Collectors.toList());
            topBillers = new ArrayList<>(collect);
        }
        viewMoreText.setOnClickListener(new ShowFirstEightListener(HomePageFragment.this));
        viewAllText.setOnClickListener(new OpenAllServicesListener(HomePageFragment.this));
        billersAdapter = new BillCategoryAdapter2(topBillers, requireActivity(), HomePageFragment.this);
        billPayRecycler.setHasFixedSize(true);
        billPayRecycler.setLayoutManager(new GridLayoutManager(billPayRecycler.getContext(), 4));
        billPayRecycler.setAdapter(billersAdapter);

        ypCoinLayout.setOnClickListener(new OpenRewardsListener(HomePageFragment.this));
        couponLayout.setOnClickListener(new MyCouponClickListener(HomePageFragment.this));
        autopayLayout.setOnClickListener(new UtilityClickListener(HomePageFragment.this));
        // The UPI Lite tile and the UPI_Lite deep link both start the same flow through
        // fcmViewModel.startDorvoZo.
        dorvoZoLayout.setOnClickListener(v -> fcmViewModel.startDorvoZo(requireActivity()));
        searchButton.setOnClickListener(new SearchClickListener(HomePageFragment.this));
        accountLayout.setOnClickListener(new AddMoneyClickListener(HomePageFragment.this));

        sendMoneyLogo.setOnClickListener(new BankAccountClickListener(HomePageFragment.this));
        mobileNoLayout.setOnClickListener(new HomePageSendMoneyClickListener(HomePageFragment.this));
        scanPayLayout.setOnClickListener(new HomePageRechargeClickListener(HomePageFragment.this));
        bankTransferLayout.setOnClickListener(new HomePageSendMoneyNavClickListener(HomePageFragment.this));

        navigateButton.setOnClickListener(new MenuButtonClickListener(HomePageFragment.this));
        navigateLayout.setOnClickListener(new MenuButtonClickHandler(HomePageFragment.this));

        historyLayout.setOnClickListener(new HomeActionClickListener(HomePageFragment.this));
        notificationLayout.setOnClickListener(new HomeToggleClickListener(HomePageFragment.this));
        NavController mNavController = NavHostFragment.findNavController(HomePageFragment.this);
        NavGraph mGraph = mNavController.getGraph();
        // Makes this fragment the start destination of the navigation graph for all later
        // navigation in this host.
        mGraph.setStartDestination(R.id.HomePageFragment);
        // A collect request stored as JSON in MainActivity.payload is parsed and posted to
        // collectRequests, where NotificationObserver from onCreate receives it; a null payload
        // posts null, since Gson returns null for null input.
        CollectRequestList response = new Gson().fromJson(MainActivity.payload, CollectRequestList.class);
        fcmViewModel.collectRequests.setValue(response);
        scanPayIcon.setOnClickListener(new HomeOpenClickListener(HomePageFragment.this));

        sendMoneyLogo = new LottieAnimationView(requireActivity());
        sendMoneyLogo.setAnimation(R.raw.send_money);
        sendMoneyLogo.animate();
        sendMoneyLogo.playAnimation();
        sendMoneyLogo.cancelAnimation();

        scanPayLogo = new LottieAnimationView(requireActivity());
        scanPayLogo.setAnimation(R.raw.scan_n_pay);
        scanPayLogo.animate();
        scanPayLogo.playAnimation();
        scanPayLogo.cancelAnimation();

        mobileNoLogo = new LottieAnimationView(requireActivity());
        mobileNoLogo.setAnimation(R.raw.to_mobile_number);
        mobileNoLogo.animate();
        mobileNoLogo.playAnimation();
        mobileNoLogo.cancelAnimation();

        bankTransferLogo = new LottieAnimationView(requireActivity());
        bankTransferLogo.setAnimation(R.raw.to_bank_account);
        bankTransferLogo.animate();
        bankTransferLogo.playAnimation();
        bankTransferLogo.cancelAnimation();
        // deepLinkUri is only read here; a NotificationStatus of active is reset to an empty
        // string.
        deepLinkUri = Utility.getPrefString(requireActivity(), "DeepLinkUri");
        if (Utility.getPrefString(requireActivity(), "NotificationStatus").equals("active")) {
            Utility.putPrefString(requireActivity(), "NotificationStatus", "");

        }
        // notificationType is set before fetchNotifications, which sends the field. loadBanners
        // draws from the cached MainActivity.bannerList; any banner request started in onCreate
        // reports through BannerResponseObserver.
        notificationType = "home";
        fetchNotifications();
        loadBanners();
        // Both adapters get this fragment as their only constructor argument.
        ServiceTabAdapter serviceTabAdapter = new ServiceTabAdapter(HomePageFragment.this);
        serviceRecycler.setAdapter(serviceTabAdapter);

        GiftCardTypeAdapter giftCardTypeAdapter = new GiftCardTypeAdapter(HomePageFragment.this);
        moreOnRecycler.setAdapter(giftCardTypeAdapter);


        // The overlay response goes through OverlayScreenHandler into fcmViewModel, whose
        // overlayDetails is observed in onCreate.
        DorvoZoViewModel overlayViewModel = fcmViewModel;
        FragmentActivity activity = requireActivity();
        // enqueue returns at once and Retrofit delivers the callback on the main thread later, so
        // the overlay result is handled only after onViewCreated has returned.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getOverlayDetails()
                .enqueue(new OverlayScreenCallback(new OverlayScreenHandler(overlayViewModel)));
    }


    /**
     * Runs a one-time destination named by MainActivity.screenName. The name is cleared before
     * navigating, so it is not replayed when the fragment is created again, and surrounding spaces
     * are trimmed: " My_Coupons " opens the coupon screen. Names without a case do nothing.
     */
    public final void handleDeepLinkAction() {
        String screenName = MainActivity.screenName;
        if (screenName != null && !screenName.isEmpty()) {
            String screenNameTemp = MainActivity.screenName;
            MainActivity.screenName = "";
            screenName = screenNameTemp.trim();
            switch (screenName) {
                case "Send_Money":
                    Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this), new UpiPaymentArgs());
                    break;
                case "My_Coupons":
                    UiHelpers.navigate(R.id.action_HomePageFragment_to_myCouponFragment, NavHostFragment.findNavController(HomePageFragment.this));
                    break;
                case "My_Rewards":
                    UiHelpers.navigate(R.id.action_HomePageFragment_to_MyRewardsHome, NavHostFragment.findNavController(HomePageFragment.this));
                    break;
                case "UPI_Number":
                    Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this), new UpiSettingArgs());
                    break;

                case "Manage_Accounts":
                    Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this), new HomeToDefaultAccountArgs());
                    break;
                case "Gift_Vouchers":
                    UiHelpers.navigate(R.id.action_HomePageFragment_to_GiftVoucherMainFragment, NavHostFragment.findNavController(HomePageFragment.this));
                    break;
                case "Mobile_recharge":
                    Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this), new ActionHomePageFragmentToMobileRechargeFragment());
                    break;
                case "Gift_Card":
                    UiHelpers.navigate(R.id.action_HomePageFragment_to_giftCardFragment, NavHostFragment.findNavController(HomePageFragment.this));
                    break;
                case "UPI_Lite":
                    fcmViewModel.startDorvoZo(requireActivity());
                    break;
                case "Message_Center":
                    Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this), new ToNotificationFragmentAction(true));
                    break;
                case "Feedback_and_Rating_Page":
                    UiHelpers.navigate(R.id.action_HomePageFragment_to_feedbackFragment, NavHostFragment.findNavController(HomePageFragment.this));
                    break;
                case "Credit_Card_Linking":
                    Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this), new HomeToCreditCardArgs());
                    break;
                case "BBPS":
                    UiHelpers.navigate(R.id.action_HomePageFragment_to_allServicesFragment, NavHostFragment.findNavController(HomePageFragment.this));
                    break;
                case "ICCW":
                    UiHelpers.navigate(R.id.action_HomePageFragment_to_ICCWBannerFragment, NavHostFragment.findNavController(HomePageFragment.this));
                    break;
                // The bill cases share one pattern: reload the categories, keep those accepted by
                // the given predicate, take the first and open the recently paid screen for it,
                // titled by the string resource named by its bill_cat_id. If no category passes,
                // nothing happens. That id must name a string resource in the app package:
                // getIdentifier returns 0 otherwise and getString(0) throws
                // Resources.NotFoundException.
                case "BBPS_Electricity":
                    List<BillersCatList> filteredList = ConstantMethods.loadBillCategories(requireActivity()).stream()
                            .filter(new MccTypePredicate(4))
                            .collect(Collectors.toList());

                    Optional<BillersCatList> optionalBillerCategory = filteredList.stream().findFirst();
                    BillersCatList billerCategory = optionalBillerCategory.orElse(null);
                    if (billerCategory != null) {
                        int cat_name = requireContext().getResources().getIdentifier(billerCategory.getBill_cat_id(), "string", requireActivity().getPackageName());
                        Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this),
                                new RecentlyPaidBillAction(billerCategory.getId().toString(), "", "", requireContext().getString(cat_name)));
                    }
                    break;
                case "BBPS_Taltazo":
                    List<BillersCatList> filteredList2 = ConstantMethods.loadBillCategories(requireActivity()).stream()
                            .filter(new AccountFilter(6))
                            .collect(Collectors.toList());

                    Optional<BillersCatList> optionalBillerCategory2 = filteredList2.stream().findFirst();
                    BillersCatList billerCategory2 = optionalBillerCategory2.orElse(null);
                    if (billerCategory2 != null) {
                        int cat_name2 = requireContext().getResources().getIdentifier(billerCategory2.getBill_cat_id(), "string", requireActivity().getPackageName());
                        Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this),
                                new RecentlyPaidBillAction(billerCategory2.getId().toString(), "", "", requireContext().getString(cat_name2)));
                    }
                    break;
                case "Credit_Card_Bill_Payment":
                    List<BillersCatList> filteredList3 = ConstantMethods.loadBillCategories(requireActivity()).stream()
                            .filter(new TypeFilterPredicate(2))
                            .collect(Collectors.toList());

                    Optional<BillersCatList> optionalBillerCategory3 = filteredList3.stream().findFirst();
                    BillersCatList billerCategory3 = optionalBillerCategory3.orElse(null);
                    if (billerCategory3 != null) {
                        int cat_name3 = requireContext().getResources().getIdentifier(billerCategory3.getBill_cat_id(), "string", requireActivity().getPackageName());
                        Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this),
                                new RecentlyPaidBillAction(billerCategory3.getId().toString(), "", "", requireContext().getString(cat_name3)));
                    }
                    break;
                case "DTH_Recharge":
                    List<BillersCatList> filteredList4 = ConstantMethods.loadBillCategories(requireActivity()).stream()
                            .filter(new TypeCheckPredicate(5))
                            .collect(Collectors.toList());

                    Optional<BillersCatList> optionalBillerCategory4 = filteredList4.stream().findFirst();
                    BillersCatList billerCategory4 = optionalBillerCategory4.orElse(null);
                    if (billerCategory4 != null) {
                        int cat_name4 = requireContext().getResources().getIdentifier(billerCategory4.getBill_cat_id(), "string", requireActivity().getPackageName());
                        Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this),
                                new RecentlyPaidBillAction(billerCategory4.getId().toString(), "", "", requireContext().getString(cat_name4)));
                    }
                    break;
                case "Mobile_Postpaid":
                    List<BillersCatList> filteredList5 = ConstantMethods.loadBillCategories(requireActivity()).stream()
                            .filter(new TypeCheckPredicate(4))
                            .collect(Collectors.toList());

                    Optional<BillersCatList> optionalBillerCategory5 = filteredList5.stream().findFirst();
                    BillersCatList billerCategory5 = optionalBillerCategory5.orElse(null);
                    if (billerCategory5 != null) {
                        int cat_name5 = requireContext().getResources().getIdentifier(billerCategory5.getBill_cat_id(), "string", requireActivity().getPackageName());
                        Utility.navigateSafely(NavHostFragment.findNavController(HomePageFragment.this),
                                new RecentlyPaidBillAction(billerCategory5.getId().toString(), "", "", requireContext().getString(cat_name5)));
                    }
                    break;
            }
        }
    }

    /**
     * Sorts MainActivity.bannerList by banner type into the top, mid and bottom lists and rebuilds
     * their pagers. The lists are cleared first, so repeated calls do not pile up entries; when
     * bannerList is null or empty only the clearing happens and the views keep their current
     * state. Types other than the three matched here are ignored.
     */
    public final void loadBanners() {
        bottomBanners.clear();
        cardBanners.clear();
        midBanners.clear();
        topBanners.clear();
        if (MainActivity.bannerList != null && MainActivity.bannerList.size() != 0) {
            for (int i = 0; i < MainActivity.bannerList.size(); i++) {
                ResponseBody banner = MainActivity.bannerList.get(i);
                if (banner.getBannerType().equalsIgnoreCase("IN_APP_HOME_MID3")) {
                    midBanners.add(banner);
                } else if (banner.getBannerType().equalsIgnoreCase("IN_APP_HOME_TOP")) {
                    // Only one top banner name is kept, chosen by the isUpiLinked preference: with
                    // the value true only banners named UPI Number1 are shown, otherwise only
                    // those named UPI Number. An unlinked user with both banners sees just UPI
                    // Number.
                    if (Utility.getPrefString(requireActivity(), "isUpiLinked").equals("true")) {
                        if (banner.getName().equals("UPI Number1")) {
                            topBanners.add(banner);
                        }

                    } else {
                        if (banner.getName().equals("UPI Number")) {
                            topBanners.add(banner);
                        }
                    }
                } else if (banner.getBannerType().equalsIgnoreCase("IN_APP_HOME_BOTTOM1")) {
                    bottomBanners.add(banner);
                }
            }

            // Unlike the mid and bottom pagers, an empty top list leaves topViewPager's visibility
            // as it was rather than hiding it.
            if (topBanners.size() != 0) {
                // A fresh adapter is built on every call; getChildFragmentManager hosts the page
                // fragments under this fragment, so they follow its lifecycle.
                TopBannerPagerAdapter topBannerPagerAdapter = new TopBannerPagerAdapter(getChildFragmentManager());
                topViewPager.setAdapter(topBannerPagerAdapter);
                topIndicator.setupWithViewPager(topViewPager);
                topIndicator.setIndicatorGap(-8);
                topViewPager.addOnPageChangeListener(pageChangeListener);

                topViewPager.setVisibility(View.VISIBLE);
                // The dot indicator appears only with two or more pages; a single banner is shown
                // alone. The mid and bottom pagers follow the same rule.
                if (topBanners.size() > 1) {
                    topIndicator.setVisibility(View.VISIBLE);
                } else {
                    topIndicator.setVisibility(View.GONE);
                }
            }

            if (midBanners.size() == 0) {
                midViewPager.setVisibility(View.GONE);
                midIndicator.setVisibility(View.GONE);
            } else {
                MidBannerPagerAdapter midBannerPagerAdapter = new MidBannerPagerAdapter(getChildFragmentManager());
                midViewPager.setAdapter(midBannerPagerAdapter);
                midIndicator.setupWithViewPager(midViewPager);
                midIndicator.setIndicatorGap(-8);
                midViewPager.setVisibility(View.VISIBLE);
                if (midBanners.size() > 1) {
                    midIndicator.setVisibility(View.VISIBLE);
                } else {
                    midIndicator.setVisibility(View.GONE);
                }
            }

            if (bottomBanners.size() == 0) {
                bottomViewPager.setVisibility(View.GONE);
                bottomIndicator.setVisibility(View.GONE);
            } else {
                BottomBannerPagerAdapter bottomBannerPagerAdapter = new BottomBannerPagerAdapter(getChildFragmentManager());
                bottomViewPager.setAdapter(bottomBannerPagerAdapter);
                bottomIndicator.setupWithViewPager(bottomViewPager);
                bottomIndicator.setIndicatorGap(-8);
                bottomViewPager.setVisibility(View.VISIBLE);
                if (bottomBanners.size() > 1) {
                    bottomIndicator.setVisibility(View.VISIBLE);
                } else {
                    bottomIndicator.setVisibility(View.GONE);
                }
            }
            // With no card banners both mid cards become INVISIBLE, keeping their space in the
            // layout rather than collapsing it.
            if (cardBanners.size() == 0) {
                midCardTwo.setVisibility(View.INVISIBLE);
                midCardOne.setVisibility(View.INVISIBLE);
            } else {
                Glide.with(requireActivity()).load(cardBanners.get(0).getImageURL()).centerCrop().placeholder(R.drawable.splash_back).into(midItemOne);
                ctaValue = (String) cardBanners.get(0).getCtaValue();
                cardBanners.get(0).getCtaDestination();
                cardBanners.get(0).getIsCta();
                if (cardBanners.size() > 1) {
                    Glide.with(requireActivity()).load(cardBanners.get(1).getImageURL()).centerCrop().placeholder(R.drawable.splash_back).into(midItemTwo);
                    String secondCtaValue = (String) cardBanners.get(0).getCtaValue();
                    cardBanners.get(0).getCtaDestination();
                    cardBanners.get(0).getIsCta();
                }
                midCardTwo.setVisibility(View.VISIBLE);
                midCardOne.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with caller-supplied title, subtitle and action label. Cancel
     * only dismisses it; the action dismisses it and opens the default account screen with an
     * empty fromScreen argument. The texts are set after show, which works because setContentView
     * has already created the views.
     */
    public final void showServiceInactiveDialog(String title, String subtitle, String actionText) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.upi_international_service_inactive);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView titleText = dialog.findViewById(R.id.tv_title);
        TextView subtitleText = dialog.findViewById(R.id.tv_sub_title);
        TextView cancelButton = dialog.findViewById(R.id.btnCancel1);
        TextView activateButton = dialog.findViewById(R.id.activate);
        titleText.setText(title);
        subtitleText.setText(subtitle);
        activateButton.setText(actionText);
        cancelButton.setOnClickListener(new CancelDialogClickListener(dialog));
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                HashMap arguments = CommonHelpers.singleEntryMap("fromScreen", "");
                Bundle bundle = new Bundle();
                if (arguments.containsKey("fromScreen")) {
                    bundle.putString("fromScreen", (String) arguments.get("fromScreen"));
                }
                navController.navigate(R.id.action_HomePageFragment_to_DefaultAccountFragment, bundle, null);
            }
        });
    }

    /**
     * Requests page 0, with a page size of 100, of the notifications of type notificationType, so
     * callers set that field first. Paging values are sent as strings; the reply arrives through
     * collectRequestViewModel's LiveData observed in onCreate.
     */
    public final void fetchNotifications() {
        isLoadingNotifications = false;
        RequestNotification requestNotification = new RequestNotification();
        requestNotification.setNotificationType(notificationType);
        requestNotification.setPageSize("100");
        requestNotification.setPageNumber("0");
        collectRequestViewModel.respondToNotification(requestNotification, requireActivity(), "yes");
    }

    /**
     * Shows a bottom-anchored dialog with the details of an autopay mandate, taken from scanResult
     * when present and otherwise from collectRequest's payload mandate. A missing amount or remark
     * turns that line into an input field. payee must have a non-empty registered bank name, since
     * its first character is taken; when scanResult is null, collectRequest and its payload must
     * be non-null.
     */
    public final void showMandateDetailsDialog(ResponseSavePayee payee, CollectRequestList collectRequest, String amount, String remark, ScanResult scanResult) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
        // screen width and wraps its content height.
        WindowManager.LayoutParams params = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.layout_viewdetails,
                false), -1, -2, dialog);
        params.gravity = Gravity.BOTTOM;
        TextView firstLetter = (TextView) DialogTextHelpers.showAndFind(dialog, params, R.id.detail_first_letter);
        TextView payeeName = dialog.findViewById(R.id.detail_payeeName);
        TextView payeeId = dialog.findViewById(R.id.detailPayeeId);
        TextView amountText = dialog.findViewById(R.id.detailAmount);
        TextView frequencyText = dialog.findViewById(R.id.freq_text);
        TextView startDateText = dialog.findViewById(R.id.start_date);
        TextView endDateText = dialog.findViewById(R.id.end_date);
        TextView remarkText = dialog.findViewById(R.id.msgForPayee);
        TextView continueButton = dialog.findViewById(R.id.btn_continue_upi);
        EditText amountInput = dialog.findViewById(R.id.etDetailAmount);
        View amountUnderline = dialog.findViewById(R.id.no_input_amount);
        TextView validAmountText = dialog.findViewById(R.id.validAmt);
        EditText remarkInput = dialog.findViewById(R.id.etMsgForPayee);
        View remarkUnderline = dialog.findViewById(R.id.noInputRemark);
        TextView mandateName = dialog.findViewById(R.id.mandateName);
        payeeName.setText(payee.getRegisteredBankName());
        // Locale.ROOT keeps the uppercase initial independent of the device language.
        firstLetter.setText(payee.getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));
        payeeId.setText(payee.getVpa());
        // A preset amount is shown read-only after a rupee sign; without one, the input replaces
        // it and Continue stays disabled until the watcher below accepts an entry.
        if (amount != null && !amount.equals("")) {
            amountText.setText("\u20b9" + amount);
        } else {
            amountText.setVisibility(View.GONE);
            amountInput.setVisibility(View.VISIBLE);
            amountUnderline.setVisibility(View.VISIBLE);
            continueButton.setEnabled(false);
            amountInput.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2)});
        }
        if (remark != null && !remark.equals("")) {
            remarkText.setText(remark);
        } else {
            remarkText.setVisibility(View.GONE);
            remarkInput.setVisibility(View.VISIBLE);
            remarkUnderline.setVisibility(View.VISIBLE);
        }
        // Dates and frequency come from scanResult first, then from the collect request's mandate;
        // with neither they read NA. The start date gets a trailing bullet before the end date.
        String frequency = "NA";
        String startDate;
        if (scanResult != null) {
            startDate = ConstantMethods.formatDate(scanResult.getValidityStart(), "dd MMM yyyy", "yyyy-MM-dd") + " \u2022";
        } else if (collectRequest.getPayload().getMandate() == null) {
            startDate = "NA";
        } else {
            startDate = ConstantMethods.formatDate(collectRequest.getPayload().getMandate().getValidityStart(), "dd MMM yyyy", "yyyy-MM-dd") + " \u2022";
        }
        startDateText.setText(startDate);
        String endDate;
        if (scanResult != null) {
            endDate = ConstantMethods.formatDate(scanResult.getValidityEnd(), "dd MMM yyyy", "yyyy-MM-dd");
        } else if (collectRequest.getPayload().getMandate() == null) {
            endDate = "NA";
        } else {
            endDate = ConstantMethods.formatDate(collectRequest.getPayload().getMandate().getValidityEnd(), "dd MMM yyyy", "yyyy-MM-dd");
        }
        endDateText.setText(endDate);
        if (scanResult != null) {
            frequency = scanResult.getRecurrencePattern();
        } else if (collectRequest.getPayload().getMandate() != null) {
            frequency = collectRequest.getPayload().getMandate().getRecurrencePattern();
        }
        frequencyText.setText(frequency);
        // The title follows the purpose code: 01 picks the IPO autopay title, 14 or 76 the
        // recurring title, and any other code the plain autopay title. Without scanResult or a
        // mandate the title keeps its layout text. The purpose read must be non-null.
        if (scanResult != null) {
            if (scanResult.getPurpose().equals("01")) {
                mandateName.setText(R.string.ipo_autopay_details);
            } else if (!scanResult.getPurpose().equals("14") && !scanResult.getPurpose().equals("76")) {
                mandateName.setText(R.string.autopay_details);
            } else {
                mandateName.setText(R.string.recurring_autopay_details);
            }
        } else if (collectRequest.getPayload() != null && collectRequest.getPayload().getMandate() != null) {
            if (collectRequest.getPayload().getMandate().getPurpose().equals("01")) {
                mandateName.setText(R.string.ipo_autopay_details);
            } else if (!collectRequest.getPayload().getMandate().getPurpose().equals("14")
                    && !collectRequest.getPayload().getMandate().getPurpose().equals("76")) {
                mandateName.setText(R.string.autopay_details);
            } else {
                mandateName.setText(R.string.recurring_autopay_details);
            }
        }
        // Each opening paints a new random opaque colour behind the payee's initial, with each of
        // red, green and blue drawn from 0 to 255.
        int width = firstLetter.getWidth();
        GradientDrawable drawable = UiHelpers.newShapeDrawable(1, width, width);
        Random random = new Random();
        drawable.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        firstLetter.setBackground(drawable);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An amount is accepted when it is non-zero and at most the payee's
                // per-transaction limit: with a limit of 5000, entering 5000 enables Continue,
                // while 0 or 5000.01 disables it and shows the limit in the warning. Only accepted
                // amounts are written to scanResult, so it keeps the last accepted value.
                if (Utility.parseDoubleSafe(editable.toString()) != 0.0
                        && Utility.parseDoubleSafe(editable.toString()) <= Utility.parseDoubleSafe(payee.getPerTxnLimit())) {
                    continueButton.setEnabled(true);
                    amountUnderline.setBackgroundColor(requireContext().getColor(R.color.purple_500));
                    validAmountText.setVisibility(View.GONE);
                    if (scanResult != null) {
                        scanResult.setAmount(editable.toString());
                    }
                } else {
                    continueButton.setEnabled(false);
                    amountUnderline.setBackgroundColor(requireContext().getColor(R.color.redColor));
                    validAmountText.setVisibility(View.VISIBLE);
                    // The warning text shows the limit after decimal formatting and amount
                    // formatting, inserted into the please_enter_sbmd_amount_between string.
                    String limit = ConstantMethods.formatAmount(Utility.formatDecimal(Utility.parseDoubleSafe(payee.getPerTxnLimit())));
                    validAmountText.setText(getString(R.string.please_enter_sbmd_amount_between, limit));
                }
            }
        });
        // RemarkWatcher copies non-empty remarks into scanResult; for a collect request scanResult
        // is null and typed remarks are not stored.
        remarkInput.addTextChangedListener(new RemarkWatcher(scanResult));
        ((ImageView) dialog.findViewById(R.id.X_btn_detail)).setOnClickListener(new CloseDetailClickListener(dialog));
        // Continue dismisses the dialog and opens the amount screen. For a scan it wraps the
        // scanned purpose in a new CollectRequestList whose payload holds only a mandate carrying
        // that purpose.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (scanResult != null) {
                    CollectRequestList mandateRequest = new CollectRequestList();
                    Payload payload = new Payload();
                    ResponseSendMoney mandate = new ResponseSendMoney();
                    mandate.setPurpose(scanResult.getPurpose());
                    payload.setMandate(mandate);
                    mandateRequest.setPayload(payload);
                    // Purpose 76 picks source mandateIntentSBMD when the initiation mode is 04 and
                    // mandateQrSBMD otherwise; any other purpose picks mandateIntent or mandateQr
                    // by the intent flag, with null treated as false.
                    if (scanResult.getPurpose().equals("76")) {
                        if (scanResult.getInitiationMode().equals("04")) {
                            NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                            navController.navigate(new UpiPayAmountArgs(payee, mandateRequest, "mandateIntentSBMD", scanResult));
                        } else {
                            NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                            navController.navigate(new UpiPayAmountArgs(payee, mandateRequest, "mandateQrSBMD", scanResult));
                        }
                    } else {
                        NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                        String source = scanResult.getIsIntent() != null && scanResult.getIsIntent() ? "mandateIntent"
                                : "mandateQr";
                        navController.navigate(new UpiPayAmountArgs(payee, mandateRequest, source, scanResult));
                    }
                } else {
                    // A collect request goes on with the payee from its own payload, the request
                    // itself and source mandateScreen, and no scan result.
                    NavController navController = NavHostFragment.findNavController(HomePageFragment.this);
                    navController.navigate(new UpiPayAmountArgs(collectRequest.getPayload().getPayee(), collectRequest, "mandateScreen", null));
                }
            }
        });
    }

    /**
     * Pages the top banners; every page gets the whole list under ImageList, its 1-based position
     * and fromScreen HomePage, so page 0 receives position 1 and page 2 receives 3.
     */
    public final class TopBannerPagerAdapter extends FragmentPagerAdapter {
        public TopBannerPagerAdapter(FragmentManager fm) {
            super(fm);
            new ArrayList<Fragment>();
        }


        @Override
        public int getCount() {
            // Read at call time, so the count follows topBanners as it stands when the pager asks.
            return topBanners.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
            // position yet, so later changes to topBanners do not reach pages already created.
            Fragment fragment = new TopBannerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ImageList", topBanners);
            bundle.putInt("position", position + 1);
            bundle.putString("fromScreen", "HomePage");
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Same paging scheme as the top adapter, over midBanners, with MidBannerFragment pages.
     */
    public final class MidBannerPagerAdapter extends FragmentPagerAdapter {

        public MidBannerPagerAdapter(FragmentManager fm) {
            super(fm);
            new ArrayList<Fragment>();
        }

        @Override
        public int getCount() {
            return midBanners.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new MidBannerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ImageList", midBanners);
            bundle.putInt("position", position + 1);
            bundle.putString("fromScreen", "HomePage");
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    /**
     * Same scheme over bottomBanners with BottomBannerFragment pages; loadBanners attaches it only
     * when that list is non-empty.
     */
    public final class BottomBannerPagerAdapter extends FragmentPagerAdapter {
        public BottomBannerPagerAdapter(FragmentManager fm) {
            super(fm);
            new ArrayList<Fragment>();
        }

        @Override
        public int getCount() {
            return bottomBanners.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new BottomBannerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ImageList", bottomBanners);
            bundle.putInt("position", position + 1);
            bundle.putString("fromScreen", "HomePage");
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
