/*
 * Builds the UPI QR screen in two stages: onCreate reads the fromScreen argument, themes the
 * status bar, gets a fragment-scoped UpiViewModel, ties its progress state to a dialog and calls
 * fetchUpiIds. onViewCreated then binds the views, watches the back-stack entry's "isReload"
 * result and the view model's saveResult, and sets the title and back action. The second stage
 * relies on viewModel and fromScreen, which the first stage sets.
 */
package com.bravevex.LoginFlow.upiqr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import app.listener.brand.ClickDispatcher;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;

import app.upi.UpiViewModel;

public class UpiQrMainFragment extends MainNavFragment {
    public UpiViewModel viewModel;
    public ViewPager viewPager;
    public IndicatorView dotsIndicator;
    public UpiPagerAdapter pagerAdapter;
    public DialogManager appHelper = DialogManager.getInstance();
    public static final int DEFAULT_POSITION = 0;
    public ArrayList<VpaAccount> vpaAccounts;
    public ImageView backButton;
    public TextView titleText;
    public String fromScreen = "";

    /**
     * Page count and pages come straight from mFragmentList. getItem casts each entry to Fragment,
     * so only Fragment instances may be added, and position must stay below getCount().
     */
    public final class UpiPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList mFragmentList;
        public UpiPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentList = new ArrayList();
        }

        @Override
        public final int getCount() {
            return mFragmentList.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) mFragmentList.get(position);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString returns null when the key is absent, which is why the QR title check tests for
        // null first. The next line's cast requires the host activity to be a MainActivity, or it
        // throws ClassCastException.
        if (getArguments() != null) fromScreen = getArguments().getString("fromScreen");
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        viewModel = new ViewModelProvider(this).get(UpiViewModel.class);
        // The fragment, not the view, is the owner here, so progress updates keep arriving across
        // view re-creation until the fragment itself is destroyed.
        viewModel.progressState.observe(this, integer -> Utility.toggleProgressDialog(appHelper, getActivity(), integer));
        viewModel.fetchUpiIds(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_upiqr_mainfragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager_upi);
        dotsIndicator = view.findViewById(R.id.layout_dots_upi);
        backButton = view.findViewById(R.id.my_upi_backbtn);
        titleText = view.findViewById(R.id.my_upi_text);
        // The current back-stack entry's saved state holds results set for this destination.
        // LiveData hands a value already stored to this observer once the view's lifecycle is
        // started.
        NavHostFragment.Companion.findNavController(this).getCurrentBackStackEntry().getSavedStateHandle().getLiveData("isReload").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public final void onChanged(Object o) {
                // Values under "isReload" must be non-null Strings, since another type fails this
                // cast and null fails the comparison. Only "download", in any letter case, shows
                // the toast.
                String result = (String) o;
                if (result.equalsIgnoreCase("download")) {
                    Utility.showToast(requireContext(), getResources().getString(R.string.qr_downloaded_successfully), getString(R.string.roboto_bold));
                }
            }
        });
        // Tied to the view's lifecycle, so this observer is removed when the view is destroyed.
        viewModel.saveResult.observe(getViewLifecycleOwner(), new FragmentResultObserver(this, 3));
        // The title changes only when fromScreen is exactly "QR", compared case-sensitively,
        // unlike the case-insensitive result check above.
        if (fromScreen != null && fromScreen.equals("QR")) titleText.setText(getResources().getString(R.string.request_money));
        backButton.setOnClickListener(new ClickDispatcher(this, 5));
    }

    public PageChangeListener pageChangeListener = new PageChangeListener();
}
