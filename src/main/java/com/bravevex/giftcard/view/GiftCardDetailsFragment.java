/*
 * Shows the details screen for one gift card and wires its actions to server requests.
 * onViewCreated sends a details request, then sets up taps for balance, CVV, copying the card
 * number, history, lock and block. Each request sets viewModel.loaderState to 0, builds an API
 * from RetrofitFactory and enqueues the call with a callback that holds a result handler sharing
 * the same CardListViewModel. onCreate registers observers on that view model's LiveData fields
 * for the outcomes. The history path runs from openHistoryDialog, which builds the dialog and
 * adapter before requesting, to the historyResult observer, which marks month headers and fills
 * the adapter. cvvState records whether the CVV is masked, and disableCardUi gives the screen a
 * blocked look and turns off several controls.
 */
package com.bravevex.giftcard.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.camera2.internal.MergedScreenObserver;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.CheckBalanceModel;
import com.bravevex.giftcard.model.GiftCardDetailsModel;
import com.bravevex.giftcard.model.GiftCardHistoryModule;
import com.bravevex.giftcard.model.GiftCategoryModel;
import com.bravevex.giftcard.model.MyGiftCardModel;
import com.bravevex.giftcard.model.RequestCvv;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.PasswordMaskTransformation;
import com.bravevex.utils.Utility;

import app.databinding.GiftCardItemBinding;
import app.databinding.SettingsBinding;
import viewutils.ViewFinder;

import giftcard.ui.BalanceObserver;
import giftcard.ui.BlockCardClickListener;
import giftcard.ui.CardDetailsObserver;
import giftcard.ui.DialogDismissListener;
import giftcard.ui.GiftCardHistoryAdapter;
import giftcard.ui.HideViewDismissListener;
import ui.LockSwitchListener;

import viewmodel.BalanceResultHandler;
import viewmodel.CardListViewModel;
import viewmodel.CvvResultHandler;
import viewmodel.DetailsResultHandler;
import viewmodel.HistoryResultHandler;

import app.giftcard.callback.MyGiftCardDetailCallback;
import repository.CvvCallback;
import repository.DetailsCallback;
import repository.HistoryCallback;

import network3.RetrofitFactory;
import network3.YesPayApi;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shares state across its callbacks: viewModel is created in onCreate, binding is set in
 * onCreateView, and giftCard is read in onViewCreated, so every click handler registered there can
 * rely on all three.
 */
public class GiftCardDetailsFragment extends MainNavFragment 
{
    /**
     * Set only after every required view has been found, because onCreateView throws otherwise, so
     * none of its fields is null when later code reads them.
     */
    public SettingsBinding binding;
    /**
     * Read from the fragment arguments under the key myGiftCardModel; its entity ID and gift card
     * user ID go into every request this screen sends.
     */
    public MyGiftCardModel giftCard;
    /**
     * Shared DialogManager instance passed to Utility.toggleProgressDialog, with 0 when the
     * history row is tapped and 1 when a successful history response arrives.
     */
    public DialogManager loader = DialogManager.getInstance();
    /**
     * Holds either "no", meaning the CVV text is masked, or "yes", meaning it is shown in plain
     * text; the eye icon reads it to choose between requesting the CVV and masking it again.
     */
    public String cvvState = "no";
    /**
     * Scoped to this fragment through ViewModelProvider(this); the same instance is handed to
     * every result handler, so results of all requests land on its LiveData fields.
     */
    public CardListViewModel viewModel;
    /**
     * Rebuilt on each openHistoryDialog call and shown by the historyResult observer.
     */
    public Dialog historyDialog;
    /**
     * Reset to false on each openHistoryDialog call; while it is false, a successful history
     * response shows historyDialog.
     */
    public boolean historyDialogShown = false;
    /**
     * Replaced by a new adapter over an empty list on each openHistoryDialog call, then given its
     * items by the historyResult observer.
     */
    public GiftCardHistoryAdapter historyAdapter;
    public boolean enabled = true;
    /**
     * Replaced by the transaction list of each successful history response after month headers
     * have been set on its entries.
     */
    public ArrayList<GiftCardHistoryModule> historyList = new ArrayList<>();
    /**
     * Cleared at the start of each history request.
     */
    public ArrayList<ResponseSendMoney> responseList = new ArrayList<>();

