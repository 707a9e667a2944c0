/*
 * Drives the mobile recharge screen. It loads the phone's contacts into a searchable list, fetches
 * the user's recent recharges, and looks up the operator and circle for a chosen number so a
 * recharge card can be shown. ViewModels created in onCreate feed loading state, contacts, reward
 * points and errors into views that are bound later in onViewCreated. Retrofit callbacks and
 * listener objects from other classes are each handed this fragment. Contact loading waits for the
 * contacts permission, which is checked on every onResume, and runs in an AsyncTask whose result
 * replaces contactList and the displayed rows, capped at 30. fetchOperatorForNumber stores the
 * operator and circle strings, and showOperatorSheet opens a bottom-aligned dialog listing
 * operators or circles.
 */
package com.bravevex.MobileRecharge.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import androidx.camera.camera2.internal.RechargeContactPickListener;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.MobileRecharge.model.MobileRechargeRequest;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.recharge.RechargeViewModel;
import app.recharge.ui.AppSettingsClickListener;
import app.recharge.ui.DialogDismissListener;
import app.recharge.ui.MobileNumberClickListener;
import app.recharge.ui.MobileNumberClickListener2;
import app.recharge.ui.MobileNumberClickListener3;
import app.recharge.ui.NavigateBackClickListener;
import app.recharge.ui.OperatorCircleAdapter;
import app.recharge.ui.OperatorListCallback;
import app.recharge.ui.OperatorListRetryCallback;
import app.recharge.ui.PayeeSearchWatcher;
import app.recharge.ui.PlanDetailsCallback;
import app.recharge.ui.RechargeClickListener;
import app.recharge.ui.RechargeScrollListener;
import app.recharge.ui.RecentRechargeAdapter;
import app.recharge.ui.ResponseObserver;

import app.viewmodel2.VoucherViewModel;

import payee.ContactsViewModel;

import network3.RetrofitFactory;
import network3.YesPayApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Most view fields are assigned in onViewCreated, so views and the contact lists stay null until
 * the view exists. The listener, callback and adapter objects built with this fragment work
 * against that state.
 */
public class MobileRechargeFragment extends MainNavFragment {
    /**
     * Kept so that onResume can tell whether the rationale dialog is already on screen, and return
     * instead of stacking a second one.
     */
    private Dialog contactsPermissionDialog;

    /**
     * Zero, compared against the parsed recharge points. Points equal to 0 hide the reward layout.
     */
    public static final int DEFAULT_INT = 0;
    public ArrayList<OperatorListModule> operatorList;
    public EditText searchEditText;
    public TextView operatorText, changeOperatorText, contactNumberText, contactNameText;
    public RelativeLayout contactItemLayout,myContactLayout ;
    /**
     * List handed to OperatorCircleAdapter when the operator or circle sheet is built. The sheet
     * starts with whatever this holds at that moment.
     */
    public ArrayList<OperatorListModule> operatorSheetList;
    public Dialog operatorSheetDialog;
    public CardView contactItemCard;
    public RechargeViewModel yesCoinViewModel;
    public NestedScrollView mainScrollView;
    public ImageView backButton, operatorIcon;
    public LinearLayout noDataLayout,yesCoinLayout;
    public OperatorCircleAdapter operatorSheetAdapter;
    /**
     * Operator lookup result for the number being recharged. fetchOperatorForNumber sets it on a
     * SUCCESS response.
     */
    public OperatorListModule selectedOperator;

    public RecyclerView recentRecyclerView ,contactsRecyclerView;
    public List<RecentMobileRechargeModule> recentRecharges;
    /**
     * Operator and circle of the number being recharged. They are copied from selectedOperator on
     * a successful lookup and reset to empty strings if handling that response throws. A non-null
     * pendingNumber at view creation makes the recharge card visible.
     */
    public String operatorName , circleCode, operatorCode,  circleName, pendingNumber,userMobile;

