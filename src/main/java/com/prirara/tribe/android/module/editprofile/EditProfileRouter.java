/*
 * Carries EditProfileActivity's inputs in two ways. EditProfileBuilder writes launch extras under
 * m_* keys, and EditProfileInjector reads them back into the activity's package-private fields.
 * saveState and restoreState copy the same four fields into an instance-state bundle under
 * separate camel-case keys such as mMember. Null or unset values are left out of the bundle, and
 * reading overwrites a field only when its key is present, so absent keys leave the activity's
 * current values in place.
 */
package com.prirara.tribe.android.module.editprofile;

import com.prirara.tribe.android.message.FollowUser;

import java.util.ArrayList;

public class EditProfileRouter {
  public static class EditProfileBuilder {
    private FollowUser in_member;
    private ArrayList<String> in_backgrounds;
    private String in_memberId;
    /**
     * Boolean rather than boolean, so that "never set" can be told apart from false; m_show_guide
     * is written only after withShowGuide was called.
     */
    private Boolean in_showGuide;

    /**
     * Instances come only from builder().
     */
    private EditProfileBuilder() {
    }

    public EditProfileBuilder withMember(FollowUser x) {
      in_member = x;
      return this;
    }

    public EditProfileBuilder withBackgrounds(ArrayList<String> x) {
      in_backgrounds = x;
      return this;
    }

    public EditProfileBuilder withMemberId(String x) {
      in_memberId = x;
      return this;
    }

    public EditProfileBuilder withShowGuide(boolean x) {
      in_showGuide = x;
      return this;
    }

    /**
     * Each key is written only for a non-null value. For example,
     * builder().withMemberId("7").toBundle() holds just m_member_id.
     */
    public android.os.Bundle toBundle() {
      android.os.Bundle bundle = new android.os.Bundle();
      if (in_member != null) {
        bundle.putParcelable("m_member", in_member);
      }
      if (in_backgrounds != null) {
        bundle.putStringArrayList("m_backgrounds", in_backgrounds);
      }
      if (in_memberId != null) {
        bundle.putString("m_member_id", in_memberId);
      }
      if (in_showGuide != null) {
        bundle.putBoolean("m_show_guide", in_showGuide);
      }
      return bundle;
    }

    /**
     * Explicit intent for EditProfileActivity; start() passes this same intent to
     * context.startActivity.
     */
    public android.content.Intent intent(android.content.Context context) {
      android.content.Intent intent = new android.content.Intent(context, com.prirara.tribe.android.module.editprofile.EditProfileActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    public void start(android.content.Context context) {
      context.startActivity(intent(context));
    }
  }

  public static class EditProfileInjector {
    /**
     * The bundle may be null, as with readerFromIntent(null); every accessor then reports absence.
     */
    private EditProfileInjector(android.os.Bundle bundle) {
      this.bundle = bundle;
    }

    private android.os.Bundle bundle;

    public boolean hasNoBundle() {
      return this.bundle == null;
    }

    public boolean hasMember() {
      return !hasNoBundle() && bundle.containsKey("m_member");
    }

    public FollowUser getMember() {
      return hasNoBundle() ? null : (FollowUser) bundle.getParcelable("m_member");
    }

    public boolean hasBackgrounds() {
      return !hasNoBundle() && bundle.containsKey("m_backgrounds");
    }

    public ArrayList<String> getBackgrounds() {
      return hasNoBundle() ? null : bundle.getStringArrayList("m_backgrounds");
    }

    public boolean hasMemberId() {
      return !hasNoBundle() && bundle.containsKey("m_member_id");
    }

    public String getMemberId() {
      return hasNoBundle() ? null : bundle.getString("m_member_id");
    }

    public boolean hasShowGuide() {
      return !hasNoBundle() && bundle.containsKey("m_show_guide");
    }

    /**
     * def is returned when there is no bundle or no m_show_guide entry.
     */
    public boolean getShowGuide(boolean def) {
      return !hasNoBundle() ? bundle.getBoolean("m_show_guide", def) : def;
    }

    /**
     * Only present keys overwrite fields, and getShowGuide receives the current showGuide as its
     * fallback. Example: with no m_show_guide entry, showGuide stays as it was.
     */
    public void inject(com.prirara.tribe.android.module.editprofile.EditProfileActivity instance) {
      if (hasMember()) instance.member = getMember();
      if (hasBackgrounds()) instance.backgrounds = getBackgrounds();
      if (hasMemberId()) instance.memberId = getMemberId();
      if (hasShowGuide()) instance.showGuide = getShowGuide(instance.showGuide);
    }
  }

  public static EditProfileBuilder builder() {
    return new EditProfileBuilder();
  }

  /**
   * A null bundle is replaced by a new one, and the bundle written to is returned. showGuide is
   * always written; the other three fields only when non-null.
   */
  public static android.os.Bundle saveState(com.prirara.tribe.android.module.editprofile.EditProfileActivity instance, android.os.Bundle bundle) {
    if (bundle == null) {
      bundle = new android.os.Bundle();
    }
    if (instance.member != null) {
      bundle.putParcelable("mMember", instance.member);
    }
    if (instance.backgrounds != null) {
      bundle.putStringArrayList("mBackgrounds", instance.backgrounds);
    }
    if (instance.memberId != null) {
      bundle.putString("mMemberId", instance.memberId);
    }
    bundle.putBoolean("mShowGuide", instance.showGuide);
    return bundle;
  }

  public static void restoreState(com.prirara.tribe.android.module.editprofile.EditProfileActivity instance, android.os.Bundle bundle) {
    if (bundle != null) {
      if (bundle.containsKey("mMember")) instance.member = (FollowUser) bundle.getParcelable("mMember");
      if (bundle.containsKey("mBackgrounds")) instance.backgrounds = bundle.getStringArrayList("mBackgrounds");
      if (bundle.containsKey("mMemberId")) instance.memberId = bundle.getString("mMemberId");
      // A missing mShowGuide keeps the current showGuide.
      instance.showGuide = bundle.getBoolean("mShowGuide", instance.showGuide);
    }
  }

  public static com.prirara.tribe.android.module.editprofile.EditProfileRouter.EditProfileInjector reader(android.os.Bundle bundle) {
    return new com.prirara.tribe.android.module.editprofile.EditProfileRouter.EditProfileInjector(bundle);
  }

  /**
   * A null intent yields an injector over no bundle rather than null, and inject on it changes
   * nothing.
   */
  public static com.prirara.tribe.android.module.editprofile.EditProfileRouter.EditProfileInjector readerFromIntent(android.content.Intent intent) {
    if (intent == null) {
      return new com.prirara.tribe.android.module.editprofile.EditProfileRouter.EditProfileInjector(null);
    }
    return reader(intent.getExtras());
  }
}
