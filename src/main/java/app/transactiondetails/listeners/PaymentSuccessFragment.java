/*
 * A full-screen success screen shows whether a payment or a request succeeded and the formatted
 * transaction time, then reveals a status block once the Lottie animation ends. The constructor
 * puts date and type into the arguments bundle, and onCreate reads them back, so both are set
 * before onViewCreated uses them. onCreateView binds four required child views into a
 * PaymentSuccessBinding, which onViewCreated then fills in.
 */
package app.transactiondetails.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;

import f6.PaymentSuccessBinding;
import viewutils.ViewFinder;

public final class PaymentSuccessFragment extends MainNavFragment {
    /**
     * Set in onCreateView and null before that, so onViewCreated depends on onCreateView having
     * returned normally.
     */
    public PaymentSuccessBinding binding;
    public String transactionDate;
    public String type;

    /** The constructor the system uses when it re-creates the fragment; onCreate reads the arguments. */
    public PaymentSuccessFragment() {
    }

    /**
     * Either value may be null. A null type falls back to the payment wording. Both are kept in the
     * arguments, so they survive a re-creation.
     */
    public PaymentSuccessFragment(String transactionDate, String type) {
        this.transactionDate = transactionDate;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("transactionDate", transactionDate);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their current values, which are null after the
        // no-argument constructor.
        if (getArguments() != null) {
            transactionDate = getArguments().getString("transactionDate");
            type = getArguments().getString("type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.full_screen_successful, container, false);
        // missingId tracks the id currently being looked up, so the exception below names the first
        // missing view.
        int missingId = R.id.llStatus;
        // Views are looked up one after another; the first null ends the chain and falls through
        // to the throw below.
        LinearLayout statusLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.llStatus);
        if (statusLayout != null) {
            missingId = R.id.lottieSuccess;
            LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.lottieSuccess);
            if (lottieView != null) {
                missingId = R.id.tvStatus;
                CustomTextView statusText = (CustomTextView) ViewFinder.findChildViewById(inflate, R.id.tvStatus);
                if (statusText != null) {
                    missingId = R.id.tvTimeStamp;
                    CustomTextView timestampText = (CustomTextView) ViewFinder.findChildViewById(inflate, R.id.tvTimeStamp);
                    if (timestampText != null) {
                        // The cast assumes that the layout's root view is a LinearLayout.
                        LinearLayout root = (LinearLayout) inflate;
                        this.binding = new PaymentSuccessBinding(root, statusLayout, lottieView, statusText, timestampText);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String paymentType = this.type;
        // This is a case-sensitive substring test, so any type that contains "request" anywhere
        // gets the request wording.
        if (paymentType != null && paymentType.contains("request")) {
            ((CustomTextView) this.binding.statusText).setText(R.string.request_successful);
        } else {
            ((CustomTextView) this.binding.statusText).setText(R.string.payment_successful);
        }
        PaymentSuccessBinding paymentSuccessBinding = this.binding;
        ((CustomTextView) paymentSuccessBinding.timestampText).setText(ConstantMethods.formatDate(this.transactionDate, "dd MMMM yyyy 'at' hh:mm a", ""));
        // statusLayout is made visible only when the animation ends; until then it keeps the
        // visibility set in the layout.
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                ((LinearLayout) PaymentSuccessFragment.this.binding.statusLayout).setVisibility(View.VISIBLE);
            }
        };
        ((LottieAnimationView) paymentSuccessBinding.lottieView).addAnimatorListener(animatorListenerAdapter);
    }
}
