package com.prirara.tribe.android.util.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore while the list is scrolled down and its last visible item is among the last
 * few. The caller decides whether a page is already loading or whether more exist.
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

    private final LayoutType layoutType;

    public EndlessScrollListener(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || layoutType != LayoutType.LINEAR
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible != RecyclerView.NO_POSITION
                && lastVisible >= layoutManager.getItemCount() - 1 - VISIBLE_THRESHOLD) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
