/*
 * Reacts to a spinner item being chosen in one of three screens, picked by listenerType. Type 0
 * sets up the optional parameter field on the fetch-bill-details screen: hint, prefill, input
 * type, length limit and validation message. Type 1 records the chosen complaint reason and may
 * enable submit. Any other type records the chosen UPI handle and, when the typed number fits the
 * selected option, starts an availability check. The host must match the type, or the cast throws
 * ClassCastException.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BlrCustomerParamsModel;
import com.bravevex.HelpAndSupport.view.RaiseComplainFragment;
import com.bravevex.MainNavFragment;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.TeldaVo.view.CreateUpiNoFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import network3.RetrofitFactory;
import network3.YesPayApi;
import teldavo.callback.SimpleUpiCallback;
import app.upi.GatewayResponseCallback;
import app.upi.UpiViewModel;

import java.util.stream.Stream;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
   public final int listenerType;
   public final MainNavFragment host;

   public SpinnerItemClickListener(MainNavFragment host, int listenerType) {
      this.listenerType = listenerType;
      this.host = host;
   }

   @Override
   public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
      // Mode 0 of SearchPredicate is the substring test, used for the mobile keyword match below.
      int containsType = 0;
      switch (this.listenerType) {
         case 0:
            EnterFetchBillDetailsActivity enterFetchBillDetailsActivity = (EnterFetchBillDetailsActivity) this.host;
            TextView textView = (TextView) view.findViewById(R.id.text_spin);
            textView.setTextColor(enterFetchBillDetailsActivity.requireActivity().getColor(R.color.textBlueColor));
            // The selected label drives the hint, the saved-number prefill and the
            // fillCustomerParams call.
            enterFetchBillDetailsActivity.selectPrefix = adapterView.getItemAtPosition(position).toString();
            enterFetchBillDetailsActivity.errorFieldText.setVisibility(View.VISIBLE);
            enterFetchBillDetailsActivity.optionalEditText.setFocusableInTouchMode(true);
            enterFetchBillDetailsActivity.optionalEditText.setFocusable(true);
            StringBuilder hint = new StringBuilder("Enter ");
            hint.append(enterFetchBillDetailsActivity.selectPrefix);
            enterFetchBillDetailsActivity.optionalEditText.setHint(hint.toString());
            // The field is reset below only when fillCustomerParams returns false.
            if (!enterFetchBillDetailsActivity.fillCustomerParams(enterFetchBillDetailsActivity.selectPrefix)) {
               // Prefill the saved mobile number when the selected parameter is a mobile-number field
               Stream stream = enterFetchBillDetailsActivity.mobileKeywords.stream();
               String prefix = enterFetchBillDetailsActivity.selectPrefix.toLowerCase().trim();
               String prefill;
               // For example, the label "Registered Mobile Number" becomes "registered mobile
               // number", which matches a keyword "mobile" and fills in the "mobileno" preference.
               // With no match the field is cleared, which wipes text typed for an earlier choice.
               if (stream.anyMatch(new SearchPredicate(prefix, containsType))) {
                  prefill = Utility.getPrefString(enterFetchBillDetailsActivity.getActivity(), "mobileno");
               } else {
                  prefill = "";
               }
               enterFetchBillDetailsActivity.optionalEditText.setText(prefill);
            }
            // Assumes spinner position indexes optionalParams, so both must be in the same
            // order.
            BlrCustomerParamsModel blrCustomerParamsModel = enterFetchBillDetailsActivity.optionalParams.get(position);
            String errorText = null;
            // The input type changes only for these two data types; any other type keeps the
            // previous one.
            if (blrCustomerParamsModel.getDataType().equals("NUMERIC")) {
               enterFetchBillDetailsActivity.optionalEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (blrCustomerParamsModel.getDataType().equals("ALPHANUMERIC")) {
               enterFetchBillDetailsActivity.optionalEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // An empty or null max length leaves the current filters in place. Otherwise the
            // parsed value caps the length and replaces any earlier filters.
            if (!TextUtils.isEmpty(blrCustomerParamsModel.getMaxLength())) {
               enterFetchBillDetailsActivity.optionalEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utility.parseIntSafe(blrCustomerParamsModel.getMaxLength()))});
            }
            // This biller id gets its own fixed message, built from the min length and param name,
            // and returns before the generic rules.
            if (enterFetchBillDetailsActivity.billerDetails.getBlrId().equals("BEST00000MUM01")) {
               TextView textView2 = enterFetchBillDetailsActivity.errorFieldText;
               StringBuilder message = new StringBuilder("Please enter a valid ");
               message.append(blrCustomerParamsModel.getMinLength());
               message.append(" digit ");
               message.append(blrCustomerParamsModel.getParamName());
               message.append(". If you have 9 digit ");
               message.append(blrCustomerParamsModel.getParamName());
               message.append(" add a comma (,) at the end.");
               textView2.setText(message.toString());
               return;
            } else if (blrCustomerParamsModel.getMaxLength().equals("") || blrCustomerParamsModel.getMinLength().equals("")) {
               return;
            } else {
               if (blrCustomerParamsModel.getDataType().equals("NUMERIC")) {
                  // Lengths are compared as strings. For a NUMERIC parameter named "Consumer No"
                  // with min and max both "10", the message is "Please enter a valid 10 digit
                  // Consumer No". With min "6" and max "12", it is "Please enter a valid 6 - 12
                  // digit Consumer No".
                  if (blrCustomerParamsModel.getMaxLength().equals(blrCustomerParamsModel.getMinLength())) {
                     StringBuilder message = new StringBuilder("Please enter a valid ");
                     message.append(blrCustomerParamsModel.getMinLength());
                     message.append(" digit ");
                     message.append(blrCustomerParamsModel.getParamName());
                     errorText = message.toString();
                  } else {
                     StringBuilder message = new StringBuilder("Please enter a valid ");
                     message.append(blrCustomerParamsModel.getMinLength());
                     message.append(" - ");
                     message.append(blrCustomerParamsModel.getMaxLength());
                     message.append(" digit ");
                     message.append(blrCustomerParamsModel.getParamName());
                     errorText = message.toString();
                  }
               } else if (blrCustomerParamsModel.getDataType().equals("ALPHANUMERIC")) {
                  // Same as the numeric case, with "characters" in place of "digit".
                  if (blrCustomerParamsModel.getMaxLength().equals(blrCustomerParamsModel.getMinLength())) {
                     StringBuilder message = new StringBuilder("Please enter a valid ");
                     message.append(blrCustomerParamsModel.getMinLength());
                     message.append(" characters ");
                     message.append(blrCustomerParamsModel.getParamName());
                     errorText = message.toString();
                  } else {
                     StringBuilder message = new StringBuilder("Please enter a valid ");
                     message.append(blrCustomerParamsModel.getMinLength());
                     message.append(" - ");
                     message.append(blrCustomerParamsModel.getMaxLength());
                     message.append(" characters ");
                     message.append(blrCustomerParamsModel.getParamName());
                     errorText = message.toString();
                  }
               }
               // Only NUMERIC and ALPHANUMERIC set errorText, so other data types leave the error text
               // unchanged.
               if (errorText != null) {
                  enterFetchBillDetailsActivity.errorFieldText.setText(errorText);
               }
               return;
            }
         case 1:
            RaiseComplainFragment raiseComplainFragment = (RaiseComplainFragment) this.host;
            // The chosen label is kept as transactionRef. The code, flag and id come from the list
            // entry at the same position.
            String reason = adapterView.getItemAtPosition(position).toString();
            // The position is used for both complainList and the spinner items, so the two must be in
            // the same order.
            raiseComplainFragment.adjCode = raiseComplainFragment.complainList.get(position).getAdjCode();
            raiseComplainFragment.adjFlag = raiseComplainFragment.complainList.get(position).getAdjFlag();
            raiseComplainFragment.reasonId = raiseComplainFragment.complainList.get(position).getId();
            raiseComplainFragment.transactionRef = reason;
            // Submit is enabled only if remarks are already typed; this listener never disables
            // it.
            if (raiseComplainFragment.remarksEdit.length() > 0) {
                raiseComplainFragment.submitButton.setEnabled(true);
                return;
            }
            return;
         default:
            CreateUpiNoFragment createUpiNoFragment = (CreateUpiNoFragment) this.host;
            // Stored before the length checks, so it is kept even when no check runs.
            createUpiNoFragment.selectedVpa = adapterView.getItemAtPosition(position).toString();
            // Exactly 10 characters with the mobile option goes through the view model's
            // checkPayee. More than 7 with the unique option calls the API directly. Anything else
            // only stores the handle.
            if (createUpiNoFragment.preferredUpiNoInput.getText().toString().length() == 10 && createUpiNoFragment.mobileRadioButton.isChecked()) {
                UpiModel upiModel = new UpiModel();
                upiModel.setVpa(createUpiNoFragment.selectedVpa);
                upiModel.setAction("CHECK");
                upiModel.setUpiNumber(createUpiNoFragment.preferredUpiNoInput.getText().toString().trim());
                createUpiNoFragment.upiViewModel.checkPayee(createUpiNoFragment.getActivity(), upiModel);
                return;
            } else if (createUpiNoFragment.preferredUpiNoInput.getText().toString().length() > 7 && createUpiNoFragment.uniqueRadioButton.isChecked()) {
                UpiModel upiModel2 = new UpiModel();
                upiModel2.setVpa(createUpiNoFragment.selectedVpa);
                upiModel2.setAction("CHECK");
                upiModel2.setUpiNumber(createUpiNoFragment.preferredUpiNoInput.getText().toString().trim());
                UpiViewModel upiViewModel = createUpiNoFragment.upiViewModel;
                FragmentActivity activity = createUpiNoFragment.getActivity();
                // errorCode is reset to 0 before the request is queued. The call is asynchronous,
                // and its result reaches the view model through GatewayResponseCallback.
                upiViewModel.errorCode.setValue(0);
                GatewayResponseCallback gatewayResponseCallback = new GatewayResponseCallback(upiViewModel);
                RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).upiNumberAvailble2(upiModel2).enqueue(new SimpleUpiCallback(gatewayResponseCallback));
                return;
            } else {
                return;
            }
      }
   }
}
