/*
 * Binds the blog's header row from a BlogDetailInfo: author avatar, level icon, nickname, follow
 * control, title and relative creation time. Colors and drawables come in two sets, picked by
 * whether backgroundUrl is empty. The follow control is hidden when the author is the current
 * user. Taps on the avatar, name and follow area are forwarded to the shared BlogDetailListener.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogHeaderBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailInfo;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DateUtils;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class BlogHeaderDelegate extends BlogItemBinder {

    public BlogHeaderDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHeaderHolder(inflater, parent);
    }

    protected BindingViewHolder createHeaderHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_header, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindHeaderItem((BindingViewHolder) holder, (BlogDetailInfo) item);
    }

    protected void bindHeaderItem(BindingViewHolder holder, BlogDetailInfo item) {
        BlogHeaderBinding binding = (BlogHeaderBinding) holder.binding;
        // Computed once and reused for every color and drawable choice below. An empty
        // backgroundUrl selects the plain set, and any other value selects the with_bg set.
        final boolean noBackground = TextUtils.isEmpty(item.backgroundUrl);
        // A ColorStateList is used here, so the nickname color can follow view state, unlike the
        // single colors set through AppHelper.
        binding.tvName.setTextColor(MagicTribeApplication.getContext().getResources().getColorStateList(noBackground ? R.color.sel_text_detail_nickname : R.color.sel_text_detail_nickname_with_bg));
        // TextUtils.equals treats two nulls as equal, so a null author id and a null current-user
        // id also hide the follow control.
        if (TextUtils.equals(item.author.id, UserManager.currentUser().id)) {
            binding.rlFollow.setVisibility(View.GONE);
        } else {
            // Visibility is restored explicitly because a recycled holder may last have shown the
            // current user's own post with the control hidden.
            binding.rlFollow.setVisibility(View.VISIBLE);
            binding.rlFollow.setBackgroundResource(noBackground ? R.drawable.sel_bg_detail_follow : R.drawable.sel_bg_detail_follow_with_bg);
            binding.tvFollow.setTextColor(MagicTribeApplication.getContext().getResources().getColorStateList(noBackground ? R.color.sel_text_detail_follow : R.color.sel_text_detail_follow_with_bg));
            binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(noBackground ? R.drawable.sel_ic_detail_follow : R.drawable.sel_ic_detail_follow_with_bg, 0, 0, 0);
        }

        ImageLoader.loadAvatar(binding.ivAvatar, item.author.avatarUrl);
        binding.ivLevel.setImageResource(LevelIcons.levelIcon(item.author.level));
        binding.tvName.setText(item.author.nickName);
        // setSelected on both follow views drives the state-dependent resources set above, and the
        // label text switches with the same followed flag.
        binding.rlFollow.setSelected(item.author.followed);
        binding.tvFollow.setSelected(item.author.followed);
        binding.tvFollow.setText(item.author.followed ? R.string.followed : R.string.follow_me);
        // The divider shows only without a background image.
        binding.vDivider.setVisibility(noBackground ? View.VISIBLE : View.GONE);
        binding.title.setText(item.title);
        binding.title.setTextColor(AppHelper.getColor(noBackground ? R.color.color_333333 : android.R.color.white));
        // The relative time is computed at bind time, so it changes only when the row is rebound.
        binding.time.setText(DateUtils.getTimeAgo(item.createdAt));
        binding.time.setTextColor(AppHelper.getColor(noBackground ? R.color.color_999999 : R.color.color_e5cecece));
        // The avatar and the name send the same string, so the listener cannot tell which of the
        // two was tapped.
        ViewClicks.clicks(binding.ivAvatar).subscribe(v -> callback.onAuthorProfileClicked("AUTHOR_PROFILE_CLICKED_UPPER"));
        ViewClicks.clicks(binding.tvName).subscribe(v -> callback.onAuthorProfileClicked("AUTHOR_PROFILE_CLICKED_UPPER"));
        ViewClicks.clicks(binding.rlFollow).subscribe(v -> callback.togglePaidContent());
    }
}
