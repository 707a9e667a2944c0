/*
 * RecyclerView adapter that lists feedback names as selectable entries. Each bind draws the row
 * from the item's selected flag and attaches a FeedbackItemClickListener. That listener uses the
 * adapter's context and fragment to restyle the row and update the fragment's selection.
 */
package app.imagepicker.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.model.FeedbackList;
import com.bravevex.profilesettings.view.FeedbackFragment;

import java.util.ArrayList;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives the base ViewHolder and must
 * cast it.
 */
public final class FeedbackListAdapter extends RecyclerView.Adapter {


    /**********
     * List of feedback
     ***************/
    public ArrayList<FeedbackList> items;
    public Context context;
    /**
     * Fragment whose selectedFeedbacks collection the click listener edits.
     */
    public FeedbackFragment feedbackFragment;

    public FeedbackListAdapter(ArrayList<FeedbackList> items, FragmentActivity context, FeedbackFragment feedback_fragment) {
        this.items = items;
        this.context = context;
        this.feedbackFragment = feedback_fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.handlelist, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only FeedbackViewHolder instances.
        FeedbackViewHolder holder1 = (FeedbackViewHolder) holder;

        /*********************
         * Current feedback details
         **********************/
        final FeedbackList model = items.get(position);

        /*********************
         * Set feedback details to UI
         **********************/
        holder1.text.setText(model.getFeedbackName());
        // Color and background are both set on every bind because a recycled row keeps the look of
        // the item it last showed; the click listener set below is also replaced on each bind, so
        // it acts on this position's model.
        holder1.text.setTextColor(context.getColor(model.isSelected() ? R.color.white : R.color.textcolor));
        holder1.text.setBackgroundResource(model.isSelected() ? R.drawable.bankhandleblue : R.drawable.bankhandlewhite);

        /********************
         * On  click feedback
         *********************/
        holder1.layout.setOnClickListener(new FeedbackItemClickListener(FeedbackListAdapter.this, model, holder1));
    }


    public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView text;

        /*********************
         * Initialise UI resources
         **********************/
        public FeedbackViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the handlelist layout; otherwise these fields are null and
            // binding fails.
            text = (TextView) itemView.findViewById(R.id.handle_text);
            layout = (RelativeLayout) itemView.findViewById(R.id.handle_layout);
        }


    }


}
