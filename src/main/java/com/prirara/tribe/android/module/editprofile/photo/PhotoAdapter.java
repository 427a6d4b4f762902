/*
 * Adapter for a photo wall grid. The base adapter inflates item_photo_wall for each row, and each
 * binding is wrapped in a PhotoViewHolder that shares the listener passed to the constructor, so
 * every tap reaches that one callback. Each holder sets its image height from the screen width. It
 * loads a 480 square variant of the photo URL and shows a flag icon chosen from the item's status
 * string.
 */
package com.prirara.tribe.android.module.editprofile.photo;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemPhotoWallBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class PhotoAdapter extends BaseItemAdapter {

    public interface PhotoSelectListener {

        void onPhotoSelected(PhotoItem photo);

    }

    private final PhotoSelectListener listener;

    public PhotoAdapter(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ItemPhotoWallBinding) binding);
    }

    /**
     * Holders are built here, so a subclass can override this to supply its own holder type while
     * keeping the layout and binding cast above.
     */
    protected PhotoViewHolder createHolder(ItemPhotoWallBinding itemBinding) {
        return new PhotoViewHolder(itemBinding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photo_wall;
    }

    static class PhotoViewHolder extends BaseItemHolder {

        // three photos per row, separated by two dividers
        private static final int photoSize = (int) ((DensityUtil.getScreenWidth() - 2.0F *
                AppHelper.getDimension(R.dimen.photo_wall_divider)) / 3f);

        PhotoViewHolder(ItemPhotoWallBinding itemBinding, PhotoSelectListener listener) {
            super(itemBinding);
            final ViewGroup.LayoutParams params = ((ItemPhotoWallBinding) binding).image.getLayoutParams();
            // Only the height is changed, to a third of the width left after two dividers,
            // truncated to int: on a 1080 px wide screen with a 6 px divider, (1080 − 2 × 6) / 3 =
            // 356 px.
            params.height = photoSize;
            ((ItemPhotoWallBinding) binding).image.setLayoutParams(params);

            // mItem is read when the tap happens, not when the holder is built, so the callback
            // gets whatever item the holder holds at that moment.
            ViewClicks.clicks(itemBinding.getRoot()).subscribe(aVoid -> {
                listener.onPhotoSelected(((PhotoItem) mItem));
            });
        }

        @Override
        public void onBindItem(Object item) {
            bindPhoto(((PhotoItem) item));
        }

        public void bindPhoto(PhotoItem photo) {
            ImageLoader.loadWithDefaultBackground(((ItemPhotoWallBinding) binding).image,
                    photo.url + QiniuUrls.getSquareUrl480());
            ((ItemPhotoWallBinding) binding).imageFlag.setVisibility(View.VISIBLE);
            // The flag is made visible on every bind, but only "select" and "unselect" set its
            // icon; any other status, null included, leaves the icon the view already had, e.g.
            // from an item bound earlier.
            if ("select".equals(photo.status)) {
                ((ItemPhotoWallBinding) binding).imageFlag.setImageResource(R.drawable.ic_photo_select);
            } else if ("unselect".equals(photo.status)){
                ((ItemPhotoWallBinding) binding).imageFlag.setImageResource(R.drawable.ic_photo_unselect);
            }
        }

    }

}
