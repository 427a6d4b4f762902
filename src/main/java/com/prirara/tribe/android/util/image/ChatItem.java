package com.prirara.tribe.android.util.image;

/**
 * A chat entry that may carry an image: its local file path, its remote URL and who sent it.
 */
public interface ChatItem {

    String getFilePath();

    String getUrl();

    String getSenderNickName();
}
