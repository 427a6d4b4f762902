/*
 * Callbacks through which WriteBlogPresenterImpl delivers link previews, errors, uploaded image
 * URLs and published or updated posts to the blog editor.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.message.BlogLinkInfo;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface WriteBlogView extends BaseEventView{
    void onLinkPreviewLoaded(BlogLinkInfo linkData);

    void onError(String errorMsg);

    /**
     * childType receives the tag that was passed to uploadImage.
     */
    void onImageUploaded(String imageUrl, String imagePath, String childType);

    void onBlogPublished(FeedItem feedItem);

    void onBlogUpdated(FeedItem feedItem);
}
