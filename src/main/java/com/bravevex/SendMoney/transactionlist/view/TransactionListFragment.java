/*
 * Shows one payee's past transactions, with a header for that payee and actions on it (pay,
 * request, block, pin, nickname, profile photo). onCreate builds the two view models, loads the
 * navigation arguments into TransactionListViewModel and registers every observer. onViewCreated
 * then binds the views, fills the header from the ResponseSavePayee argument, wires the click
 * handlers and asks for the first page. Pages arrive through the transactionsData observer, are
 * appended to loadedTransactions, stamped with month headers and handed to the adapter. Pay and
 * request either navigate at once or first verify the VPA; actionType carries which button started
 * it to the verifyResult observer.
 */
package com.bravevex.SendMoney.transactionlist.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.cardview.widget.CardView;
import androidx.core.internal.view.SupportMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.transactionlist.model.RecentPayeeRequestModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.Utility;
import com.bravevex.utils.DialogManager;

import app.transactions.ui.TransactionListAdapter;
import app.transactions.ui.DialogCloseListener;
import app.transactions.ui.SendPayeeRequestListener;
import app.transactions.ui.ChoosePhotoListener;
import app.transactions.ui.NicknameTextWatcher;
import app.transactions.ui.SavePayeeListener;
import app.transactions.ui.UpiPayAmountArgs;
import app.transactions.ui.DialogCancelListener;
import app.transactions.ui.ProfilePhotoClickListener;
import app.transactions.ui.DialogDismissListener;
import app.transactions.ui.BlockPayeeListener;
import app.transactions.ui.EndlessScrollListener;

import transactionviewmodel.TransactionListViewModel;
import transactionviewmodel.UploadPhotoHandler;
import transactionviewmodel.PinStatusHandler;

import callback.UploadPhotoCallback;
import callback.PinUnpinCallback;

import app.payee.viewmodel.PayeeViewModel;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import network3.RetrofitFactory;
import network3.YesPayApi;

/**
 * Fields are public and the static dialog helpers take the fragment as a parameter, so helpers and
 * listeners that receive the fragment can read its views and state directly.
 */
public class TransactionListFragment extends MainNavFragment {

    /**
     * Created in onCreate, which the fragment lifecycle runs before onViewCreated, so the view
     * code can read payee data from it without a null check.
     */
    public TransactionListViewModel viewModel;
    public CardView profileImageCard;
    public ImageView profileImageView;
    public ImageView pinImageView;
    public TextView payeeNameText;
    public TextView payeeUpiText;
    public TextView firstLetterText;
    public LinearLayout optionsLayout;
    /**
     * Mirrors the payee's blocked flag. Set from the argument in onViewCreated and again by the
     * blockStatus observer, and passed to the adapter as its read-only state.
     */
    public boolean isBlocked;
    public LinearLayout unblockLayout;
    public LinearLayout requestPayLayout;
    public TextView unblockButton;
    public TextView payButton;

    public RecyclerView transactionList;
    /**
     * Only the adapter's first list. The transactions observer later replaces the adapter's list
     * with loadedTransactions, which holds every page.
     */
    public ArrayList<ResponseSendMoney> transactions;
    public TransactionListAdapter transactionAdapter;
    public TextView noTransactionText;
    public TextView displayMessageText;
    /**
     * Empty by default so that the equals checks against "fromRecentPayee" are false when no
     * arguments were passed.
     */
    public String fromScreen = "";
    public PayeeViewModel payeeViewModel;
    /**
     * The payee from the navigation argument. The header, options menu, pin toggle and block
     * observer read and update this copy, while navigation mostly uses viewModel.payee.
     */
    public ResponseSavePayee payee;
    public TextView requestButton;
    public ProgressBar progressBar;
    public RelativeLayout parentLayout;

    // on below line we are creating
    // variable for page size.
    public String pageSize = "10";

    /**
     * Boxed Booleans that the scroll listener unboxes. The constructor and onViewCreated set both
     * to false so that isLoading() and isLastPage() never unbox null.
     */
    public Boolean isLoading, hasMorePages;

    // on below line we are creating and initializing
    // our variable with 0.
    public int pageNumber = 0;
    /**
     * Declared but unused. loadMore keeps its own local lastDate instead.
     */
    public String lastDate = null;
    /**
     * Shared progress dialog. It is shown for first-page loads and for VPA verification, and
     * hidden when an activity result returns.
     */
    public DialogManager loader = DialogManager.getInstance();
    /**
     * "pay" or "request", set by the button handlers before a verify call. The verifyResult
     * observer reads it to decide which screen to open.
     */
    public String actionType = "";
    // the nickname being typed; SavePayeeListener sends it
    public String selectedPayeeId = "";
    /**
     * Used with matches(), so the whole text must be 1 to 30 letters or spaces. "Home Rent"
     * passes, while "Rent2" and an empty string fail.
     */
    public Pattern nicknamePattern = Pattern.compile("[A-Za-z ]{1,30}");
    public ArrayList<ResponseSendMoney> loadedTransactions;
    /**
     * One-shot amount. The verify observer copies it onto the verified payee on the pay path and
     * then clears it to "", so it is applied only once.
     */
    public String payAgainAmount = "";
    // Letters, digits and whitespace only
    public final Pattern alphanumericPattern = Pattern.compile("^[0-9a-zA-Z\\s]+$");

