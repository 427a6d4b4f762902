/*
 * Implements the blog editor's presenter by turning each request into an Rx call and reporting the
 * result through a WriteBlogView callback. Network and upload calls go through an RxTransformers
 * pipeline built with the view, then through bindUntilDestroy. Drafts never touch the network.
 * They are written to and read from the application's preference store under one fixed key, so
 * only one draft is kept at a time.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.request.LinkInfo;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.writeblog.model.BlogDraft;
import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogView;
import com.prirara.tribe.android.util.MessageFactory;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.List;

public class WriteBlogPresenterImpl extends BasePresenterImpl<WriteBlogView> implements WriteBlogPresenter {

    @Override
    public void uploadImage(String imagePath, String tag) {
        // Both the local path and the tag are passed back with the uploaded URL, so the view can
        // tell which image the URL belongs to.
        QiniuUploader.uploadFileUrl(imagePath)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(imageUrl -> view.onImageUploaded(imageUrl, imagePath, tag));
    }

    @Override
    public void publishBlog(String postTitle, String topicId, String backgroundImageUrl, String webUrl
            , List<String> keywordList, String authorName, List<FeedMedia> blogSections, String fingerprint) {
        // publishBlog and updateBlog build identical PostData. They differ only in the endpoint
        // called and in which view callback receives the returned FeedItem.
        PostData postData = new PostData(postTitle, blogSections, topicId, backgroundImageUrl, webUrl, keywordList, authorName, fingerprint);
        api.postBlog(postData)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(feedItem -> view.onBlogPublished(feedItem));
    }

    @Override
    public void updateBlog(String postId, String postTitle, String topicId, String backgroundImageUrl, String webUrl, List<String> keywordList, String authorName, List<FeedMedia> blogSections, String fingerprint) {
        PostData postData = new PostData(postTitle, blogSections, topicId, backgroundImageUrl, webUrl, keywordList, authorName, fingerprint);
        api.updatePost(postId, postData)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(feedItem -> view.onBlogUpdated(feedItem));
    }

    @Override
    public void fetchLinkPreview(String url) {
        // This is the only request here with its own error handler. It turns the throwable into a
        // message with MessageFactory.parseError and passes it to onError. It also uses
        // shortPipeline instead of composedPipeline.
        api.links(new LinkInfo(url))
                .compose(RxTransformers.shortPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(linkData -> view.onLinkPreviewLoaded(linkData)
                        , error -> view.onError(MessageFactory.parseError(error)));
    }

    @Override
    public void saveDraft(BlogDraft blogDraft) {
        // Saving replaces any draft stored earlier under "write_blog_cache".
        MagicTribeApplication.getPreferenceStore().putObject("write_blog_cache", blogDraft);
    }

    @Override
    public BlogDraft getCachedDraft() {
        // Reads the object that saveDraft stored under the same key back as a BlogDraft.
        return MagicTribeApplication.getPreferenceStore().getObject("write_blog_cache", BlogDraft.class);
    }
}
