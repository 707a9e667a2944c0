/*
 * Fragment that searches the billers of one category, taken from the "catname" and "catid"
 * arguments. onCreate connects three TaltazoViewModel streams to observer objects. onViewCreated
 * binds the views, sets the header and search hint, and installs a TextWatcher that sends a
 * getLandlineBillerName request for each non-empty text change, with the reply handled by
 * ViewAllBillersCallback. Clearing the text hides the list and search label. setResultVisibility
 * shows or hides the three no-result views as a group, and the callback can reach it through the
 * public fields.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.Objects;

import network3.YesPayApi;
import network3.RetrofitFactory;
import app.taltazo.TaltazoViewModel;

public class ViewAllBillersActivity extends MainNavFragment {
    public RecyclerView billerList;
    public TextView categoryName;
    public LinearLayout billersLayout;
    public ImageView searchIcon;
    public TextView noResultText;
    public TextView sorrySearchText;
    public ImageView searchImage;
    public TextView searchText;
    /**
     * Shared singleton loader that the search error path hides.
     */
    public DialogManager loader = DialogManager.getInstance();

    public TaltazoViewModel viewModel;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null && data.hasExtra("error")) {
                    String error = data.getStringExtra("error");
                    if (error.equals("Not enough balance")) {
                    }
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize ViewModel
        viewModel = new ViewModelProvider(this).get(TaltazoViewModel.class);
        // The observers use this fragment as lifecycle owner, not its view, so they stay
        // registered until the fragment itself is destroyed; the int passed to each observer
        // selects its handling.
        viewModel.getProgressState().observe(this, new ResultObserver(this, 3));
        viewModel.getTaltazoListState().observe(this, new FragmentResultObserver(this, 1));
        viewModel.getErrorMessage().observe(this, new FragmentResponseHandler(this, 3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_view_all_billers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        ImageView imgback = (ImageView) view.findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.Companion.findNavController(ViewAllBillersActivity.this).popBackStack();

            }
        });
        searchIcon = (ImageView) view.findViewById(R.id.imgsearch);
        billerList = (RecyclerView) view.findViewById(R.id.rcybillerlist);
        billersLayout = (LinearLayout) view.findViewById(R.id.lnrbillers);
        TextView noBillerFoundText = (TextView) view.findViewById(R.id.txtnobillerfound);
        searchImage = (ImageView) view.findViewById(R.id.searchImage1);
        noResultText = (TextView) view.findViewById(R.id.noresult1);
        sorrySearchText = (TextView) view.findViewById(R.id.sorry_search1);
        searchText = (TextView) view.findViewById(R.id.SearchText);
        final EditText billerSearchEdit = (EditText) view.findViewById(R.id.edtsearchbiller);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rltsearch);
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(billerSearchEdit, InputMethodManager.SHOW_IMPLICIT);

        categoryName = (TextView) view.findViewById(R.id.txtbillercatname);
        TextView headerLabel = (TextView) view.findViewById(R.id.txtheader);

        // With catname "Electricity" this shows "Electricity billers"; a missing catname gives
        // "null billers" here, but requireNonNull below would then throw.
        categoryName.setText(getArguments().getString("catname") + " billers");
        headerLabel.setText(getArguments().getString("catname"));

        String catName = requireArguments().getString("catname");

        // The match ignores case, so "Taltazo" or "TaltaZo Recharge" both get the TaltaZo hint.
        // requireNonNull throws if "catname" is missing.
        if (Objects.requireNonNull(catName).toLowerCase().contains(("TALTAZO").toLowerCase())) {
            billerSearchEdit.setHint(R.string.search_taltazo_bank);
        } else
            billerSearchEdit.setHint(R.string.search_biller);

        billerSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The emptiness test uses the untrimmed text, so a space-only entry still sends a
                // request with an empty trimmed search key.
                if (!billerSearchEdit.getText().toString().equals("")) {
                    billerList.setVisibility(View.VISIBLE);
                    searchText.setVisibility(View.VISIBLE);
                    categoryName.setVisibility(View.GONE);
                    String category_id = getArguments().getString("catid");
                    String state = getArguments().getString("statename");
                    String city = getArguments().getString("cityname");
                    String searchKey = billerSearchEdit.getText().toString().trim();
                    JsonObject Invoker = new JsonObject();
                    try {

                        // A new Retrofit service is built on every qualifying keystroke, using
                        // ConstantMethods.lastMessage.
                        YesPayApi service = RetrofitFactory
                                .createRetrofit(getActivity(), ConstantMethods.lastMessage)
                                .create(YesPayApi.class);

                        // The request is asynchronous; the search key and category id are passed
                        // to the callback along with this fragment.
                        service.getLandlineBillerName(category_id, searchKey, new JsonObject())
                                .enqueue(new ViewAllBillersCallback(ViewAllBillersActivity.this, searchKey, category_id));
                    } catch (Exception e) {
                        // Any exception while building or enqueueing the request hides the list,
                        // shows the no-result views and hides the loader.
                        String message = e.getMessage();
                        billerList.setVisibility(View.GONE);
                        searchText.setVisibility(View.GONE);
                        setResultVisibility(View.VISIBLE);
                        Utility.toggleProgressDialog(loader, getActivity(), View.GONE);
                    }

                } else {
                    // Clearing the field restores the search icon and hides the list and label,
                    // but leaves the no-result views as they are.
                    searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_img));
                    billerList.setVisibility(View.GONE);
                    searchText.setVisibility(View.GONE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The three views always change together, so they never show a partial no-result state.
     */
    public void setResultVisibility(int visibility) {
        searchImage.setVisibility(visibility);
        noResultText.setVisibility(visibility);
        sorrySearchText.setVisibility(visibility);
    }
}
