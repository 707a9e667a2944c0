package com.bravevex.AutoPay.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.m_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.t0_2;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.autopay.CouponsPagerAdapter;
import app.click.LoaderPageFragment;
import app.filter.AutoPayViewModel;

import com.google.android.material.tabs.TabLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;

/**
 * Hosts the autopay pages in a ViewPager2 with a TabLayout, and shows a full-screen loader driven
 * by the view model's status code.
 */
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
        viewModel=t0_2.a(requireActivity()).a(AutoPayViewModel.class);
        viewModel.init();

        CouponsPagerAdapter adapter = new CouponsPagerAdapter(this);

        viewPager.setAdapter(adapter);

         viewModel.statusCode.e(getActivity(), new Observer<Integer>() {
             @Override
             public void onChanged(Integer code) {
                 FragmentManager childFragmentManager=getChildFragmentManager();

                 BackStackRecord transaction = m_2.d(childFragmentManager, childFragmentManager);
                 // Code 0 adds a LoaderPageFragment tagged "PayLoader" in fullscreen_loader. Any
                 // other code looks that tag up again. A null code throws when unboxed.
                 if(code==0){
                     transaction.d(R.id.fullscreen_loader,new LoaderPageFragment(), "PayLoader",1);
                     transaction.g();
                 }
                 else{
                     transaction.m(getChildFragmentManager().D("PayLoader"));
                     transaction.g();
                 }
             }
         });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.Companion.findNavController(ManageAutoPayFragment.this).r();
            }
        });

        //set default screen by comparing boolean passed from bundle
        if(getArguments() != null) {
            if (getArguments().getBoolean("inactive")) {
                // When "inactive" is true the pager jumps to page 1 after 300 ms. Otherwise it
                // stays on page 0.
                new Handler().postDelayed(() -> viewPager.setCurrentItem(1), 300);
            }
        }

        tabLayout.a(new TabLayout.d_2() {
            @Override
            public void a(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void b(@NonNull TabLayout.Tab tab) {

                // A tab selection moves the pager to that tab's index. The page callback below
                // does the reverse, so tab and page stay on the same index.
                int position = tab.d;
                viewPager.setCurrentItem(position);
            }

            @Override
            public void c(@NonNull TabLayout.Tab tab) {

            }
        });

        viewPager.a(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void c(int position) {
                tabLayout.h(position).a();
            }
        });
    }
}
