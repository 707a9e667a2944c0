/*
 * Lists the user's UPI IDs, credit-line IDs, UPI numbers and deleted UPI numbers, and starts
 * actions on them. onCreate registers observers on the LiveData of three view models, and
 * onViewCreated binds the views. onViewCreated also gives each list adapter an empty list and
 * requests the UPI IDs. Replies arrive through those observers, and the ones with account data end
 * in showAccounts, which redraws every section from a single reply. The fields vpa, upiNumber and
 * action are shared state. startUpiAction sets them, and the port request, the switch dialog and
 * showSuccessMessage read them later. For this reason action must hold a non-null value before any
 * success message is shown.
 */
package com.bravevex.TeldaVo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accountlink.callbacks.CardVerifyViewModel;
import teldavo.callback.UpiStatusCallback;
import app.upi.UpiViewModel;
import network3.RetrofitFactory;
import network3.YesPayApi;
import registration.viewmodel.VpaCheckViewModel;
import upi.settings.ActionToCreateUpiNoFragment;
import upi.settings.ActionToMobileConsentFragment;
import upi.settings.ActionToUpiIdFragment;
import upi.settings.CreditLineVpaAdapter;
import upi.settings.DeletedUpiAdapter;
import upi.settings.PrimaryFirstComparator;
import upi.settings.UpiAccountAdapter;
import upi.settings.UpiAccountsAdapter;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.TeldaVo.model.DeletedUpiAccounts;
import com.bravevex.TeldaVo.model.UpiAccounts;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class UpiSettingFragment extends MainNavFragment {
    public TextView dataNotFoundText;
    /**
     * UPI number of the row last acted on. startUpiAction stores it, and the port check and the
     * switch dialog send it again.
     */
    public String upiNumber;
    /**
     * Single progress-dialog manager, shared by both progress observers so that they show and hide
     * the same dialog.
     */
    public DialogManager progressState;
    /**
     * VPA of the row last acted on. startUpiAction stores it, and the updateResult port branch and
     * the switch dialog read it.
     */
    public String vpa;
    public UpiViewModel upiViewModel;
    public VpaCheckViewModel settingsViewModel;
    public CardVerifyViewModel accountsViewModel; // For fetching VPA accounts
    public RecyclerView upiRecycler;
    public RecyclerView creditLineRecycler;
    public RecyclerView mobileRecycler;
    public RecyclerView mobileRecycler1;
    public TextView addUpiIdText;
    public TextView addMobileNoText;
    /**
     * Starts as an empty list bound to vpaAdapter. showAccounts then replaces it with the reply's
     * list.
     */
    public ArrayList<VpaAccount> vpaAccounts;
    public RelativeLayout mainLayout;
    public RelativeLayout creditLineLayout;
    public RelativeLayout upiIdLayout;
    public View creditLineDivider;
    /**
     * Base of the count checks in showAccounts. DEFAULT_INT + 2 means more than two numbers hides
     * the add-number link, and a deleted count different from DEFAULT_INT shows the deleted
     * section.
     */
    public static final int DEFAULT_INT = 0;
    public TextView secondaryText;
    public TextView successText;
    public ImageView secondIcon;
    public ImageView thirdIcon;
    public ImageView creditLineHelpIcon;
    public ImageView helpIcon;
    public ArrayList<UpiAccounts> upiAccounts;
    public RelativeLayout viewAccountLayout;
    public ImageView backButton;
    public RelativeLayout deleteUpiLayout;
    public UpiModel upiModel;
    public TextView placeholderText;
    /**
     * Key that showSuccessMessage uses to pick its banner text. onViewCreated, startUpiAction and
     * the vpaStatus and deleteResult observers each write it.
     */
    public String action;
    public ArrayList<DeletedUpiAccounts> deletedUpiAccounts;
    public DeletedUpiAdapter deletedAccountsAdapter;
    public UpiAccountsAdapter upiAccountsAdapter;
    public UpiAccountAdapter vpaAdapter;
    public CreditLineVpaAdapter creditLineAdapterField;
    public String pendingValue;
    // the change-UPI-ID sheet's views, set when it opens
    public TextView cancelButton;
    public TextView confirmButton;
    public RecyclerView upiRecyclerView;
    public String userName;
    /**
     * The vpaStatus observer reads this when the check returns 1, as the ID to create.
     */
    public String selectedVpa;
    /**
     * Stays false until a saveResult body reports consent. It is copied only when true, so a later
     * reply never sets it back to false. It decides which screen the add-number link opens.
     */
    public boolean upiConsent = false;

    public UpiSettingFragment(){
        // The progress manager is taken once at construction, before any view or view model
        // exists.
        progressState = DialogManager.getInstance();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each provider is scoped to this fragment, so the three view models live as long as the
        // fragment and are reused across configuration changes.
        upiViewModel = new ViewModelProvider(this).get(UpiViewModel.class);
        settingsViewModel = new ViewModelProvider(this).get(VpaCheckViewModel.class);
        accountsViewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        // The owner here is the fragment, so this observer is removed when the fragment is
        // destroyed.
        upiViewModel.progressState.observe(this, value -> {
            // The value is a View visibility constant. startUpiAction sends View.VISIBLE, and the
            // vpaStatus observer sends View.GONE.
            Utility.toggleProgressDialog(progressState, getActivity(), value);
        });
        upiViewModel.saveResult.observe(this, result -> {
            try {
                // Only the YPNXT000 code with a non-null body reaches showAccounts. Any other code
                // hides the main layout and shows the not-found text together with the server
                // message.
                if (result.getResponseCode().equalsIgnoreCase("YPNXT000")){
                    if (result.getResponseBody() != null){
                        // Consent is copied only when the body reports true, which keeps an
                        // earlier true value in place.
                        if (result.getResponseBody().isUpiConsent()){
                            this.upiConsent = result.getResponseBody().isUpiConsent();
                        }
                        this.showAccounts(result);
                    }else {
                        Toast.makeText(getContext(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
                    }
                }else {
                    mainLayout.setVisibility(View.GONE);
                    dataNotFoundText.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(),result.getResponseMessage(),Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception in the handler, for example a null reply or a null code, is caught
                // here and the reply is dropped without a message.
                e.getMessage();
            }
        });
        upiViewModel.statusResult.observe(this, result -> {
            try {
                if (result.getResponseCode().equalsIgnoreCase("YPNXT000")){
                    // After a YPNXT000 reply the bank accounts are fetched again, before the
                    // screen is redrawn. The vpaAccounts observer then stores the new copy.
                    accountsViewModel.fetchAccounts(getActivity());
                    if (result.getResponseBody() != null){

                        this.showAccounts(result);

                    }else {
                        Toast.makeText(getContext(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
                    }
                }else if (result.getResponseCode().equalsIgnoreCase("JPDL")){

                    // The JPDL code gets a dialog with only an okay button. The second label is
                    // empty, so that dialog has no second action.
                    ConstantMethods.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.error), requireActivity().getString(R.string.you_have_active_mandate_Please_try_again_after_all_the_mandates_are_executed_or_revoked), requireActivity().getString(R.string.okay), "", 0, null);

                } else {
                    Toast.makeText(getContext(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();

            }
        });
        accountsViewModel.progressVisibility.observe(this,value -> {
            Utility.toggleProgressDialog(progressState,getActivity(),value);
        });
        // A null list is ignored. Otherwise the accounts are saved to storage, today's date is
        // stored in yyyy-MM-dd form under last_fetchApi_call_date, and the static copy on
        // MainActivity is replaced.
        accountsViewModel.vpaAccounts.observe(this,data->{
            if (data != null){
                Utility.saveBankAccounts(data, requireActivity());
                String currentDate = Utility.formatCurrentDate("yyyy-MM-dd");
                Utility.putPrefString(requireActivity(),"last_fetchApi_call_date",currentDate);
                MainActivity.vpaBankAccounts=data;

            }

        });
        upiViewModel.updateResult.observe(this, result -> {
            try {
                String message = result.getResponseCode();
                if (result.getResponseCode().equalsIgnoreCase("YPNXT000")){
                    if (result.getResponseBody() != null){
                        this.showAccounts(result);
                    }else {
                        Toast.makeText(getContext(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
                    }
                }else if (message.contains("MM17") || message.contains("MM18")){
                    String portVpa = vpa;
                    UpiModel model = new UpiModel();
                    model.setVpa(vpa);
                    model.setAction("PORT");
                    model.setUpiNumber(upiNumber);
                    upiViewModel.checkPayee(getActivity(), model);
                    String requestedVpa = vpa;

                }
                else {
                    Toast.makeText(getContext(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
                }

            }catch (Exception e){
                e.getMessage();
            }
        });
        settingsViewModel.vpaStatus.observe(this, result -> {
            try {
                // The progress dialog is hidden for every result, before the branches run.
                Utility.toggleProgressDialog(progressState,getActivity(),View.GONE);
                // A result of 1 creates the selected VPA, with action set to UPI_Enable so that
                // the later banner shows the enable text. A result of -2 shows the generic error,
                // and any other value only hides the progress dialog.
                if (result == 1){
                    action = "UPI_Enable";
                    upiViewModel.createVpa(getActivity(), selectedVpa);
                }else if (result == -2){
                    Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.getMessage();
                Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();

            }

        });
        upiViewModel.verifyResult.observe(this,result -> {
            try {
                if (result.getResponseCode().equalsIgnoreCase("YPNXT000")){
                    if (result.getResponseBody() != null){
                        // A successful verification does not redraw anything here. It asks for the
                        // UPI IDs again, and showAccounts runs when that reply comes back.
                        upiViewModel.fetchUpiIds(getActivity());
                    }else {
                        Toast.makeText(getContext(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), result.getResponseMessage(), Toast.LENGTH_LONG).show();
                }

            }catch (Exception e){
                e.getMessage();
            }

        });
        settingsViewModel.errorMessage.observe(this,result -> {
            Toast.makeText(getContext(),result,Toast.LENGTH_LONG).show();
        });
        upiViewModel.checkResult.observe(this,result -> {
            try {
                String code = result.getResponseCode();
                String message = result.getResponseMessage();

                // The code is compared case-sensitively here, unlike in the other observers. A
                // YPNXT000 reply with a null body throws, and the catch below absorbs it.
                if (code.equals("YPNXT000")) {
                    String gatewayCode = result.getResponseBody().getGatewayResponseCode();

                    // The switch dialog opens only when the gateway code is 00. Other gateway
                    // codes under YPNXT000 give no feedback.
                    if (gatewayCode.equals("00")) {


                        showSwitchDialog(result.getResponseBody().getExistingVpa());
                    }
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.getMessage();
            }

        });
        upiViewModel.deleteResult.observe(this,result->{
            try {
                String responseCode = result.getResponseCode();
                // The message is read from the body when present, otherwise from the reply itself.
                String responseMessage = result.getResponseBody() != null ? result.getResponseBody().getResponseMessage() : result.getResponseMessage();
                if (responseCode.equalsIgnoreCase("YPNXT000")){
                    // Setting action to REACTIVATE before showSuccessMessage makes the banner show
                    // the enable text. The list is then fetched again.
                    action = "REACTIVATE";
                    showSuccessMessage();
                    upiViewModel.fetchUpiIds(getActivity());

                }else {
                    Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                // A failed request publishes no reply at all; it gets the generic error.
                e.getMessage();
                Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false because the fragment system attaches the returned view
        // itself.
        return inflater.inflate(R.layout.layout_upi_setting, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // action is reset to an empty string first, so a fragment opened without arguments shows
        // no banner.
        action = "";
        if (getArguments() != null){
            action = getArguments().getString("show");
            getArguments().getString("fromScreen");
        }
        ((MainActivity)getActivity()).applyStatusBarTheme("blue");
        addUpiIdText = view.findViewById(R.id.add_upiId);
        upiRecycler = view.findViewById(R.id.upi_recycler);
        creditLineRecycler=view.findViewById(R.id.rvCreditLine);
        mobileRecycler = view.findViewById(R.id.mobile_recycler);
        mobileRecycler1 = view.findViewById(R.id.mobile_recycler1);
        addMobileNoText = view.findViewById(R.id.add_mobileno);
        viewAccountLayout = view.findViewById(R.id.view_acc_layout);
        successText = view.findViewById(R.id.upi_number_success);
        backButton = view.findViewById(R.id.setting_backbtn);
        deleteUpiLayout = view.findViewById(R.id.delete_upi_layout);
        dataNotFoundText = view.findViewById(R.id.data_not_found);
        mainLayout=view.findViewById(R.id.lay1);
        creditLineLayout=view.findViewById(R.id.rlCreditLine);
        upiIdLayout=view.findViewById(R.id.rlUpiId);
        creditLineDivider=view.findViewById(R.id.bgCreditLineDivider);
        helpIcon=view.findViewById(R.id.icon);
        secondIcon=view.findViewById(R.id.icon1);
        thirdIcon=view.findViewById(R.id.icon3);
        creditLineHelpIcon=view.findViewById(R.id.creditLineHelp);
        helpIcon.setOnClickListener(view1->{

           // Each help icon opens the same confirm dialog, with a title, a help text and only an
           // okay button.
           ConstantMethods.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.upi_number),getString(R.string.upi_number_help_text),getString(R.string.okay),"",0,null);
        });
        secondIcon.setOnClickListener(view1->{

           ConstantMethods.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.upi_id_spaced),getString(R.string.upi_id_help_text),getString(R.string.okay),"",0,null);

        });

        thirdIcon.setOnClickListener(view1->{

           ConstantMethods.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.manage_upi_no),getString(R.string.manage_upi_no_help_text),getString(R.string.okay),"",0,null);

        });
        creditLineHelpIcon.setOnClickListener(view1->{

            ConstantMethods.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.upi_id_cl),getString(R.string.credit_line_help_text), getString(R.string.okay),"",0,null);
        });

        addUpiIdText.setOnClickListener(v ->NavHostFragment.findNavController(UpiSettingFragment.this).navigate(new ActionToUpiIdFragment()));

        // With consent the create-number screen opens directly, otherwise the consent screen opens
        // first. Both receive upiModel, which stays null until showAccounts has run.
        addMobileNoText.setOnClickListener(v -> {
            if (upiConsent){
                NavHostFragment.findNavController(UpiSettingFragment.this).navigate(new ActionToCreateUpiNoFragment(upiModel));
            }else{
                NavHostFragment.findNavController(UpiSettingFragment.this).navigate(new ActionToMobileConsentFragment(upiModel));
            }

        });
        backButton.setOnClickListener(v->{
            navigateBack();
        });
        // The fetch starts here. The adapters created below begin with empty lists, and
        // showAccounts fills them.
        upiViewModel.fetchUpiIds(getActivity());
        vpaAccounts = new ArrayList<>();
        // The fragment itself is passed to this adapter and to the UPI-number and deleted-number
        // adapters.
        vpaAdapter = new UpiAccountAdapter(vpaAccounts, getContext(), this);
        upiRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        upiRecycler.setAdapter(vpaAdapter);
        ArrayList<VpaAccount> creditLineAccounts = new ArrayList<>();
        creditLineAdapterField = new CreditLineVpaAdapter(creditLineAccounts, getContext());
        creditLineRecycler.setAdapter(creditLineAdapterField);

        upiAccounts = new ArrayList<>();
        upiAccountsAdapter = new UpiAccountsAdapter(upiAccounts,getContext(),UpiSettingFragment.this);
        mobileRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mobileRecycler.setAdapter(upiAccountsAdapter);

        deletedUpiAccounts = new ArrayList<>();
        deletedAccountsAdapter = new DeletedUpiAdapter(deletedUpiAccounts,getContext(),this);
        mobileRecycler1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mobileRecycler1.setAdapter(deletedAccountsAdapter);
        // Opens the default-account screen with fromScreen set to upi_setting, so that screen can
        // tell where it was opened from.
        viewAccountLayout.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("fromScreen", "upi_setting");
            NavHostFragment.findNavController(UpiSettingFragment.this).
                    navigate(R.id.action_UpiSettingFragment_to_DefaultAccountFragment, args);
        });
        // A fragment opened with show=show runs the success handler once on entry. This throws if
        // the argument was present but held no show value, because action is then null.
        if (action.equals("show")){
            showSuccessMessage();
        }
        }
        /**
         * Called only from observers that have already checked for a non-null body. It fills the
         * UPI-number, UPI ID, credit-line and deleted-number sections from that body and sets
         * which add links are visible.
         */
        public final void showAccounts(ResponseModel<UpiModel> data){
            this.showSuccessMessage();
            userName = data.getResponseBody().getUserName();
            upiModel = data.getResponseBody();
            vpaAccounts =  data.getResponseBody().getVpaAccounts();
            upiAccounts = data.getResponseBody().getUpiAccounts();
            deletedUpiAccounts = data.getResponseBody().getDeletedUpiAccounts();
            // Inactive VPAs are collected for the adapter; it is flagged when more than one VPA is active
            upiAccountsAdapter.accounts = this.upiAccounts;
            upiAccountsAdapter.vpaAccounts = data.getResponseBody().getVpaAccounts();
            // The set is cleared before the loop so that repeated replies do not keep entries from
            // earlier ones.
            upiAccountsAdapter.linkedVpas.clear();
            int activeCount = 0;
            // Any status other than ACTIVE, compared case-insensitively, counts as linked. For
            // example, three VPAs with two ACTIVE and one INACTIVE give activeCount 2, one linked
            // VPA and editable true.
            for (int i = 0; i < upiAccountsAdapter.vpaAccounts.size(); i++) {
                if (upiAccountsAdapter.vpaAccounts.get(i).getStatus().equalsIgnoreCase("ACTIVE")) {
                    activeCount++;
                } else {
                    upiAccountsAdapter.linkedVpas.add(upiAccountsAdapter.vpaAccounts.get(i).getVpa());
                }
            }
            // Exactly one active VPA, or none, leaves the UPI numbers not editable.
            if (activeCount > 1) {
                upiAccountsAdapter.editable = true;
                upiAccountsAdapter.notifyDataSetChanged();
            } else {
                upiAccountsAdapter.editable = false;
                upiAccountsAdapter.notifyDataSetChanged();
            }
            upiAccountsAdapter.notifyDataSetChanged();
            // The deleted section is hidden first and shown again further down only if the reply
            // has deleted numbers.
            deleteUpiLayout.setVisibility(View.GONE);

            // partitioningBy always yields both keys, so get(true) and get(false) are never null,
            // though either list may be empty. Credit-line VPAs form the credit-line section and
            // the others the UPI ID section.
            Map<Boolean, List<VpaAccount>> partitionedVpa = data.getResponseBody().getVpaAccounts().stream().collect(Collectors.partitioningBy(vpaAccount -> "CREDITLINE".equalsIgnoreCase(vpaAccount.getVpaCategory())));
            List<VpaAccount> creditLineVpasList=partitionedVpa.get(true);
            List<VpaAccount> upiIdVpaList=partitionedVpa.get(false);
            // The UPI ID section and the divider are both visible only when at least one VPA is
            // not credit-line.
            upiIdLayout.setVisibility((upiIdVpaList!=null && !upiIdVpaList.isEmpty()) ?View.VISIBLE:View.GONE);
            creditLineDivider.setVisibility((upiIdVpaList!=null &&!upiIdVpaList.isEmpty()) ?View.VISIBLE:View.GONE);
            if(upiIdLayout.getVisibility()==View.VISIBLE && upiIdVpaList!=null) {
                // The list is sorted with PrimaryFirstComparator before it reaches the adapter,
                // together with the user name as the header.
                Collections.sort(upiIdVpaList, new PrimaryFirstComparator());
                vpaAdapter.accounts = (ArrayList<VpaAccount>) upiIdVpaList;
                vpaAdapter.headerLabel = userName;
                vpaAdapter.notifyDataSetChanged();

            }

            // The credit-line list is never null, so only its emptiness decides whether this
            // section shows.
            creditLineLayout.setVisibility(!creditLineVpasList.isEmpty()?View.VISIBLE:View.GONE);
            if (creditLineRecycler.getVisibility()==View.VISIBLE) {
                creditLineAdapterField.vpaAccounts = (ArrayList<VpaAccount>) creditLineVpasList;
                creditLineAdapterField.notifyDataSetChanged();
                creditLineAdapterField.title = userName;
            }
            // The add-UPI-ID link shows only when there is exactly one UPI ID. Zero, or two or
            // more, hide it.
            addUpiIdText.setVisibility((upiIdVpaList!=null &&upiIdVpaList.size()==1) ? View.VISIBLE:View.GONE);
            // Live and deleted UPI numbers count together. For example, two live and one deleted
            // give 3, which is more than 2, so the add link is hidden. One live and one deleted
            // give 2, and the link shows.
            int addMobileCount = this.upiAccounts.size() + this.deletedUpiAccounts.size();
            if(addMobileCount>DEFAULT_INT+2){
                 addMobileNoText.setVisibility(View.GONE);
            }else {
             addMobileNoText.setVisibility(View.VISIBLE);
         }
            if (deletedUpiAccounts.size() != DEFAULT_INT) {
             deleteUpiLayout.setVisibility(View.VISIBLE);
             deletedAccountsAdapter.accounts = deletedUpiAccounts;
             deletedAccountsAdapter.vpaAccounts = vpaAccounts;
             deletedAccountsAdapter.selectedVpas.clear();
             // Only a status of exactly INACTIVE, compared case-insensitively, is added here. The
             // linked set above took every status other than ACTIVE.
             for (int i = 0; i < deletedAccountsAdapter.vpaAccounts.size(); i++) {
                 if (deletedAccountsAdapter.vpaAccounts.get(i).getStatus().equalsIgnoreCase("INACTIVE")) {
                     deletedAccountsAdapter.selectedVpas.add(deletedAccountsAdapter.vpaAccounts.get(i).getVpa());
                 }
             }
             deletedAccountsAdapter.notifyDataSetChanged();
            }
     }

    @SuppressLint("StringFormatInvalid")
    public final void showSwitchDialog(String existingVpa){
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //removed background
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.create_upi_no_dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView yesButton = (TextView) dialog.findViewById(R.id.btn_continue);
        TextView noButton = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView messageText = dialog.findViewById(R.id.manage_upi_text);

        // Update the message text based on the existingVpa value
        if (existingVpa != null) {
            messageText.setText(getResources().getString(R.string.Continue_to_switch_your_UPI_Number_from, existingVpa,vpa));
        } else {
            messageText.setText(getResources().getString(R.string.Continue_to_switch_your_UPI_Number_from, "Other VPA",vpa));
        }
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the removal request, so a second tap cannot reach
                // this handler again.
                dialog.dismiss();
                UpiModel model = new UpiModel();
                model.setVpa(vpa);
                model.setUpiNumber(upiNumber);
                model.setExistingVpa(existingVpa);
                upiViewModel.removeUpi(getActivity(), model);
            }
        });

        // The cancel button only dismisses the dialog and sends nothing.
        noButton.setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();


    }
    /**
     * Maps action to a banner text, ignoring case. An action that is not listed leaves the
     * previous text in place.
     */
    public final void showSuccessMessage(){
        if (action.equalsIgnoreCase("DELETE")){
            successText.setText(R.string.upi_number_deleted_successfully);
        }else if (action.equalsIgnoreCase("DISABLE")){
            successText.setText(R.string.upi_number_disabled_successsfully);
        }else if (action.equalsIgnoreCase("INACTIVE")){
            successText.setText(R.string.upi_id_disabled_successsfully);
        }else if (action.equalsIgnoreCase("REACTIVATE")){
            successText.setText(R.string.upi_number_enable_successsfully);
        }else if (action.equalsIgnoreCase("CHANGE_VPA")){
            successText.setText(R.string.upi_id_updated_successfully_against_upi_Number);
        }else if (action.equalsIgnoreCase("show")){
            successText.setText(R.string.upi_number_created_successfully);
        }else if (action.equalsIgnoreCase("UPI_Enable")){
            successText.setText(R.string.upi_id_enale_successfully);
        }else if (action.equalsIgnoreCase("Upi_ID")){
            successText.setText(R.string.upi_id_copied_to_clipboard);
        }

        // The banner is made visible for every action except show, Primary and the empty string.
        // For those three it keeps its current visibility.
        if(!action.equalsIgnoreCase("show") && !action.equalsIgnoreCase("Primary")&&!action.equalsIgnoreCase("") ){
            successText.setVisibility(View.VISIBLE);
        }
        // The Handler uses the looper of the calling thread. It hides the banner 2000 ms later on
        // every call, whether or not this call showed it.
        new Handler().postDelayed( ()->{
            successText.setVisibility(View.GONE);
        },2000);

    }
    /**
     * Records vpa, upiNumber and action for the later handlers. It then sends an update request
     * for one UPI number with these values and returns without waiting for the reply.
     */
    public final void startUpiAction(String vpa, String upiNumber, String action) {
        this.upiNumber = upiNumber;
        this.vpa = vpa;
        this.action = action;
        UpiModel model = new UpiModel();
        model.setVpa(this.vpa);
        model.setUpiNumber(this.upiNumber);
        model.setAction(action);

        UpiViewModel viewModel = this.upiViewModel;
        FragmentActivity activity = getActivity();
        // Show the progress dialog before the request is sent
        viewModel.progressState.setValue(View.VISIBLE);
        UpiStatusCallback callback = new UpiStatusCallback(new UpiViewModel.StatusHandler(viewModel));
        // The request is queued asynchronously. The callback wraps a StatusHandler for this view
        // model and runs when the reply or the failure arrives.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).updateUpiNumber(model).enqueue(callback);
    }

}
