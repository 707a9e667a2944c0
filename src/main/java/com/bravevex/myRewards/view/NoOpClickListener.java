/*
 * Click listener whose onClick ignores every click and does nothing.
 */
package com.bravevex.myRewards.view;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final void onClick(View view) {
    }
}
