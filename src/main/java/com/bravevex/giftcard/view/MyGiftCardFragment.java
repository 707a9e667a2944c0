/*
 * Lists the gift cards passed in the arguments as a MyGiftCardResponseModel. onCreateView inflates
 * the layout, checks that every required child view exists and wraps seven of them in a
 * FragmentMyGiftCardsBinding. onViewCreated reads that binding, so it depends on onCreateView
 * having succeeded. For a non-empty list, card count sets the header container height and picks a
 * singular or plural heading, and a MyGiftCardAdapter fills the RecyclerView. The back icon and
 * subtitle text get click handlers in every case.
 */
package com.bravevex.giftcard.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.brand.ClickDispatcher;
import app.listener.brand.ViewClickListener;

import app.databinding.FragmentMyGiftCardsBinding;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.giftcard.model.MyGiftCardResponseModel;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.Utility;

import viewutils.ViewFinder;

import giftcard.ui.MyGiftCardAdapter;

public class MyGiftCardFragment extends MainNavFragment {
    /**
     * Assigned only when onCreateView finds every required view; onViewCreated uses it without a
     * null check.
     */
    public FragmentMyGiftCardsBinding binding;
    /**
     * Read from the "myGiftCardModel" argument; stays null when the fragment has no arguments.
     */
    public MyGiftCardResponseModel giftCardResponse;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each lookup first stores the ID it is about to check in id, so when a lookup returns
        // null the throw after the nested ifs names exactly that view. Example: if recyclerView is
        // absent, id holds R.id.recyclerView and the message ends with that resource name.
        View view = inflater.inflate(R.layout.fragment_my_gift_cards, container, false);
            int id = R.id.backBtn;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(view, R.id.backBtn);
            if (icon != null) {
                id = R.id.cardNocopy1;
                CustomTextView subtitleText = (CustomTextView) ViewFinder.findChildViewById(view, R.id.cardNocopy1);
                if (subtitleText != null) {
                    id = R.id.llGiftCard;
                    LinearLayout sideLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llGiftCard);
                    if (sideLayout != null) {
                        id = R.id.llGiftCardHeader;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llGiftCardHeader);
                        if (linearLayout != null) {
                            id = R.id.recyclerView;
                            RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
                            if (listView != null) {
                                // The inflated root must be a RelativeLayout; any other root type
                                // fails this cast with a ClassCastException.
                                RelativeLayout rootView = (RelativeLayout) view;
                                id = R.id.rlTop;
                                // rlTop, tvIssueNewGiftCard, tvTitle and txtSendYourLove must
                                // exist before the binding is built, but the binding keeps none of
                                // them.
                                RelativeLayout topLayout = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlTop);
                                if (topLayout != null) {
                                    id = R.id.tvIssueNewGiftCard;
                                    CustomTextView actionText = (CustomTextView) ViewFinder.findChildViewById(view, R.id.tvIssueNewGiftCard);
                                    if (actionText != null) {
                                        id = R.id.tvMyGIftCards;
                                        CustomTextView footerView = (CustomTextView) ViewFinder.findChildViewById(view, R.id.tvMyGIftCards);
                                        if (footerView != null) {
                                            id = R.id.tvTitle;
                                            CustomTextView titleText = (CustomTextView) ViewFinder.findChildViewById(view, R.id.tvTitle);
                                            if (titleText != null) {
                                                id = R.id.txtSendYourLove;
                                                CustomTextView txtText = (CustomTextView) ViewFinder.findChildViewById(view, R.id.txtSendYourLove);
                                                if (txtText != null) {
                                                    binding = new FragmentMyGiftCardsBinding(rootView, icon, subtitleText, sideLayout, linearLayout, listView, footerView);
                                                    return binding.getRoot();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName turns the last stored
            // id into its resource name for the message.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");

        // Without arguments the list, header and adapter are left as inflated, yet the click
        // listeners below are still attached.
        if (getArguments() != null) {
            giftCardResponse = (MyGiftCardResponseModel) getArguments().getSerializable("myGiftCardModel");

            // An empty list leaves sideLayout with its visibility from the layout and sets no
            // adapter.
            if (!giftCardResponse.myGiftCards.isEmpty()) {
                binding.sideLayout.setVisibility(View.VISIBLE);
                // Exactly one card sets the header container height from Utility.dpToPx(280) and
                // uses the singular string; any larger count uses 420 and the plural string.
                if (giftCardResponse.myGiftCards.size() == 1) {
                    ViewGroup.LayoutParams params = binding.linearLayout.getLayoutParams();
                    params.height = Utility.dpToPx(280,getActivity()); // Set the new height
                    binding.linearLayout.setLayoutParams(params);
                    binding.footerView.setText(this.getString(R.string.my_gift_card));
                } else {
                    ViewGroup.LayoutParams params = binding.linearLayout.getLayoutParams();
                    params.height = Utility.dpToPx(420, getActivity()); // Set the new height
                    binding.linearLayout.setLayoutParams(params);
                    binding.footerView.setText(this.getString(R.string.my_gift_cards));
                }


                // The adapter receives this fragment along with the card list.
                MyGiftCardAdapter myRewardsAdapter = new MyGiftCardAdapter(getContext(), giftCardResponse.myGiftCards, this);
                binding.listView.setAdapter(myRewardsAdapter);

            }
        }
        // Attached whether or not arguments were present, so both views stay clickable on an empty
        // screen.
        binding.icon.setOnClickListener(new ViewClickListener(this, 17));
        binding.subtitleText.setOnClickListener(new ClickDispatcher(this, 18));
    }
}
