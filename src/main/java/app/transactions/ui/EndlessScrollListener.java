/*
 * Asks a subclass to load more items whenever scrolling brings the end of a linear list into view,
 * unless it reports a load already running or the last page.
 */
package app.transactions.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // firstVisible is -1 when no item is shown, which the final check excludes; for example,
        // 10 visible from position 40 of 50 items gives 50 >= 50 and loads.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        // Request the next items once the end of the list comes into view.
        if (!isLoading()
                && !isLastPage()
                && (visibleItemCount + firstVisible) >= totalItemCount
                && firstVisible >= 0) {

            loadMore();
        }
    }

    public abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
