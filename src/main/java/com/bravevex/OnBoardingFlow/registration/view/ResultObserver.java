/*
 * Integer observer that ignores every update; WaitingFragment attaches it to the login loading
 * state.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import androidx.lifecycle.Observer;

public final class ResultObserver implements Observer<Integer> {
    public ResultObserver() {
    }

    @Override
    public final void onChanged(Integer integer) {
    }
}
