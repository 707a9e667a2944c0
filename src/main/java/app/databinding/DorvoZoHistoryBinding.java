/*
 * Inflates one history-screen layout and resolves its thirty-six child views into final fields
 * once, so callers reach them without repeated lookups. Callers go through inflate, which builds
 * the view tree and hands it to the private constructor. The constructor looks up each child
 * through find, which fails at once with the missing id's resource name instead of leaving a null
 * field. Once built, the instance only holds references and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bravevex.utils.CustomTextView;
import com.yesbank.yespaynext.R;

/** The views of the UPI Lite history screen (layout_dorvozo_history). */
public final class DorvoZoHistoryBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final CustomTextView balanceText;
    public final ImageView refreshButton;
    public final ImageView menuAnchor;
    public final RelativeLayout actionButton;
    public final CustomTextView actionText;
    public final CustomTextView addMoneyButton;
    public final CustomTextView autoTopUpButton;
    public final CustomTextView upiIdText;
    public final CustomTextView upiIdCopiedText;
    public final ImageView shareButton;
    public final RelativeLayout allCategoryLayout;
    public final CustomTextView allCategoryText;
    public final CustomTextView filterBadge;
    public final LinearLayout dateFilterLayout;
    public final CustomTextView allText;
    public final CustomTextView lastMonth;
    public final CustomTextView last3Month;
    public final CustomTextView last6month;
    public final RelativeLayout dateFilterBox;
    public final LinearLayout customDateRangeLayout;
    public final CustomTextView customDateLabel;
    public final CustomTextView selectedDateText;
    public final ImageView clearDateButton;
    public final RelativeLayout historyContainer;
    public final RelativeLayout historyHeader;
    public final LinearLayout historySection;
    public final RecyclerView historyList;
    public final ProgressBar loadMoreProgress;
    public final RelativeLayout historyFooter;
    public final LinearLayout noTransactionsLayout;
    public final LinearLayout emptyStateLayout;
    public final ImageView emptyStateImage;
    public final CustomTextView emptyStateText;
    public final LinearLayout emptyStateView;
    public final LinearLayout noDataView;

    /**
     * Takes the layout's own root, not a parent, and the cast throws ClassCastException if that
     * root is not a RelativeLayout. The lookups run in field order, and the first missing id stops
     * construction with an exception, so a half-filled binding is never returned.
     */
    private DorvoZoHistoryBinding(View view) {
        root = (RelativeLayout) view;
        backButton = find(view, R.id.backButton);
        balanceText = find(view, R.id.balanceText);
        refreshButton = find(view, R.id.refreshButton);
        menuAnchor = find(view, R.id.menuAnchor);
        actionButton = find(view, R.id.actionButton);
        actionText = find(view, R.id.actionText);
        addMoneyButton = find(view, R.id.addMoneyButton);
        autoTopUpButton = find(view, R.id.autoTopUpButton);
        upiIdText = find(view, R.id.upiIdText);
        upiIdCopiedText = find(view, R.id.upiIdCopiedText);
        shareButton = find(view, R.id.shareButton);
        allCategoryLayout = find(view, R.id.allCategoryLayout);
        allCategoryText = find(view, R.id.allCategoryText);
        filterBadge = find(view, R.id.filterBadge);
        dateFilterLayout = find(view, R.id.dateFilterLayout);
        allText = find(view, R.id.allText);
        lastMonth = find(view, R.id.lastMonth);
        last3Month = find(view, R.id.last3Month);
        last6month = find(view, R.id.last6month);
        dateFilterBox = find(view, R.id.dateFilterBox);
        customDateRangeLayout = find(view, R.id.customDateRangeLayout);
        customDateLabel = find(view, R.id.customDateLabel);
        selectedDateText = find(view, R.id.selectedDateText);
        clearDateButton = find(view, R.id.clearDateButton);
        historyContainer = find(view, R.id.historyContainer);
        historyHeader = find(view, R.id.historyHeader);
        historySection = find(view, R.id.historySection);
        historyList = find(view, R.id.historyList);
        loadMoreProgress = find(view, R.id.loadMoreProgress);
        historyFooter = find(view, R.id.historyFooter);
        noTransactionsLayout = find(view, R.id.noTransactionsLayout);
        emptyStateLayout = find(view, R.id.emptyStateLayout);
        emptyStateImage = find(view, R.id.emptyStateImage);
        emptyStateText = find(view, R.id.emptyStateText);
        emptyStateView = find(view, R.id.emptyStateView);
        noDataView = find(view, R.id.noDataView);
    }

    /**
     * Inflates with attachToRoot false even when attach is true. The inflater then still takes
     * layout params from parent but returns the layout's own root rather than parent, and adding
     * that root afterwards keeps it for the constructor. When attach is true, parent must not be
     * null, since addView is called on it.
     */
    public static DorvoZoHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.layout_dorvozo_history, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return new DorvoZoHistoryBinding(view);
    }

    /** Every view is required; a missing one is named in the exception. */
    private static <T extends View> T find(View root, int id) {
        // The generic result is cast to the field's type at the assignment in the constructor, so
        // an id bound to a view of another class throws ClassCastException there.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id back into its package:type/name form for the
            // message. It throws Resources.NotFoundException itself if those resources do not know
            // the id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
