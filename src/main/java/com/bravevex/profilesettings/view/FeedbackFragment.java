/*
 * Collects an app rating, a list of features and free-text feedback, and posts them to the
 * YesPayApi feedback endpoint. onCreate registers observers on ProfileSettingsViewModel.
 * onViewCreated builds the adapter and wires the rating bar and submit button, then fills
 * viewModel.feedbackList and posts it to feedbackListLiveData, whose observer copies it into the
 * adapter. Submit sends a RatingModel through Retrofit with a StringErrorCallback wrapping the
 * view model, and a matching response code on stringResultLiveData navigates to the success
 * screen. The adapter must exist before the list is posted, because the list observer writes
 * straight into adapter.items.
 */
package com.bravevex.profilesettings.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.FeedbackList;
import com.bravevex.profilesettings.model.RatingModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;

import network.callbacks.StringResponseCallback;

import app.imagepicker.click.FeedbackListAdapter;
import app.imagepicker.click.FeedbackToUpiPinSuccessAction;

import profile.viewmodel.StringErrorCallback;
import profile.viewmodel.ProfileSettingsViewModel;

public class FeedbackFragment extends MainNavFragment {

    public ImageView closeButton;
    public EditText editText;
    public TextView submit;
    public TextView textTv3;
    public RatingBar ratingBar;
    public LinearLayout linearLayout;
    public RecyclerView listFeedback;
    public FeedbackListAdapter adapter;
    /**
     * Rating last reported by the bar, widened from float and sent unchanged as the rating on
     * submit.
     */
    public double rateValue;
    /**
     * Raw list sent as the features of the RatingModel; the adapter is given this fragment, not
     * this list.
     */
    public ArrayList selectedFeedbacks;

    public ProfileSettingsViewModel viewModel;

    public DialogManager loadingIndicator;
    
    public FeedbackFragment()
    {
        // Shared DialogManager instance, shown and hidden through toggleProgressDialog by the
        // loaderVisibility observer.
        this.loadingIndicator = DialogManager.getInstance();
    }
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        // The fragment is the lifecycle owner here, so these observers are removed when this
        // fragment is destroyed.
        viewModel.loaderVisibility.observe(this, new Observer() {
                    @Override  
                    public void onChanged(@Nullable Object obj) {
                        Utility.toggleProgressDialog(loadingIndicator,getActivity(), (Integer) obj);
                    }  
                }   
        );
        // Replaces the adapter's items with the posted list and redraws every row. The adapter is
        // created in onViewCreated, before the list is first posted.
        viewModel.feedbackListLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                ArrayList<FeedbackList> str = (ArrayList<FeedbackList>) obj;
                adapter.items = str;
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.stringResultLiveData.observe(this,new Observer() {
            @Override
            public void onChanged(Object obj) {
                ResponseModel str = (ResponseModel) obj;
                // Only the response code "YPNXT000" navigates to the success destination; any
                // other code leaves the form open with its inputs intact.
                if(str.getResponseCode().equals("YPNXT000"))
                {
                    NavHostFragment.Companion.findNavController(FeedbackFragment.this).navigate(new FeedbackToUpiPinSuccessAction());
                }
            }
        });

    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_feedback, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.X_btn_feedback);
        editText = view.findViewById(R.id.feedback_edit);
        submit = view.findViewById(R.id.submit);
        listFeedback = view.findViewById(R.id.listFeedback);
        ratingBar = view.findViewById(R.id.ratingBar);
        linearLayout = view.findViewById(R.id.listLayout);
        textTv3 = view.findViewById(R.id.textTv3);
        submit.setEnabled(false);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() { 
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                rateValue = (double)rating;

                // Ratings below one star are raised to one on the bar. For example, 0.5 becomes
                // 1.0 and, since that is not 5, shows the improvement prompt.
                if (rating < 1.0f) {
                    ratingBar.setRating(1.0f);
                }

                // A full five stars asks which feature the user likes most; every lower rating
                // asks what can be improved.
                if (ratingBar.getRating()==5.0f){
                    textTv3.setText(getActivity().getString(R.string.tell_us_which_feature_you_like_the_most));
                }
                else{
                    textTv3.setText(getActivity().getString(R.string.tell_us_what_can_be_improved));
                }
                // Every rating change shows the feature list and enables submit.
                linearLayout.setVisibility(View.VISIBLE);
                submit.setEnabled(true);

                if (ratingBar.getRating()==0.0f){
                    submit.setEnabled(false);
                    linearLayout.setVisibility(View.GONE);
                }

            }

        });

        // Feature items are laid out in two vertical staggered columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ArrayList<FeedbackList> feedbackList = new ArrayList<>();

        // The adapter starts with an empty list and gets its real items from the
        // feedbackListLiveData observer.
        adapter = new FeedbackListAdapter(feedbackList, getActivity(),this);
        listFeedback.setLayoutManager(manager);
        listFeedback.setAdapter(adapter);

        selectedFeedbacks = new ArrayList<>();
        for(int k=0;k<feedbackList.size();k++) {
            selectedFeedbacks.add(feedbackList.get(k).getFeedbackName());
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.Companion.findNavController(FeedbackFragment.this).popBackStack();
            }
        });
        editText.addTextChangedListener(new NoOpTextWatcher());


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RatingModel ratingModel = new RatingModel();
                ratingModel.setRating(rateValue);
                ratingModel.setFeatures(selectedFeedbacks);
                ratingModel.setFeedback(editText.getText().toString());

                FragmentActivity activity = getActivity();
                // Posts 0 to loaderVisibility before the request is queued, so the loader observer
                // runs before the network call starts.
                viewModel.loaderVisibility.setValue(0);
                StringErrorCallback callback = new StringErrorCallback(viewModel, activity);
                // enqueue runs the request asynchronously, and its result is passed through
                // StringResponseCallback to the StringErrorCallback built with the view model.
                RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                        .feedback(ratingModel).enqueue(new StringResponseCallback(callback));
            }
        });

        // A fresh list is built each time the view is created, so returning to this screen does
        // not duplicate the five labels.
        viewModel.feedbackList = new ArrayList<>();

        viewModel.feedbackList.add(new FeedbackList(getContext().getString(R.string.send_money)));
        viewModel.feedbackList.add(new FeedbackList(getContext().getString(R.string.simplified_payment_experience)));
        viewModel.feedbackList.add(new FeedbackList(getContext().getString(R.string.speed_efficiency)));
        viewModel.feedbackList.add(new FeedbackList(getContext().getString(R.string.new_feature_addition)));
        viewModel.feedbackList.add(new FeedbackList(getContext().getString(R.string.ease_of_navigation)));
        // setValue must run on the main thread. The observer from onCreate receives the list once
        // the fragment is started and fills the adapter.
        viewModel.feedbackListLiveData.setValue(viewModel.feedbackList);

    }

}
