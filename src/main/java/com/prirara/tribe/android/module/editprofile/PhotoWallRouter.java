/*
 * Passes PhotoWallActivity its starting URL list and edit flag. PhotoWallBuilder packs them into
 * an explicit intent under m_backgrounds and m_has_edit, and PhotoWallInjector copies the keys
 * that are present into the activity's package-private fields. saveState and restoreState keep the
 * same two fields across recreation under mBackgrounds and mHasEdit.
 */
package com.prirara.tribe.android.module.editprofile;

import java.util.ArrayList;

public class PhotoWallRouter {
  public static class PhotoWallBuilder {
    private ArrayList<String> in_backgrounds;
    /**
     * Boolean so that an unset flag is left out of the bundle rather than sent as false.
     */
    private Boolean in_hasEdit;

    private PhotoWallBuilder() {
    }

    public PhotoWallBuilder withBackgrounds(ArrayList<String> x) {
      in_backgrounds = x;
      return this;
    }

    public PhotoWallBuilder withHasEdit(boolean x) {
      in_hasEdit = x;
      return this;
    }

    public android.os.Bundle toBundle() {
      android.os.Bundle bundle = new android.os.Bundle();
      if (in_backgrounds != null) {
        bundle.putStringArrayList("m_backgrounds", in_backgrounds);
      }
      if (in_hasEdit != null) {
        bundle.putBoolean("m_has_edit", in_hasEdit);
      }
      return bundle;
    }

    /**
     * There is no start method here, so callers launch the intent themselves, for example with
     * startActivityForResult.
     */
    public android.content.Intent intent(android.content.Context context) {
      android.content.Intent intent = new android.content.Intent(context, com.prirara.tribe.android.module.editprofile.PhotoWallActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }
  }

  public static class PhotoWallInjector {
    /**
     * With a null bundle, every has* method returns false and the getters return null or the given
     * default.
     */
    private PhotoWallInjector(android.os.Bundle bundle) {
      this.bundle = bundle;
    }

    private android.os.Bundle bundle;

    public boolean hasNoBundle() {
      return this.bundle == null;
    }

    public boolean hasBackgrounds() {
      return !hasNoBundle() && bundle.containsKey("m_backgrounds");
    }

    public ArrayList<String> getBackgrounds() {
      return hasNoBundle() ? null : bundle.getStringArrayList("m_backgrounds");
    }

    public boolean hasEditFlag() {
      return !hasNoBundle() && bundle.containsKey("m_has_edit");
    }

    public boolean getEditFlag(boolean def) {
      return !hasNoBundle() ? bundle.getBoolean("m_has_edit", def) : def;
    }

    /**
     * Missing keys keep the activity's current values, and getEditFlag falls back to the current
     * hasEdit.
     */
    public void inject(com.prirara.tribe.android.module.editprofile.PhotoWallActivity instance) {
      if (hasBackgrounds()) instance.backgrounds = getBackgrounds();
      if (hasEditFlag()) instance.hasEdit = getEditFlag(instance.hasEdit);
    }
  }

  public static PhotoWallBuilder builder() {
    return new PhotoWallBuilder();
  }

  /**
   * Writes into the given bundle under the keys restoreState reads; null fields are skipped.
   */
  public static void saveState(com.prirara.tribe.android.module.editprofile.PhotoWallActivity instance, android.os.Bundle bundle) {
    if (instance.backgrounds != null) {
      bundle.putStringArrayList("mBackgrounds", instance.backgrounds);
    }
    // hasEdit is a primitive, so it is stored on every call.
    bundle.putBoolean("mHasEdit", instance.hasEdit);
  }

  public static void restoreState(com.prirara.tribe.android.module.editprofile.PhotoWallActivity instance, android.os.Bundle bundle) {
    if (bundle != null) {
      if (bundle.containsKey("mBackgrounds")) instance.backgrounds = bundle.getStringArrayList("mBackgrounds");
      // Without mHasEdit the current hasEdit is kept.
      instance.hasEdit = bundle.getBoolean("mHasEdit", instance.hasEdit);
    }
  }

  public static com.prirara.tribe.android.module.editprofile.PhotoWallRouter.PhotoWallInjector reader(android.os.Bundle bundle) {
    return new com.prirara.tribe.android.module.editprofile.PhotoWallRouter.PhotoWallInjector(bundle);
  }

  public static com.prirara.tribe.android.module.editprofile.PhotoWallRouter.PhotoWallInjector readerFromIntent(android.content.Intent intent) {
    // A null intent gives an injector over no bundle, and its inject changes nothing.
    if (intent == null) {
      return new com.prirara.tribe.android.module.editprofile.PhotoWallRouter.PhotoWallInjector(null);
    }
    return reader(intent.getExtras());
  }
}
