/*
 * Handles a tap on one row of an operator or circle list shown in a bottom sheet and writes the
 * choice back to the screen that opened the list. The adapter's source string picks the screen:
 * the mobile recharge fragment, the bill details screen, or otherwise the recharge chat fragment.
 * Its listType picks the step. Choosing an operator stores its code and name, redraws the label
 * and logo, dismisses the sheet and reopens it with callCircleList. Choosing a circle stores the
 * circle and redraws the label, so a full selection takes two taps in that order.
 */
package app.recharge.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.EnterFetchBillDetailsActivity;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.utils.Utility;

import androidx.core.content.ContextCompat;

public final class OperatorSelectionListener implements View.OnClickListener {
    /**
     * Supplies the source, the listType and the target screen that decide what a tap does; its
     * operatorName is also overwritten on each tap.
     */
    public final OperatorCircleAdapter presenter;
    /**
     * The tapped row, which supplies an operator name and code and a circle name and code.
     */
    public final OperatorListModule operator;

    public OperatorSelectionListener(OperatorCircleAdapter operatorCircleAdapter, OperatorListModule operatorListModule) {
        this.presenter = operatorCircleAdapter;
        this.operator = operatorListModule;
    }

    @Override
    public void onClick(View view) {
        // Set before branching, so every branch takes the name from presenter.operatorName, even
        // when a circle row was tapped.
        presenter.operatorName = operator.getOperatorName();
        Integer progressState = 0;
        // source is compared ignoring case, and a null source throws NullPointerException here.
        // Any other value falls to the chat fragment branch.
        if(presenter.source.equalsIgnoreCase("mobileRecharge")) {
            MobileRechargeFragment fragment = presenter.mobileRechargeFragment;
            String operatorName = presenter.operatorName;
            String operatorCode = operator.getOperatorCode();
            String listType = presenter.listType;
            String circleName = operator.getCircleName();
            String circleCode = operator.getCircleCode();
            // A listType matching neither name does nothing beyond the operatorName update above.
            if (listType.equalsIgnoreCase("callOperatoreList")) {
                fragment.operatorCode = operatorCode;
                fragment.operatorName = operatorName;
                // The logo address comes from the normalized operator name. Glide shows
                // defaultsimlogo while loading and also if the image fails.
                String logoUrl = "https://cdn.example/Network+provider+logo/Network+provider+logo/"
                        + Utility.normalizeOperatorName(fragment.operatorName) + ".png";
                // Each part ends in space, bullet, space, so the span from length - 2 to length -
                // 1 covers only the bullet. For example, "ABC • " has length 6, so the span is 4
                // to 5. circleName still holds the earlier circle here; if none was chosen,
                // concatenation prints null.
                String operatorPart = fragment.operatorName + " \u2022 ";
                String circlePart = fragment.circleName + " \u2022 ";
                // Grey, bold bullet after the operator and circle names
                SpannableStringBuilder operatorText = new SpannableStringBuilder(operatorPart);
                StyleSpan operatorBold = new StyleSpan(Typeface.BOLD);
                operatorText.setSpan(new ForegroundColorSpan(Color.GRAY), operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                operatorText.setSpan(operatorBold, operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableStringBuilder circleText = new SpannableStringBuilder(circlePart);
                StyleSpan circleBold = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan circleGrey = new ForegroundColorSpan(Color.GRAY);
                circleText.setSpan(circleBold, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                circleText.setSpan(circleGrey, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // TextUtils.concat keeps the spans of both parts in the combined label.
                fragment.operatorText.setText(TextUtils.concat(operatorText, circleText));
                ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getActivity()).load(logoUrl)
                        .placeholder(R.drawable.defaultsimlogo)).error(R.drawable.defaultsimlogo)).into(fragment.operatorIcon);
                Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), progressState);
                // The sheet is dismissed before showOperatorSheet reopens it with callCircleList
                // and the operator code just stored, which continues to the circle step.
                fragment.operatorSheetDialog.dismiss();
                fragment.showOperatorSheet("callCircleList", fragment.operatorCode);
            } else if (listType.equalsIgnoreCase("callCircleList")) {
                // Circle step: dismiss, store the circle, then redraw the label with both names.
                // There is no logo reload and no further sheet.
                fragment.operatorSheetDialog.dismiss();
                fragment.circleCode = circleCode;
                fragment.circleName = circleName;
                String operatorPart = fragment.operatorName + " \u2022 ";
                String circlePart = fragment.circleName + " \u2022 ";
                SpannableStringBuilder operatorText = new SpannableStringBuilder(operatorPart);
                StyleSpan operatorBold = new StyleSpan(Typeface.BOLD);
                operatorText.setSpan(new ForegroundColorSpan(Color.GRAY), operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                operatorText.setSpan(operatorBold, operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableStringBuilder circleText = new SpannableStringBuilder(circlePart);
                StyleSpan circleBold = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan circleGrey = new ForegroundColorSpan(Color.GRAY);
                circleText.setSpan(circleBold, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                circleText.setSpan(circleGrey, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                fragment.operatorText.setText(TextUtils.concat(operatorText, circleText));
            }
        } else if (presenter.source.equalsIgnoreCase("enterFetchBillDetails")) {
            EnterFetchBillDetailsActivity activity = presenter.enterFetchBillDetailsActivity;
            String operatorName = presenter.operatorName;
            String operatorCode = operator.getOperatorCode();
            String listType = presenter.listType;
            String circleName = operator.getCircleName();
            String circleCode = operator.getCircleCode();
            if (listType.equalsIgnoreCase("callOperatoreList")) {
                // The bill screen keeps the choice in its own fields: the operator code goes into
                // customerName, the operator name into customerNumber, and in the circle step the
                // circle code goes into billerCategory and the circle name into billerName.
                activity.customerName = operatorCode;
                activity.customerNumber = operatorName;
                String logoUrl = "https://cdn.example/Network+provider+logo/Network+provider+logo/"
                        + Utility.normalizeOperatorName(activity.customerNumber) + ".png";
                String operatorPart = activity.customerNumber + " \u2022 ";
                String circlePart = activity.billerName + " \u2022 ";
                String changeLabel = activity.getString(R.string.change);
                SpannableStringBuilder operatorText = new SpannableStringBuilder(operatorPart);
                StyleSpan operatorBold = new StyleSpan(Typeface.BOLD);
                operatorText.setSpan(new ForegroundColorSpan(Color.GRAY), operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                operatorText.setSpan(operatorBold, operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableStringBuilder circleText = new SpannableStringBuilder(circlePart);
                StyleSpan circleBold = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan circleGrey = new ForegroundColorSpan(Color.GRAY);
                circleText.setSpan(circleBold, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                circleText.setSpan(circleGrey, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // A third part, the localized change label in primary blue, is appended after the
                // names. It is kept on the activity so the circle step can append it again.
                activity.operatorInfoPartThree = new SpannableStringBuilder(changeLabel);
                ForegroundColorSpan changeColor = new ForegroundColorSpan(ContextCompat.getColor(activity.requireContext(),
                        R.color.colorPrimaryBlue));
                activity.operatorInfoPartThree.setSpan(changeColor, 0, changeLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.operatorInfoText.setText(TextUtils.concat(operatorText, circleText, activity.operatorInfoPartThree));
                ((RequestBuilder) ((RequestBuilder) Glide.with(activity.getActivity()).load(logoUrl)
                        .placeholder(R.drawable.defaultsimlogo)).error(R.drawable.defaultsimlogo)).into(activity.operatorIcon);
                Utility.toggleProgressDialog(activity.progressState, activity.getActivity(), progressState);
                activity.bottomSheetDialog.dismiss();
                // Continues to the circle list, keyed by the operator code now held in
                // customerName.
                activity.showOperatorSheet("callCircleList", activity.customerName);
            } else if (listType.equalsIgnoreCase("callCircleList")) {
                activity.bottomSheetDialog.dismiss();
                activity.billerCategory = circleCode;
                activity.billerName = circleName;
                String operatorPart = activity.customerNumber + " \u2022 ";
                String circlePart = activity.billerName + " \u2022 ";
                SpannableStringBuilder operatorText = new SpannableStringBuilder(operatorPart);
                StyleSpan operatorBold = new StyleSpan(Typeface.BOLD);
                operatorText.setSpan(new ForegroundColorSpan(Color.GRAY), operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                operatorText.setSpan(operatorBold, operatorPart.length() - 2, operatorPart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableStringBuilder circleText = new SpannableStringBuilder(circlePart);
                StyleSpan circleBold = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan circleGrey = new ForegroundColorSpan(Color.GRAY);
                circleText.setSpan(circleBold, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                circleText.setSpan(circleGrey, circlePart.length() - 2, circlePart.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                activity.operatorInfoText.setText(TextUtils.concat(operatorText, circleText, activity.operatorInfoPartThree));
            }
        } else {
            // Chat screen branch. The label is plain text without spans, and the logo address is
            // kept on the fragment in operatorLogoUrl rather than in a local.
            RechargeChatFragment chatFragment = presenter.rechargeChatFragment;
            String operatorName = presenter.operatorName;
            String operatorCode = operator.getOperatorCode();
            String listType = presenter.listType;
            String circleName = operator.getCircleName();
            String circleCode = operator.getCircleCode();
            if (listType.equalsIgnoreCase("callOperatoreList")) {
                chatFragment.operatorCode = operatorCode;
                chatFragment.operatorName = operatorName;
                chatFragment.operatorView.setText(chatFragment.operatorName + " \u2022 " + chatFragment.circleName + " \u2022 ");
                chatFragment.operatorLogoUrl = "https://cdn.example/Network+provider+logo/Network+provider+logo/"
                        + Utility.normalizeOperatorName(chatFragment.operatorName) + ".png";
                ((RequestBuilder) ((RequestBuilder) Glide.with(chatFragment.getActivity()).load(chatFragment.operatorLogoUrl)
                        .placeholder(R.drawable.defaultsimlogo)).error(R.drawable.defaultsimlogo)).into(chatFragment.simBrandLogo);
                Utility.toggleProgressDialog(chatFragment.imageLoader, chatFragment.getActivity(), progressState);
                chatFragment.operatorDialog.dismiss();
                chatFragment.showOperatorSheet("callCircleList", chatFragment.operatorCode);
            } else if (listType.equalsIgnoreCase("callCircleList")) {
                chatFragment.operatorDialog.dismiss();
                chatFragment.circleCode = circleCode;
                chatFragment.circleName = circleName;
                chatFragment.operatorView.setText(chatFragment.operatorName + " \u2022 " + chatFragment.circleName + " \u2022 ");
                // Only this branch does more than display on a circle choice: it requests the
                // recharge with the stored operator code, the new circle code and the contact
                // number.
                chatFragment.viewModel.requestRecharge(chatFragment.getActivity(), chatFragment.operatorCode, chatFragment.circleCode, chatFragment.contactNumber);
            }
        }
    }
}
