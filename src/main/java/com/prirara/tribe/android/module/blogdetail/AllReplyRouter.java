/*
 * Passes the arguments of AllReplyActivity through an Android Bundle under fixed string keys. The
 * builder collects a blog id, a flag and two Comment objects, writes only the ones that were set,
 * and wraps them in an explicit Intent for AllReplyActivity. On the receiving side, fromIntent or
 * fromBundle wraps the extras in an injector whose has/get pairs read the same keys, and applyTo
 * copies each key that is present onto the activity's fields. The key strings in toBundle and in
 * the injector must stay identical, or values silently go missing.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.Comment;

/**
 * Router for {@link AllReplyActivity}
 */
public class AllReplyRouter {

  public static class AllReplyBuilder {
    private String blogId;
    /**
     * Boxed so that null means "never set" and toBundle leaves the key out, unlike a primitive
     * that would always write false.
     */
    private Boolean fromBlogDetail;
    private Comment parentComment;
    private Comment replyComment;

    /**
     * Private, so instances come only from AllReplyRouter.builder().
     */
    private AllReplyBuilder() {
    }

    public AllReplyBuilder setBlogId(String blogId) {
      this.blogId = blogId;
      return this;
    }

    public AllReplyBuilder setFromBlogDetail(boolean fromBlogDetail) {
      this.fromBlogDetail = fromBlogDetail;
      return this;
    }

    public AllReplyBuilder setParentComment(Comment parentComment) {
      this.parentComment = parentComment;
      return this;
    }

    /**
     * Each field is written only when non-null, which lets the injector's has* checks tell an
     * unset argument from one set to a value.
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (blogId != null) {
        bundle.putString("m_blog_id", blogId);
      }
      if (fromBlogDetail != null) {
        bundle.putBoolean("m_from_blog_detail", fromBlogDetail);
      }
      if (parentComment != null) {
        bundle.putParcelable("m_parent_comment", parentComment);
      }
      if (replyComment != null) {
        bundle.putParcelable("m_reply_comment", replyComment);
      }
      return bundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, AllReplyActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(toIntent(context));
    }
  }

  public static AllReplyBuilder builder() {
    return new AllReplyBuilder();
  }

  public static AllReplyInjector fromBundle(Bundle bundle) {
    return new AllReplyInjector(bundle);
  }

  public static AllReplyInjector fromIntent(Intent intent) {
    // A null intent still yields an injector, with a null bundle: every has* returns false and
    // every getter returns null or the given default.
    return intent == null ? new AllReplyInjector(null) : fromBundle(intent.getExtras());
  }

  public static class AllReplyInjector {
    private Bundle bundle;

    private AllReplyInjector(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleNull() {
      return bundle == null;
    }

    public boolean hasBlogId() {
      return !isBundleNull() && bundle.containsKey("m_blog_id");
    }

    public String getBlogId() {
      return isBundleNull() ? null : bundle.getString("m_blog_id");
    }

    public boolean hasFromBlogDetail() {
      return !isBundleNull() && bundle.containsKey("m_from_blog_detail");
    }

    /**
     * The default comes back both when there is no bundle and when the key is absent.
     */
    public boolean getFromBlogDetail(boolean defaultValue) {
      return !isBundleNull() ? bundle.getBoolean("m_from_blog_detail", defaultValue) : defaultValue;
    }

    public boolean hasParentComment() {
      return !isBundleNull() && bundle.containsKey("m_parent_comment");
    }

    public Comment getParentComment() {
      return isBundleNull() ? null : (Comment) bundle.getParcelable("m_parent_comment");
    }

    public boolean hasReplyComment() {
      return !isBundleNull() && bundle.containsKey("m_reply_comment");
    }

    public Comment getReplyComment() {
      return isBundleNull() ? null : (Comment) bundle.getParcelable("m_reply_comment");
    }

    /**
     * Only keys present in the bundle overwrite fields, so an absent argument leaves the
     * activity's own initial value. The builder's flag lands in fromComment, the parent comment in
     * topComment and the reply comment in targetComment.
     */
    public void applyTo(AllReplyActivity instance) {
      if (hasBlogId()) {
        instance.blogId = getBlogId();
      }
      if (hasFromBlogDetail()) {
        // The current fromComment is passed as the default, so the field keeps its value if the
        // stored entry cannot be read as a boolean.
        instance.fromComment = getFromBlogDetail(instance.fromComment);
      }
      if (hasParentComment()) {
        instance.topComment = getParentComment();
      }
      if (hasReplyComment()) {
        instance.targetComment = getReplyComment();
      }
    }
  }
}
