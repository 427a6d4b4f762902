/*
 * Moves BlogDetailActivity's arguments (blog id, a from-comment flag and a Comment) between
 * Bundles, Intents and the activity's fields. BlogDetailBuilder collects values and writes only
 * the ones set into a Bundle under the BlogDetailInjector keys, then wraps it in an Intent or
 * starts the activity. BlogDetailInjector reads those keys back and copies only the present ones
 * into the activity. toBundle and fromBundle use their own key names, so they pair only with each
 * other.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.Comment;

public class BlogDetailRouter {

  /**
  * 格式化参数到Bundle
  */
  public static Bundle toBundle(final BlogDetailActivity target, Bundle bundle) {
    // A null bundle is replaced by a new one; null blogId or replyTarget are left out, while the
    // flag is always written.
    if (null == bundle) bundle = new Bundle();
    if (null != target.blogId) bundle.putString("mBlogId", target.blogId);
    bundle.putBoolean("mFromComment", target.jumpToComment);
    if (null != target.replyTarget) bundle.putParcelable("mComment", target.replyTarget);
    return bundle;
  }

  /**
  * 从Bundle中还原数据
  */
  public static void fromBundle(final BlogDetailActivity target, final Bundle bundle) {
    if (null == bundle) return;
    if (bundle.containsKey("mBlogId")) target.blogId = bundle.getString("mBlogId");
    // A missing flag keeps the activity's current value as the default.
    target.jumpToComment = bundle.getBoolean("mFromComment", target.jumpToComment);
    if (bundle.containsKey("mComment")) target.replyTarget = bundle.getParcelable("mComment");
  }

  /**
   * 创建BlogDetailBuilder
   */
  public static BlogDetailBuilder builder() {
    return new BlogDetailBuilder();
  }

  /**
  * 根据Bundle创建BlogDetailInjector
  */
  public static BlogDetailInjector reader(final Bundle bundle) {
    return new BlogDetailInjector(bundle);
  }

  /**
  * 根据Intent创建BlogDetailInjector
  */
  public static BlogDetailInjector readerFrom(final Intent intent) {
    // A null intent gives an injector with a null bundle, whose has-methods return false and
    // getters return null or the default.
    return null == intent ? new BlogDetailInjector(null) : reader(intent.getExtras());
  }

  public static class BlogDetailInjector {

    public static final String KEY_BLOG_ID = "m_blog_id";

    public static final String KEY_FROM_COMMENT = "m_from_comment";

    public static final String KEY_COMMENT = "m_comment";

    private Bundle bundle;

    private BlogDetailInjector(final Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNullBundle() {
      return null == bundle;
    }

    public boolean hasBlogId() {
      return !isNullBundle() && bundle.containsKey(KEY_BLOG_ID);
    }

    public String getBlogId() {
      return isNullBundle() ? null : bundle.getString(KEY_BLOG_ID);
    }

    public boolean hasFromComment() {
      return !isNullBundle() && bundle.containsKey(KEY_FROM_COMMENT);
    }

    public boolean getFromComment(final boolean defaultValue) {
      // With no bundle or no key, the caller's defaultValue comes back unchanged.
      return !isNullBundle() ? bundle.getBoolean(KEY_FROM_COMMENT, defaultValue) : defaultValue;
    }

    public boolean hasComment() {
      return !isNullBundle() && bundle.containsKey(KEY_COMMENT);
    }

    public Comment getComment() {
      return isNullBundle() ? null : bundle.getParcelable(KEY_COMMENT);
    }

    /**
    * 将参数注入到activity中
    * @param target target
    */
    public void injectTo(final BlogDetailActivity target) {
      // Only present keys are copied, so a missing key keeps the field's current value.
      if (hasBlogId()) target.blogId = getBlogId();
      if (hasFromComment()) target.jumpToComment = getFromComment(target.jumpToComment);
      if (hasComment()) target.replyTarget = getComment();
    }
  }

  public static class BlogDetailBuilder {

    private String blogId;

    /**
     * Boxed so an unset flag can be told from false and left out of the bundle.
     */
    private Boolean fromComment;

    private Comment comment;

    private BlogDetailBuilder() {
    }

    public BlogDetailBuilder setBlogId(final String blogId) {
      this.blogId = blogId;
      return this;
    }

    public BlogDetailBuilder setFromComment(final boolean fromComment) {
      this.fromComment = fromComment;
      return this;
    }

    public BlogDetailBuilder setComment(final Comment comment) {
      this.comment = comment;
      return this;
    }

    /**
     * 根据参数创建Bundle
     */
    public Bundle build() {
      // Unset values are skipped, so the bundle holds only the keys the caller set.
      Bundle bundle = new Bundle();
      if (null != blogId) bundle.putString(BlogDetailInjector.KEY_BLOG_ID, blogId);
      if (null != fromComment)
        bundle.putBoolean(BlogDetailInjector.KEY_FROM_COMMENT, fromComment);
      if (null != comment) bundle.putParcelable(BlogDetailInjector.KEY_COMMENT, comment);
      return bundle;
    }

    public Intent createIntent(final Context context) {
      // Explicit intent aimed at BlogDetailActivity, carrying the built bundle as extras.
      Intent intent = new Intent(context, BlogDetailActivity.class);
      intent.putExtras(build());
      return intent;
    }

    /**
     * 直接启动
     * @param context context
     */
    public void start(final Context context) {
      // Starts the activity through the given context with no extra intent flags.
      context.startActivity(createIntent(context));
    }
  }
}
