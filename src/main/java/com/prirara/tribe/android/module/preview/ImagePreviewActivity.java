package com.prirara.tribe.android.module.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityImagePreviewBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.ArrayList;

import app.navigation.bridge.NavigationBridge;
import io.reactivex.disposables.Disposable;

/**
 * Pages through a list of images full screen, starting at index, each in a zoomable view. The bar
 * on top shows the title, and shares or saves the image shown; a tap on an image hides or shows
 * the bar.
 */
public class ImagePreviewActivity extends MagicTribeActivity<ActivityImagePreviewBinding, BasePresenter> {

    /**
     * Not null once injectDependencies has run; a launch without images leaves an empty list.
     */
    ArrayList<String> images;
    /**
     * The page shown; it follows the pager.
     */
    int index;
    /**
     * May be null when the launch carried no title.
     */
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void injectDependencies() {
        // initViews reads the images, index and title, so they are filled before it runs.
        NavigationBridge.injectImagePreviewExtras(this);
        // The empty list keeps getCount and currentImage from failing on a missing extra.
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    protected void initViews() {
        // The bar starts below the status bar.
        ViewGroup.LayoutParams params = binding.topView.getLayoutParams();
        params.height = DensityUtil.getStatusBarHeight(this);
        binding.topView.setLayoutParams(params);

        binding.title.setText(title);
        binding.viewPager.setAdapter(new ImagePagerAdapter());
        // The listener is added after this jump, so the jump does not reach it; index keeps its
        // launch value until the user pages.
        binding.viewPager.setCurrentItem(index, false);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Share, save and saved state all read index, so it must follow every page change.
                index = position;
            }
        });
    }

    @Override
    protected void initListeners() {
        ViewClicks.clicks(binding.backImage).subscribe(o -> onBackPressed());
        ViewClicks.clicks(binding.share).subscribe(o -> shareImage());
        ViewClicks.clicks(binding.download).subscribe(o -> saveImage());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveImagePreviewState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreImagePreviewState(this, savedInstanceState);
        // Runs after the fields come back, so the pager shows the page that was current when the
        // state was saved.
        binding.viewPager.setCurrentItem(index, false);
    }

    private String currentImage() {
        // An index outside the list gives null, and share and save then do nothing.
        return index >= 0 && index < images.size() ? images.get(index) : null;
    }

    /**
     * Hands the address of the image shown to the apps that can send text.
     */
    private void shareImage() {
        String image = currentImage();
        if (image == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The address goes out as text; no file is attached.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, image);
        startActivity(Intent.createChooser(intent, title));
    }

    private void saveImage() {
        String image = currentImage();
        if (image == null) {
            return;
        }
        ImageUtils.saveImage(this, image, title);
    }

    private void toggleBar() {
        binding.titleLayout.setVisibility(binding.titleLayout.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
    }

    /**
     * One zoomable view per image. Each page downloads its file off the main thread and shows it
     * from disk; destroying the page cancels the download.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read on each call, so the count follows the images field.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
            imageView.setOnClickListener(v -> toggleBar());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Only the loaded address gets the width-limit suffix; share and save use the plain
            // address from the list.
            String url = images.get(position) + QiniuUrls.getWidthLimitUrl1280();
            Disposable disposable = ImageLoader.downloadFile(container.getContext(), url)
                    .compose(RxTransformers.mainThread()).compose(RxTransformers.suppressErrors())
                    .subscribe(file -> imageView.setImage(ImageSource.uri(Uri.fromFile(file))));
            // Kept on the view so destroyItem can cancel this page's download.
            imageView.setTag(disposable);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Cancelling first means a download still running cannot set its file on a page
            // already removed.
            View view = (View) object;
            ((Disposable) view.getTag()).dispose();
            container.removeView(view);
        }
    }
}
