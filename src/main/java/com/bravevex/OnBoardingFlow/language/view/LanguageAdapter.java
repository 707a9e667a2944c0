/*
 * Shows the languages as rows of English and local names and marks the row whose English name
 * matches selectedLang. The fragment and LanguageClickListener both set selectedLang. Each bind of
 * the matching row reports it through the callback, so the host learns of a pick when the list is
 * redrawn.
 */
package com.bravevex.OnBoardingFlow.language.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.language.model.ResponseBodyLang;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {


    public FragmentActivity activity;


    public ArrayList<ResponseBodyLang> languages;


    public LanguageSelectionCallback selectionCallback;
    /**
     * Compared with each row's English name, ignoring case. A null value matches no row.
     */
    public String selectedLang;


    public LanguageAdapter(
            ArrayList<ResponseBodyLang> languages,
            FragmentActivity activity,
            LanguageSelectionCallback selectionCallback
    ) {
        super();
        this.activity = activity;
        this.languages = languages;
        this.selectionCallback = selectionCallback;
    }


    @Override
    public int getItemCount() {
        // languages must not be null; the fragment only swaps in a non-null list.
        return languages.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        ResponseBodyLang info = languages.get(position);

        // A null entry is left unbound and gets no click listener.
        if (info != null) {
            if (info.getEn_name() != null) {

                holder.enNameText.setText(languages.get(position).getEn_name());
                holder.localNameText.setText(languages.get(position).getLocal_name());

                // Both branches set the icon and background, so a recycled row never keeps an old
                // highlight. With selectedLang "hindi", a row named "Hindi" is marked and the
                // callback receives "hindi".
                if (info.getEn_name().equalsIgnoreCase(selectedLang)) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    holder.container.setBackgroundColor(activity.getResources().getColor(R.color.back_selected));
                    selectionCallback.onSelectionChanged(selectedLang);

                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                    holder.container.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            }

            // Position is captured at bind time, which holds because every click redraws the whole
            // list.
            holder.container.setOnClickListener(
                    new LanguageClickListener(this, position)
            );
        }
    }


    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list, parent, false);
        return new LanguageViewHolder(view);
    }

    /**
     * Receives the selected name each time the matching row is bound.
     */
    public interface LanguageSelectionCallback {
        void onSelectionChanged(String language);
    }

    /**
     * Caches the row views found in the language_list layout.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {


        public TextView localNameText;
        public ImageView checkIcon;
        public RelativeLayout container;

        public TextView enNameText;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.enNameText = itemView.findViewById(R.id.tv_en_name_eng);
            this.localNameText = itemView.findViewById(R.id.tv_local_name_eng);
            this.checkIcon = itemView.findViewById(R.id.iv_eng_right);
            this.container = itemView.findViewById(R.id.relative_english);
        }

    }

}
