/*
 * Hosts the autopay management screen: a ViewPager2 fed by CouponsPagerAdapter and kept in step
 * with a TabLayout in both directions. A full-screen loader is driven by the activity-scoped
 * AutoPayViewModel. A statusCode of 0 adds a LoaderPageFragment to the fullscreen_loader
 * container, and any other code removes it. A true "inactive" argument opens the second page after
 * a short delay.
 */
package com.bravevex.AutoPay.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.autopay.CouponsPagerAdapter;
import app.click.LoaderPageFragment;
import app.filter.AutoPayViewModel;

import com.google.android.material.tabs.TabLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;

public class ManageAutoPayFragment extends MainNavFragment {
    public TabLayout tabLayout;
    public static final int DEFAULT_TAB = 0;
    public ViewPager2 viewPager;
    public ImageView backButton;
    public AutoPayViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.layout_manage_autopay, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).applyStatusBarTheme("white");
         backButton=(ImageView)view.findViewById(R.id.auto_back_btn);
        tabLayout=(TabLayout)view.findViewById(R.id.tab_layout_auto);
        viewPager=(ViewPager2)view.findViewById(R.id.view_pager_auto);
        // Taken from the activity scope, so every fragment of that activity that asks the same way
        // shares this instance and its statusCode.
        viewModel=new ViewModelProvider(requireActivity()).get(AutoPayViewModel.class);
        viewModel.loadMandates(requireActivity());

        CouponsPagerAdapter adapter = new CouponsPagerAdapter(this);

        viewPager.setAdapter(adapter);

         viewModel.statusCode.observe(getViewLifecycleOwner(), new Observer<Integer>() {
             @Override
             public void onChanged(Integer code) {
                 FragmentManager childFragmentManager=getChildFragmentManager();

                 FragmentTransaction transaction = CommonHelpers.beginTransaction(childFragmentManager, childFragmentManager);
                 // code is unboxed here. 0 adds a loader tagged "PayLoader". Any other value
                 // removes the tagged loader if one is attached, and otherwise commits an empty
                 // transaction.
                 if(code==0){
                     transaction.add(R.id.fullscreen_loader,new LoaderPageFragment(), "PayLoader");
                     transaction.commit();
                 }
                 else{
                     // The tag lookup lets a non-zero code arrive when no loader is present, for
                     // instance before any 0 was posted.
                     if(childFragmentManager.findFragmentByTag("PayLoader") != null){
                         transaction.remove(childFragmentManager.findFragmentByTag("PayLoader"));
                     }
                     transaction.commit();
                 }
             }
         });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.Companion.findNavController(ManageAutoPayFragment.this).popBackStack();
            }
        });

        //set default screen by comparing boolean passed from bundle
        if(getArguments() != null) {
            // getBoolean returns false when the key is absent, so only an explicit true opens page
            // 1, the second page, through a Handler post 300 ms later.
            if (getArguments().getBoolean("inactive")) {
                new Handler().postDelayed(() -> viewPager.setCurrentItem(1), 300);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {

                int position = tab.getPosition();
                // Tab position and page index are treated as the same number, so the tabs must
                // follow the adapter's page order.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes. Selecting the tab also fires
                // onTabSelected above, which sets the pager to the page it is already on.
                tabLayout.getTabAt(position).select();
            }
        });
    }
}
