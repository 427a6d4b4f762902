/*
 * Moves WebViewActivity's mTitle and mUrl in and out of Bundles. WebViewBuilder writes launch
 * extras under m_title and m_url and can start the activity, and WebViewInjector reads those keys
 * back onto an instance. saveState and restoreState use the separate keys mTitle and mUrl for
 * instance state. In every direction null values are skipped, and absent keys leave fields
 * untouched.
 */
package com.prirara.tribe.android.module.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WebViewRouter {

  /**
   * Creates a bundle when given null and returns the one written to, so callers can rely on the
   * return value either way.
   */
  public static Bundle saveState(WebViewActivity instance, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    if (instance.mTitle != null) {
      state.putString("mTitle", instance.mTitle);
    }
    if (instance.mUrl != null) {
      state.putString("mUrl", instance.mUrl);
    }
    return state;
  }

  public static void restoreState(WebViewActivity instance, Bundle state) {
    if (state == null) {
      return;
    }
    // A key exists only if saveState wrote a non-null value, so a field is never overwritten with
    // null by an absent entry.
    if (state.containsKey("mTitle")) {
      instance.mTitle = state.getString("mTitle");
    }
    if (state.containsKey("mUrl")) {
      instance.mUrl = state.getString("mUrl");
    }
  }

  public static WebViewBuilder builder() {
    return new WebViewBuilder();
  }

  public static WebViewInjector fromBundle(Bundle bundle) {
    return new WebViewInjector(bundle);
  }

  public static WebViewInjector fromIntent(Intent intent) {
    // A null intent, or one without extras, yields an empty injector whose has methods return
    // false and whose get methods return null.
    return intent == null ? new WebViewInjector(null) : fromBundle(intent.getExtras());
  }

  public static class WebViewInjector {
    private Bundle bundle;

    private WebViewInjector(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isEmpty() {
      return bundle == null;
    }

    /**
     * Argument "m_title"
     */
    public boolean hasTitle() {
      return isEmpty() ? false : bundle.containsKey("m_title");
    }

    /**
     * Argument "m_title"
     */
    public String getTitle() {
      return isEmpty() ? null : bundle.getString("m_title");
    }

    /**
     * Argument "m_url"
     */
    public boolean hasUrl() {
      return isEmpty() ? false : bundle.containsKey("m_url");
    }

    /**
     * Argument "m_url"
     */
    public String getUrl() {
      return isEmpty() ? null : bundle.getString("m_url");
    }

    /**
     * Only keys present in the bundle overwrite fields. For example, extras holding just m_url
     * update mUrl and leave mTitle as it was.
     */
    public void applyTo(WebViewActivity instance) {
      if (hasTitle()) {
          instance.mTitle = getTitle();
      }
      if (hasUrl()) {
          instance.mUrl = getUrl();
      }
    }
  }

  public static class WebViewBuilder {
    private String mTitle;

    private String mUrl;

    private WebViewBuilder() {
    }

    /**
     * Argument "m_title"
     */
    public WebViewBuilder withTitle(String mTitle) {
      this.mTitle = mTitle;
      return this;
    }

    /**
     * Argument "m_url"
     */
    public WebViewBuilder withUrl(String mUrl) {
      this.mUrl = mUrl;
      return this;
    }

    /**
     * Unset or null arguments are left out, so withTitle(null) produces no m_title key and the
     * injector will not touch mTitle.
     */
    public Bundle build() {
      Bundle bundle = new Bundle();
      if (mTitle != null) {
        bundle.putString("m_title", mTitle);
      }
      if (mUrl != null) {
        bundle.putString("m_url", mUrl);
      }
      return bundle;
    }

    /**
     * Create an intent to navigate to {@link WebViewActivity}.
     */
    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtras(build());
      return intent;
    }

    /**
     * Start {@link WebViewActivity}.
     */
    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }
}
