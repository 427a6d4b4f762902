package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.DetailHolder;
import com.prirara.tribe.android.module.blogdetail.model.FooterItem;

/**
 * Footer row for the blog detail list; it inflates a static layout and binds nothing.
 */
public class BlogFooterDelegate extends BaseDetailDelegate {

    public BlogFooterDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createFooterHolder(inflater, parent);
    }

    protected DetailHolder createFooterHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_footer, parent, false);
        return new DetailHolder<>(binding);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindFooterItem((DetailHolder) holder, (FooterItem) item);
    }

    /**
     * Intentionally empty: the footer layout has no data-dependent views, so a subclass may
     * override this to add some.
     */
    protected void bindFooterItem(DetailHolder holder, FooterItem item) {

    }
}
