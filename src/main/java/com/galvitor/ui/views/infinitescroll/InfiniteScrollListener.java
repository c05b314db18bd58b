/*
 * Requests further pages while a RecyclerView scrolls. Each scroll event reads the item count and
 * first visible position from the layout manager, and once at most half a page of items remains
 * from the first visible one, it calls onLoadNextPage with the next page number. A loading flag
 * blocks repeat requests until the item count grows past the count recorded at the last request,
 * or until setLoading clears it.
 */
package com.galvitor.ui.views.infinitescroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

	private boolean loading = true;
	private int previousTotalItemCount = 0;
	private int currentPage = 0;

	private final LinearLayoutManager linearLayoutManager;
	private final int paginationThreshold;

	public InfiniteScrollListener(LinearLayoutManager linearLayoutManager, int pageSize) {
		this.linearLayoutManager = linearLayoutManager;
		// Integer division, so a page size of 20 gives a threshold of 10 and a page size of 1
		// gives 0.
		this.paginationThreshold = pageSize / 2;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int totalItemCount = linearLayoutManager.getItemCount();
		int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
		// The flag starts true with a recorded count of 0, so the first scroll that sees any items
		// only clears the flag and requests nothing.
		if (loading) {
			if (totalItemCount > previousTotalItemCount) {
				loading = false;
			}
		} else if (totalItemCount - firstVisibleItem <= paginationThreshold) {
			loading = true;
			previousTotalItemCount = totalItemCount;
			onLoadNextPage(++currentPage);
		}
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public abstract void onLoadNextPage(int page);

}
