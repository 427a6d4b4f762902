/*
 * Binds the video block of a blog using a GSYVideoPlayer view. The holder sets the player up once
 * when it is created: feed-sized height, hidden share and back buttons, and share and fullscreen
 * handlers. Each full bind loads the cover and builds the play options for the item's FeedMedia.
 * Binds with a payload skip that rebuild and can only start playback, so a payload notification
 * never reloads the player.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentVideoBinding;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailVideo;
import com.prirara.tribe.android.module.feed.binder.FeedItemBinder;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

public class BlogContentVideoDelegate extends BlogItemBinder {

    /**
     * Given to setPlayTag in bindVideo, together with the holder's layout position.
     */
    public static final String TAG = BlogContentVideoDelegate.class.getSimpleName();

    public BlogContentVideoDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createVideoHolder(inflater, parent);
    }

    protected VideoViewHolder createVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogContentVideoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_content_video, parent, false);
        // The listener is handed to the holder at creation because the share handler is wired once
        // in its constructor, not on each bind.
        return new VideoViewHolder(binding, callback);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object blogItem) {
        bindViewHolder((VideoViewHolder) holder, (BlogDetailVideo) blogItem);
    }

    protected void bindViewHolder(VideoViewHolder holder, BlogDetailVideo item) {
        holder.bindVideo(item.data);
    }

    /**
     * Payload form of the bind. A non-empty list goes to resumePlayback, which reads only the
     * first element.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object blogItem, List payloads) {
        // An empty payload list is a full bind.
        if (payloads.isEmpty()) onBindViewHolder(holder, blogItem);
        else bindViewHolder((VideoViewHolder) holder, (BlogDetailVideo) blogItem, payloads);
    }

    protected void bindViewHolder(VideoViewHolder holder, BlogDetailVideo item, List<Object> payloads) {
        holder.resumePlayback(item, payloads);
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        private BlogContentVideoBinding binding;
        /**
         * One builder per holder, reused across binds; each bind sets all of its options again
         * before build().
         */
        private GSYVideoOptionBuilder optionBuilder;

        public VideoViewHolder(BlogContentVideoBinding binding, BlogDetailListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.optionBuilder = new GSYVideoOptionBuilder();

            // The height is copied from the feed's video cell, so blog and feed videos have the
            // same height. The width keeps its value from the layout.
            ViewGroup.LayoutParams layoutParams = this.binding.videoView.getLayoutParams();
            layoutParams.height = FeedItemBinder.FeedItemViewHolder.videoHeight;
            this.binding.videoView.setLayoutParams(layoutParams);

            binding.videoView.getShareButton().setVisibility(View.GONE);
            binding.videoView.getBackButton().setVisibility(View.GONE);

            binding.videoView.setOnShareClickListener(v -> listener.onShareClicked());
            // The fullscreen button opens a window fullscreen using the root view's context.
            binding.videoView.getFullscreenButton().setOnClickListener(v -> binding.videoView.startWindowFullscreen(binding.getRoot().getContext(), true, true));
        }

        private void bindVideo(FeedMedia media) {
            // The cover image with the same 1280x640 suffix the feed's video cells use.
            binding.videoView.loadCoverImage(media.coverImage + QiniuUrls.getRectUrl1280x640());
            // The options are built straight into videoView. The play position is the layout
            // position at bind time, which can differ from the adapter position while list changes
            // are pending. Caching follows the application-wide setting.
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
            // Hidden again after every build, so each item a recycled holder shows has no top
            // container.
            binding.videoView.getTopContainer().setVisibility(View.GONE);
        }

        public void resumePlayback(BlogDetailVideo item, List<Object> payloads) {
            // Playback starts only when the first payload is Boolean true and getCurrentState()
            // returns 0. For example, [true] with state 0 starts playback, while [true] in any
            // other state, [false], or a non-Boolean first payload does nothing. item is not read.
            if (payloads.get(0) instanceof Boolean && (boolean) payloads.get(0)) {
                if (binding.videoView.getCurrentState() == 0) {
                    binding.videoView.startPlayLogic();
                }
            }
        }
    }
}
