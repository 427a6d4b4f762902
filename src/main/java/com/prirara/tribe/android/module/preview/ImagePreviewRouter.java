/*
 * Carries the image preview screen's launch arguments and saved state as Bundle entries. A builder
 * collects the images, start index and title, packs them into a bundle or an intent aimed at
 * ImagePreviewActivity, and can start that activity. An injector wraps an intent's extras and
 * copies back the keys it finds. saveState and restoreState read and write the activity's
 * package-visible fields directly, with no getters or setters between them.
 */
package com.prirara.tribe.android.module.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Moves ImagePreviewActivity's images, start index and title through Bundles. Launch extras use
 * "m_images"-style keys and saved state uses "mImages"-style keys; each writer matches its own
 * reader.
 */
public class ImagePreviewRouter {

    /**
     * The index is always written, even when it is 0. Null images or a null title are left out,
     * and restoreState then keeps that field's current value instead of clearing it.
     */
    public static Bundle saveState(ImagePreviewActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        if (target.images != null) {
            state.putStringArrayList("mImages", target.images);
        }
        state.putInt("mIndex", target.index);
        if (target.title != null) {
            state.putString("mTitle", target.title);
        }
        return state;
    }

    /**
     * A null state changes nothing, and a missing key leaves its field as it was.
     */
    public static void restoreState(ImagePreviewActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        if (state.containsKey("mImages")) {
            target.images = state.getStringArrayList("mImages");
        }
        if (state.containsKey("mIndex")) {
            target.index = state.getInt("mIndex");
        }
        if (state.containsKey("mTitle")) {
            target.title = state.getString("mTitle");
        }
    }

    public static ImagePreviewBuilder builder() {
        return new ImagePreviewBuilder();
    }

    /**
     * A null intent gives a reader whose isEmpty() is true.
     */
    public static ImagePreviewInjector fromIntent(Intent source) {
        // getExtras() is null for an intent that carries no extras, so such an intent also gives
        // an empty reader.
        return new ImagePreviewInjector(source == null ? null : source.getExtras());
    }

    public static class ImagePreviewBuilder {
        private ArrayList<String> images;
        private int index;
        private String title;

        private ImagePreviewBuilder() {
        }

        public ImagePreviewBuilder withImages(ArrayList<String> images) {
            this.images = images;
            return this;
        }

        public ImagePreviewBuilder withIndex(int index) {
            this.index = index;
            return this;
        }

        public ImagePreviewBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Only m_index is always present. A builder with no withIndex call writes 0, so the
         * preview opens on the first image.
         */
        public Bundle toBundle() {
            final Bundle target = new Bundle();
            if (images != null) {
                target.putStringArrayList("m_images", images);
            }
            target.putInt("m_index", index);
            if (title != null) {
                target.putString("m_title", title);
            }
            return target;
        }

        public Intent toIntent(Context context) {
            final Intent target = new Intent(context, ImagePreviewActivity.class);
            target.putExtras(toBundle());
            return target;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    public static class ImagePreviewInjector {
        private final Bundle bundle;

        private ImagePreviewInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        /**
         * Only present keys overwrite the fields.
         */
        public void applyTo(ImagePreviewActivity target) {
            // These calls go straight to the bundle, so applyTo may only follow a false isEmpty().
            // On a reader built from a null intent or from an intent without extras, it throws a
            // NullPointerException.
            if (bundle.containsKey("m_images")) {
                target.images = bundle.getStringArrayList("m_images");
            }
            if (bundle.containsKey("m_index")) {
                target.index = bundle.getInt("m_index");
            }
            if (bundle.containsKey("m_title")) {
                target.title = bundle.getString("m_title");
            }
        }
    }
}
