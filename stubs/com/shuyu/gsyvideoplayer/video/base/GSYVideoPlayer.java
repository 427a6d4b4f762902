// Stand-in for GSYVideoPlayer's base player view (com.shuyu; no registry serves it): a plain view
// with a top bar holding a back button and a full-screen button at the bottom right, keeping the
// play state only (no media is decoded and no full-screen window is opened). The url, play tag and
// list position come from GSYVideoOptionBuilder.build.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 1;
    public static final int CURRENT_STATE_PAUSE = 2;

    private final LinearLayout topContainer;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private int currentState = CURRENT_STATE_NORMAL;
    private String url;
    private String playTag = "";
    private int playPosition = -1;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int button = (int) (40 * context.getResources().getDisplayMetrics().density);

        topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.HORIZONTAL);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        topContainer.addView(backButton, new LinearLayout.LayoutParams(button, button));
        addView(topContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, button, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setBackgroundColor(0x66000000);
        addView(fullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ViewGroup getTopContainer() {
        return topContainer;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Sets the video to play. */
    public void setUp(String url) {
        this.url = url;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Starts playing: this player becomes the manager's current one. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.instance().setCurrent(this, playTag, playPosition);
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            currentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            currentState = CURRENT_STATE_PLAYING;
        }
    }

    /** Back to the state before playing. */
    public void release() {
        currentState = CURRENT_STATE_NORMAL;
    }

    /** Full-screen playback is not offered by this stand-in. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    }

    /** Stops whichever player is playing. */
    public static void releaseAllVideos() {
        GSYVideoManager.instance().releaseCurrent();
    }
}
