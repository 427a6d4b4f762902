/*
 * Hands each of Glide's module hooks on to a single CacheGlideModule instance, which supplies the
 * builder options, the registered components and the manifest-parsing answer. No other module
 * class is excluded. Glide also gets a factory, so every request manager it builds is an
 * ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.prirara.tribe.android.util.image2.CacheGlideModule;
import com.prirara.tribe.android.util.image2.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The glue Glide's annotation processor writes for the app's module: Glide finds this class by
 * name, applies CacheGlideModule and builds every request manager as an ImageRequestManager, which
 * GlideApp.with relies on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final CacheGlideModule appGlideModule = new CacheGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also scans the manifest for modules follows the delegate's answer.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means Glide skips no module class when it collects modules.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory, and each build call on it makes a fresh
        // ImageRequestManager from the given glide, lifecycle, tree node and context.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                    RequestManagerTreeNode treeNode, Context context) {
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
