/*
 * Binds a list of question-and-answer items to expandable rows in a RecyclerView.
 * onCreateViewHolder inflates the row layout and wraps it in a QuestionViewHolder.
 * onBindViewHolder fills in the question and picks one of three ways to show the answer based on
 * the exact question text: a clickable span in a TextView, styled HTML in a WebView, or plain
 * text. Taps on the row header go to FaqToggleClickListener, which receives this adapter, the
 * holder and the question.
 */
package com.bravevex.HelpAndSupport.view;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.QuestionsModel;
import com.bravevex.utils.Utility;

import java.util.List;

public final class QuestionsAdapter extends RecyclerView.Adapter {
    public boolean isExpanded;
    /**
     * Read by index in onBindViewHolder; the adapter keeps the list reference it was given rather
     * than a copy, so later changes to that list need a notify call to show.
     */
    public List<QuestionsModel> questions;
    public final MarkerInterface listener;


    public QuestionsAdapter(List questions, MarkerInterface listener) {
        this.isExpanded = false;
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionsAdapter.QuestionViewHolder holder = (QuestionsAdapter.QuestionViewHolder) viewHolder;
        QuestionsModel question = this.questions.get(position);
        holder.questionView.setText(question.getQuestion());
        // Rows are recycled, so both the text answer and the web view are cleared first; otherwise
        // a reused row could keep HTML or text from the item it showed before.
        holder.answerView.setText("");
        holder.webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);

        // The question text is matched, ignoring case, against fixed strings, so any change in the
        // wording of the incoming question sends it to the plain-text branch.
        if (question.getQuestion().equalsIgnoreCase("Is it safe to use UPI Payment Apps for money transactions?")) {
            // The clickable range is fixed at characters 81 to 91 of the answer, so that answer
            // must be at least 91 characters long or setSpan throws IndexOutOfBoundsException;
            // taps on the range are handled by FaqLinkSpan with this adapter and holder.
            String text = question.getAnswer();

            // Create SpannableString from the text
            SpannableString spannableString = new SpannableString(text);

            // Make the link text inside the answer clickable
            spannableString.setSpan(new FaqLinkSpan(this, holder), 81, 91, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // BufferType.SPANNABLE keeps the span on the text the TextView holds, and the movement
            // method set next is what routes taps to clickable spans; without it the link text
            // would not respond.
            holder.answerView.setText(spannableString, TextView.BufferType.SPANNABLE);

            // Enable movement method to detect clicks
            holder.answerView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (question.getQuestion().equalsIgnoreCase("What are the events that are eligible for accruing YES PAY Coins?")) {
            // This answer is shown as HTML in the WebView instead of the TextView, with the
            // vertical scroll bar turned off; buildStyledHtml is given the answer, a text colour
            // and a background colour.
            holder.webView.setVerticalScrollBarEnabled(false);

            String cssColor = "#FFFFFF";
            String bgColor = "#677F9D";

            String htmlData = Utility.buildStyledHtml(question.getAnswer(), cssColor, bgColor);

            holder.webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        } else {
            holder.answerView.setText(question.getAnswer());
        }

        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // the toggle acts on the question now shown.
        holder.topQueMain.setOnClickListener(new com.bravevex.HelpAndSupport.view.FaqToggleClickListener(this,holder,question));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View itemView = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.layout_of_rad_2_items, parent, false);
        QuestionsAdapter.QuestionViewHolder holder = new QuestionsAdapter.QuestionViewHolder(itemView);
        return holder;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; it looks up the row's views
     * once, when the holder is created, and reuses them on every bind.
     */
    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView questionView;
        public final TextView answerView;
        public final ImageView topQueIcon;
        public final RelativeLayout topQueMain;
        public final RelativeLayout topQue;
        public ImageView topDownIcon;
        public WebView webView;

        public QuestionViewHolder(View view) {
            super(view);
            this.questionView = (TextView) view.findViewById(R.id.question);
            this.answerView = (TextView) view.findViewById(R.id.firstans);
            this.topQueIcon = (ImageView) view.findViewById(R.id.top_que_icon);
            this.topQueMain = (RelativeLayout) view.findViewById(R.id.top_que_main);

            this.topQue = (RelativeLayout) view.findViewById(R.id.top_que);
            this.topDownIcon = (ImageView) view.findViewById(R.id.top_down_icon);
            this.webView = (WebView) view.findViewById(R.id.webView);
        }
    }


}
