package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentVideoBinding;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogItem;
import com.prirara.tribe.android.module.blogdetail.model.ContentVideoItem;
import com.prirara.tribe.android.module.feed.binder.FeedDimens;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

/**
 * Renders an embedded video block and starts playback when a Boolean true payload arrives for a
 * partial rebind.
 */
public class BlogContentVideoDelegate extends BlogBaseDelegate {

    /**
     * Passed to the player as the play tag, so all players created here share one tag.
     */
    public static final String TAG = BlogContentVideoDelegate.class.getSimpleName();

    public BlogContentVideoDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected BlogBaseHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return createVideoHolder(inflater, parent);
    }

    protected VideoViewHolder createVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogContentVideoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_content_video, parent, false);
        return new VideoViewHolder(binding, listener);
    }

    @Override
    protected void bindViewHolder(BlogBaseHolder holder, BlogItem blogItem) {
        bindViewHolder((VideoViewHolder) holder, (ContentVideoItem) blogItem);
    }

    /**
     * Full bind: only configures the player; it does not start playback.
     */
    protected void bindViewHolder(VideoViewHolder holder, ContentVideoItem item) {
        holder.bindVideo(item.media);
    }

    @Override
    protected void bindViewHolder(BlogBaseHolder holder, BlogItem blogItem, List payloads) {
        bindViewHolder((VideoViewHolder) holder, (ContentVideoItem) blogItem, payloads);
    }

    /**
     * Partial bind with payloads; only attempts to resume and never rebinds the media.
     */
    protected void bindViewHolder(VideoViewHolder holder, ContentVideoItem item, List<Object> payloads) {
        holder.resumePlayback(item, payloads);
    }

    static class VideoViewHolder extends BlogBaseHolder {

        private BlogContentVideoBinding binding;
        private GSYVideoOptionBuilder optionBuilder;

        public VideoViewHolder(BlogContentVideoBinding binding, BlogDetailListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.optionBuilder = new GSYVideoOptionBuilder();

            ViewGroup.LayoutParams layoutParams = this.binding.videoView.getLayoutParams();
            // Every video row gets the shared feed video height, whatever the layout file
            // declares.
            layoutParams.height = FeedDimens.VideoDimens.videoHeight;
            this.binding.videoView.setLayoutParams(layoutParams);

            binding.videoView.getShareButton().setVisibility(View.GONE);
            binding.videoView.getBackButton().setVisibility(View.GONE);

            binding.videoView.setOnShareClickListener(v -> listener.onShareClick());
            // Fullscreen opens from the row's own context, with the two boolean options both
            // enabled.
            binding.videoView.getFullscreenButton().setOnClickListener(v -> binding.videoView.startWindowFullscreen(binding.getRoot().getContext(), true, true));
        }

        private void bindVideo(FeedMedia media) {
            // The cover URL is built as media.key followed by the Qiniu domain, in that order.
            binding.videoView.loadCoverImage(media.key + QiniuUrls.domain());
            optionBuilder.setIsTouchWiget(false)
                    .setUrl(media.data)
                    .setCacheWithPlay(MagicTribeApplication.isCacheEnabled())
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getLayoutPosition())
                    .build(binding.videoView);
            // Hidden after build because building may make the top container visible again.
            binding.videoView.getTopContainer().setVisibility(View.GONE);
        }

        public void resumePlayback(ContentVideoItem item, List<Object> payloads) {
            // Reads only the first payload; an empty payload list throws here. Any non-Boolean or
            // false payload does nothing.
            if (payloads.get(0) instanceof Boolean && (boolean) payloads.get(0)) {
                // Starts only when the player state is 0; a player already in another state is
                // left alone.
                if (binding.videoView.getCurrentState() == 0) {
                    binding.videoView.startPlayLogic();
                }
            }
        }
    }
}
