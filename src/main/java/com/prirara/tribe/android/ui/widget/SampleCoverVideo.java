/*
 * Extends a standard video player with two views built at construction: a centre-cropped cover
 * image that fills the player, and a square share button in the top container after a stretching
 * spacer. Callers load the cover from a URL through the app's image loader and attach a click
 * listener to the share button, or fetch the button itself.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirara.tribe.android.util.image2.ImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player with a cover image behind its controls and a share button at the end of its top
 * bar.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;
    private ImageView shareButton;

    public SampleCoverVideo(Context context) {
        super(context);
        init(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 keeps the cover under the top bar and the buttons.
        addView(coverImage, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 40dp in pixels, used for the spacer's height and both sides of the share button; e.g.
        // 120 px at density 3.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        View spacer = new View(context);
        // Width 0 with weight 1 gives the spacer all the top bar's leftover width, which pushes
        // the share button to the bar's end.
        getTopContainer().addView(spacer, new LinearLayout.LayoutParams(0, size, 1f));
        shareButton = new ImageView(context);
        getTopContainer().addView(shareButton, new LinearLayout.LayoutParams(size, size));
    }

    public void loadCoverImage(String url) {
        ImageLoader.loadWithDefaultBackground(coverImage, url);
    }

    public ImageView getShareButton() {
        return shareButton;
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }
}
