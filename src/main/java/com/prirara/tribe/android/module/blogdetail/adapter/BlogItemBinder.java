/*
 * Base for the blog detail row binders that holds the listener every subclass reports clicks to;
 * the listener is set once, at construction.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;

import me.drakeet.multitype.ItemViewBinder;

abstract class BlogItemBinder<A, B extends RecyclerView.ViewHolder> extends ItemViewBinder<A, B> {

    BlogDetailListener callback;

    BlogItemBinder(BlogDetailListener callback) {
        this.callback = callback;
    }
}
