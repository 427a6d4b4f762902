/*
 * Lets the user edit the photo-wall URL list in a three-column grid and hands the result back to
 * the caller. Tapping a photo toggles its status between "select" and "unselect" and adds it to or
 * removes it from selectedPhotos. The bottom button uploads a new photo while nothing is selected
 * and deletes the selected ones otherwise. A new upload goes from album pick to
 * LevelIcons.processImage to ImagePresenter.fetchImage, and the URL delivered to showImage is
 * appended. done() returns the current URLs and hasEdit as a RESULT_OK intent; the title back
 * button calls onBackPressed without setResult in this class.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityPhotoWallBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.photo.PhotoAdapter;
import com.prirara.tribe.android.module.editprofile.photo.PhotoItem;
import com.prirara.tribe.android.module.editprofile.contract.ImagePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.ImagePresenterImpl;
import com.prirara.tribe.android.module.editprofile.view.ImageView2;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c;
import com.yanyusong.y_divideritemdecoration.d;

import app.navigation.bridge.NavigationBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class PhotoWallActivity extends MagicTribeActivity implements PhotoAdapter.PhotoSelectListener, ImageView2 {

  /**
   * Launch list of URLs, read once in initData to seed wallPhotos. Later edits change only
   * wallPhotos.
   */
  ArrayList<String> backgrounds;

  /**
   * Starts from the caller's flag and is only ever set to true here, after a deletion or an added
   * photo.
   */
  boolean hasEdit;
  private final List<PhotoItem> wallPhotos = new ArrayList<>();
  /**
   * Items currently marked "select". Whether it is empty decides the bottom button's role.
   */
  private final List<PhotoItem> selectedPhotos = new ArrayList<>();
  /**
   * Declared after wallPhotos because field initializers run in order. The adapter shows
   * wallPhotos itself, so changes to that list appear after notifyDataSetChanged.
   */
  private final MultiTypeAdapter adapter = new MultiTypeAdapter(wallPhotos);

  @Override
  protected BasePresenter createPresenter() {
    return createPresenter4();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_photo_wall;
  }

  @Override
  protected void initViews() {
    NavigationBridge.injectPhotoWallExtras(this);
  }

  protected ImagePresenter createPresenter4() {
    return new ImagePresenterImpl();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    NavigationBridge.restorePhotoWallState(this, savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    NavigationBridge.savePhotoWallState(this, outState);
  }

  @Override
  protected void initData() {
    ViewClicks.clicks(((ActivityPhotoWallBinding) binding).itemTitle.back).subscribe(aVoid -> onBackPressed());

    ViewClicks.clicks(((ActivityPhotoWallBinding) binding).itemTitle.next).subscribe(v -> done());

    ViewClicks.clicks(((ActivityPhotoWallBinding) binding).bottomText).subscribe(v -> deleteSelected());

    ((ActivityPhotoWallBinding) binding).itemTitle.next.setEnabled(true);
    ((ActivityPhotoWallBinding) binding).itemTitle.next.setText(R.string.done);
    ((ActivityPhotoWallBinding) binding).itemTitle.title.setText(R.string.photo_wall);

    updateDeleteButton();

    if (!CollectionUtils.isEmpty(backgrounds)) {
      for (String background : backgrounds) {
        // Every seeded item starts unselected.
        wallPhotos.add(new PhotoItem(background, "unselect"));
      }
    }
    adapter.register(PhotoItem.class, new PhotoAdapter(this));
    ((ActivityPhotoWallBinding) binding).photoGrid.setLayoutManager(new FixedGridLayoutManager(this, 3, 1, false));
    ((ActivityPhotoWallBinding) binding).photoGrid.setAdapter(adapter);
    ((ActivityPhotoWallBinding) binding).photoGrid.addItemDecoration(new d(this) {
      @Override public b_2 ic(int position) {
        int horizontalDecoration = DensityUtil.toPx(AppHelper.getDimension(R.dimen.photo_wall_divider));
        int verticalDecoration = DensityUtil.toPx(AppHelper.getDimension(R.dimen.photo_wall_divider));
        // Positions 0, 3, 6 and so on (the first column of the 3-column grid) pass 0 instead of
        // verticalDecoration to the a(...) call. Both sizes come from the same photo_wall_divider
        // dimension.
        if (position % 3 == 0) {
          return new c().b(true, AppHelper.getColor(android.R.color.white), horizontalDecoration, 0, 0)
              .a(true, AppHelper.getColor(android.R.color.white), 0, 0, 0)
              .afZ();
        }

        return new c().b(true, AppHelper.getColor(android.R.color.white), horizontalDecoration, 0, 0)
            .a(true, AppHelper.getColor(android.R.color.white), verticalDecoration, 0, 0)
            .afZ();
      }
    });

    updateEmptyView();
  }

  @Override
  protected void initListeners() {

  }

  @Override
  public void onPhotoSelected(PhotoItem item) {
    // An item whose status is neither value is left as it is; the button and grid are refreshed
    // either way.
    if ("select".equals(item.status)) {
      item.status = "unselect";
      selectedPhotos.remove(item);
    } else if ("unselect".equals(item.status)) {
      item.status = "select";
      selectedPhotos.add(item);
    }
    updateDeleteButton();
    adapter.notifyDataSetChanged();
  }

  private void deleteSelected() {
    // With nothing selected this button uploads instead: it opens the picker with request 100, and
    // the pick comes back through onActivityResult.
    if (selectedPhotos.size() == 0) {
      ImagePicker.pickImage(this, 100);
    } else {
      // removeAll must run before selectedPhotos is cleared because it needs the selected items.
      // clearSelection then refreshes the grid and the button.
      wallPhotos.removeAll(selectedPhotos);
      selectedPhotos.clear();
      clearSelection();
      hasEdit = true;
      updateEmptyView();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every RESULT_OK is handled as a picker result; deleteSelected's pick is the only request
    // this class starts.
    if (resultCode == RESULT_OK) {
      String path = getPathFromResult(Boxing.getResult(data));
      LevelIcons.processImage(new File(path), file -> ((ImagePresenter) presenter).fetchImage(file.getAbsolutePath()));
    }
  }

  private String getPathFromResult(List<BaseMedia> medias) {
    // A null list gives an empty path; otherwise only the first picked item's path is used.
    return medias == null ? "" : medias.get(0).getPath();
  }

  private void clearSelection() {
    for (PhotoItem wallPhoto : wallPhotos) {
      wallPhoto.status = "unselect";
    }
    adapter.notifyDataSetChanged();
    updateDeleteButton();
  }

  private void updateDeleteButton() {
    ((ActivityPhotoWallBinding) binding).bottomText.setEnabled(true);
    // The button stays enabled in both states: with no selection it uploads, otherwise it deletes.
    if (selectedPhotos.size() == 0) {
      ((ActivityPhotoWallBinding) binding).bottomText.setBackground(AppHelper.getDrawable(R.drawable.sel_bg_upload_photo));
      ((ActivityPhotoWallBinding) binding).bottomText.setText(R.string.upload_photo);
    } else {
      ((ActivityPhotoWallBinding) binding).bottomText.setBackground(AppHelper.getDrawable(R.drawable.sel_bg_delete_photo));
      ((ActivityPhotoWallBinding) binding).bottomText.setText(R.string.delete);
    }
  }

  public void done() {
    // Builds a new URL list in grid order. The result is set before onBackPressed so it is
    // attached when the screen closes.
    ArrayList<String> backgrounds = new ArrayList<>();
    for (PhotoItem wallPhoto : wallPhotos) {
      backgrounds.add(wallPhoto.url);
    }
    Intent data = new Intent();
    data.putExtra(BUNDLE_WALL_BACKGROUNDS, backgrounds);
    data.putExtra(BUNDLE_HAS_EDIT, hasEdit);
    setResult(RESULT_OK, data);
    onBackPressed();
  }

  @Override
  public void showImage(String imageUrl) {
    // An added photo counts as an edit and joins the end of the grid unselected.
    hasEdit = true;
    wallPhotos.add(new PhotoItem(imageUrl, "unselect"));
    adapter.notifyDataSetChanged();
    updateEmptyView();
  }

  private void updateEmptyView() {
    ((ActivityPhotoWallBinding) binding).photoEmptyLayout.setVisibility(CollectionUtils.isEmpty(wallPhotos) ? View.VISIBLE : View.GONE);
  }

  /**
   * Result keys read by EditProfileActivity's REQ_PHOTO_WALL branch.
   */
  public static final String BUNDLE_WALL_BACKGROUNDS = "WALL_BACKGROUNDS";
  public static final String BUNDLE_HAS_EDIT = "HAS_EDIT";
}
