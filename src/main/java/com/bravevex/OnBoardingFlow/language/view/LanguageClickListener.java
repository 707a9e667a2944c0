/*
 * Handles a tap on one row by making its English name the adapter's selection and redrawing every
 * row, which then reports the pick.
 */
package com.bravevex.OnBoardingFlow.language.view;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null English name leaves no row matching, so nothing is marked.
        adapter.selectedLang = adapter.languages.get(position).getEn_name();
        adapter.notifyDataSetChanged();
    }
}
