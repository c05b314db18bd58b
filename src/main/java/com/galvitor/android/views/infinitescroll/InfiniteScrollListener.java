package com.galvitor.android.views.infinitescroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page while the list nears its end; subclasses do the actual loading in
 * onLoadNextPage.
 */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts true so no page is requested until the first batch arrives and lifts the item count
     * above zero.
     */
    private boolean loading = true;
    private int previousTotalItemCount = 0;
    private int currentPage = 0;
    private final int paginationThreshold;
    private final LinearLayoutManager linearLayoutManager;

    public InfiniteScrollListener(LinearLayoutManager linearLayoutManager, int pageSize) {
        this.linearLayoutManager = linearLayoutManager;
        // Integer division: a page size of 20 gives a threshold of 10.
        this.paginationThreshold = pageSize / 2;
    }

    public abstract void onLoadNextPage(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = linearLayoutManager.getItemCount();

        int firstVisibleItemIndex = linearLayoutManager.findFirstVisibleItemPosition();
        // If we're loading and we appear to still have the same total item count,
        // then we're still waiting on the previous Load Next Page to complete
        // so there's no reason to act.
        if (loading) {
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
            }
        } else if ((totalItemCount - firstVisibleItemIndex) <= paginationThreshold) {
            // E.g. 40 items, first visible at 31, threshold 10: 9 remain, so a load starts and
            // waits until the count grows past 40.
            loading = true;
            previousTotalItemCount = totalItemCount;
            // the first requested page index is 1
            onLoadNextPage(++currentPage);
        }
    }


    /**
     * Setting false lets the next scroll within the threshold request a page even if the count did
     * not grow.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
