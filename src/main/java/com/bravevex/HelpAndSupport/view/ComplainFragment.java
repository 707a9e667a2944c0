/*
 * Shows the complaints screen: a ViewPager2 filled by ComplainPagerAdapter, a TabLayout kept in
 * step with it in both directions, and buttons to raise a new complaint or go back. Choosing a tab
 * moves the pager to the same position, and swiping the pager selects the matching tab.
 */
package com.bravevex.HelpAndSupport.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import viewmodel.PaymentViewModel;

public class ComplainFragment extends MainNavFragment {

    public ViewPager2 viewPager;
    public ImageView backButton;
    public TabLayout tabLayout;
    public TextView raiseComplaintButton;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_complain, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity)getActivity()).applyStatusBarTheme("white");
        backButton = view.findViewById(R.id.Complain_back_btn);
        tabLayout = view.findViewById(R.id.tab_layout_comp);
        viewPager = view.findViewById(R.id.view_pager1);
        ComplainPagerAdapter adapter = new ComplainPagerAdapter(this);
        viewPager.setAdapter(adapter);
        raiseComplaintButton = view.findViewById(R.id.raise_complain);
        // Obtained from the activity's ViewModelProvider, so it is the instance scoped to the
        // activity rather than to this fragment.
        PaymentViewModel viewModel = new ViewModelProvider(getActivity()).get(PaymentViewModel.class);

        raiseComplaintButton.setOnClickListener(v -> {
            // Raising a complaint starts from the latest-transaction list, reached through this
            // navigation action.
            NavHostFragment
                    .findNavController(ComplainFragment.this)
                    .navigate(new ActionOnlyNavDirections(R.id.action_ComplainFragment_to_latestTransactionFragment));

        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions are used directly as page indexes, so tabs and pages must be in
                // the same order.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so the tab count must cover
                // every page the adapter supplies. Selecting a tab that is already selected goes
                // to onTabReselected, which does nothing here, so the two listeners do not keep
                // calling each other.
                tabLayout.getTabAt(position).select();
            }
        });
        backButton.setOnClickListener(v -> {
            // Back pops one entry off the navigation back stack.
            NavHostFragment.Companion.findNavController(this).popBackStack();

        });


    }

}
