/*
 * Shows a countdown lock screen and sends the user to passcode entry when it runs out. The lock
 * length comes in seconds from the lockedPeriod argument, or, when that is empty, from the saved
 * lockedPeriod and previousTime preferences minus the time since they were written. onTick keeps
 * lockedPeriod at the remaining whole seconds, and onStop and onDestroy store it with the current
 * time so a later open can resume the count. The isLockScreen preference is set to true when the
 * view is built and to false when the timer finishes.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.Utility;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class LockscreenFragment extends MainNavFragment {
    /**
     * Milliseconds the timer starts with; it is zero or negative when a saved lock has already run
     * out, and CountDownTimer then finishes at once.
     */
    public long remainingMillis;
    /**
     * lockedPeriod is the remaining lock in seconds as text; previousTime is the epoch
     * milliseconds at which it was saved, also as text.
     */
    public String lockedPeriod, previousTime;
    public String tag = "LockscreenFragment";
    public TextView timeTextView,nameTextView,exitTextView;
    public RelativeLayout userProfileLayout;
    /**
     * Held so onDestroyView can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public final void navigateBack() {
        // Back closes the whole activity instead of leaving the lock screen.
        requireActivity().finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_lockscreen, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ((MainActivity) getActivity()).applyStatusBarTheme("blue");

        this.timeTextView = view.findViewById(R.id.time_text);
        this.nameTextView = view.findViewById(R.id.tv_name);
        this.exitTextView=view.findViewById(R.id.tv_exit);
        this.userProfileLayout=view.findViewById(R.id.relative_user_profile);
        // Only onFinish sets this back to false, so leaving early keeps the lock marked.
        Utility.putPrefString(getActivity(), "isLockScreen", "true");

        // An empty argument selects the resume path; any other value starts a new lock of that
        // many seconds.
        if (requireArguments().getString("lockedPeriod").isEmpty()) {
            // Resume the saved lock: subtract the time elapsed since it was stored
            lockedPeriod = Utility.getPrefString(getActivity(), "lockedPeriod");
            previousTime = Utility.getPrefString(getActivity(), "previousTime");

            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A missing or unparsable time stays 0, so the elapsed time becomes the whole epoch
            // time and the remainder goes negative, ending the lock at once.
            long previousTimeTemp = 0;
            if (previousTime != null) {
                try {
                    previousTimeTemp = Long.parseLong(previousTime);
                } catch (NumberFormatException ignored) {
                }
            }
            // Holds the elapsed time: stored at 1,000,000 ms and read at 1,030,000 ms gives
            // 30,000.
            long remainingTime = currentTime - previousTimeTemp;
            // A missing or unparsable period stays 0, which also gives a remainder of zero or
            // less.
            long lockspan = 0;
            if (lockedPeriod != null) {
                try {
                    lockspan = (Long.parseLong(lockedPeriod));
                } catch (NumberFormatException ignored) {
                }
            }

            // Example: 300 s saved and 30,000 ms elapsed gives 300,000 - 30,000 = 270,000 ms left.
            this.remainingMillis = (lockspan * 1000) - remainingTime;

        } else {
            lockedPeriod = requireArguments().getString("lockedPeriod");
            long lockSpan = 0;
            if (lockedPeriod != null) {
                try {
                    lockSpan = Long.parseLong(lockedPeriod);
                } catch (NumberFormatException ignored) { }
            }
            // Example: the argument "120" gives 120,000 ms; an unparsable value gives 0 and the
            // timer finishes at once.
            this.remainingMillis = lockSpan * 1000;
        }
        String userName=Utility.getPrefString(getActivity(), "UserName");
        // An empty stored name hides the profile block instead of showing a blank name.
        if(userName.equals("")){
            this.userProfileLayout.setVisibility(View.GONE);
        }else{
            this.nameTextView.setText(userName);
        }

        // Ticks once a second; each tick refreshes lockedPeriod, so onStop saves the current
        // remainder rather than the starting one.
        this.countDownTimer = new CountDownTimer(this.remainingMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                String str = LockscreenFragment.this.tag;
                // Integer division drops the partial second: 269,400 ms gives 269.
                LockscreenFragment.this.lockedPeriod = String.valueOf(millisUntilFinished / 1000);
                // Splits the remainder into hours, minutes within the hour and seconds within the
                // minute: 3,725,000 ms shows 01 h : 02 m : 05 s.
                LockscreenFragment.this.timeTextView.setText(CommonHelpers.newBuilder("").append(String.format("%02d h : %02d m : %02d s", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))).toString());
            }

            public void onFinish() {
                // Exceptions here, e.g. from requireContext or navigation once the fragment is no
                // longer attached, are ignored.
                try {
                    LockscreenFragment.this.timeTextView.setText("done!");
                    Utility.putPrefString(requireContext(), "isLockScreen", "false");

                    // The map holds isCheckedUser=false, so the check always passes and
                    // EnterPasscodeFragment gets isCheckedUser set to false.
                    HashMap h1 = new HashMap();

                    h1.put("isCheckedUser",false);

                    Bundle b1 = new Bundle();

                    if (h1.containsKey("isCheckedUser")) {
                        b1.putBoolean("isCheckedUser",(boolean) h1.get("isCheckedUser"));
                    }

                    NavHostFragment.Companion.findNavController(LockscreenFragment.this).navigate(R.id.action_LockscreenFragment_to_EnterPasscodeFragment, b1, null);

                } catch (Exception ignored) { }
            }
        }.start();

        exitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requireActivity().finish();
            }
        });

    }

    @Override
    public final void onStop() {
        super.onStop();

        // Saves the remaining seconds together with the current time so the resume path can
        // subtract the time spent away.
        Utility.putPrefString(requireContext(), "lockedPeriod", lockedPeriod);
        String val = String.valueOf(Calendar.getInstance().getTimeInMillis());
        Utility.putPrefString(requireContext(), "previousTime", val);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks writing to released views and keeps onFinish from navigating
        // after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Writes the same pair of preferences again when the fragment is destroyed.
        Utility.putPrefString(requireContext(), "lockedPeriod", lockedPeriod);
        String val = String.valueOf(Calendar.getInstance().getTimeInMillis());
        Utility.putPrefString(requireContext(), "previousTime", val);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
