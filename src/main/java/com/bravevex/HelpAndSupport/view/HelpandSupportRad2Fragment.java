/*
 * Help and support home, with categories and top questions in two lists and a search box that
 * filters both as the user types. onCreate creates a PaymentViewModel owned by this fragment,
 * starts loadSendMoneyList and observes helpSupportResult, progressState and errorMessage.
 * onViewCreated builds adapters over the categories and questions lists, and shows the search bar
 * and content only when supportResponse is already set. A non-empty search swaps the adapters'
 * lists for filtered ones, and an empty query puts the full lists back.
 */
package com.bravevex.HelpAndSupport.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.brand.ClickDispatcher;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver;
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver;
import com.bravevex.HelpAndSupport.model.CategoriesModel;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.HelpAndSupport.model.QuestionsModel;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.DialogManager;
import viewmodel.PaymentViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class HelpandSupportRad2Fragment extends MainNavFragment implements MarkerInterface {
    public NestedScrollView mainScroll;
    public RecyclerView categoryRecycler;

    public RecyclerView questionRecycler;
    public TextView complaintButton, topQuestionsLabel;
    public RelativeLayout searchLayout, sorryLayout;
    public ImageView backButton;
    public PaymentViewModel viewModel;
    public HelpSupportResponse supportResponse;
    /**
     * Full lists shown when no search is active. Both adapters start out reading these same
     * objects, and clearing the search assigns them back.
     */
    public List<CategoriesModel> categories = new ArrayList();
    public List<QuestionsModel> questions = new ArrayList();
    public EditText searchEdit;
    public QuestionsAdapter questionsAdapter;
    public CategoryAdapter categoriesAdapter;
    public DialogManager sharedInstance = DialogManager.getInstance();
    /**
     * Raw lists holding the latest search result; each non-empty query builds new ones.
     */
    public ArrayList filteredCategories, filteredQuestions;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so it lives only as long as
        // this fragment does.
        this.viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        this.viewModel.loadSendMoneyList(this.requireContext());
        // The fragment, not its view, is the lifecycle owner, so these observers stay attached
        // from onCreate until the fragment is destroyed, even when the view is rebuilt.
        this.viewModel.helpSupportResult.observe(this, new androidx.camera.camera2.internal.MergedScreenObserver(this, 5));
        this.viewModel.progressState.observe(this, new ResultObserver(this, 5));
        this.viewModel.errorMessage.observe(this, new FragmentResultObserver(this, 2));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_of_rad_2_fragment, container, false);
        return v;
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) this.getActivity()).applyStatusBarTheme("blue");
        this.searchLayout = view.findViewById(R.id.relative_search);
        this.searchEdit = view.findViewById(R.id.edt_search);
        this.mainScroll = view.findViewById(R.id.nested_scroll_main);
        this.categoryRecycler = view.findViewById(R.id.recycle_category);
        this.questionRecycler = view.findViewById(R.id.recycle_que);
        this.backButton = view.findViewById(R.id.back_btn);
        this.complaintButton = view.findViewById(R.id.my_complaint);
        this.topQuestionsLabel = view.findViewById(R.id.top_ques);
        this.sorryLayout = view.findViewById(R.id.rlSorry);
        TextView tryAgainButton = view.findViewById(R.id.btnTryAgain);
        // Both adapters receive this fragment through the MarkerInterface it implements, and read
        // the same list objects held in questions and categories.
        this.questionsAdapter = new QuestionsAdapter(this.questions, this);
        this.questionRecycler.setHasFixedSize(true);
        this.questionRecycler.setLayoutManager(new LinearLayoutManager(this.questionRecycler.getContext(), 1, false));
        this.questionRecycler.setAdapter(this.questionsAdapter);
        this.categoriesAdapter = new CategoryAdapter(this.categories, this);
        this.categoryRecycler.setHasFixedSize(true);
        this.categoryRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.categoryRecycler.setAdapter(this.categoriesAdapter);
        // Visibility is decided only here; if supportResponse is still null when the view is
        // created, the search bar and scroll area start hidden.
        if (this.supportResponse != null) {
            this.searchLayout.setVisibility(View.VISIBLE);
            this.mainScroll.setVisibility(View.VISIBLE);
        } else {
            this.searchLayout.setVisibility(View.GONE);
            this.mainScroll.setVisibility(View.GONE);
        }

        this.searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit. Query and items are lower-cased with Locale.ROOT and matched as
            // substrings, so "pay" and "Pay" both match a category named "UPI Payments".
            public void afterTextChanged(Editable s) {
                String query = ((Editable)s).toString();
                if (query.length() > 0) {
                    // When categories is null the filtering is skipped and the reset below runs
                    // instead.
                    if (HelpandSupportRad2Fragment.this.categories != null) {
                        HelpandSupportRad2Fragment.this.filteredCategories = new ArrayList();
                        Iterator iterator = HelpandSupportRad2Fragment.this.categories.iterator();

                        while(iterator.hasNext()) {
                            CategoriesModel categoriesModel = (CategoriesModel)iterator.next();
                            // Entries whose category text is null never match.
                            if (categoriesModel.getCategory() != null && categoriesModel.getCategory().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                                HelpandSupportRad2Fragment.this.filteredCategories.add(categoriesModel);
                            }
                        }

                        // The adapter's list is replaced outright and notifyDataSetChanged redraws
                        // every row.
                        HelpandSupportRad2Fragment.this.categoriesAdapter.categories = HelpandSupportRad2Fragment.this.filteredCategories;
                        HelpandSupportRad2Fragment.this.categoriesAdapter.notifyDataSetChanged();
                        HelpandSupportRad2Fragment.this.filteredQuestions = new ArrayList();
                        iterator = HelpandSupportRad2Fragment.this.questions.iterator();

                        while(iterator.hasNext()) {
                            QuestionsModel questionsModel = (QuestionsModel)iterator.next();
                            if (questionsModel.getQuestion() != null && questionsModel.getQuestion().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                                HelpandSupportRad2Fragment.this.filteredQuestions.add(questionsModel);
                            }
                        }

                        // The questions heading is hidden when no question matches, even if some
                        // categories still do.
                        if (HelpandSupportRad2Fragment.this.filteredQuestions.size() == 0) {
                            HelpandSupportRad2Fragment.this.topQuestionsLabel.setVisibility(View.GONE);
                        } else {
                            HelpandSupportRad2Fragment.this.topQuestionsLabel.setVisibility(View.VISIBLE);
                        }

                        HelpandSupportRad2Fragment.this.questionsAdapter.questions = HelpandSupportRad2Fragment.this.filteredQuestions;
                        HelpandSupportRad2Fragment.this.questionsAdapter.notifyDataSetChanged();
                        // Returning here means the reset below runs only for an empty query or a
                        // null category list.
                        return;
                    }
                }
                // Both adapters get the fragment's full lists back, with whatever those lists hold
                // at this moment.
                HelpandSupportRad2Fragment.this.questionsAdapter.questions = HelpandSupportRad2Fragment.this.questions;
                HelpandSupportRad2Fragment.this.questionsAdapter.notifyDataSetChanged();
                HelpandSupportRad2Fragment.this.categoriesAdapter.categories = HelpandSupportRad2Fragment.this.categories;
                HelpandSupportRad2Fragment.this.categoriesAdapter.notifyDataSetChanged();

            }
        });
        this.complaintButton.setOnClickListener((v) -> {
            // The complaints button opens ComplainFragment through its navigation action.
            NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_HelpandSupportRad2Fragment_to_ComplainFragment));
        });
        this.backButton.setOnClickListener((v) -> {
            NavHostFragment.Companion.findNavController(this).popBackStack();
        });
        // Try again is handled by ClickDispatcher(this, 2).
        tryAgainButton.setOnClickListener(new ClickDispatcher(this, 2));
    }
}
