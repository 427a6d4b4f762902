/*
 * Runs the write-comment screen: keeps the attached images, uploads each one as it is added, sends
 * the comment with the uploaded image URLs, and saves or restores one draft. Rows are addressed by
 * their index in the images list. Every add, retry, upload result and removal sets an
 * UploadedImage's status (1 uploading, 2 uploaded, 3 failed) and then tells the CommentView which
 * index changed. Rx pipelines are bound with bindUntilDestroy, so callbacks stop once the
 * presenter is destroyed.
 */
package com.prirara.tribe.android.module.writecomment.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.UploadedImage;
import com.prirara.tribe.android.request.ContentWithParent;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.module.writecomment.model.CommentDraft;
import com.prirara.tribe.android.module.writecomment.presenter.CommentContract;
import com.prirara.tribe.android.module.writecomment.view.CommentView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentPresenter extends BasePresenterImpl<CommentView> implements CommentContract {

  private final String postId;
  private final Comment parentComment;
  /**
   * Shared by every method here; its indexes are the positions passed to and from the view.
   * insertImage appends, removeImage shifts later entries down, and loadCache appends a restored
   * draft's images.
   */
  private final List<UploadedImage> images = new ArrayList<>();

  public CommentPresenter(String postId, Comment parentComment) {
    this.postId = postId;
    this.parentComment = parentComment;
  }

  @Override public List<UploadedImage> getImages() {
    return images;
  }

  /**
   * The request content is one text item followed by one image item per status-2 image, in list
   * order; uploading or failed images are left out.
   */
  @Override public void sendComment(String content) {
    ContentWithParent request = new ContentWithParent();
    request.parentId = parentComment != null ? parentComment.id : null;
    request.content = new ArrayList<>();

    FeedMedia feedMedia = new FeedMedia();
    feedMedia.type = "text";
    feedMedia.data = content;
    request.content.add(feedMedia);

    for (UploadedImage uploadedImage : images) {
      // only images that finished uploading
      if (uploadedImage.uploadStatus == 2) {
        FeedMedia image = new FeedMedia();
        image.type = "image";
        image.data = uploadedImage.imageUrl;
        request.content.add(image);
      }
    }

    if (parentComment == null) {
      Analytics.trackEvent("COMMENT_POST");
    } else {
      Analytics.trackEvent("COMMENT_COMMENT");
    }
    api.comment(postId, request)
        .doOnNext(checkin -> {
          // Runs before the result reaches the view: after a successful send, the local files of
          // every listed image are deleted, whatever its status.
          for (UploadedImage uploadedImage : images) {
            new File(uploadedImage.filePath).delete();
          }
        })
        .compose(RxTransformers.<Checkin>composedPipeline(view))
        .compose(this.<Checkin>bindUntilDestroy())
        .subscribe(checkin -> {
          view.onCommentSent(checkin);
          // The bus event carries a locally built comment made from the same request content, so
          // listeners can show it without reloading.
          Comment comment = new Comment(UserManager.getCurrentUser(), new Date(), null, (parentComment != null) ? parentComment.id : null, postId, request.content);
          BusProvider.getBus().post(new CommentCreatedEvent(comment));
        });
  }

  @Override public void addImage(String filePath) {
    // What gets inserted is the file that LevelIcons.processImage hands to the callback, whose
    // path need not be the chosen one.
    LevelIcons.processImage(new File(filePath), file -> insertImage(file.getPath()));
  }

  @Override public void retryImage(int position) {
    // The position must be a valid index; ArrayList.get throws otherwise.
    UploadedImage uploadedImage = images.get(position);
    // back to uploading
    uploadedImage.uploadStatus = 1;
    // The row is refreshed before the upload starts so it shows progress at once.
    view.notifyItemChanged(position);

    uploadImage(uploadedImage);
  }

  private void insertImage(String filePath) {
    UploadedImage uploadedImage = new UploadedImage(filePath);
    images.add(uploadedImage);
    // The new image was appended, so its index is size - 1; with two images already attached, the
    // view is told about index 2.
    view.notifyItemInserted(images.size() - 1);

    uploadImage(uploadedImage);
  }

  private void uploadImage(UploadedImage uploadedImage) {
    QiniuUploader.uploadFileUrl(uploadedImage.filePath)
        .compose(RxTransformers.shortPipeline(view))
        .compose(this.<String>bindUntilDestroy())
        .subscribe(url -> {
          // uploaded
          uploadedImage.uploadStatus = 2;
          uploadedImage.imageUrl = url;
          // The index is looked up again here because removals made while the upload ran may have
          // moved this image.
          view.notifyItemChanged(images.indexOf(uploadedImage));
        }, throwable -> {
          // upload failed
          uploadedImage.uploadStatus = 3;
          view.notifyItemChanged(images.indexOf(uploadedImage));
        });
  }

  @Override public void removeImage(int position) {
    // Later images move up by one index, matching the removal the view is told about; the local
    // file is deleted afterwards.
    UploadedImage uploadedImage = images.remove(position);
    view.notifyItemRemoved(position);
    new File(uploadedImage.filePath).delete();
  }

  @Override public boolean canAddImage() {
    // At most six images: with five attached this is still true, with six it is false.
    return images.size() < 6;
  }

  @Override public boolean isImageListEmpty() {
    return CollectionUtils.isEmpty(images);
  }

  @Override public boolean isAllUploaded() {
    // An empty list counts as all uploaded and returns true.
    if (!CollectionUtils.isEmpty(images)) {
      for (UploadedImage uploadedImage : images) {
        if (uploadedImage.uploadStatus != 2) {
          return false;
        }
      }
    }
    return true;
  }

  @Override public void saveCache(String content) {
    CommentDraft commentDraft = new CommentDraft();
    commentDraft.postId = postId;
    commentDraft.parentComment = parentComment;
    commentDraft.content = content;
    commentDraft.images = new ArrayList<>();
    // Only images with status 2 go into the draft; uploading and failed ones are not saved.
    for (UploadedImage image : images) {
      if (image.uploadStatus == 2) {
        commentDraft.images.add(image);
      }
    }

    // Every draft uses this one key, so saving replaces any draft kept for another post or parent.
    MagicTribeApplication.getPreferenceStore().putObject("write_comment_cache", commentDraft);
  }

  @Override public Observable<CommentDraft> loadCache() {
    // The preference read runs only once subscribed, and results are delivered on the main thread.
    return Observable.<CommentDraft>create(emitter -> {
      CommentDraft commentDraft = MagicTribeApplication.getPreferenceStore()
          .getObject("write_comment_cache", CommentDraft.class);
      if (commentDraft != null) {
        // A draft matches only when postId is equal (TextUtils.equals accepts null) and both
        // parents are null or parentComment.equals the stored one.
        if (TextUtils.equals(postId, commentDraft.postId) && ((parentComment == null
            && commentDraft.parentComment == null) || (parentComment != null && parentComment.equals(
            commentDraft.parentComment)))) {
          // Restored images are appended to the current list without view notifications; the
          // subscriber gets the draft instead.
          images.addAll(commentDraft.images);
          if (!emitter.isDisposed()) {
            emitter.onNext(commentDraft);
          }
        } else if (!CollectionUtils.isEmpty(commentDraft.images)) {
          // the cached draft belongs to another target, drop its image files
          for (UploadedImage image : commentDraft.images) {
            new File(image.filePath).delete();
          }
        }
      }
      // Completes whether or not a draft matched, so a subscriber may receive no item at all.
      if (!emitter.isDisposed()) {
        emitter.onComplete();
      }
    }).compose(this.<CommentDraft>bindUntilDestroy())
        .compose(RxTransformers.<CommentDraft>mainThread());
  }

  @Override public void clearCache() {
    // Only the stored draft is removed; image files stay on disk.
    MagicTribeApplication.getPreferenceStore().remove("write_comment_cache");
  }
}
