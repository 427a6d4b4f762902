package com.prirara.tribe.android.message;

import com.google.gson.annotations.SerializedName;

/**
 * The server's preview of a link sent to "links": the page title shown above a link post.
 */
public class BlogLinkInfo {

    /**
     * Stays null when the JSON has no linkTitle key.
     */
    @SerializedName("linkTitle")
    public String linkTitle;

    public BlogLinkInfo() {
    }
}
