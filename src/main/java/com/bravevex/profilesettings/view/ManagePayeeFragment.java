/*
 * Shows the manage-payee screen as a TabLayout over a ViewPager2 whose pages come from
 * ManagePayeePagerAdapter, keeping the tab and the page in step in both directions. Selecting a
 * tab moves the pager to that position, and settling on a page selects the tab at the same index.
 * The status bar switches to the white theme when the view is created, and the back button pops
 * the navigation stack.
 */
package com.bravevex.profilesettings.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;

import app.imagepicker.click.ManagePayeePagerAdapter;

public class ManagePayeeFragment extends MainNavFragment {
    public ImageView backButton;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    
    /**
     * Casts the host to MainActivity to set the white status bar theme, so this fragment needs
     * MainActivity as its host.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        return inflater.inflate(R.layout.layout_managepayee, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton = (ImageView) view.findViewById(R.id.setting_backbtn);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout1);
        this.viewPager = (ViewPager2) view.findViewById(R.id.tab_view_pager2);
        // Create an instance of the pager adapter and set it to the ViewPager.
        ManagePayeePagerAdapter managePayeePagerAdapter = new ManagePayeePagerAdapter(this);
        this.viewPager.setAdapter(managePayeePagerAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }



            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map one to one onto pager pages, so tab 0 shows page 0.
                viewPager.setCurrentItem(tab.getPosition());



            }



            @Override

            @SuppressLint("ResourceAsColor")
            public void onTabUnselected(TabLayout.Tab tab) {

            }

        });

        // Add a callback to the ViewPager to handle page changes and update the selected tab accordingly
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position that has no tab, so the layout needs at
                // least as many tabs as the adapter has pages.
                tabLayout.getTabAt(position).select();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.Companion.findNavController(ManagePayeeFragment.this).popBackStack();
            }
        });
        
    }
}
