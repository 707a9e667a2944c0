/*
 * Shows the gift card success layout, then navigates by the action to HomePageFragment after a
 * 3000 ms delay. The navigation is posted on a Handler when the view is created and cancelled when
 * the view is destroyed.
 */
package com.bravevex.giftcard.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;

public class GiftCardSuccessFragment extends MainNavFragment {


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. Its only job is the delayed navigation posted below.
     */
    public Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String modelResponse = getArguments().getString("fromScreen");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.gift_card_successful, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView text1gift = view.findViewById(R.id.text1gift);
        TextView text2gift = view.findViewById(R.id.text2gift);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavHostFragment.findNavController(GiftCardSuccessFragment.this)
                        .navigate(new ActionOnlyNavDirections((R.id.action_giftCardSuccessFragment_to_HomePageFragment)));
            }
        }, 3000);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so navigation cannot fire after
        // the view is gone, for example when the user leaves within the 3000 ms.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
