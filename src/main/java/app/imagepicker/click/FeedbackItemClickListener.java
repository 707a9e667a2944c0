/*
 * Toggles one feedback row on click: it flips the model's selected flag, restyles the row's text
 * to match, and adds or removes the item's name in the fragment's selectedFeedbacks collection.
 */
package app.imagepicker.click;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.model.FeedbackList;

public final class FeedbackItemClickListener implements View.OnClickListener {
    public final FeedbackList feedback;
    public final FeedbackListAdapter.FeedbackViewHolder holder;
    public final FeedbackListAdapter adapter;

    public FeedbackItemClickListener(FeedbackListAdapter adapter, FeedbackList feedback, FeedbackListAdapter.FeedbackViewHolder holder) {
        this.adapter = adapter;
        this.feedback = feedback;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        FeedbackList model = feedback;
        // The decision comes from the model, not from how the view looks, so the flag and the
        // fragment's collection stay in step with what onBindViewHolder draws for this item later.
        if (model.isSelected()) {
            holder.text.setTextColor(adapter.context.getColor(R.color.textcolor));
            holder.text.setBackgroundResource(R.drawable.bankhandlewhite);

            adapter.feedbackFragment.selectedFeedbacks.remove(model.getFeedbackName());
            model.setSelected(false);
        } else {
            holder.text.setTextColor(adapter.context.getColor(R.color.white));
            holder.text.setBackground(adapter.context.getDrawable(R.drawable.bankhandleblue));
            adapter.feedbackFragment.selectedFeedbacks.add(model.getFeedbackName());
            model.setSelected(true);
        }
    }
}
