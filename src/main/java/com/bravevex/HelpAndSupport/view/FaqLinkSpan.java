/*
 * Clickable span for FAQ answer text, drawn without an underline in purple_500 taken from the
 * answer view's context. Tapping it does nothing directly: it installs a ClickDispatcher, built
 * with this span and 3, as the answer view's click listener.
 */
package com.bravevex.HelpAndSupport.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.clicks.ClickDispatcher;
import com.yesbank.yespaynext.R;

public final class FaqLinkSpan
        extends ClickableSpan {

    public final QuestionsAdapter faqAdapter;
    public final QuestionsAdapter.QuestionViewHolder faqHolder;

    public FaqLinkSpan(QuestionsAdapter faqAdapter,
                       QuestionsAdapter.QuestionViewHolder faqHolder) {
        this.faqAdapter = faqAdapter;
        this.faqHolder = faqHolder;
    }

    @Override
    public void onClick(View widget) {
        faqHolder.answerView.setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(faqHolder.answerView.getContext().getColor(R.color.purple_500));
    }
}
