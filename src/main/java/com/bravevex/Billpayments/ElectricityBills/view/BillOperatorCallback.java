/*
 * Handles the reply to an operator lookup for the bill-details screen. On a SUCCESS status it
 * copies the operator into the activity's fields and builds the biller icon URL and three styled
 * text pieces for the operator line. It then runs the progress toggle and opens the prepaid
 * details dialog with the two keys given at construction. A non-success status, any exception or a
 * network failure instead runs the toggle and shows an error dialog.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import androidx.core.content.ContextCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillOperatorCallback implements Callback<ResponseModel<OperatorListModule>> {
    public final EnterFetchBillDetailsActivity activity;
    public final String fetchKeyOne;
    public final String fetchKeyTwo;

    public BillOperatorCallback(EnterFetchBillDetailsActivity context, String keyOne, String keyTwo) {
        this.activity = context;
        this.fetchKeyOne = keyOne;
        this.fetchKeyTwo = keyTwo;
    }

    @Override
    public void onResponse(Call<ResponseModel<OperatorListModule>> call, Response<ResponseModel<OperatorListModule>> response) {
        try {
            // A null body or null status throws here and is handled by the catch block.
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                this.activity.selectedOperator = response.body().getResponseBody();
                // The fields are filled crosswise: customerNumber gets the operator name,
                // customerName the operator code, billerCategory the circle code and billerName
                // the circle name, and later readers of these fields see exactly these values.
                this.activity.customerNumber = this.activity.selectedOperator.getOperatorName();
                this.activity.customerName = this.activity.selectedOperator.getOperatorCode();
                this.activity.billerCategory = this.activity.selectedOperator.getCircleCode();
                this.activity.billerName = this.activity.selectedOperator.getCircleName();
                final String prefix = "https://cdn.example/Network+provider+logo/Network+provider+logo/";
                final EnterFetchBillDetailsActivity enterFetchBillDetailsActivity = this.activity;
                // Must follow the customerNumber assignment, since the operator name stored there
                // is passed through Utility.normalizeOperatorName and given a .png suffix after a
                // fixed prefix.
                enterFetchBillDetailsActivity.billerIconUrl = prefix + Utility.normalizeOperatorName(enterFetchBillDetailsActivity.customerNumber) + ".png";
                final String billerIconUrl = this.activity.billerIconUrl;
                final String operator = this.activity.customerNumber + " \u2022 ";
                final String categoryName = this.activity.billerName + " \u2022 ";
                final String editText = this.activity.getString(R.string.change);
                this.activity.operatorInfoPartOne = new SpannableStringBuilder(operator);
                final StyleSpan operatorLabel = new StyleSpan(Typeface.BOLD);
                final ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.GRAY);
                final int bulletSpanFlags = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
                // The range length-2 to length-1 covers only the bullet: for operator name ABC the
                // text is "ABC • " (6 chars) and indices 4 to 5 pick the bullet, which becomes
                // gray and bold while the name stays plain. INCLUSIVE_INCLUSIVE lets text inserted
                // at either edge take the same styling.
                this.activity.operatorInfoPartOne.setSpan(foregroundSpan, operator.length() - 2, operator.length() - 1, bulletSpanFlags);
                this.activity.operatorInfoPartOne.setSpan(operatorLabel, operator.length() - 2, operator.length() - 1, bulletSpanFlags);
                this.activity.operatorInfoPartTwo = new SpannableStringBuilder(categoryName);
                final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
                // Same bullet-only styling as the first piece, applied to the circle name text.
                this.activity.operatorInfoPartTwo.setSpan(boldSpan, categoryName.length() - 2, categoryName.length() - 1, bulletSpanFlags);
                this.activity.operatorInfoPartTwo.setSpan(colorSpan, categoryName.length() - 2, categoryName.length() - 1, bulletSpanFlags);
                this.activity.operatorInfoPartThree = new SpannableStringBuilder(editText);
                final ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this.activity.requireContext(), R.color.colorPrimaryBlue));
                // The whole localized change label gets the primary blue, with exclusive edges so
                // text added at its ends stays uncoloured.
                this.activity.operatorInfoPartThree.setSpan(foregroundSpan2, 0, editText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                final String iconUrl = this.activity.billerIconUrl;
                // The toggle runs before the dialog opens; if anything after this point throws,
                // the catch block runs the toggle a second time.
                Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);

                EnterFetchBillDetailsActivity.showPrepaidDetailsDialog(this.activity, fetchKeyOne, fetchKeyTwo);
            } else {
                Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
                ConstantMethods.showConfirmDialog(this.activity.getActivity(), this.activity.getActivity().getString(R.string.something_went_wrong), this.activity.getActivity().getString(R.string.we_were_unable_fetch_operator), this.activity.getActivity().getString(R.string.try_again), "", 0, null);
            }
        } catch (Exception e) {
            // Only these four text fields are cleared; selectedOperator, the icon URL and the span
            // builders may keep values set earlier in this or a previous response.
            this.activity.customerNumber = "";
            this.activity.customerName = "";
            this.activity.billerCategory = "";
            this.activity.billerName = "";
            e.getMessage();
            Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
            if (this.activity.getActivity() != null) {
                ConstantMethods.showConfirmDialog(this.activity.getActivity(), this.activity.getActivity().getString(R.string.something_went_wrong), this.activity.getActivity().getString(R.string.we_were_unable_fetch_operator), this.activity.getActivity().getString(R.string.try_again), "", 0, null);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<OperatorListModule>> call, Throwable t) {
        // The info dialog needs the host to be a MainActivity; the toggle below runs whether or
        // not the dialog was shown.
        if (this.activity.getActivity() != null) {
            ((MainActivity) this.activity.getActivity()).showInfoDialog(this.activity.requireActivity(), this.activity.getActivity().getString(R.string.we_were_unable_fetch_operator), this.activity.getActivity().getString(R.string.something_went_wrong_title));
        }
        Utility.toggleProgressDialog(this.activity.progressState, this.activity.getActivity(), 1);
    }
}
