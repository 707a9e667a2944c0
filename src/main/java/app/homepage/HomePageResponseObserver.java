/*
 * Handles one server response for the home page and, depending on its content, navigates away or
 * shows an overlay. The type given at construction picks the response shape onChanged expects: 0
 * for a help-and-support categories response, 1 for a consent response, and any other value for
 * overlay screen details. Each branch acts only when the response code matches YPNXT000; otherwise
 * it returns with no effect. The fragment supplies the navigation controller and the context, and
 * the overlay branch leaves its dialog in the fragment's pendingDialog field.
 */
package app.homepage;

import android.view.Window;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.CategoriesModel;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.HelpAndSupport.view.ArrayListSupplier;
import com.bravevex.Billpayments.ElectricityBills.view.BillFilterPredicate;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.commonmodel.OverlayScreenDetailsResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.dorvoZo.model.DorvoZoConsentResponse;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.OverlayPagerAdapter;
import com.bravevex.utils.Utility;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.bank.filter.MccTypePredicate;
import app.bank.filter.TypeCheckPredicate;
import banner.SwitchedArrayListSupplier;

public final class HomePageResponseObserver implements Observer<ResponseModel> {
    public final HomePageFragment fragment;
    /**
     * Selects the branch in onChanged and stays fixed for the observer's lifetime.
     */
    public final int type;

    public HomePageResponseObserver(HomePageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ResponseModel t) {
        switch (this.type) {
            case 0:
                HomePageFragment fragment1 = this.fragment;
                ResponseModel it = t;
                int i2 = HomePageFragment.INITIAL_PAGE;
                // A null response, a null body or a different code ends the call without
                // navigating.
                if (it != null) {
                    Object responseBody = it.getResponseBody();
                    if (responseBody != null && it.getResponseCode().equals(ServerResponseCode.YPNXT000.toString())) {
                        // Categories that pass TypeCheckPredicate(3) are collected, in stream
                        // order, into the list from ArrayListSupplier(2), so the first match is
                        // the one sent on.
                        List<CategoriesModel> generalCategories = (List<CategoriesModel>) ((HelpSupportResponse) responseBody).getCategories().stream().filter(new TypeCheckPredicate(3)).collect(Collectors.toCollection(new ArrayListSupplier(2)));
                        if (!generalCategories.isEmpty()) {
                            // The first matching category name and the whole response become the
                            // navigation arguments. With no match, nothing happens.
                            NavHostFragment.Companion.findNavController(fragment1).navigate(new ActionHomeToHelpSupport(generalCategories.get(0).getCategory(), (HelpSupportResponse) it.getResponseBody()));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                HomePageFragment fragment2 = this.fragment;
                ResponseModel it2 = t;
                int i4 = HomePageFragment.INITIAL_PAGE;
                // The code is compared ignoring case, and the body is then read as a consent
                // response.
                if (it2.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    // A missing consent value, or any value other than "YES" in any letter case,
                    // leads to the activation destination and skips the settings below.
                    if (((DorvoZoConsentResponse) it2.getResponseBody()).getDorvoZoConsent() == null || !((DorvoZoConsentResponse) it2.getResponseBody()).getDorvoZoConsent().equalsIgnoreCase("YES")) {
                        androidx.camera.camera2.internal.UiHelpers.navigate(R.id.action_HomePageFragment_to_ActivateDorvoZoFragment, NavHostFragment.Companion.findNavController(fragment2));
                        return;
                    }
                    // These statics are set before navigating. A null enabled flag becomes "NO"
                    // and a null auto-lite flag becomes false. A null account id leaves
                    // dorvoZoAccountId unchanged.
                    ConstantMethods.dorvoZoEnabled = ((DorvoZoConsentResponse) it2.getResponseBody()).getDorvoZoEnabled() != null ? ((DorvoZoConsentResponse) it2.getResponseBody()).getDorvoZoEnabled() : "NO";
                    ConstantMethods.isAutoLiteActive = ((DorvoZoConsentResponse) it2.getResponseBody()).getAutoLiteActive() != null ? ((DorvoZoConsentResponse) it2.getResponseBody()).getAutoLiteActive() : false;
                    // Set to true whenever consent is "YES", whatever the response fields hold.
                    ConstantMethods.isEmulatorChecked = true;
                    if (((DorvoZoConsentResponse) it2.getResponseBody()).getBankAccountUniqueId() != null) {
                        ConstantMethods.dorvoZoAccountId = ((DorvoZoConsentResponse) it2.getResponseBody()).getBankAccountUniqueId();
                    }
                    // The statics are written before this call, so they already hold this
                    // response's values when the history destination opens.
                    androidx.camera.camera2.internal.UiHelpers.navigate(R.id.action_HomePageFragment_to_DorvoZoHistoryFragment, NavHostFragment.Companion.findNavController(fragment2));
                    return;
                }
                return;
            default:
                HomePageFragment fragment3 = this.fragment;
                ResponseModel it3 = t;
                int initialPage = HomePageFragment.INITIAL_PAGE;
                if (it3.getResponseCode().equals(ServerResponseCode.YPNXT000.toString())) {
                    // The stored login counter is turned into a string before it is handed to the
                    // filter.
                    String loginCounter2 = String.valueOf(Utility.getPrefInt(fragment3.requireContext(), "LOGIN_COUNTER"));
                    // A screen detail is kept only if it passes MccTypePredicate(3) and then
                    // BillFilterPredicate with the login counter.
                    ArrayList screenDetails = (ArrayList) ((OverlayScreenDetailsResponse) it3.getResponseBody()).getScreenDetails().stream().filter(new MccTypePredicate(3)).filter(new BillFilterPredicate(loginCounter2, 2)).collect(Collectors.toCollection(new SwitchedArrayListSupplier(1)));
                    if (!screenDetails.isEmpty()) {
                        // The dialog goes into the fragment's pendingDialog field rather than a
                        // local, and the close listener below reads that field.
                        fragment3.pendingDialog = new Dialog(fragment3.requireActivity());
                        fragment3.pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // ColorDrawable(0) is fully transparent, so only the layout's own content
                        // shows, over the background dimmed by 0.8.
                        fragment3.pendingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        fragment3.pendingDialog.getWindow().setDimAmount(0.8f);
                        fragment3.pendingDialog.setContentView(R.layout.layout_layover);
                        // -1 is MATCH_PARENT for both width and height, which gives a full-screen
                        // overlay.
                        fragment3.pendingDialog.getWindow().setLayout(-1, -1);
                        fragment3.pendingDialog.show();
                        ViewPager viewPager = (ViewPager) fragment3.pendingDialog.findViewById(R.id.viewPager);
                        IndicatorView indicator = (IndicatorView) fragment3.pendingDialog.findViewById(R.id.layoverIndicator);
                        ImageView btn_close = (ImageView) fragment3.pendingDialog.findViewById(R.id.btnClose);
                        viewPager.setAdapter(new OverlayPagerAdapter(fragment3.requireContext(), screenDetails, fragment3));
                        // The page indicator is linked only when there is more than one screen. A
                        // single screen hides it.
                        if (screenDetails.size() > 1) {
                            indicator.setupWithViewPager(viewPager);
                        } else {
                            indicator.setVisibility(View.GONE);
                        }
                        // The listener reads pendingDialog at click time, so it dismisses whatever
                        // dialog the field holds at that moment.
                        btn_close.setOnClickListener(v -> fragment3.pendingDialog.dismiss());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
