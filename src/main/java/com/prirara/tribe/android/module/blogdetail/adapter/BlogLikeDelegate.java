/*
 * Shows the users who liked the blog in a seven-column avatar grid with a more arrow. The grid's
 * layout manager, LikeGridAdapter and per-cell decoration are set up once per holder. Each bind
 * gives the adapter the likes list, shows the arrow based on likesCount, and recolors the arrow,
 * divider and label for the background mode.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogLikeBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.LikeGridViewHolder;
import com.prirara.tribe.android.module.blogdetail.adapter2.LikeGridAdapter;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailLikeList;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c;
import com.yanyusong.y_divideritemdecoration.d;

public class BlogLikeDelegate extends BlogItemBinder {

    public BlogLikeDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLikeHolder(inflater, parent);
    }

    protected LikeGridViewHolder createLikeHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogLikeBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_like, parent, false);
        // The 7 here must match the 7 given to LikeGridAdapter and the divisor in the decoration
        // below. Changing one without the others puts each cell's decoration on the wrong row or
        // column.
        binding.likeRecycler.setLayoutManager(new FixedGridLayoutManager(binding.getRoot().getContext(), 7));

        LikeGridAdapter likeAdapter = new LikeGridAdapter(7, 14, callback);
        // The decoration is chosen separately for each cell position, from that cell's row and
        // column in the grid.
        binding.likeRecycler.addItemDecoration(new d(binding.getRoot().getContext()) {
            // 7 columns: the last column skips the c(...) line, the last row skips the d(...) line
            @Override
            public b_2 ic(int position) {
                // The row is position / 7 and the column is position % 7. getLineCount() is read
                // on every call, so it follows the adapter's current items. For example, with a
                // line count of 2, position 9 is row 1, column 2 and takes the last-row branch
                // with only c(true, 0, 10, 0, 0). Position 6 is row 0, column 6 and takes only
                // d(true, 0, 10, 0, 0).
                if (position / 7 == likeAdapter.getLineCount() - 1) {
                    if (position % 7 == 6) {
                        return new c().afZ();
                    } else {
                        return new c().c(true, 0, 10, 0, 0).afZ();
                    }
                } else {
                    if (position % 7 == 6) {
                        return new c().d(true, 0, 10, 0, 0).afZ();
                    } else {
                        return new c().c(true, 0, 10, 0, 0).d(true, 0, 10, 0, 0).afZ();
                    }
                }
            }
        });
        // The adapter is attached after the decoration; the decoration's closure refers to this
        // same likeAdapter instance.
        binding.likeRecycler.setAdapter(likeAdapter);

        return new LikeGridViewHolder<>(binding, likeAdapter);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindLikeItem((LikeGridViewHolder) holder, (BlogDetailLikeList) item);
    }

    protected void bindLikeItem(LikeGridViewHolder holder, BlogDetailLikeList item) {
        BlogLikeBinding binding = (BlogLikeBinding) holder.binding;
        // More appears only when the total like count exceeds the 14 shown avatars, even if
        // likes holds fewer.
        binding.more.setVisibility(item.likesCount > 14 ? View.VISIBLE : View.GONE);
        holder.likeGridAdapter.setItems(item.likes);
        // As in the other binders, an empty backgroundUrl selects the plain resources and any
        // other value selects the white or with_bg ones.
        final boolean noBackground = TextUtils.isEmpty(item.backgroundUrl);
        binding.more.setImageResource(noBackground ? R.drawable.sel_ic_particulars_next : R.drawable.sel_ic_particulars_next_white);
        binding.vDivider.setBackgroundColor(AppHelper.getColor(noBackground ? R.color.detail_divider_line : R.color.detail_divider_line_with_bg));
        binding.likeText.setTextColor(AppHelper.getColor(noBackground ? R.color.detail_text_block_label : R.color.detail_text_block_label_with_bg));
    }
}
