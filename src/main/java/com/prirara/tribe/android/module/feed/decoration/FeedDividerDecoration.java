/*
 * Returns a configuration for each adapter position by looking at the feed type and at which items
 * in the adapter are BlogWrapper objects. Position 0 gets a bare `c` with no setter applied. In a
 * featured feed, non-blog items get `b` with the feed divider color at full width. Featured blog
 * items alternate between `c` and `a` with white at half width, counted from the first blog item.
 * Every position in any other feed type gets `b` with the feed divider color.
 */
package com.prirara.tribe.android.module.feed.decoration;

import android.content.Context;
import android.graphics.Color;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.message.BlogWrapper;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.binder.FeedAdapter;
import com.prirara.tribe.android.util.AppHelper;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c;
import com.yanyusong.y_divideritemdecoration.d;

public class FeedDividerDecoration extends d {

    private final FeedType feedType;
    private final float dividerWidth;
    /**
     * Resolved once from the feed divider color resource when the decoration is built.
     */
    private final int dividerColor;
    /**
     * The adapter is read on every call, so its current item list decides the result rather than a
     * snapshot taken at construction.
     */
    private final FeedAdapter adapter;

    public FeedDividerDecoration(Context context, FeedType feedType, float dividerWidth, FeedAdapter adapter) {
        super(context);
        this.feedType = feedType;
        this.dividerWidth = dividerWidth;
        dividerColor = AppHelper.getColor(R.color.divider_feed);
        this.adapter = adapter;
    }

    @Override
    public b_2 ic(int itemPosition) {
        // Rescans the items on each call for the first BlogWrapper index; it stays -1 when the
        // list holds no blog at all.
        int firstBlogIndex = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i) instanceof BlogWrapper) {
                firstBlogIndex = i;
                break;
            }
        }

        if (itemPosition == 0) {
            return new c()
                    .afZ();
        } else if (feedType == FeedType.FEATURED) {
            // Reached for any position other than 0, so the position must be a valid index into
            // the adapter's items.
            Object item = adapter.getItems().get(itemPosition);
            if (!(item instanceof BlogWrapper)) {
                return new c()
                        .b(true, dividerColor, dividerWidth, 0f, 0f)
                        .afZ();
            }

            // Featured blogs sit in two columns, counted from the first blog item
            boolean isOddNumber = ((itemPosition - firstBlogIndex) % 2) == 1;
            // The item at itemPosition is a BlogWrapper here, so firstBlogIndex was found and is
            // at most itemPosition, keeping the offset non-negative and the remainder 0 or 1; with
            // the first blog at index 2, position 3 gives offset 1 and takes `c`, while position 4
            // gives offset 2 and takes `a`.
            if (isOddNumber) {
                return new c()
                        .c(true, Color.WHITE, dividerWidth / 2, 0f, 0f)
                        .afZ();
            } else {
                return new c()
                        .a(true, Color.WHITE, dividerWidth / 2, 0f, 0f)
                        .afZ();
            }
        } else {
            return new c()
                    .b(true, dividerColor, dividerWidth, 0f, 0f)
                    .afZ();
        }
    }
}
