// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu; no registry serves it): keeps which
// player was started last (its play tag and list position) and whether it is playing. No media is
// decoded. getMediaPlayer() gives an object whose isPlaying() reads that state.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private final MediaPlayerState mediaPlayer = new MediaPlayerState();
    private GSYVideoPlayer current;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The tag of the player started last; "" when none is. */
    public String getPlayTag() {
        return playTag;
    }

    /** The list position of the player started last; -1 when none is. */
    public int getPlayPosition() {
        return playPosition;
    }

    public MediaPlayerState getMediaPlayer() {
        return mediaPlayer;
    }

    /** Pauses the current player. */
    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    /** Resumes the current player. */
    public static void onResume() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    /** Called by a player when it starts. */
    public void setCurrent(GSYVideoPlayer player, String playTag, int playPosition) {
        if (current != null && current != player) {
            current.release();
        }
        this.current = player;
        this.playTag = playTag == null ? "" : playTag;
        this.playPosition = playPosition;
    }

    /** Stops the current player and forgets it. */
    public void releaseCurrent() {
        if (current != null) {
            current.release();
        }
        current = null;
        playTag = "";
        playPosition = -1;
    }

    public class MediaPlayerState {
        public boolean isPlaying() {
            return current != null && current.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING;
        }
    }
}