    /**
     * Registers the view model observers once per fragment instance, tied to the fragment's own
     * lifecycle rather than its view's, so they are in place before onViewCreated sends the first
     * request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(CardListViewModel.class);

        // Handles history responses; it uses historyDialog and historyAdapter, which
        // openHistoryDialog creates before it sends the request, so a result can only be shown
        // after that method has run.
        viewModel.historyResult.observe(this, new Observer()
        {
            @Override
            public void onChanged(Object o)
            {
                // The raw Observer passes an Object, so the value is cast to ResponseModel before
                // its code and body are read.
                ResponseModel responseModel = (ResponseModel) o;
                try {
                    // Only the code BP000 counts as success, matched without regard to case; for
                    // any other code the observer does nothing at all.
                    if (responseModel.getResponseCode().equalsIgnoreCase("BP000")) {
                        // The body is cast to GiftCategoryModel; a body of another type throws
                        // ClassCastException, which the catch block below turns into a toast of
                        // the response message.
                        historyList = ((GiftCategoryModel) responseModel.getResponseBody()).getTxnList();
                        String purchaserName = ((GiftCategoryModel) responseModel.getResponseBody()).getPurchaserName();
                        // Passing 1 here pairs with the 0 passed when the history row is tapped.
                        Utility.toggleProgressDialog(loader, getActivity(), 1);
                        // An empty list ends in a History not found toast and the dialog is not
                        // shown; a null list throws on size and ends in the catch block's toast.
                        if (historyList.size() != 0) {
                            // Only the first transaction of each month carries the month header
                            Iterator<GiftCardHistoryModule> iterator = historyList.iterator();
                            String lastMonth = "";
                            // Each entry is compared only with the one before it, so one header
                            // per month needs the list already grouped by month; for months A, A,
                            // B, A the headers come out as A, empty, B, A.
                            while (iterator.hasNext()) {
                                GiftCardHistoryModule module = iterator.next();
                                // formatDate turns the transaction date into a month-and-year
                                // label with the pattern MMMM yyyy, so two dates in the same month
                                // give the same label.
                                String month = ConstantMethods.formatDate(module.getTxnDate(), "MMMM yyyy", "");
                                // A repeat of the previous month gets an empty header, and
                                // continue skips the lastMonth update since the value is
                                // unchanged.
                                if (month.equalsIgnoreCase(lastMonth)) {
                                    module.setMonthChange("");
                                    continue;
                                }
                                module.setMonthChange(month);
                                lastMonth = month;
                            }
                            // Shows the dialog built by the latest openHistoryDialog call, which
                            // reset this flag to false; the flag is not set here.
                            if (!historyDialogShown) {
                                historyDialog.show();
                            }
                            // The adapter's items field now refers to the same list object as
                            // historyList, so later changes to historyList are seen by the adapter
                            // too.
                            historyAdapter.items = historyList;
                            // The purchaser name from the response body goes to the adapter's
                            // creditLabel field.
                            historyAdapter.creditLabel = purchaserName;
                            // notifyDataSetChanged redraws every row, since the whole list was
                            // replaced rather than changed item by item.
                            historyAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "History not found", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the success path, such as a failed cast or a null field,
                    // ends here and shows the response message as a long toast.
                    Toast.makeText(getActivity(), responseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // Each remaining LiveData gets an observer built with this fragment and an integer;
        // detailsResult and lockResult both use CardDetailsObserver with 1, and loaderState and
        // balanceResult use BalanceObserver with 0 and 1.
        viewModel.loaderState.observe(this, new BalanceObserver(this, 0));
        viewModel.cardMessage.observe(this, new CardDetailsObserver(this, 0));
        viewModel.detailsResult.observe(this, new CardDetailsObserver(this, 1));
        viewModel.cvvResult.observe(this, new MergedScreenObserver(this, 24));
        viewModel.blockResult.observe(this, new ResultObserver(this,26));
        viewModel.balanceResult.observe(this, new BalanceObserver(this, 1));
        viewModel.lockResult.observe(this, new CardDetailsObserver(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // The lookups run in a fixed order. missingId, or missingCardId inside the card item, always holds the ID of
        // the view being looked up, so the exception names the first view that is missing. For
        // example, a layout without R.id.cvv fails with the resource name of cvv.
        View onCreateView = inflater.inflate(R.layout.layout_giftcard_details, container, false);
        int missingId = R.id.backbtngift;
        ImageView imageView = (ImageView) ViewFinder.findChildView(onCreateView, R.id.backbtngift);
        // The label lets the nested checks that follow the card item binding leave through break
        // when an outer view is missing, which skips the card-item throw and reaches the last
        // throw.
        lookup:
        if (imageView != null) {
            missingId = R.id.balenceLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(onCreateView, R.id.balenceLayout);
            if (relativeLayout != null) {
                missingId = R.id.blockcard;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(onCreateView, R.id.blockcard);
                if (linearLayout != null) {
                    missingId = R.id.cardNocopy;
                    CustomTextView customTextView = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.cardNocopy);
                    if (customTextView != null) {
                        missingId = R.id.card_options3;
                        CardView cardView = (CardView) ViewFinder.findChildView(onCreateView, R.id.card_options3);
                        if (cardView != null) {
                            missingId = R.id.checkBalTxt;
                            CustomTextView customTextView2 = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.checkBalTxt);
                            if (customTextView2 != null) {
                                missingId = R.id.cvv;
                                CustomTextView customTextView3 = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.cvv);
                                if (customTextView3 != null) {
                                    missingId = R.id.eyeicon;
                                    ImageView imageView2 = (ImageView) ViewFinder.findChildView(onCreateView, R.id.eyeicon);
                                    if (imageView2 != null) {
                                        missingId = R.id.his_text;
                                        CustomTextView customTextView4 = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.his_text);
                                        if (customTextView4 != null) {
                                            missingId = R.id.history;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildView(onCreateView, R.id.history);
                                            if (relativeLayout2 != null) {
                                                missingId = R.id.itemGiftCard;
                                                // The included card item is found as a plain View,
                                                // and its children are then looked up inside it
                                                // rather than in the whole layout, so each card
                                                // field binds to the item's own view.
                                                View itemView = (View) ViewFinder.findChildView(onCreateView, R.id.itemGiftCard);
                                                if (itemView != null) {
                                                    int missingCardId = R.id.cardImg;
                                                    ImageView imageView3 = (ImageView) ViewFinder.findChildView(itemView, R.id.cardImg);
                                                    if (imageView3 != null) {
                                                        missingCardId = R.id.cardView;
                                                        MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildView(itemView, R.id.cardView);
                                                        if (materialCardView != null) {
                                                            missingCardId = R.id.icCopy;
                                                            ImageView imageView4 = (ImageView) ViewFinder.findChildView(itemView, R.id.icCopy);
                                                            if (imageView4 != null) {
                                                                missingCardId = R.id.llCardNumber;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildView(itemView, R.id.llCardNumber);
                                                                if (linearLayout2 != null) {
                                                                    missingCardId = R.id.tvFirstFourDigit;
                                                                    CustomTextView customTextView5 = (CustomTextView) ViewFinder.findChildView(itemView, R.id.tvFirstFourDigit);
                                                                    if (customTextView5 != null) {
                                                                        missingCardId = R.id.tvFourthFourDigit;
                                                                        CustomTextView customTextView6 = (CustomTextView) ViewFinder.findChildView(itemView, R.id.tvFourthFourDigit);
                                                                        if (customTextView6 != null) {
                                                                            missingCardId = R.id.tvName;
                                                                            CustomTextView customTextView7 = (CustomTextView) ViewFinder.findChildView(itemView, R.id.tvName);
                                                                            if (customTextView7 != null) {
                                                                                missingCardId = R.id.tvSecondFourDigit;
                                                                                CustomTextView customTextView8 = (CustomTextView) ViewFinder.findChildView(itemView, R.id.tvSecondFourDigit);
                                                                                if (customTextView8 != null) {
                                                                                    missingCardId = R.id.tvThirdFourDigit;
                                                                                    CustomTextView customTextView9 = (CustomTextView) ViewFinder.findChildView(itemView, R.id.tvThirdFourDigit);
                                                                                    if (customTextView9 != null) {
                                                                                        missingCardId = R.id.tvValidity;
                                                                                        CustomTextView customTextView10 = (CustomTextView) ViewFinder.findChildView(itemView, R.id.tvValidity);
                                                                                        if (customTextView10 != null) {
                                                                                            missingCardId = R.id.txtValidTill;
                                                                                            CustomTextView customTextView11 = (CustomTextView) ViewFinder.findChildView(itemView, R.id.txtValidTill);
                                                                                            if (customTextView11 != null) {
                                                                                                // The card item binding is built as soon as all its
                                                                                                // children exist, and its root is cast to
                                                                                                // LinearLayout, so an item root of another type
                                                                                                // throws ClassCastException; the outer lookups
                                                                                                // continue after it.
                                                                                                GiftCardItemBinding cardItemBinding = new GiftCardItemBinding((LinearLayout) itemView, imageView3, materialCardView, imageView4, linearLayout2, customTextView5, customTextView6, customTextView7, customTextView8, customTextView9, customTextView10, customTextView11);
                                                                                                missingId = R.id.lang_img;
                                                                                                ImageView imageView5 = (ImageView) ViewFinder.findChildView(onCreateView, R.id.lang_img);
                                                                                                if (imageView5 != null) {
                                                                                                    missingId = R.id.lang_img1;
                                                                                                    ImageView imageView6 = (ImageView) ViewFinder.findChildView(onCreateView, R.id.lang_img1);
                                                                                                    if (imageView6 != null) {
                                                                                                        missingId = R.id.lang_img3;
                                                                                                        ImageView imageView7 = (ImageView) ViewFinder.findChildView(onCreateView, R.id.lang_img3);
                                                                                                        if (imageView7 != null) {
                                                                                                            missingId = R.id.lockSwitch_parent;
                                                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildView(onCreateView, R.id.lockSwitch_parent);
                                                                                                            if (linearLayout3 != null) {
                                                                                                                missingId = R.id.lockTxt;
                                                                                                                CustomTextView customTextView12 = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.lockTxt);
                                                                                                                if (customTextView12 != null) {
                                                                                                                    missingId = R.id.lockUnlockSwitch;
                                                                                                                    Switch switchR = (Switch) ViewFinder.findChildView(onCreateView, R.id.lockUnlockSwitch);
                                                                                                                    if (switchR != null) {
                                                                                                                        missingId = R.id.lockunlock;
                                                                                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildView(onCreateView, R.id.lockunlock);
                                                                                                                        if (relativeLayout3 != null) {
                                                                                                                            missingId = R.id.options_icon1;
                                                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildView(onCreateView, R.id.options_icon1);
                                                                                                                            if (linearLayout4 != null) {
                                                                                                                                missingId = R.id.qr_txt;
                                                                                                                                CustomTextView customTextView13 = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.qr_txt);
                                                                                                                                if (customTextView13 != null) {
                                                                                                                                    missingId = R.id.relativeLayout;
                                                                                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildView(onCreateView, R.id.relativeLayout);
                                                                                                                                    if (relativeLayout4 != null) {
                                                                                                                                        // The inflated root itself becomes the binding's
                                                                                                                                        // root and the return value, so the layout's root
                                                                                                                                        // must be a RelativeLayout or this cast throws
                                                                                                                                        // ClassCastException.
                                                                                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) onCreateView;
                                                                                                                                        missingId = R.id.status_response;
                                                                                                                                        CustomTextView customTextView14 = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.status_response);
                                                                                                                                        if (customTextView14 != null) {
                                                                                                                                            missingId = R.id.stroke;
                                                                                                                                            ImageView imageView8 = (ImageView) ViewFinder.findChildView(onCreateView, R.id.stroke);
                                                                                                                                            if (imageView8 != null) {
                                                                                                                                                missingId = R.id.transaction_bg;
                                                                                                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewFinder.findChildView(onCreateView, R.id.transaction_bg);
                                                                                                                                                if (relativeLayout6 != null) {
                                                                                                                                                    missingId = R.id.viewBal;
                                                                                                                                                    CustomTextView customTextView15 = (CustomTextView) ViewFinder.findChildView(onCreateView, R.id.viewBal);
                                                                                                                                                    if (customTextView15 != null) {
                                                                                                                                                        // Reached only when every lookup above succeeded, so
                                                                                                                                                        // each view handed to SettingsBinding is non-null.
                                                                                                                                                        this.binding = new SettingsBinding(relativeLayout5, imageView, relativeLayout, linearLayout, customTextView, cardView, customTextView2, customTextView3, imageView2, customTextView4, relativeLayout2, cardItemBinding, imageView5, imageView6, imageView7, customTextView12, switchR, relativeLayout3, linearLayout4, customTextView14, imageView8, customTextView15);
                                                                                                                                                        return relativeLayout5;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                // A view of the outer layout is missing
                                                                                                break lookup;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A missing view inside the included card item is
                                                    // reported with missingCardId and resolved through the item's
                                                    // resources. A missing outer view jumps past this
                                                    // line to the throw below, which uses missingId.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingCardId)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached through break lookup when an outer view is missing; missingId then names the
        // first missing view, so a layout lacking only lang_img fails with the resource name of
        // lang_img.
        throw new NullPointerException("Missing required view with ID: ".concat(onCreateView.getResources().getResourceName(missingId)));
    }

    /**
     * Needs binding from onCreateView and a MyGiftCardModel in the arguments under
     * myGiftCardModel; with no arguments bundle the getSerializable call throws, and with no entry
     * giftCard is null and the first getEntityId call throws.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) 
    {
        // The host activity must be a MainActivity, or the status bar cast on the next line throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        // The CVV starts masked, which matches the initial cvvState of "no".
        binding.cvv.setTransformationMethod(new PasswordMaskTransformation());
        giftCard = (MyGiftCardModel) getArguments().getSerializable("myGiftCardModel");

        // The details request carries only the card's entity ID and gift card user ID.
        GiftCardDetailsModel requestBalance = new GiftCardDetailsModel();
        requestBalance.setEntityId(giftCard.getEntityId());
        requestBalance.setGiftCardUserId(giftCard.getGiftCardUserId());

        // The root layout is hidden before the details request is sent.
        binding.rootLayout.setVisibility(View.GONE);
        Context context = getContext();
        // loaderState is set to 0 before each request on this screen; LiveData.setValue delivers
        // synchronously and must run on the main thread, which holds in lifecycle and click
        // callbacks.
        viewModel.loaderState.setValue(0);
        DetailsResultHandler detailsHandler = new DetailsResultHandler(viewModel, context);
        // A Retrofit instance is built for this call from the context and
        // ConstantMethods.lastMessage, and enqueue runs the request asynchronously;
        // DetailsCallback is given a DetailsResultHandler that holds the view model.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class).fetchGiftCardDetails(requestBalance).enqueue(new DetailsCallback(detailsHandler));

        // The options card starts hidden; optionsIcon1 toggles it, while the history tap and
        // disableCardUi hide it.
        binding.cardOptions3.setVisibility(View.GONE);

        binding.balenceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) 
            {                                
                // Each tap first sets viewBal to R.color.textcolor, then sends a fresh balance
                // request with the same two IDs as the details request.
                binding.viewBal.setTextColor(getActivity().getColor(R.color.textcolor));

                CheckBalanceModel requestBalance = new CheckBalanceModel();
                requestBalance.setEntityId(giftCard.getEntityId());
                requestBalance.setGiftCardUserId(giftCard.getGiftCardUserId());
                FragmentActivity activity = getActivity();
                viewModel.loaderState.setValue(0);
                BalanceResultHandler balanceHandler = new BalanceResultHandler(viewModel, activity);
                // The balance result goes through MyGiftCardDetailCallback to a
                // BalanceResultHandler built on the activity and the shared view model.
                RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).checkGiftCardBalance(requestBalance).enqueue(new MyGiftCardDetailCallback(balanceHandler));
            }
        });

        binding.eyeicon.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view)
            {
                // With the CVV masked, every tap sends a new CVV request and leaves cvvState
                // unchanged here; with it shown, the tap only masks it again through
                // toggleCvvVisibility.
                if (cvvState.equals("no")) 
                {
                    RequestCvv requestCvv = new RequestCvv();
                    requestCvv.setEntityId(giftCard.getEntityId());
                    requestCvv.setGiftCardUserId(giftCard.getGiftCardUserId());

                    // The expiry is sent with its two parts swapped and the slash dropped, so
                    // 12/34 becomes 3412; without a slash no expiry is set, and a value ending in
                    // the slash, such as 12/, splits into one part and parts[1] throws
                    // ArrayIndexOutOfBoundsException.
                    if (giftCard.getCardExpiry().contains("/")) 
                    {
                        String[] parts = giftCard.getCardExpiry().split("/");
                        requestCvv.setExpiry(parts[1] + parts[0]);
                    }

                    FragmentActivity activity = getActivity();
                    viewModel.loaderState.setValue(0);
                    CvvResultHandler cvvHandler = new CvvResultHandler(viewModel, activity);
                    // The CVV result goes through CvvCallback to a CvvResultHandler built on the
                    // activity and the shared view model.
                    RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getCvvGiftCard(requestCvv).enqueue(new CvvCallback(cvvHandler));

                    } else {
                    // Here cvvState is "yes", so the toggle masks the CVV and sets cvvState back
                    // to "no".
                    toggleCvvVisibility(cvvState);
                }
            }
        });

        // Copies the card number by joining the four digit groups with no separator, so groups
        // 1111, 2222, 3333 and 4444 give 1111222233334444.
        binding.itemGiftCard.icCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String cardNumber = binding.itemGiftCard.tvFirstFourDigit.getText().toString() +
                        ((CustomTextView)binding.itemGiftCard.tvSecondFourDigit).getText().toString() +
                        ((CustomTextView)binding.itemGiftCard.tvThirdFourDigit).getText().toString()+
                        binding.itemGiftCard.tvFourthFourDigit.getText().toString();
                // The clip label is the fixed text EditText; only the clip's text holds the card
                // number.
                ClipData clip = ClipData.newPlainText("EditText", cardNumber);
                clipboard.setPrimaryClip(clip);
                // The copied notice shows for 2000 ms; new Handler() uses the calling thread's
                // Looper, the main one inside a click handler, and a second tap within that time
                // posts another hide while the first one still fires on its own schedule.
                binding.cardNocopy.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.cardNocopy.setVisibility(View.GONE);
                    }
                },2000);
            }
        });

        binding.optionsIcon1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) 
            {
                // GONE becomes VISIBLE, and any other state, VISIBLE or INVISIBLE, becomes GONE.
                if (binding.cardOptions3.getVisibility() == View.GONE) 
                {
                    binding.cardOptions3.setVisibility(View.VISIBLE);
                } else {
                    binding.cardOptions3.setVisibility(View.GONE);
                }
            }
        });

        binding.blockcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A new confirmation dialog is built on each tap, without a title, from
                // R.layout.delete_popup through DialogTextHelpers.showDialog.
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.delete_popup,false);

                TextView dialogTitle = dialog.findViewById(R.id.textview_del);
                TextView dialogMessage = dialog.findViewById(R.id.textviewDel2);
                TextView positiveButton = dialog.findViewById(R.id.btn_yes);
                TextView negativeButton = dialog.findViewById(R.id.btn_no);

                // btn_yes is given the cancel label and btn_no the block card label; the listeners
                // below are attached by view, so the label on each view decides what the user
                // thinks it does.
                dialogTitle.setText(R.string.are_you_sure_you_want_to_block_this_card_permanently);
                dialogMessage.setText(R.string.you_wont_be_able_to_unblock_or_perform_any_transactions_using_this_card);
                positiveButton.setText(R.string.cancel);
                negativeButton.setText(R.string.block_card);

                // Both listeners get this fragment and the dialog so they can act on the screen
                // and close the popup.
                positiveButton.setOnClickListener(new HideViewDismissListener(GiftCardDetailsFragment.this, dialog));
                negativeButton.setOnClickListener(new BlockCardClickListener(GiftCardDetailsFragment.this, dialog));
                dialog.show();
            }
        });

        // Lock switch changes go to a LockSwitchListener built with this fragment and 0.
        binding.lockUnlockSwitch.setOnCheckedChangeListener(new LockSwitchListener(this, 0));

        binding.backbtngift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Leaves the screen by popping this destination off the navigation back stack.
                NavHostFragment.Companion.findNavController(GiftCardDetailsFragment.this).popBackStack();
            }
        });

        binding.history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options card is hidden and the progress dialog toggled with 0 before the
                // history dialog and its request are set up.
                binding.cardOptions3.setVisibility(View.GONE);
                Utility.toggleProgressDialog(loader, getActivity(), 0);

                openHistoryDialog();
            }
        });

    }

    /**
     * Must run before any history result arrives, since the historyResult observer shows
     * historyDialog and fills historyAdapter; each call builds a new dialog and adapter and sends
     * a request for page 0 of the card's transactions.
     */
    public void openHistoryDialog()
    {
            historyDialog = new Dialog(getActivity());
            historyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background show around its
            // edges.
            historyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            historyDialog.setContentView(R.layout.giftcard_history_layout);
            // Touches outside the dialog do not dismiss it; close_btn dismisses through
            // DialogDismissListener instead.
            historyDialog.setCanceledOnTouchOutside(false);
            // The window spans the full screen width, wraps its content in height and sits at the
            // bottom through the gravity set below.
            historyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams params = historyDialog.getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            historyDialog.getWindow().setAttributes(params);

            RecyclerView recyclerView = historyDialog.findViewById(R.id.giftcard_history_recycle);
            ImageView closeBtn = historyDialog.findViewById(R.id.close_btn);

            ArrayList<GiftCardHistoryModule> list = new ArrayList<>();
            // The adapter starts with an empty list, so the recycler has no rows until the
            // observer assigns the response list.
            historyAdapter = new GiftCardHistoryAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(historyAdapter);

        closeBtn.setOnClickListener(new DialogDismissListener(this));

            // Resetting the flag lets the next successful response show this newly built dialog.
            historyDialogShown = false;
        responseList.clear();
        GiftCardDetailsModel giftCardDetailsModel = new GiftCardDetailsModel();
        giftCardDetailsModel.setEntityId(giftCard.getEntityId());
        giftCardDetailsModel.setGiftCardUserId(giftCard.getGiftCardUserId());
        // The history request always asks for page 0 with an empty action name and the same two
        // card IDs as the other requests.
        giftCardDetailsModel.setActionName("");
        giftCardDetailsModel.setPageNumber("0");
        FragmentActivity activity = getActivity();
        viewModel.loaderState.setValue(0);
        HistoryResultHandler historyHandler = new HistoryResultHandler(viewModel, activity);
        // As with the other requests, loaderState goes to 0 first and the result reaches a
        // HistoryResultHandler through HistoryCallback.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getGiftCardTransactions(giftCardDetailsModel).enqueue(new HistoryCallback(historyHandler));

    }