    /**
     * Sets the paging flags before any scroll callback can read them.
     */
    public TransactionListFragment() {
        isLoading = false;
        hasMorePages = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_transaction_list, container, false);
    }

    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        profileImageCard = view.findViewById(R.id.cvImg);
        profileImageView = view.findViewById(R.id.ivProfileImage);
        pinImageView = view.findViewById(R.id.iv_unpin_pin);
        transactionList = view.findViewById(R.id.list_msg);
        noTransactionText = view.findViewById(R.id.tv_no_txn);
        displayMessageText = view.findViewById(R.id.tv_display_msg);
        payeeNameText = view.findViewById(R.id.payeeName);
        payeeUpiText = view.findViewById(R.id.payee_upi);
        firstLetterText = view.findViewById(R.id.first_letter);
        optionsLayout = view.findViewById(R.id.options_icon);
        unblockLayout = view.findViewById(R.id.tv_unblockLayout);
        requestPayLayout = view.findViewById(R.id.linear_request_pay);
        unblockButton = view.findViewById(R.id.unblockcta);
        requestButton = view.findViewById(R.id.btn_request);
        payButton = view.findViewById(R.id.btn_pay);
        progressBar = view.findViewById(R.id.idPBLoading);
        parentLayout = view.findViewById(R.id.rlParent);
        // Kept hidden until either a non-empty page arrives or it is known that there is no
        // transactor ID to fetch for.
        parentLayout.setVisibility(View.GONE);

        // Extract the "fromScreen" parameter from the navigation arguments
        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");
        }
        // The options menu and pin toggle appear only when the screen was opened from the
        // recent-payee list.
        if (fromScreen.equals("fromRecentPayee")) {
            optionsLayout.setVisibility(View.VISIBLE);
            pinImageView.setVisibility(View.VISIBLE);
        } else {
            optionsLayout.setVisibility(View.GONE);
            pinImageView.setVisibility(View.GONE);
        }

        payeeNameText.setText(viewModel.payeeName);
        firstLetterText.setText(viewModel.firstLetter);
        // The header reads a second, fragment-local copy of the payee from the same argument that
        // onCreate gave to the view model.
        payee = (ResponseSavePayee) getArguments().getSerializable(
                "ResponseSavePayee");
        // Bank-account payees cannot be sent a request, so the request button is hidden and the
        // header shows the bank name and a masked account number instead of a UPI handle.
        if (payee.getPayeeType() != null && payee.getPayeeType().equals(
                "bankAccount")) {
            requestButton.setVisibility(View.GONE);
            payeeUpiText.setText(payee.getBankName() + " - " + Utility.maskAccountNumber(payee.getAccountNumber(), 4));
        } else {
            // A non-null MCC other than "0000" marks the payee as a merchant. Merchants also get
            // no request button. In both branches the mobile number is preferred over the VPA when
            // one is present.
            if (payee.getMcc() != null && !payee.getMcc().equals("0000")) {
                requestButton.setVisibility(View.GONE);
                if (payee.getMobileNumber() == null || payee.getMobileNumber().equals("")) {
                    payeeUpiText.setText(viewModel.payeeVpa);
                } else {
                    payeeUpiText.setText(payee.getMobileNumber());
                }
            } else {
                requestButton.setVisibility(View.VISIBLE);
                if (payee.getMobileNumber() == null || payee.getMobileNumber().equals("")) {
                    payeeUpiText.setText(viewModel.payeeVpa);
                } else {
                    payeeUpiText.setText(payee.getMobileNumber());
                }
            }
        }

        // With no photo URL the initial-letter badge stands in for the photo. Otherwise Glide
        // loads the URL into the image inside the card.
        if (payee.getProfilePhotoUrl() == null || payee.getProfilePhotoUrl().isEmpty()) {
            profileImageCard.setVisibility(View.GONE);
            firstLetterText.setVisibility(View.VISIBLE);
        } else {
            profileImageCard.setVisibility(View.VISIBLE);
            firstLetterText.setVisibility(View.GONE);
            Glide.with(requireActivity())
                    .load(payee.getProfilePhotoUrl())
                    .into(profileImageView);
        }

        // Only an explicit "N" shows the unpinned icon. A null status is drawn as pinned, and the
        // pin click handler below treats it the same way.
        if (payee.getPinStatus() != null && payee.getPinStatus().equals("N")) {
            pinImageView.setImageResource(R.drawable.ic_unpin_top);
        } else {
            pinImageView.setImageResource(R.drawable.ic_pin_top);
        }

        // Blocked payees get the unblock bar instead of the pay/request bar, and the list, pin and
        // options are dimmed to half opacity and disabled. The blockStatus observer repeats this
        // same styling when the status changes later.
        if (payee.getBlocked() != null && payee.getBlocked().equalsIgnoreCase("true")) {
            isBlocked = true;
            unblockLayout.setVisibility(View.VISIBLE);
            requestPayLayout.setVisibility(View.GONE);
            transactionList.setAlpha(0.5f);
            optionsLayout.setAlpha(0.5f);
            pinImageView.setAlpha(0.5f);
            pinImageView.setEnabled(false);
            optionsLayout.setEnabled(false);
            transactionList.setClickable(false);
        } else {
            isBlocked = false;
            unblockLayout.setVisibility(View.GONE);
            requestPayLayout.setVisibility(View.VISIBLE);
            transactionList.setAlpha(1f);
            transactionList.setClickable(true);
            optionsLayout.setAlpha(1f);
            pinImageView.setAlpha(1f);
            pinImageView.setEnabled(true);
            optionsLayout.setEnabled(true);

            // The unblocked branch applies the fromScreen visibility rule for the options icon
            // again.
            if (fromScreen.equals("fromRecentPayee")) {
                optionsLayout.setVisibility(View.VISIBLE);
            } else {
                optionsLayout.setVisibility(View.GONE);
            }
        }

        // Set first letter background
        int itemWidth = firstLetterText.getWidth();
        // Builds a filled shape sized to the badge and gives it a random fully opaque colour, so
        // the colour can change each time the view is created.
        GradientDrawable drawable = UiHelpers.newShapeDrawable(1, itemWidth, itemWidth);
        Random random = new Random();
        int initialColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        drawable.setColor(initialColor);
        firstLetterText.setBackground(drawable);

        transactions = new ArrayList<>();
        // The adapter gets the fragment itself and the blocked flag, so a blocked payee's rows
        // start out read-only.
        transactionAdapter = new TransactionListAdapter(transactions, viewModel.payee, this, isBlocked);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout, item 0 is drawn at the bottom, and each page appended to the end of
        // the list extends the list upward.
        layoutManager.setReverseLayout(true);
        transactionList.setLayoutManager(layoutManager);
        transactionList.setAdapter(transactionAdapter);

        view.findViewById(R.id.backBtn).setOnClickListener(view1 -> navigateBack());

        // Unblocking sends block flag "N" for this UPI ID through the view model.
        unblockButton.setOnClickListener(v -> {
            RecentPayeeRequestModel model = new RecentPayeeRequestModel();
            model.setUpi(viewModel.upiId);
            model.setBlockUnblock("N");
            viewModel.blockUnblockPayee(getActivity(), model);
        });

        // Set an onClickListener for the LinearLayout
        optionsLayout.setOnClickListener(v1 -> {
            // Create a PopupMenu
            PopupMenu popupMenu = new PopupMenu(requireActivity(), optionsLayout
                    , R.style.PopupMenu);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.manage_payee_menu, popupMenu.getMenu());
            Menu menu = popupMenu.getMenu();
            // Group dividers are turned on through SupportMenu when the menu is one, or through
            // the platform method from API 28 (P) on. On older platforms without SupportMenu the
            // dividers are left off.
            if (menu instanceof SupportMenu) {
                SupportMenu m = (SupportMenu) menu;
                m.setGroupDividerEnabled(true);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    menu.setGroupDividerEnabled(true);
                }
            }
            // Block is offered only to payees that are neither merchants (MCC set and not "0000")
            // nor bank accounts.
            if ((payee.getMcc() != null && !payee.getMcc().equals("0000"))
                    || (payee.getPayeeType() != null && payee.getPayeeType().equals(
                    "bankAccount"))) {
                String payeeType = payee.getPayeeType();
                String payeeMcc = payee.getMcc();
                popupMenu.getMenu().findItem(R.id.ll_block).setVisible(false);
            } else {
                String payeeType = payee.getPayeeType();
                String payeeMcc = payee.getMcc();
                popupMenu.getMenu().findItem(R.id.ll_block).setVisible(true);
            }
            // Each pair of edit/add items is mutually exclusive: the edit item appears only when a
            // non-empty nickname or photo URL exists.
            if (payee.getNickName() != null && !payee.getNickName().isEmpty()) {
                popupMenu.getMenu().findItem(R.id.ll_editNickName).setVisible(true);
                popupMenu.getMenu().findItem(R.id.ll_addNickName).setVisible(false);
            } else {
                popupMenu.getMenu().findItem(R.id.ll_editNickName).setVisible(false);
                popupMenu.getMenu().findItem(R.id.ll_addNickName).setVisible(true);
            }
            if (payee.getProfilePhotoUrl() != null && !payee.getProfilePhotoUrl().isEmpty()) {
                popupMenu.getMenu().findItem(R.id.ll_editPicture).setVisible(true);
                popupMenu.getMenu().findItem(R.id.ll_addProfilePicture).setVisible(false);
            } else {
                popupMenu.getMenu().findItem(R.id.ll_editPicture).setVisible(false);
                popupMenu.getMenu().findItem(R.id.ll_addProfilePicture).setVisible(true);
            }
            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                // Each handled item returns true to consume the click. Any other item falls
                // through to false.
                switch (itemId) {
                    case R.id.ll_editNickName:
                        showNicknameDialog(this, "edit");
                        return true;
                    case R.id.ll_addNickName:
                        showNicknameDialog(this, "");
                        return true;
                    case R.id.ll_editPicture:
                        showProfilePhotoDialog(this, "editPhoto");
                        return true;
                    case R.id.ll_addProfilePicture:
                        showProfilePhotoDialog(this, "");
                        return true;
                    // Block first asks for confirmation in a bottom-anchored, full-width dialog
                    // built on the decline-request layout with its texts replaced. "Cancel" only
                    // dismisses it, and BlockPayeeListener receives the fragment and the dialog.
                    case R.id.ll_block:
                        Dialog dialogCancel;
                        dialogCancel = new Dialog(requireActivity());
                        dialogCancel.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        WindowManager.LayoutParams CAparams = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, dialogCancel.getWindow(), dialogCancel,
                                R.layout.layout_decline_request, false), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, dialogCancel);
                        CAparams.gravity = Gravity.BOTTOM;
                        TextView yes_cr = (TextView) DialogTextHelpers.showAndFind(dialogCancel, CAparams, R.id.btn_yesCr);
                        TextView no_cr = dialogCancel.findViewById(R.id.btn_noCr);
                        TextView title = dialogCancel.findViewById(R.id.tv_title);
                        TextView subtitle = dialogCancel.findViewById(R.id.tv_subtitle);
                        subtitle.setVisibility(View.VISIBLE);
                        title.setText(R.string.are_you_sure_you_want_to_block_this_user);
                        subtitle.setText(R.string.blocking_this_user_will_not_allow_you_to_send_or_request_payments_in_future);
                        no_cr.setText(R.string.cancel);
                        yes_cr.setText(R.string.yes_block);
                        no_cr.setOnClickListener(new DialogDismissListener(dialogCancel));

                        // Set onClickListener for "Yes, Block" button
                        yes_cr.setOnClickListener(new BlockPayeeListener(this, dialogCancel));
                        return true;
                }
                return false;
            });
            popupMenu.setGravity(Gravity.END);
            // Calls PopupMenu's setForceShowIcon by reflection so the menu items show their icons.
            // If the method cannot be found or called, the exception is swallowed and the menu is
            // still shown.
            try {
                Method method = popupMenu.getClass().
                        getDeclaredMethod("setForceShowIcon", boolean.class);
                method.setAccessible(true);
                method.invoke(popupMenu, true);
            } catch (Exception e) {
                e.getMessage();
            }
            popupMenu.show();
        });

        // The pin toggle sends the opposite of the current status: "N" sends "Y", and anything
        // else, including null, sends "N".
        pinImageView.setOnClickListener(v -> {
            RecentPayeeRequestModel model = new RecentPayeeRequestModel();
            model.setUpi(viewModel.upiId);
            if (payee.getPinStatus() != null
                    && payee.getPinStatus().equalsIgnoreCase("N")) {
                model.setPinUnpin("Y");
            } else {
                model.setPinUnpin("N");
            }
            FragmentActivity activity = requireActivity();
            // Raising loadingState shows the full-screen loader while pageNumber is 0, and only
            // the inline progress bar after paging has started.
            viewModel.loadingState.setValue(View.VISIBLE);
            PinStatusHandler handler = new PinStatusHandler(viewModel, activity);
            // The API call goes straight through Retrofit instead of the view model. Its callback
            // gets a handler built on the view model and activity.
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .updateRecentPayeePin(model).enqueue(new PinUnpinCallback(handler));
        });

        payButton.setOnClickListener(view1 -> {
            String fromScreen = TransactionListFragment.this.fromScreen;
            actionType = "pay";
            try {
                // If the VPA is not verified and the payee type is null, the payee is verified
                // first.
                if (viewModel.payee.getVerifiedVpa()
                || (viewModel.payee.getPayeeType() != null
                        && viewModel.payee.getPayeeType().equalsIgnoreCase("self"))) {
                    String navType;
                    if (viewModel.payee.getPayeeType() != null
                            && !viewModel.payee.getPayeeType().equals("scan")) {
                        navType = viewModel.payee.getPayeeType();
                    } else {
                        navType = "upi";
                    }
                    NavHostFragment.Companion.findNavController(this)
                            .navigate(new UpiPayAmountArgs(viewModel.payee, navType));
                } else {
                    // Otherwise the VPA is verified first with autosave "false". The reply reaches
                    // the verifyResult observer, which routes it by actionType "pay".
                    RequestVerifyVpa vpaObj = new RequestVerifyVpa();
                    vpaObj.setVpa(viewModel.payee.getVpa());
                    vpaObj.setSimId(Utility.getSubscriptionIds(getActivity()));
                    vpaObj.setDeviceId(ConstantMethods.getDeviceId(getActivity()));
                    vpaObj.setAutosave("false");
                    vpaObj.setPayeeType(viewModel.payee.getPayeeType());
                    payeeViewModel.verifyVpa(getActivity(), vpaObj);
                }
            } catch (Exception ignored) {
            }
        });

        requestButton.setOnClickListener(view1 -> {
            actionType = "request";
            // Same split as pay: verified or "self" payees navigate at once. "contact" payees use
            // the mobile-number request flow and every other type uses the UPI-ID flow.
            if (viewModel.payee.getVerifiedVpa() || (viewModel.payee != null
                    && viewModel.payee.getPayeeType() != null
                    && viewModel.payee.getPayeeType().equalsIgnoreCase("self"))) {
                String navType;
                if (viewModel.payee.getPayeeType() != null
                        && viewModel.payee.getPayeeType().equalsIgnoreCase("contact")) {
                    navType = "requestMoneyformobile";
                } else {
                    navType = "requestMoneyforupiID";
                }
                NavHostFragment.Companion.findNavController(this)
                        .navigate(new UpiPayAmountArgs(viewModel.payee, navType));
            } else {
                // An unverified payee is checked first, and the verifyResult observer finishes the
                // request flow because actionType is "request".
                RequestVerifyVpa vpaObj = new RequestVerifyVpa();
                vpaObj.setVpa(viewModel.payee.getVpa());
                vpaObj.setSimId(Utility.getSubscriptionIds(getActivity()));
                vpaObj.setDeviceId(ConstantMethods.getDeviceId(getActivity()));
                vpaObj.setAutosave("false");
                vpaObj.setPayeeType(viewModel.payee.getPayeeType());
                payeeViewModel.verifyVpa(getActivity(), vpaObj);
            }

        });

        // Endless scrolling hooks into the fragment's paging state. isLastPage reports
        // hasMorePages, which the transactions observer sets to true once a page shorter than 10
        // arrives, and isLoading blocks overlapping requests.
        transactionList.addOnScrollListener(
                new EndlessScrollListener((LinearLayoutManager) transactionList.getLayoutManager()) {

                    @Override
                    public final boolean isLastPage() {
                        return TransactionListFragment.this.hasMorePages;
                    }

                    @Override
                    public final boolean isLoading() {
                        return TransactionListFragment.this.isLoading;
                    }

                    @Override
                    public final void loadMore() {
                        // Sets isLoading before the fetch. The transactions observer clears it
                        // when the page lands. Incrementing pageNumber moves later loading
                        // indicators from the dialog to the inline bar.
                        TransactionListFragment.this.isLoading = Boolean.TRUE;
                        TransactionListFragment.this.pageNumber++;
                        // Assumes at least one transaction is already loaded. The timestamp of the
                        // last loaded item is the cursor for the next page.
                        ResponseSendMoney lastTxn = loadedTransactions.get(loadedTransactions.size() - 1);
                        String lastDate = lastTxn.getTransactionTimestamp();
                        // Without a transactor ID nothing is fetched, yet isLoading stays true, so
                        // no further loadMore call can start.
                        if (viewModel.payee.getTransactorId() != null && !viewModel.payee.getTransactorId().isEmpty()) {
                            viewModel.fetchTransactions(getActivity(), viewModel.payee.getTransactorId(),
                                    TransactionListFragment.this.pageSize, lastTxn.getTransactionTimestamp());
                        }
                    }
                });

        // on below line we are defining our page
        // number variables and our list variables.
        pageNumber = 0;
        isLoading = false;
        hasMorePages = false;
        loadedTransactions = new ArrayList<>();

        // on below line we are calling our method
        // to load data in list view..
        if (viewModel.payee.getTransactorId() != null && !viewModel.payee.getTransactorId().isEmpty()) {
            // The first page is requested with an empty timestamp cursor. Later pages pass the
            // last loaded timestamp from loadMore.
            viewModel.fetchTransactions(getActivity(), viewModel.payee.getTransactorId(),
                    pageSize, "");
        } else {
            // With no transactor ID there is nothing to fetch, so the layout is shown directly in
            // its empty state.
            parentLayout.setVisibility(View.VISIBLE);
            updateEmptyState(this, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loader is hidden first, whatever the result, because the photo picker flow may have
        // left it showing.
        Utility.toggleProgressDialog(loader, getActivity(), View.GONE);
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no data URI falls back to the letter badge and uploads nothing.
            final Uri imageUri = data != null ? data.getData() : null;
            if (imageUri != null) {
                Glide.with(this)
                        .asDrawable()
                        .load(imageUri)
                        .into(profileImageView);
                profileImageCard.setVisibility(View.VISIBLE);
                firstLetterText.setVisibility(View.GONE);
            } else {
                profileImageCard.setVisibility(View.GONE);
                firstLetterText.setVisibility(View.VISIBLE);
            }
            if (imageUri != null) {
                // The upload is a multipart request: the image file as part "file" and the UPI ID
                // as a text/plain part. The callback receives a handler built on the view model
                // and the activity.
                File file = new File(imageUri.getPath());

                // Create a request body with mime type "multipart/form-data"
                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file);

                // Create MultipartBody.Part using file request-body, file name, and part name
                MultipartBody.Part body = MultipartBody.Part.createFormData(
                        "file", file.getName(), requestFile);
                FragmentActivity activity = requireActivity();
                String upiId = viewModel.upiId;
                viewModel.loadingState.setValue(View.VISIBLE);
                UploadPhotoHandler handler = new UploadPhotoHandler(viewModel, activity);
                RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                        .uploadRecentPayeePhoto(body, RequestBody.create(MediaType.parse("text/plain"), upiId))
                        .enqueue(new UploadPhotoCallback(handler));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they survive configuration changes but
        // are not shared with other fragments.
        viewModel = new ViewModelProvider(this).get(TransactionListViewModel.class);
        payeeViewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        // If reading the arguments throws IllegalArgumentException, onCreate returns early and no
        // observer below is registered.
        try {
            ResponseSavePayee payee = (ResponseSavePayee) getArguments().getSerializable("ResponseSavePayee");
            viewModel.loadArguments(getArguments(), getActivity());
        } catch (IllegalArgumentException ignored) {
            return;
        }
        // The LiveData observers below run only while the fragment is at least started, which
        // comes after onViewCreated, so the views and lists they touch are already set.
        viewModel.loadingState.observe(this, integer -> {
            // pageNumber 0 means the first load, which uses the blocking dialog. Later pages only
            // toggle the inline progress bar.
            if (pageNumber == 0) {
                Utility.toggleProgressDialog(loader, getActivity(), integer);
            } else {
                progressBar.setVisibility(integer);
            }
        });
        // Each page is appended to loadedTransactions and the whole list is re-stamped with month
        // headers.
        viewModel.transactionsData.observe(this, newData -> {
            loadedTransactions.addAll(newData);
            progressBar.setVisibility(View.GONE);
            // This assignment expression clears isLoading and passes that same false value, so the
            // list is shown and the next scroll can load again.
            updateEmptyState(this, isLoading = Boolean.FALSE);
            if (loadedTransactions.size() != 0) {
                parentLayout.setVisibility(View.VISIBLE);
                int count = 0;
                String previousMonthYear = "";
                String currentMonthYear;
                // The month tracking starts from the first loaded item's "MMM yyyy", so item 0
                // never gets a month change.
                previousMonthYear = ConstantMethods.formatDate(
                        loadedTransactions.get(0).getTransactionTimestamp(), "MMM yyyy", "");
                for (ResponseSendMoney transaction : loadedTransactions) {
                    currentMonthYear = ConstantMethods.formatDate(
                            transaction.getTransactionTimestamp(), "MMM yyyy", "");

                    // Check if there are less than 10 items in newData list,
                    // and the iterator is on the last item
                    if (count == loadedTransactions.size() - 1
                            && newData.size() < 10) {
                        hasMorePages = Boolean.TRUE;
                        transaction.setMonthChange(currentMonthYear);
                        transaction.setLayoutChange("no");
                    } else {
                        // A month change stamps the item with the month of the run just ended, not
                        // its own. For example, with items in Mar, Mar, Feb on a full page, item 2
                        // gets "Mar" and "yes", and tracking moves on to Feb. If that same Feb
                        // item ends a short page, it gets "Feb" and "no" instead.
                        if (currentMonthYear.equalsIgnoreCase(previousMonthYear)) {
                            transaction.setMonthChange("");
                        } else {
                            transaction.setMonthChange(previousMonthYear);
                            transaction.setLayoutChange("yes");
                            previousMonthYear = currentMonthYear;
                        }
                    }
                    count++;
                }
                // The adapter's list becomes loadedTransactions itself, and the payee is refreshed
                // from the view model before a full redraw.
                transactionAdapter.transactions = loadedTransactions;
                transactionAdapter.payee = viewModel.payee;
                transactionAdapter.notifyDataSetChanged();
            } else {
                // An empty cumulative list means the first page held no transactions. The payee is
                // flagged as having an empty history and the amount screen is opened directly,
                // with a null type opened as "upi".
                try {
                    viewModel.payee.setTransactionListEmpty(true);
                    NavHostFragment.Companion.findNavController(this)
                            .navigate(new UpiPayAmountArgs(viewModel.payee,
                                    (viewModel.payee.getPayeeType() != null) ? viewModel.payee.getPayeeType() : "upi"));
                } catch (Exception ignored) {
                }
                updateEmptyState(this, Boolean.TRUE);
            }
        });
        // Any reported error switches to the empty-state views, and a non-null message is also
        // shown as a toast.
        viewModel.errorMessage.observe(this, error -> {
            updateEmptyState(this, Boolean.TRUE);
            if (error != null) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
        // Applies the same dimming as onViewCreated when the block status changes. A null value
        // counts as unblocked, and the unblocked toast is shown on that path.
        viewModel.blockStatus.observe(this, value -> {
            boolean wasBlocked = isBlocked;
            if (value != null
                    && value.equalsIgnoreCase("true")) {
                isBlocked = true;
                payee.setBlocked("true");
                unblockLayout.setVisibility(View.VISIBLE);
                requestPayLayout.setVisibility(View.GONE);
                transactionList.setAlpha(0.5f);
                optionsLayout.setAlpha(0.5f);
                pinImageView.setAlpha(0.5f);
                pinImageView.setEnabled(false);
                optionsLayout.setEnabled(false);
                transactionList.setClickable(false);
            } else {
                isBlocked = false;
                payee.setBlocked("false");
                unblockLayout.setVisibility(View.GONE);
                requestPayLayout.setVisibility(View.VISIBLE);
                optionsLayout.setAlpha(1f);
                transactionList.setAlpha(1f);
                pinImageView.setAlpha(1f);
                pinImageView.setEnabled(true);
                optionsLayout.setEnabled(true);
                transactionList.setClickable(true);
                Utility.showToast(getContext(),
                        getString(R.string.user_has_been_unblocked_successfully),
                        getString(R.string.roboto_normal));
            }
            // The adapter's readOnly flag follows isBlocked, and a full redraw applies it to the
            // visible rows.
            transactionAdapter.readOnly = isBlocked;
            transactionAdapter.notifyDataSetChanged();
        });
        payeeViewModel.verifyResult.observe(this, result -> {
            try {
                String responseCode = result.getResponseCode();
                String responseMessage = result.getResponseMessage();
                // Only this response code counts as a successful verification. The verified
                // payee's payeeId is copied into its transactorId before navigating.
                if (responseCode.equals("YPNXT000")) {
                    ResponseSavePayee payee = (ResponseSavePayee) result.getResponseBody();
                    payee.setTransactorId(payee.getPayeeId());
                    if (actionType.equals("pay")) {
                        // On the pay path a "scan" payee is opened as type "UPI". A bank-account
                        // type on either the verified payee or the fragment's payee sets allowedCl
                        // to false on the verified payee.
                        if (payee.getPayeeType() != null
                                && payee.getPayeeType().equalsIgnoreCase("scan")) {
                            payee.setPayeeType("UPI");
                        }
                        if ((payee.getPayeeType() != null && payee.getPayeeType().
                                equalsIgnoreCase("bankAccount"))
                                || "bankAccount".equals(this.payee.getPayeeType())) {
                            payee.setAllowedCl(false);
                        }
                        if (!payAgainAmount.isEmpty()) {
                            payee.setPayAgainAmt(payAgainAmount);
                            payAgainAmount = "";
                        }

                        NavHostFragment.Companion.findNavController(this).navigate(new UpiPayAmountArgs(payee, payee.getPayeeType() != null
                                ? payee.getPayeeType() : "upi"));
                    } else {
                        // The request path picks its flow the same way as the request button:
                        // "contact" uses the mobile flow and every other type uses the UPI-ID
                        // flow.
                        String navType = "";
                        if (payee.getPayeeType() != null
                                && payee.getPayeeType().equalsIgnoreCase("contact")) {
                            navType = "requestMoneyformobile";
                        } else {
                            navType = "requestMoneyforupiID";
                        }
                        NavHostFragment.Companion.findNavController(this).navigate(new UpiPayAmountArgs(payee, navType));
                    }
                } else {
                    // A failed verification still goes to the amount screen when paying a
                    // bank-account payee, using the fragment's own payee. Every other failure
                    // shows the server's message.
                    if (actionType.equals("pay")
                            && this.payee.getPayeeType() != null
                            && this.payee.getPayeeType().equals("bankAccount")) {
                        this.payee.setPayeeType("bankAccount");
                        NavHostFragment.Companion.findNavController(this).navigate(new UpiPayAmountArgs(this.payee,
                                this.payee.getPayeeType() != null ? this.payee.getPayeeType() : "bankAccount"));
                    } else {
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
            }
        });
        // VPA verification progress drives the same shared loader dialog as first-page loads.
        payeeViewModel.progressStatus.observe(this, loading -> {
            Utility.toggleProgressDialog(loader, getActivity(), loading);
        });
        viewModel.uploadPhotoResult.observe(this, result -> {
            // A non-null upload result stores a non-empty string as the photo URL, so the options
            // menu afterwards offers "edit picture" and "delete". A null result reverts to the
            // letter badge.
            if (result != null) {
                payee.setProfilePhotoUrl(profileImageView.getImageMatrix().toString());
                profileImageCard.setVisibility(View.VISIBLE);
                firstLetterText.setVisibility(View.GONE);
                Utility.showToast(getContext(), getString(R.string.profile_photo_added_successfully),
                        getString(R.string.roboto_normal));
            } else {
                profileImageCard.setVisibility(View.GONE);
                firstLetterText.setVisibility(View.VISIBLE);
            }
        });
        viewModel.deletePhotoResult.observe(this, result -> {
            // Clearing the URL to "" makes the options menu offer "add profile picture" again.
            // This runs for every value delivered.
            payee.setProfilePhotoUrl("");
            profileImageCard.setVisibility(View.GONE);
            firstLetterText.setVisibility(View.VISIBLE);
            Utility.showToast(getContext(), getString(R.string.profile_photo_deleted_successfully),
                    getString(R.string.roboto_normal));

        });
        viewModel.pinStatus.observe(this, result -> {
            // Only "N" counts as unpinned, mirroring the icon choice in onViewCreated. Any other
            // value, including null, is recorded and shown as pinned.
            if (result != null && result.equals("N")) {
                payee.setPinStatus("N");
                pinImageView.setImageResource(R.drawable.ic_unpin_top);
                Utility.showToast(getContext(), getString(R.string.contact_unpinned_successfully),
                        getString(R.string.roboto_normal));
            } else {
                payee.setPinStatus("Y");
                pinImageView.setImageResource(R.drawable.ic_pin_top);
                Utility.showToast(getContext(), getString(R.string.contact_pinned_successfully),
                        getString(R.string.roboto_normal));
            }
        });
        viewModel.nicknameResult.observe(this, result -> {
            Utility.showToast(getContext(), getString(R.string.nickname_added_successfully),
                    getString(R.string.roboto_normal));
        });
    }

    @Override
    public final void navigateBack() {
        // Pops this screen off the navigation back stack. The back button in the header calls
        // this.
        NavHostFragment.Companion.findNavController(this).popBackStack();
    }

    /**
     * Opens the bottom-anchored photo sheet. The "view" option is always hidden, and "delete" is
     * offered only when src is "editPhoto", which the options menu passes when a photo URL exists.
     */
    public static void showProfilePhotoDialog(TransactionListFragment fragment, String src) {
        Dialog dialogCancel = new Dialog(fragment.getActivity());
        dialogCancel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams CAparams = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, dialogCancel.getWindow(), dialogCancel,
                R.layout.layout_edit_profile_photo, false), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, dialogCancel);
        CAparams.gravity = Gravity.BOTTOM;
        ImageView cross = (ImageView) DialogTextHelpers.showAndFind(dialogCancel, CAparams, R.id.X_profile_pic);
        LinearLayout click = dialogCancel.findViewById(R.id.click_photo);
        LinearLayout view = dialogCancel.findViewById(R.id.view_photo);
        LinearLayout choose = dialogCancel.findViewById(R.id.choose_photo);
        LinearLayout delete = dialogCancel.findViewById(R.id.delete_photo);
        CustomTextView title = dialogCancel.findViewById(R.id.profile_pic_text);
        title.setText(R.string.add_profile_photo);
        view.setVisibility(View.GONE);
        if (src.equals("editPhoto")) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }

        // Close, take-photo, delete and choose-photo each get a listener that holds the fragment
        // and the dialog. SendPayeeRequestListener is the one attached to the delete row.
        cross.setOnClickListener(new DialogCloseListener(dialogCancel));
        click.setOnClickListener(new ProfilePhotoClickListener(fragment, dialogCancel));
        delete.setOnClickListener(new SendPayeeRequestListener(fragment, dialogCancel));
        choose.setOnClickListener(new ChoosePhotoListener(fragment, dialogCancel));
    }

    /**
     * Reuses the add-email sheet for nicknames by retitling it, hiding the email input and note,
     * and showing the nickname field.
     */
    public static void showNicknameDialog(TransactionListFragment fragment, String src) {
        Dialog dialogCancel = new Dialog(fragment.getActivity());
        dialogCancel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams CAparams = UiHelpers.setDialogSize(CommonHelpers.showDialog(0, dialogCancel.getWindow(), dialogCancel,
                R.layout.layout_add_email, false), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, dialogCancel);
        CAparams.gravity = Gravity.BOTTOM;
        ImageView cancel = (ImageView) DialogTextHelpers.showAndFind(dialogCancel, CAparams, R.id.X_email);
        EditText insert_email = dialogCancel.findViewById(R.id.insert_email);

        EditText insert_nickname = dialogCancel.findViewById(R.id.edtnickname);
        TextView confirm_btn = dialogCancel.findViewById(R.id.confirm_btn);
        TextView sorry_note = dialogCancel.findViewById(R.id.sorry_note);
        TextView addEmail = dialogCancel.findViewById(R.id.add_email_text);
        TextView email_note = dialogCancel.findViewById(R.id.email_note);
        TextView email_address = dialogCancel.findViewById(R.id.email_address);
        addEmail.setText(R.string.add_nickname1);
        email_address.setText(R.string.nickname);
        sorry_note.setText(R.string.special_character_not_allowed);
        email_note.setVisibility(View.GONE);
        insert_email.setVisibility(View.GONE);
        insert_nickname.setVisibility(View.VISIBLE);
        // In "edit" mode the current nickname is prefilled, and confirm is enabled only when that
        // text is non-empty. In add mode confirm starts disabled.
        if (src.equals("edit")) {
            insert_nickname.setText(fragment.payee.getNickName());
            if (!insert_nickname.getText().toString().isEmpty()) {
                confirm_btn.setEnabled(true);
            }
        } else {
            confirm_btn.setEnabled(false);
        }
        // The text watcher receives the field, the confirm button and the "special characters not
        // allowed" note, so it can react as the user types. Confirm hands the fragment and dialog
        // to SavePayeeListener.
        insert_nickname.addTextChangedListener(new NicknameTextWatcher(fragment,
                sorry_note, insert_nickname, confirm_btn));
        cancel.setOnClickListener(new DialogCancelListener(dialogCancel));
        confirm_btn.setOnClickListener(new SavePayeeListener(fragment, dialogCancel));
    }

    /**
     * isEmpty true shows both empty-state messages and hides the list. False does the opposite.
     * Callers pass boxed Booleans, so the argument must not be null.
     */
    public static void updateEmptyState(TransactionListFragment fragment, Boolean isEmpty) {
        if (isEmpty) {
            fragment.noTransactionText.setVisibility(View.VISIBLE);
            fragment.displayMessageText.setVisibility(View.VISIBLE);
            fragment.transactionList.setVisibility(View.GONE);
        } else {
            fragment.noTransactionText.setVisibility(View.GONE);
            fragment.displayMessageText.setVisibility(View.GONE);
            fragment.transactionList.setVisibility(View.VISIBLE);
        }
    }

}
