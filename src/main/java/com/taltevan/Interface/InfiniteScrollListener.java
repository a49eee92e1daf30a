/*
 * Scroll listener for paged lists. On each scroll it asks the layout manager whether the end of
 * the list is visible, and a loading flag blocks further callbacks until the caller resets it.
 */
package com.taltevan.Interface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last item of layoutManager is on screen. It then waits for setLoaded
 * before calling it again.
 */
public class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Starts false, so the first time the end is reached a load fires at once.
     */
    private boolean loading;

    public InfiniteScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener onLoadMoreListener) {
        this.layoutManager = layoutManager;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Example: with 10 items, the first visible at position 6 and 4 on screen, 4 + 6 = 10 >=
        // 10, so it fires. A first position of -1 means nothing is laid out yet.
        if (!loading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition >= 0) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Call this once each onLoadMore has been handled, or no further load will ever fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
