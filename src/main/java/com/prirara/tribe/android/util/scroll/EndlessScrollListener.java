package com.prirara.tribe.android.util.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled down and its last visible item is among the last
 * few, once for each item count. The caller decides whether more exist.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How the list's layout manager is read: LINEAR for LinearLayoutManager and its subclasses
     * (GridLayoutManager included).
     */
    public enum LayoutType {
        LINEAR
    }

    /**
     * Items left below the last visible one when the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 3;

    /**
     * The item count when onLoadMore was last called; -1 while no page is awaited.
     */
    private int awaitedFrom = -1;

    public EndlessScrollListener(LayoutType layoutType) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        // After asking for a page, waits until the list grew (or was replaced by a smaller one)
        // before asking again, so scroll steps near the end do not ask for the pages after it.
        if (awaitedFrom >= 0 && itemCount == awaitedFrom) {
            return;
        }
        awaitedFrom = -1;
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible != RecyclerView.NO_POSITION
                && lastVisible >= itemCount - 1 - VISIBLE_THRESHOLD) {
            awaitedFrom = itemCount;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