    /**
     * Switches the CVV between plain and masked text and updates the eye icon and cvvState
     * together; any value other than "no" is treated as shown, so the CVV is masked and cvvState
     * becomes "no".
     */
    public void toggleCvvVisibility(String passwordVisibility) {
        if (passwordVisibility.equals("no")) {
            // CVV is masked: show the plain text
            binding.cvv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.eyeicon.setImageDrawable(getResources().getDrawable(R.drawable.group_1410));
            cvvState = "yes";
        } else {
            // CVV is shown: mask it again
            binding.cvv.setTransformationMethod(new PasswordMaskTransformation());
            binding.eyeicon.setImageDrawable(getResources().getDrawable(R.drawable.eyeclose));
            cvvState = "no";
        }
    }

    /**
     * Gives the screen its blocked look: card texts turn white50, labels turn to the hint color,
     * the icons switch to grey drawables and the status text reads Blocked.
     */
    public void disableCardUi() {
        {

                // The white50 color is applied to every text view of the card item, including name
                // and validity, so the whole card reads as inactive.
                binding.itemGiftCard.tvFirstFourDigit.setTextColor(getActivity().getColor(R.color.white50));
                ((CustomTextView)binding.itemGiftCard.tvSecondFourDigit).setTextColor(getActivity().getColor(R.color.white50));
                ((CustomTextView)binding.itemGiftCard.tvThirdFourDigit).setTextColor(getActivity().getColor(R.color.white50));
                binding.itemGiftCard.tvFourthFourDigit.setTextColor(getActivity().getColor(R.color.white50));
                ((CustomTextView)binding.itemGiftCard.tvName).setTextColor(getActivity().getColor(R.color.white50));
                binding.itemGiftCard.icCopy.setImageResource(R.drawable.frame_1407);
                ((CustomTextView)binding.itemGiftCard.txtValidTill).setTextColor(getActivity().getColor(R.color.white50));
                ((CustomTextView) binding.itemGiftCard.tvValidity).setTextColor(getActivity().getColor(R.color.white50));
                binding.viewBal.setTextColor(getActivity().getColor(R.color.hintColor));
                binding.hisText.setTextColor(getActivity().getColor(R.color.hintColor));
                binding.lockTxt.setTextColor(getActivity().getColor(R.color.hintColor));
                binding.checkBalTxt.setTextColor(getActivity().getColor(R.color.hintColor));
                binding.langImg3.setImageResource(R.drawable.lock_grey);
                binding.langImg.setImageResource(R.drawable.history_grey);
                binding.langImg1.setImageResource(R.drawable.balence_grey);
                binding.eyeicon.setImageResource(R.drawable.eye_icon_grey);
                binding.stroke.setImageResource(R.drawable.stroke_1);

            // Disable button functionality
                binding.lockUnlockSwitch.setEnabled(false);
                // setClickable(false) stops these layouts' click listeners only until
                // setOnClickListener is called on them again, because that call marks a view
                // clickable once more.
                binding.history.setClickable(false);
                binding.balenceLayout.setClickable(false);
                binding.lockunlock.setClickable(false);
                binding.cardOptions3.setVisibility(View.GONE);
                // The status text is a fixed English string rather than a string resource.
                binding.statusResponse.setText("Blocked");
                binding.viewBal.setTextColor(getActivity().getColor(R.color.hintColor));

                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0); // Converts the image to grayscale

                // The zero-saturation filter applies only to the card image; the other views rely
                // on the colors and drawables set above.
                binding.itemGiftCard.cardImg.setColorFilter(new ColorMatrixColorFilter(matrix));
                // Disabling eyeicon keeps its click listener from firing, so the CVV can no longer
                // be requested or toggled.
                binding.eyeicon.setEnabled(false);
            }
    }

}
