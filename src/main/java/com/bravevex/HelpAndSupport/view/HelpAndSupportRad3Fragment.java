/*
 * Lists the help questions of one category. onViewCreated reads the category name from the
 * "getCategory" argument and the full HelpSupportResponse from "helpSupportModel". It shows the
 * name as the toolbar title, keeps the questions that pass a MatchPredicate built from that name,
 * and shows them in a vertical list.
 */
package com.bravevex.HelpAndSupport.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.brand.ClickDispatcher;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.MatchPredicate;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.HelpAndSupport.model.QuestionsModel;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.Utility;

import java.util.List;
import java.util.stream.Collectors;

public class HelpAndSupportRad3Fragment extends MainNavFragment {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public RecyclerView questionsRecycler;
    public QuestionsAdapter questionsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_help_and_support_rad3, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        String category = getArguments().getString("getCategory");
        // The caller must put both the category string and the serialized response in the
        // arguments before this screen opens, because both are used directly below.
        HelpSupportResponse supportResponse = (HelpSupportResponse) getArguments().getSerializable("helpSupportModel");
        questionsRecycler = view.findViewById(R.id.recycle_category_questions);
        backButton = view.findViewById(R.id.back_btn);
        TextView toolbarText = view.findViewById(R.id.tool_text);
        toolbarText.setText(category);
        Utility.getPrefString(getActivity(), "userLang").equals("hi");

        // Streams every question through MatchPredicate(category, 1) and collects the ones it
        // keeps into the collection made by ArrayListSupplier(0). The cast gives the adapter a
        // List.
        List<QuestionsModel> questions = (List<QuestionsModel>) supportResponse.getQuestions().stream().filter(new MatchPredicate(category, 1)).collect(Collectors.toCollection(new ArrayListSupplier(0)));

        // The adapter gets null as its second argument, where the search screen passes itself.
        questionsAdapter = new QuestionsAdapter(questions, null);
        // This tells RecyclerView that its own size does not change with the adapter's contents,
        // so item changes do not force the list itself to be laid out again.
        questionsRecycler.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal order, so the
        // list runs top-down.
        questionsRecycler.setLayoutManager(new LinearLayoutManager(questionsRecycler.getContext(), 1, false));
        questionsRecycler.setAdapter(questionsAdapter);
        // The back button's click is handled by ClickDispatcher(this, 1).
        backButton.setOnClickListener(new ClickDispatcher(this, 1));

    }
}
