/*
 * Shows an editable profile form (nickname, bio, avatar and up to four photo-wall thumbnails) and
 * sends the changed fields to the ProfileEditPresenter. The member comes either from launch extras
 * or, when it is absent, from a loadPerson(memberId) request whose view callback showPerson fills
 * the form. An avatar change runs album pick, then either GIF processing or a square uCrop, then
 * upload, and showUploadResult records the uploaded URL in newAvatarPath. Photo-wall edits happen
 * in PhotoWallActivity, and its result replaces backgrounds and hasEdit. hasChanges combines all
 * of these to enable Submit and to decide whether Back asks to save.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityEditProfileBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.contract.ProfileEditPresenter;
import com.prirara.tribe.android.module.editprofile.presenter.ProfileEditPresenterImpl;
import com.prirara.tribe.android.module.editprofile.view.ProfileEditView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.CacheDirs;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.TaskUtils;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yalantis.ucrop.UCrop;

import app.navigation.bridge.NavigationBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditProfileActivity extends MagicTribeActivity implements ProfileEditView {

  /**
   * These fields are package-private so EditProfileRouter's inject and restoreState can assign
   * member, backgrounds, memberId and showGuide directly.
   */
  FollowUser member;
  /**
   * Photo-wall image URLs. showWallImages and submitProfile read this list, and a photo-wall
   * result replaces it as a whole.
   */
  ArrayList<String> backgrounds;
  String memberId;
  boolean showGuide;

  /**
   * URL returned by the last avatar upload. Null means the avatar is unchanged, so submitProfile
   * falls back to member.avatarUrl and hasChanges ignores the avatar.
   */
  private String newAvatarPath;

  /**
   * Non-null only when showGuide was set at initData; next(View) expects it to exist.
   */
  private zhy.com.highlight.a_2 highlightHelper;

  /**
   * Set from the photo wall's HAS_EDIT result and sent back each time the wall is reopened. Once
   * the wall has been edited, the flag stays true for the life of this screen.
   */
  private boolean hasEdit = false;

  @Override protected BasePresenter createPresenter() {
    return createPresenter3();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_edit_profile;
  }

  protected ProfileEditPresenter createPresenter3() {
    return new ProfileEditPresenterImpl();
  }

  @Override protected void initViews() {
    NavigationBridge.injectEditProfileExtras(this);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    NavigationBridge.restoreEditProfileState(this, savedInstanceState);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    NavigationBridge.saveEditProfileState(this, outState);
  }

  @Override protected void initData() {
    //titleView
    ViewClicks.clicks(((ActivityEditProfileBinding) binding).itemTitleNew.back).subscribe(aVoid -> onBackPressed());

    // Submit runs the same submitProfile path as the Save choice in the back dialog.
    ViewClicks.clicks(((ActivityEditProfileBinding) binding).itemTitleNew.next).subscribe(ignored -> submitProfile());

    ViewClicks.clicks(((ActivityEditProfileBinding) binding).changeBackground).subscribe(aVoid -> openPhotoWall());

    ViewClicks.clicks(((ActivityEditProfileBinding) binding).avatar).subscribe(ignored -> openAlbum());

    // Clearing the nickname alone does not enable Submit, because hasChanges ignores an empty
    // nickname.
    ViewClicks.clicks(((ActivityEditProfileBinding) binding).clearText).subscribe(ignored -> ((ActivityEditProfileBinding) binding).nicknameEdit.setText(""));

    // The guide overlay is configured only when the launch asked for it. The callback registers
    // R.id.avatar_layout with layout_guide_change_avatar and sets offset.deR to the target's right
    // edge and offset.deQ to 30dp below its top.
    if (showGuide) {
      highlightHelper = new zhy.com.highlight.a_2(this).api()
          .lM(AppHelper.getColor(R.color.color_B2000000))
          .da(false)
          .api()
          .a((zhy.com.highlight.a.a_2.b_2) () -> {
            highlightHelper.a(R.id.avatar_layout, R.layout.layout_guide_change_avatar, new zhy.com.highlight.b.a_2() {
              @Override public void a(float x, float y, RectF targetRect, zhy.com.highlight.a_2.c offset) {
                offset.deR = targetRect.right + AppHelper.dpToPx(0f);
                offset.deQ = targetRect.top + AppHelper.dpToPx(30f);
              }
            }, new zhy.com.highlight.c.b_2(0.0F, 0.0F, 0.0F));
            highlightHelper.apk();
          });
    }

    // Each nickname change hides the clear button when the text is empty, shows it otherwise, and
    // re-evaluates Submit.
    RxTextView.textChanges(((ActivityEditProfileBinding) binding).nicknameEdit)
        .compose(bindUntilDestroy())
        .subscribe(charSequence -> {
          ((ActivityEditProfileBinding) binding).clearText.setVisibility(TextUtils.isEmpty((CharSequence) charSequence) ? View.GONE : View.VISIBLE);
          updateSubmitState();
        });
    RxTextView.textChanges(((ActivityEditProfileBinding) binding).personalIntroductionEdit).compose(bindUntilDestroy()).subscribe(charSequence -> updateSubmitState());
    // Keeps the keyboard up on the nickname field. onDestroy, showProfileUpdated and the no-change
    // back path hide it again.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    SoftInputUtils.showSoftInput(((ActivityEditProfileBinding) binding).nicknameEdit);
  }

  private void showWallImages() {
    // Shows at most the first four URLs as fixed-size square thumbnails with a 10dp right margin,
    // rebuilding coverLayout each time. For example, 6 backgrounds give 4 views, and 0 give only
    // the gallery tip. backgrounds must be non-null here.
    int len = Math.min(4, backgrounds.size());
    ((ActivityEditProfileBinding) binding).coverLayout.removeAllViews();
    for (int i = 0; i < len; i++) {
      ImageView imageView = new ImageView(EditProfileActivity.this);
      int itemSize = (int) AppHelper.getDimension(R.dimen.edit_profile_wall_image_size);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
      lp.rightMargin = (int) AppHelper.dpToPx(10);
      imageView.setLayoutParams(lp);
      ImageLoader.loadWithDefaultBackground(imageView, backgrounds.get(i) + QiniuUrls.getSquareUrl480());
      ((ActivityEditProfileBinding) binding).coverLayout.addView(imageView);
    }

    ((ActivityEditProfileBinding) binding).tvGalleryTip.setVisibility(len == 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Click handler for the guide overlay: while the helper is showing and apj() holds, it calls
   * next(); otherwise it calls apl(). Requires highlightHelper to have been built, which happens
   * only when showGuide is true.
   */
  public void next(View view) {
    if (!highlightHelper.isShowing() || !highlightHelper.apj()) {
      highlightHelper.apl();
    } else {
      highlightHelper.next();
    }
  }

  /**
   * With a member from the extras the form fills at once. Otherwise only memberId is known, so the
   * person is requested and the form fills later in showPerson.
   */
  @Override protected void initListeners() {
    if (member != null) {
      fillProfile();
    } else {
      ((ProfileEditPresenter) presenter).loadPerson(memberId);
    }
  }

  private void fillProfile() {
    ((ActivityEditProfileBinding) binding).itemTitleNew.title.setText(R.string.edit_my_profile);
    ((ActivityEditProfileBinding) binding).itemTitleNew.next.setText(R.string.submit);

    ((ActivityEditProfileBinding) binding).nicknameEdit.setText("");
    ((ActivityEditProfileBinding) binding).nicknameEdit.append(TextUtils.isEmpty(member.nickName) ? "" : member.nickName);

    ((ActivityEditProfileBinding) binding).personalIntroductionEdit.setText("");
    ((ActivityEditProfileBinding) binding).personalIntroductionEdit.append(TextUtils.isEmpty(member.bio) ? "" : member.bio);

    if (!TextUtils.isEmpty(member.avatarUrl)) {
      ImageLoader.loadAvatar(((ActivityEditProfileBinding) binding).avatar, member.avatarUrl);
    }

    showWallImages();
  }

  /**
   * Submit is enabled only while hasChanges is true. This runs from both text watchers, the
   * photo-wall result and avatar uploads.
   */
  private void updateSubmitState() {
    ((ActivityEditProfileBinding) binding).itemTitleNew.next.setEnabled(hasChanges());
  }

  private void submitProfile() {
    // Sends null for an unchanged nickname, the uploaded URL or else the current avatar URL, the
    // whole photo-wall list, and the bio as typed. Example: nickname "abc" left as is gives
    // nickname null. Requires member to be set.
    String avatarUrl = newAvatarPath == null ? member.avatarUrl : newAvatarPath;
    String selfDesc = ((ActivityEditProfileBinding) binding).personalIntroductionEdit.getText().toString();
    String nickName = ((ActivityEditProfileBinding) binding).nicknameEdit.getText().toString();
    ((ProfileEditPresenter) presenter).updateProfile(nickName.equals(member.nickName) ? null:nickName, avatarUrl, backgrounds, selfDesc);
  }

  private void openPhotoWall() {
    // Passes the current list and hasEdit so the wall starts from the on-screen state. The result
    // is handled under REQ_PHOTO_WALL.
    startActivityForResult(NavigationBridge.newPhotoWallBuilder(backgrounds, hasEdit).intent(this), REQ_PHOTO_WALL);
  }

  private static final int REQ_ALBUM = 103;
  private static final int REQ_PHOTO_WALL = 104;

  private void openAlbum() {
    // 103 equals REQ_ALBUM, so the pick result is handled in that branch of onActivityResult.
    ImagePicker.pickImage(this, 103);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Avatar flow: album pick (REQ_ALBUM), then crop (UCrop.REQUEST_CROP), then upload; a GIF
    // skips the crop. Non-OK results other than a uCrop error are ignored, so a backed-out photo
    // wall leaves backgrounds and hasEdit unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case UCrop.REQUEST_CROP: {
          Uri uri = UCrop.getOutput(data);
          if (uri != null && uri.getPath() != null) {
            ((ProfileEditPresenter) presenter).uploadAvatar(uri.getPath(), "avatar");
          } else {
            showMsgRes(R.string.crop_failed);
          }
          break;
        }
        case REQ_ALBUM: {
          String path = getPathFromResult(Boxing.getResult(data));
          // GIFs are not cropped. They go through LevelIcons.processGifImage, and the file it
          // yields is uploaded.
          if (path.endsWith(".gif")) {
            LevelIcons.processGifImage(new File(path), file -> ((ProfileEditPresenter) presenter).uploadAvatar(file.getAbsolutePath(), "avatar"));

          } else {
            // Crop output goes to the external cache dir as <currentTimeMillis>.png, for example
            // 1234.png, so each crop gets a new file.
            Uri outUri = new Uri.Builder().scheme("file")
                .appendPath(CacheDirs.getExternalCacheDir())
                .appendPath(String.format(Locale.US, "%s.png", Long.valueOf(System.currentTimeMillis())))
                .build();

            UCrop.Options options = new UCrop.Options();
            options.setMaxScaleMultiplier(8.0f);

            // Crops to a 1:1 square no larger than 512×512 px and allows up to 8× zoom. The result
            // comes back as UCrop.REQUEST_CROP.
            UCrop.of(Uri.fromFile(new File(path)), outUri)
                .withMaxResultSize(512, 512)
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .start(this);
          }

          break;
        }
        case REQ_PHOTO_WALL:
          // Takes the list built by PhotoWallActivity.done and redraws the thumbnails, then
          // refreshes Submit with the returned hasEdit.
          backgrounds = data.getStringArrayListExtra(PhotoWallActivity.BUNDLE_WALL_BACKGROUNDS);
          showWallImages();
          hasEdit = data.getBooleanExtra(PhotoWallActivity.BUNDLE_HAS_EDIT, false);
          updateSubmitState();
          break;
      }
    } else if (resultCode == UCrop.RESULT_ERROR) {
      // uCrop reports a failed crop through the result code.
      showMsgRes(R.string.crop_failed);
    }
  }

  private String getPathFromResult(List<BaseMedia> medias) {
    // A null list gives an empty path; otherwise only the first picked item's path is used, so
    // callers assume at least one item.
    return medias == null ? "" : medias.get(0).getPath();
  }

  @Override public void showUploadResult(String fileUrl, String path, String type) {
    // Only "avatar" uploads change the shown avatar and newAvatarPath; other types only refresh
    // Submit.
    if ("avatar".equals(type)) {
      ImageLoader.loadAvatar(((ActivityEditProfileBinding) binding).avatar, fileUrl);
      newAvatarPath = fileUrl;
      updateSubmitState();
    }
    updateSubmitState();

    // Deletes the local non-GIF source once it is uploaded; for a cropped avatar this is the cache
    // file written by uCrop. GIF paths are kept.
    if (!path.endsWith(".gif")) {
      File file = new File(path);
      if (file.exists()) {
        file.delete();
      }
    }
    TaskUtils.showSetAvatarTask(this, null);
  }

  @Override public void showProfileUpdated(FollowUser member) {
    SoftInputUtils.hideSoftInput(((ActivityEditProfileBinding) binding).nicknameEdit);
    finishScreen();
  }

  @Override public void showPerson(FollowUser member) {
    this.member = member;
    // Copies into a new list so photo-wall edits don't change member.wallpapers.
    // member.wallpapers must be non-null or addAll throws.
    this.backgrounds = new ArrayList<>();
    backgrounds.addAll(this.member.wallpapers);
    fillProfile();
  }

  @Override protected void onDestroy() {
    SoftInputUtils.hideSoftInput(((ActivityEditProfileBinding) binding).nicknameEdit);
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // Without a binding the form fields cannot be read, so back goes straight through.
    if (binding == null) {
      super.onBackPressed();
      return;
    }
    // Unsaved changes bring up a dialog that cannot be dismissed by tapping outside or by
    // cancelling. Save runs submitProfile and does not itself close the screen; Don't save goes
    // back without submitting.
    if (hasChanges()) {
      new BaseDialog.DialogBuilder(this).setTitleRes(R.string.alert_edit_save)
          .setPositiveRes(R.string.save)
          .setNegativeRes(R.string.no_save)
          .setPositiveListener(v -> submitProfile())
          .setNegativeListener(v -> super.onBackPressed())
          .setCanceledOnTouchOutside(false)
          .setCancelable(false)
          .buildAndShow();
    } else {
      SoftInputUtils.hideSoftInput(((ActivityEditProfileBinding) binding).nicknameEdit);
      super.onBackPressed();
    }
  }

  /**
   * True only with a member loaded and at least one of these: a non-empty nickname different from
   * member.nickName, an uploaded avatar, a photo-wall edit, or a bio that differs from member.bio
   * (a null bio counts as ""). Example: nickname "abc" cleared to "" with nothing else changed
   * gives false.
   */
  private boolean hasChanges() {
    String nickName = ((ActivityEditProfileBinding) binding).nicknameEdit.getText().toString();
    String selfDesc = ((ActivityEditProfileBinding) binding).personalIntroductionEdit.getText().toString();
    return member != null &&
        ((!nickName.equals(member.nickName) && !TextUtils.isEmpty(nickName)) || newAvatarPath != null || hasEdit || !selfDesc.equals(TextUtils.isEmpty(member.bio) ? "" : member.bio));
  }
}
