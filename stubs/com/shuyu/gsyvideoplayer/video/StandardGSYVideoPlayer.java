// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu; no registry serves it): the
// base player plus backFromWindowFull, which leaves full-screen playback; as this stand-in never
// opens a full-screen window, there is nothing to leave.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Returns true when it closed a full-screen player, so the back press is used up. */
    public static boolean backFromWindowFull(Context context) {
        // Always false; the library's returns true after closing one.
        return false;
    }
}