    public com.bravevex.SendMoney.paymobileno.view.ContactsAdapter contactsAdapter;
    public RecentRechargeAdapter recentRechargeAdapter;
    /**
     * contactList holds the contacts that passed the filters, whether they came from
     * ContactLoadTask or the ContactsViewModel observer. displayedContacts is the list the adapter
     * is built with and, after a contact load, the slice of at most 30 rows passed to it.
     */
    public ArrayList<ResponseSavePayee> contactList,payeeList;
    public ArrayList<ResponseSavePayee> displayedContacts;
    /**
     * Set on the first system permission request. onResume runs again when the permission dialog
     * closes, so this stops a second request for the life of this fragment instance.
     */
    private boolean contactsPermissionRequested;
    public ContactsViewModel contactsViewModel;

    /**
     * Regex the trimmed number must match in full: only digits, plus signs and whitespace. Numbers
     * written with dashes or brackets fail it and are dropped.
     */
    public String phonePattern = "[0-9+\\s]+";
    public String searchText = "";
    public String userName;
    public TextView recentRechargesLabel, allContactsLabel, selectedContactNumber,
            selectedContactName, contactInitialText;
    public TextView myNameText,myNumberText, myInitialText, myNumberLabel    ;
    /**
     * Passed to every toggleProgressDialog call in this fragment.
     */
    public DialogManager errorDialogHelper = DialogManager.getInstance();
    /**
     * Holds a VoucherViewModel. It is used for the "RECHARGE" redemption check started in
     * onViewCreated, whose result is observed in onCreate.
     */
    public VoucherViewModel rechargeViewModel;




