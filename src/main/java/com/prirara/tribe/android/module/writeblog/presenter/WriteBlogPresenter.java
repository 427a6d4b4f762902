/*
 * Declares what the blog editor asks of its presenter: uploading an image, storing and loading a
 * local draft, publishing or updating a post, and fetching a link preview.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.model.BlogDraft;

import java.util.List;

public interface WriteBlogPresenter extends BasePresenter {
    /**
     * The tag comes back with the upload result so the caller can match the URL to its request.
     */
    void uploadImage(String imagePath, String tag);

    BlogDraft getCachedDraft();

    void saveDraft(BlogDraft blogDraft);

    void publishBlog(String postTitle, String topicId, String backgroundImageUrl, String webUrl, List<String> keywords, String authorName, List<FeedMedia> blogSections, String fingerprint);

    /**
     * Takes the same fields as publishBlog plus the id of the post to change.
     */
    void updateBlog(String postId, String postTitle, String topicId, String backgroundImageUrl, String webUrl, List<String> keywords, String authorName, List<FeedMedia> blogSections, String fingerprint);

    void fetchLinkPreview(String url);
}
