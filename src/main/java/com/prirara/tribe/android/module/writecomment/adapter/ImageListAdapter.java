/*
 * Shows the comment's attached images in a RecyclerView, one row per UploadedImage. Each holder
 * loads the local file as a thumbnail. It then shows the progress, retry and delete controls
 * according to the upload status codes 1, 2 and 3 that CommentPresenter sets. Delete and retry
 * taps become the holder's current adapter position and go to the ImageActionListener given to the
 * adapter, which decides what changes in the list.
 */
package com.prirara.tribe.android.module.writecomment.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.WriteCommentImageItemBinding;
import com.prirara.tribe.android.message.UploadedImage;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class ImageListAdapter extends BaseItemAdapter {

  private final ImageActionListener actionListener;

  public ImageListAdapter(ImageActionListener actionListener) {
    this.actionListener = actionListener;
  }

  /**
   * The layout from getLayoutId must inflate to WriteCommentImageItemBinding, otherwise this cast
   * throws ClassCastException.
   */
  @Override protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
    return createHolder((WriteCommentImageItemBinding) binding);
  }

  /**
   * Subclasses can override this to supply another holder; the adapter's single listener is passed
   * to every holder it creates.
   */
  protected ImageViewHolder createHolder(WriteCommentImageItemBinding binding) {
    return new ImageViewHolder(binding, actionListener);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_write_comment_image;
  }

  static class ImageViewHolder extends BaseItemHolder {

    /**
     * The position is read with getAdapterPosition() when the click happens, not captured here. So
     * a holder keeps reporting the right item after earlier items are inserted or removed.
     */
    protected ImageViewHolder(WriteCommentImageItemBinding binding,
        ImageActionListener actionListener) {
      super(binding);
      ViewClicks.clicks(binding.deleteImage)
          .subscribe(__ -> {
            int position = getAdapterPosition();
            // NO_POSITION comes back while a removed row is still animating out or before a new
            // row is laid out, so a tap in that window is dropped instead of reporting -1.
            if (position != RecyclerView.NO_POSITION) {
              actionListener.onDeleteImage(position);
            }
          });
      ViewClicks.clicks(binding.retryImage)
          .subscribe(__ -> {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
              actionListener.onRetryImage(position);
            }
          });
    }

    @Override public void onBindItem(Object item) {
      // Items in this adapter must be UploadedImage instances; any other type fails this cast.
      bindImage((UploadedImage) item);
    }

    public void bindImage(UploadedImage uploadedImage) {
      WriteCommentImageItemBinding itemBinding = (WriteCommentImageItemBinding) binding;
      // The thumbnail always comes from the local file, so it shows at once, before any upload
      // finishes.
      ImageLoader.loadWithBackground(itemBinding.image, uploadedImage.filePath);

      switch (uploadedImage.uploadStatus) {
        // uploading
        case 1:
          // While uploading, neither retry nor delete is offered.
          itemBinding.loadingProgress.setVisibility(View.VISIBLE);
          itemBinding.retryImage.setVisibility(View.GONE);
          itemBinding.deleteImage.setVisibility(View.GONE);
          break;
        // uploaded
        case 2:
          itemBinding.loadingProgress.setVisibility(View.GONE);
          itemBinding.retryImage.setVisibility(View.GONE);
          itemBinding.deleteImage.setVisibility(View.VISIBLE);
          break;
        // upload failed
        case 3:
          itemBinding.loadingProgress.setVisibility(View.GONE);
          itemBinding.retryImage.setVisibility(View.VISIBLE);
          itemBinding.deleteImage.setVisibility(View.VISIBLE);
          break;
        // An unknown status changes no visibility, so a recycled row keeps whatever a previous
        // item left there.
        default:
          break;
      }
    }
  }

  /**
   * Both positions are adapter positions read at tap time.
   */
  public interface ImageActionListener {
    void onDeleteImage(int position);

    void onRetryImage(int position);
  }
}