    /**
     * Gets three ViewModels scoped to this fragment and registers observers with the fragment as
     * lifecycle owner. Because this happens in onCreate, they are registered once per fragment
     * instance, not again each time the view is recreated.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactsViewModel =  new ViewModelProvider( this ).get ( ContactsViewModel.class );
        yesCoinViewModel =  new ViewModelProvider( this ).get ( RechargeViewModel.class );
        rechargeViewModel =  new ViewModelProvider( this ).get ( VoucherViewModel.class );


        contactsViewModel.loadingVisibility.observe (  this , visible -> {
            Utility.toggleProgressDialog(errorDialogHelper,  getActivity () , visible);
        } );
        // Replaces contactList with the ViewModel's list and gives the whole list to the adapter,
        // without the 30-row cap that ContactLoadTask applies.
        contactsViewModel.contactsList.observe (  this , allContacts -> {

            contactList = allContacts;
            contactsAdapter.updatePayees(contactList);

        } );

        yesCoinViewModel.loadingState.observe(  this , visible -> {
            Utility.toggleProgressDialog(errorDialogHelper,  getActivity () , visible);
        } );


        yesCoinViewModel.coinDetails.observe (  this , coinDetail -> {

            // The banner shows only when rechargePoints is non-empty and does not parse to 0. For
            // example, "50" fills the recharge_and_earn_up_to string with 50 and shows the layout,
            // while "0" or an empty value hides it.
            if ( !TextUtils.isEmpty ( coinDetail.getResponseBody().getRechargePoints ()) && Utility.parseDoubleSafe(coinDetail.getResponseBody().getRechargePoints ()) != DEFAULT_INT )
            {
                coinsText.setText ( getString ( R.string.recharge_and_earn_up_to , coinDetail.getResponseBody().getRechargePoints ()) );
                yesCoinLayout.setVisibility ( View.VISIBLE );
            }
            else
            {
                yesCoinLayout.setVisibility ( View.GONE );
            }
        } );

        yesCoinViewModel.errorMessage.observe(  this , s -> {

            Toast.makeText ( requireActivity () , s , Toast.LENGTH_SHORT ).show ();
        } );

        // ResponseObserver handles the redemption result; the request itself is started at the top
        // of onViewCreated.
        rechargeViewModel.getRedemptionResult().observe(  this , new ResponseObserver(0) );



    }

    public TextView coinsText;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_recharge, container, false);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code onResume passes when asking for READ_CONTACTS. On grant the load
        // starts at once. A later onResume may start another task, which does nothing once
        // contactList holds more than one entry.
        switch (requestCode) {
            case 100:

                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    new ContactLoadTask().execute();

                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Three paths. If permission is held, contacts load. If the system wants a rationale after
        // an earlier denial, a custom dialog is shown. Otherwise the system permission prompt is
        // shown, but only once per fragment instance.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // This custom dialog has no title and a transparent window, and back or outside
            // touches do not close it. Its exit button is wired to DialogDismissListener and its
            // allow button to AppSettingsClickListener, and both listeners are given the dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_CONTACTS)) {

                if (contactsPermissionDialog != null && contactsPermissionDialog.isShowing()) return;
                final Dialog dialogDelete = new Dialog(getActivity());
                contactsPermissionDialog = dialogDelete;
                dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogDelete.setCancelable(false);
                dialogDelete.setContentView(R.layout.layout_contacts_permision);
                dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                TextView tv_ok = (TextView) dialogDelete.findViewById(R.id.btn_allow);
                TextView tv_exit = (TextView) dialogDelete.findViewById(R.id.btn_exit);

                tv_exit.setOnClickListener(new DialogDismissListener(dialogDelete));
                tv_ok.setOnClickListener(new AppSettingsClickListener( getActivity () ,  dialogDelete ));
                dialogDelete.show();

            } else if (!contactsPermissionRequested) {
                // The flag is set before asking. If the user then denies without a rationale being
                // due, later resumes fall through this chain without asking again.
                contactsPermissionRequested = true;
                ActivityCompat.requestPermissions(getActivity(), new String[]{  android.Manifest.permission.READ_CONTACTS}, 100);
            }

        } else {

            // Runs on every resume while the permission is held. The task itself skips the query
            // once contactList has more than one entry.
            new ContactLoadTask().execute();

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).applyStatusBarTheme("blue");
        userMobile = Utility.getPrefString( getActivity (),"mobileno");
        userName = Utility.getPrefString( getActivity (),"UserName");

        // Started early; its result arrives through the getRedemptionResult observer registered in
        // onCreate.
        rechargeViewModel.checkRedemption ( requireContext () , "RECHARGE" );

        searchEditText = view.findViewById(R.id.edtsearch);

        recentRecyclerView = view.findViewById(R.id.recent_recharge_recyclerView);
        contactsRecyclerView = view.findViewById(R.id.all_contact_recyclerView);
        mainScrollView = view.findViewById(R.id.nested_scroll_main);
        operatorText = view.findViewById(R.id.operatore_tv);
        changeOperatorText = view.findViewById(R.id.change_tv);
        contactNameText = view.findViewById(R.id.contact_name);
        contactNumberText = view.findViewById(R.id.contact_number);
        contactItemCard = view.findViewById(R.id.contact_item);
        backButton = view.findViewById(R.id.backbtn);
        recentRechargesLabel = view.findViewById(R.id.recent_recharges_tv);
        allContactsLabel = view.findViewById(R.id.all_contact_tv);
        RecyclerView operatorListRV = view.findViewById(R.id.rcyoperatorlist);
        operatorIcon = view.findViewById(R.id.contact_operatore_icon);
        selectedContactName = view.findViewById(R.id.tv_contact_name);
        selectedContactNumber = view.findViewById(R.id.tv_contact_number);
        contactItemLayout = view.findViewById(R.id.contact_item_layout);
        myContactLayout = view.findViewById(R.id.contact_item_layout1);

        contactInitialText = view.findViewById(R.id.contact_bg_text);
        myNameText = view.findViewById(R.id.tv_contact_name1);
        myNumberText = view.findViewById(R.id.tv_contact_number1);
        myInitialText = view.findViewById(R.id.contact_bg_text1);
        myNumberLabel = view.findViewById(R.id.my_number_tv);

        contactList = new ArrayList<>();
        displayedContacts = new ArrayList<>();
        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        noDataLayout = view.findViewById(R.id.no_data_issueLayout1);
        TextView rechargeNumberText = view.findViewById(R.id.tv_recharge_num);
        yesCoinLayout = view.findViewById(R.id.yescoinLayout);
        coinsText = view.findViewById(R.id.coins);
        recentRechargesLabel.setVisibility(View.GONE);
        recentRecyclerView.setVisibility(View.GONE);

        // Requests page "0" with a page size of "8" recent recharges. PlanDetailsCallback receives
        // this fragment to handle the reply. The recent section stays hidden until an operator
        // lookup succeeds.
        YesPayApi recentRechargeApi = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
        MobileRechargeRequest recentRechargeRequest = new MobileRechargeRequest();
        recentRechargeRequest.setPageNo("0");
        recentRechargeRequest.setPageSize("8");
        Call<ResponseModel<com.bravevex.MobileRecharge.model.PlanDetailsModule>> recentRechargeCall = recentRechargeApi.getRecentRecharges(recentRechargeRequest);
        recentRechargeCall.enqueue(new PlanDetailsCallback(this));

        // recentRecharges and the adapter share one list instance, so items added to
        // recentRecharges are the ones this adapter was given.
        ArrayList<RecentMobileRechargeModule> recharges = new ArrayList<>();
        recentRecharges = recharges;
        recentRechargeAdapter = new RecentRechargeAdapter(recharges, this, getActivity());
        // A horizontal GridLayoutManager with span count 3 lays items out in three rows that
        // scroll sideways. Nested scrolling is turned off so the outer NestedScrollView handles
        // vertical scrolling.
        recentRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.HORIZONTAL, false));
        recentRecyclerView.setNestedScrollingEnabled(false);
        recentRecyclerView.setAdapter(recentRechargeAdapter);


        myNameText.setText( userName);
        myNumberText.setText(userMobile);
        // The avatar shows the first character of the user name in upper case using Locale.ROOT;
        // for example, "user" gives "U". An oval in a fixed colour is set behind it.
        myInitialText.setText(userName.substring(0,1).toUpperCase( Locale.ROOT));
        int width = myInitialText.getWidth();
        android.graphics.drawable.GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(width, width);
        gradientDrawable.setColor(0xFFB2D75E);
        myInitialText.setBackground(gradientDrawable);

 // Only the fifth constructor argument is supplied: a RechargeContactPickListener bound to this
 // fragment. The other slots are null. The adapter starts on the empty displayedContacts list and
 // receives rows later through updatePayees.
 contactsAdapter = new ContactsAdapter(
                displayedContacts ,
                null,
                null ,
                 null ,
             new RechargeContactPickListener(this , 22)  ,
            null , null , null
        );

        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsRecyclerView.setAdapter(contactsAdapter);
        contactsRecyclerView.setNestedScrollingEnabled(false);

        // The user's own row, the change-operator link, the back button, the card and the contact
        // layout each hand this fragment to a dedicated listener class.
        myContactLayout.setOnClickListener(new MobileNumberClickListener2(this));

        searchEditText.addTextChangedListener ( new PayeeSearchWatcher(this));
        changeOperatorText.setOnClickListener(new MobileNumberClickListener3(this));

        backButton.setOnClickListener(new NavigateBackClickListener( this ));


        contactItemCard.setOnClickListener(new RechargeClickListener( this));
        contactItemLayout.setOnClickListener(new MobileNumberClickListener(this));
        // searchText starts as "", so this check turns on whether pendingNumber was set before the
        // view was created.
        if (pendingNumber != null && searchText != null) {
            contactItemCard.setVisibility(View.VISIBLE);
        }

        mainScrollView.setOnScrollChangeListener(new RechargeScrollListener( this ));
        payeeList = new ArrayList<>();

        // Last step, after all views and adapters exist: asks RechargeViewModel to check for a
        // pending recharge.
        yesCoinViewModel.checkPendingRecharge ( requireActivity () );

    }

    /**
     * Reads phone entries from the contacts provider on a background thread and collects the ones
     * that pass the filters into a new list that replaces contactList. As an inner class it keeps a reference to this
     * fragment, and the lint warning for that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class ContactLoadTask extends AsyncTask<String, Void, ArrayList<ResponseSavePayee>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint({"Range"})
        @Override
        protected ArrayList<ResponseSavePayee> doInBackground(String... arg) {

            // The query runs only when contactList has at most one entry. Once a load or the
            // ViewModel has filled it, later calls return null and onPostExecute leaves everything
            // as it was.
            if (contactList.size() <= 1) {
                if (contactList == null) {
                    contactList = new ArrayList<>();
                }

                ResponseSavePayee contact = null;
                ArrayList<ResponseSavePayee> loaded = new ArrayList<>();
                ContentResolver contentResolver = requireActivity ().getContentResolver();

                // Reads every phone row rather than one row per contact, sorted by display name. A
                // contact's several numbers therefore arrive next to each other, which the repeat
                // check below relies on.
                Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");


                if (cursor.getCount() > 0) {
                    int color = 0;
                    // Last number added; a number containing it is skipped as a repeat
                    String previousNumber = " ";

                    while (cursor.moveToNext()) {

                        // Each row gets a random opaque colour for its avatar background, drawn
                        // from a new Random.
                        Random rnd = new Random();
                        color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                        String bytedag1 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String bytedag = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String contect1 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String uri_image = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        // A row is kept only if its number is over 9 characters after trimming and
                        // its space-stripped form does not contain the last kept number. For
                        // example, once 9876543210 is kept, "+91 98765 43210" strips to
                        // "+919876543210", contains it, and is skipped.
                        if (bytedag != null && !bytedag.trim().replaceAll(" ", "").contains(previousNumber) && bytedag.trim().length() > 9) {
                            if (bytedag.trim().matches(phonePattern)) {
                                // A number with a plus must have "91" as the two characters after
                                // it and exactly 10 characters after those. "+91 98765 43210"
                                // gives countryCode "91" and "9876543210", so it is kept; a number
                                // starting "+44" is dropped.
                                if (bytedag.replaceAll(" ", "").trim().contains("+")) {
                                    char number = bytedag.replaceAll(" ", "").trim().charAt(1);
                                    char number1 = bytedag.replaceAll(" ", "").trim().charAt(2);
                                    String countryCode = bytedag.replaceAll(" ", "").trim().substring(1, 3);
                                    System.out.println(String.valueOf(number + number1));
                                    if (countryCode.equals("91") && bytedag.replaceAll(" ", "").substring(3).length() == 10) {
                                        // Only kept numbers update previousNumber, and they are
                                        // stored in space-stripped form.
                                        previousNumber = bytedag.trim().replaceAll(" ", "");
                                        contact = new ResponseSavePayee();
                                        // The display name goes into the registered bank name
                                        // field, and the raw number, spaces included, goes into
                                        // mobileNumber.
                                        contact.setRegisteredBankName((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))));
                                        contact.setMobileNumber((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
                                        contact.setBgColor(color);
                                        loaded.add(contact);
                                    }
                                } else {
                                    // A number without a plus is kept once it passes the length,
                                    // repeat and pattern checks, whatever its prefix.
                                    previousNumber = bytedag.trim().replaceAll(" ", "");
                                    contact = new ResponseSavePayee();
                                    contact.setRegisteredBankName((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))));
                                    contact.setMobileNumber((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
                                    contact.setBgColor(color);
                                    loaded.add(contact);
                                }

                            }
                        }
                    }

                }
                cursor.close();
                // The caller receives a new list, which onPostExecute then stores in contactList.
                return loaded;

            }


            // A null return tells onPostExecute that no load was done this time.
            return null;
        }

        @Override
        protected void onPostExecute( ArrayList<ResponseSavePayee> result) {
            super.onPostExecute(result);
            // A null or empty result leaves contactList, the adapter and the no-data layout
            // unchanged.
            if (result != null && result.size() != 0) {
                contactList = result;
                allContactsLabel.setVisibility(View.VISIBLE);

                // The adapter gets at most 30 rows. For example, 45 loaded contacts show the first
                // 30 by name while contactList keeps all 45. The subList view is copied into a new
                // ArrayList, so it no longer tracks the result list.
                final int MAX_SIZE = 30;
                if (result.size() > MAX_SIZE) {
                    displayedContacts = new ArrayList<>(result.subList(0, MAX_SIZE));
                } else {
                    // With 30 or fewer contacts, displayedContacts and contactList are the same
                    // list object.
                    displayedContacts = result;
                }

                // Set the limited contact list to the adapter
                contactsAdapter.updatePayees(displayedContacts);
                if (!result.isEmpty()) {
                    noDataLayout.setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * Builds a title-less dialog with a transparent background, full width and pinned to the
     * bottom of the window, which outside touches do not close. If from equals
     * "callOperatoreList", ignoring case, it requests the operator list. Any other value requests
     * circles for the operator code given in callFrom.
     */
    public final void showOperatorSheet(String from, String callFrom) {
        operatorSheetDialog = new Dialog(getActivity());
        operatorSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        operatorSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        operatorSheetDialog.setContentView(R.layout.bottom_sheet_item);
        operatorSheetDialog.setCanceledOnTouchOutside(false);
        operatorSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowManager = operatorSheetDialog.getWindow().getAttributes();
        windowManager.gravity = Gravity.BOTTOM;
        operatorSheetDialog.getWindow().setAttributes(windowManager);

        RecyclerView operatorListRV = operatorSheetDialog.findViewById(R.id.rcyoperatorlist);
        ImageView backButton = operatorSheetDialog.findViewById(R.id.bottom_sheet_arrow);
        TextView operatorListTitle = operatorSheetDialog.findViewById(R.id.title);

        // Operator branch: a JSON object whose single requestBody property is sent to
        // fetchOperators, and OperatorListCallback gets this fragment to handle the reply.
        if (from.equalsIgnoreCase("callOperatoreList")) {
            try {
                JsonObject gsonObj = new JsonObject();
                JsonObject paramObject = new JsonObject();
                paramObject.addProperty("requestBody", "");

                YesPayApi operatorListApi = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
                Call<ResponseModel<ArrayList<OperatorListModule>>> operatorCall = operatorListApi.fetchOperators(paramObject);
                operatorCall.enqueue(new OperatorListCallback(this));


            } catch (Exception e) {
                e.getMessage();
                // The progress dialog is toggled with 1 here, as in the other failure paths in
                // this fragment.
                Utility.toggleProgressDialog(errorDialogHelper, getActivity(), 1);
            }
        } else {
            // Circle branch: the title changes, and callFrom must parse as an int. Text such as
            // "abc" throws NumberFormatException, lands in the catch, and no request is made.
            operatorListTitle.setText( getResources().getString(R.string.select_your_circle));
            try {
                int opCode = Integer.parseInt(callFrom);
                YesPayApi uniqueCityApi = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
                HashMap<String, Integer> parms = new HashMap<>();
                parms.put("opCode.equals", opCode);
                Call<ResponseModel<ArrayList<OperatorListModule>>> uniqueCircleCall = uniqueCityApi.getCircles(opCode);
                uniqueCircleCall.enqueue(new OperatorListRetryCallback(this));

            } catch (Exception e) {
                e.getMessage();
                Utility.toggleProgressDialog(errorDialogHelper, getActivity(), 1);
            }
        }

        // The sheet's own back arrow dismisses the dialog stored in operatorSheetDialog.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              operatorSheetDialog.dismiss();
            }
        });

        // The adapter receives this fragment, the operatorSheetList held at this moment, and the
        // same from value that chose the branch above. It is built after the request is enqueued.
        operatorSheetAdapter = new OperatorCircleAdapter(this , null, null, operatorSheetList, getActivity(), "mobileRecharge", from);
        operatorListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        operatorListRV.setAdapter(operatorSheetAdapter);
    }

    /**
     * Sends number to getOperators. On SUCCESS it fills the recharge card with name, number, the
     * operator logo and an "operator • circle •" line, then scrolls the page. Every completion
     * path toggles the progress dialog.
     */
    public final void fetchOperatorForNumber(String number, String name) {
        try {
            YesPayApi api = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
            MobileRechargeRequest request = new MobileRechargeRequest();
            request.setMobileNumber(number);
            Call<ResponseModel<OperatorListModule>> call = api.getOperators(request);
            call.enqueue(new Callback<ResponseModel<OperatorListModule>>() {
                @Override
                public void onResponse(Call<ResponseModel<OperatorListModule>> call, Response<ResponseModel<OperatorListModule>> response) {
                    try {
                        // A null body throws here and is caught below, which clears the four
                        // operator strings.
                        if (response.body().getResponseStatus().equals( "SUCCESS" )) {
                            selectedOperator = response.body().getResponseBody();
                            operatorName = selectedOperator.getOperatorName();
                            operatorCode = selectedOperator.getOperatorCode();
                            circleCode = selectedOperator.getCircleCode();
                            circleName = selectedOperator.getCircleName();
                            contactNameText.setText(name);
                            contactNumberText.setText(number);
                            contactItemCard.setVisibility(View.VISIBLE);
                            // The recent recharges section, hidden in onViewCreated, becomes
                            // visible after a successful lookup.
                            recentRechargesLabel.setVisibility(View.VISIBLE);
                            recentRecyclerView.setVisibility(View.VISIBLE);

                            String plainOpName = Utility.normalizeOperatorName(operatorName);
                            // The logo file name is the operator name passed through
                            // normalizeOperatorName, with ".png" appended.
                            String imageUrl="https://assets.example/Network+provider+logo/Network+provider+logo/"+plainOpName+".png";

                            String operatorPlainText="";
                            String circlePlainText="";
                            operatorPlainText = operatorName +" • ";
                            circlePlainText = circleName +" • ";

                            SpannableStringBuilder operatorSpannable = new SpannableStringBuilder(operatorPlainText);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
                            // Each span covers only the bullet. With "Abc • " of length 6, start 4
                            // and end 5 select "•", which is made grey and bold; the circle text
                            // is handled the same way.
                            operatorSpannable.setSpan(colorSpan, operatorPlainText.length()-2, operatorPlainText.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            operatorSpannable.setSpan(boldSpan, operatorPlainText.length()-2, operatorPlainText.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            SpannableStringBuilder circleSpannable = new SpannableStringBuilder(circlePlainText);
                            StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
                            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.GRAY);
                            circleSpannable.setSpan(boldSpan1, circlePlainText.length()-2, circlePlainText.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            circleSpannable.setSpan(colorSpan1, circlePlainText.length()-2, circlePlainText.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            // TextUtils.concat keeps both sets of spans, so the result reads
                            // "Operator • Circle • " with two styled bullets.
                            CharSequence finalContactTextString = TextUtils.concat(operatorSpannable, circleSpannable);
                            operatorText.setText(finalContactTextString);

                            // Glide shows the default SIM logo while loading and also when the
                            // image load fails, for example when no file matches the name.
                            Glide.with(getActivity())
                                    .load( imageUrl)
                                    .placeholder(R.drawable.defaultsimlogo)
                                    .error(R.drawable.defaultsimlogo)
                                    .into(operatorIcon);
                            contactItemCard.setVisibility(View.VISIBLE);

                            // With the card showing the resolved number, contactItemLayout is
                            // hidden.
                            contactItemLayout.setVisibility(View.GONE);
                            Utility.toggleProgressDialog(errorDialogHelper, getActivity(), 1);

                            // Smoothly scroll back to the top of the page
                            NestedScrollView nestedScrollView = mainScrollView;
                            // Scrolls by the difference to (0, getTop()). For example, if the view
                            // is scrolled to y 800 and getTop is 0, it scrolls by -800 back to the
                            // top.
                            int x = 0;
                            int y = nestedScrollView.getTop();
                            nestedScrollView.smoothScrollBy(x - nestedScrollView.getScrollX(), y - nestedScrollView.getScrollY());

                        } else {
                            // Non-SUCCESS status: the progress dialog is toggled and a confirm
                            // dialog with a try-again label is shown. The operator strings keep
                            // any earlier values.
                            Utility.toggleProgressDialog(errorDialogHelper, getActivity(), 1);
                            ConstantMethods.showConfirmDialog(getActivity(), getActivity().getString(R.string.something_went_wrong), getActivity().getString(R.string.we_were_unable_fetch_operator), getActivity().getString(R.string.try_again), "", 0, null);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the body clears the operator and circle
                        // strings; selectedOperator keeps its previous value.
                        operatorName = "";
                        operatorCode = "";
                        circleCode = "";
                        circleName = "";
                        e.getMessage();
                        Utility.toggleProgressDialog(errorDialogHelper, getActivity(), 1);
                    }
                }

                @Override
                public void onFailure( Call<ResponseModel<OperatorListModule>> call, Throwable t) {
                    // onFailure covers network or conversion failures. The info dialog is shown
                    // only while the fragment is attached to an activity, and the progress toggle
                    // runs either way.
                    if (getActivity() != null){
                        ( (MainActivity) getActivity () ).showInfoDialog ( requireActivity () , getActivity ().getString ( R.string.we_were_unable_fetch_operator ) , getActivity ().getString ( R.string.something_went_wrong_title ) );
                    }

                    Utility.toggleProgressDialog(errorDialogHelper, getActivity(), 1);
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
