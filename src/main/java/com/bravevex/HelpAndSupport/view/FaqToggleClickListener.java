/*
 * Handles a tap on an FAQ question row. Expanding shows the answer, swaps the arrow icons, makes
 * the question bold and sets a background. One question, matched by its exact text ignoring case,
 * shows its answer in the WebView instead of the text view. Collapsing hides both answer views,
 * restores the icons, clears the background and resets the typeface.
 */
package com.bravevex.HelpAndSupport.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.QuestionsModel;

/**
 * Expands or collapses one FAQ row. Whether the row is open is read from its own answer views;
 * the adapter flag records the last toggle.
 */
public final class FaqToggleClickListener implements View.OnClickListener {
    public final QuestionsAdapter faqAdapter;
    public final QuestionsAdapter.QuestionViewHolder faqHolder;
    public final QuestionsModel question;

    public FaqToggleClickListener(QuestionsAdapter faqAdapter,
                                  QuestionsAdapter.QuestionViewHolder faqHolder,
                                  QuestionsModel question) {
        this.faqAdapter = faqAdapter;
        this.faqHolder = faqHolder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        QuestionsAdapter faq = this.faqAdapter;

        // Reading the row's own views keeps rows independent: isExpanded is a single field on the
        // adapter, shared by every row.
        boolean rowExpanded = faqHolder.answerView.getVisibility() == View.VISIBLE
                || faqHolder.webView.getVisibility() == View.VISIBLE;
        if (!rowExpanded) {
            faq.isExpanded = true;
            faqHolder.topQueIcon.setVisibility(View.GONE);
            faqHolder.topDownIcon.setVisibility(View.VISIBLE);
            // Only this question text uses the WebView; every other question shows answerView.
            if (question.getQuestion().equalsIgnoreCase("What are the events that are eligible for accruing YES PAY Coins?")) {
                faqHolder.answerView.setVisibility(View.GONE);
                faqHolder.webView.setVisibility(View.VISIBLE);
            } else
                faqHolder.answerView.setVisibility(View.VISIBLE);
            TextView questionView = faqHolder.questionView;
            questionView.setTypeface(questionView.getTypeface(), Typeface.BOLD);
            faqHolder.topQue.setBackgroundResource(R.drawable.complaint_questions_bg);
        } else {
            faq.isExpanded = false;

            faqHolder.answerView.setVisibility(View.GONE);
            // Both answer views are hidden, so the collapse works whichever one was open.
            faqHolder.webView.setVisibility(View.GONE);
            faqHolder.topQueIcon.setVisibility(View.VISIBLE);
            faqHolder.topDownIcon.setVisibility(View.GONE);
            // Resource 0 removes the background set on expand.
            faqHolder.topQue.setBackgroundResource(0);
            faqHolder.questionView.setTypeface(Typeface.DEFAULT);

        }
    }
}
