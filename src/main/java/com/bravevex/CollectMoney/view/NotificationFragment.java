/*
 * Shows a notification panel as tabs over a ViewPager2 filled by ReferralPagerAdapter, and keeps
 * tab selection and page selection in step through two listeners. The screen applies a white
 * status bar theme through MainActivity and sends the back button to navigateBack. When the
 * isMessageCenter argument is true, it selects the second tab shortly after the view is built.
 */
package com.bravevex.CollectMoney.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.collect.ui.ReferralPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;

import java.util.Objects;

public class NotificationFragment extends MainNavFragment {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_notification_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        backButton = view.findViewById(R.id.notify_back_btn);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.tab_view_pager);

        ReferralPagerAdapter adapter = new ReferralPagerAdapter(this);
        viewPager.setAdapter(adapter);


        // b moves the pager to page tab.getPosition(), and the pager callback below calls a() on the tab at
        // the new position. Together they link the tabs and pages in both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Selecting the current tab again goes to the empty onTabReselected, and moving the
            // pager to the page it already shows raises no onPageSelected. As a result, the tab
            // and pager listeners stop after one round instead of calling each other in a loop.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // requireNonNull throws if the adapter has a page with no matching tab, so the tab
                // layout must hold at least as many tabs as the adapter has pages.
                Objects.requireNonNull(tabLayout.getTabAt(position)).select();
            }
        });
        backButton.setOnClickListener(view1 -> {
            navigateBack();
        });
        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is absent, so only an explicit true
            // jumps to the second tab.
            if (getArguments().getBoolean("isMessageCenter")) {
                Handler handler = new Handler();
                // The selection runs 300 ms later on the main looper. Tab index 1 must exist at
                // that time, and selecting it moves the pager through onTabSelected.
                handler.postDelayed(() -> {
                    tabLayout.getTabAt(1).select();
                }, 300);

            }
        }


    }


}
