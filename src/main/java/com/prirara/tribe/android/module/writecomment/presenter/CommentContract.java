/*
 * Presenter operations for writing a comment: sending the text with uploaded images, managing an
 * index-addressed image list, and saving, loading or clearing one cached draft.
 */
package com.prirara.tribe.android.module.writecomment.presenter;

import com.prirara.tribe.android.message.UploadedImage;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writecomment.model.CommentDraft;

import io.reactivex.Observable;

import java.util.List;

public interface CommentContract extends BasePresenter {
  void sendComment(String content);

  void addImage(String imagePath);

  void retryImage(int position);

  void removeImage(int position);

  boolean canAddImage();

  boolean isImageListEmpty();

  List<UploadedImage> getImages();

  boolean isAllUploaded();

  void saveCache(String content);

  Observable<CommentDraft> loadCache();

  void clearCache();
}
