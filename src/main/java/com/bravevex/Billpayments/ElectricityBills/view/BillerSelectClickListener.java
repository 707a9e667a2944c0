/*
 * Handles a tap on a recently paid bill. When the adapter's filter text is "postpaid", it returns
 * RESULT_OK with an empty "operatorcode" extra and finishes the hosting activity. Otherwise it
 * parses the stored bill details JSON into customer details on the biller. It then navigates from
 * whichever host the adapter holds to the fetch-bill-details screen, passing the biller's customer
 * params, the adapter's category filter and tag, and the biller.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;
import com.bravevex.Billpayments.ElectricityBills.model.RecentPaidResponse;

public final class BillerSelectClickListener implements View.OnClickListener {
   public final RecentPaidBillAdapter adapter;
   public final RecentPaidResponse response;

   public BillerSelectClickListener(RecentPaidBillAdapter recentPaidBillAdapter, RecentPaidResponse recentPaidResponse) {
      this.adapter = recentPaidBillAdapter;
      this.response = recentPaidResponse;
   }

   @Override
   public final void onClick(View view) {
      // filterText must not be null. The postpaid path returns early and never reads the response.
      if (this.adapter.filterText.equals("postpaid")) {
         Intent intent = new Intent();
         intent.putExtra("operatorcode", "");
         ((Activity) this.adapter.context).setResult(Activity.RESULT_OK, intent);
         ((Activity) this.adapter.context).finish();
         return;
      }
      BillersListResponse bbpsBiller = this.response.getBbpsBiller();
      Gson gson = new Gson();
      gson.toJson(this.adapter.items);
      // The parsed details are set on the same biller object that is later passed to navigation,
      // so this step must run before navigate.
      bbpsBiller.setCustomerDetailsModel((CustomerDetailsModel) gson.fromJson(this.response.getBillDetails(), CustomerDetailsModel.class));
      RecentPaidBillAdapter recentPaidBillAdapter = this.adapter;
      RecentlyPaidBillForBillerCatActivity recentlyPaidBillForBillerCatActivity = recentPaidBillAdapter.activity;
      // The category activity is tried first. If neither it nor the view-all host is set, the tap
      // does nothing.
      if (recentlyPaidBillForBillerCatActivity != null) {
         NavController navController = NavHostFragment.Companion.findNavController(recentlyPaidBillForBillerCatActivity);
         String blrCustomerParams = this.response.getBbpsBiller().getBlrCustomerParams();
         navController.navigate(new RecentlyPaidFetchBillDetailsAction(blrCustomerParams, this.adapter.categoryFilter, this.adapter.tag, bbpsBiller));
      } else if (recentPaidBillAdapter.viewAllActivity != null) {
         NavController navController2 = NavHostFragment.Companion.findNavController(recentPaidBillAdapter.viewAllActivity);
         String blrCustomerParams2 = this.response.getBbpsBiller().getBlrCustomerParams();
         navController2.navigate(new ViewAllBillersToEnterFetchBillDetailsArgs(blrCustomerParams2, this.adapter.categoryFilter, this.adapter.tag, bbpsBiller));
      }
   }
}
