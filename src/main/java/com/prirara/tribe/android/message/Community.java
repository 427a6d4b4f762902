/*
 * Describes a community and its branding: header, icon, background and splash images, theme
 * colour, welcome text and member count. Gson maps these fields, and they are parcelled on top of
 * ParcelBase. Both the Parcel constructor and writeToParcel handle the ParcelBase part first
 * through super, then this class's fields in matching order, so a new field must go at the same
 * place in both. isValid reports whether every required branding field is present.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.Date;

public class Community extends ParcelBase {

  @SerializedName("headerImage") public String headerImage;
  @SerializedName("id") public String id;
  @SerializedName("name") public String name;
  @SerializedName("tagline") public String tagline;
  @SerializedName("iconUrl") public String iconUrl;
  @SerializedName("welcomeMessage") public String welcomeMessage;
  @SerializedName("membersCount") public int membersCount;
  @SerializedName("createdAt") public Date createdAt;
  @SerializedName("updatedAt") public Date updatedAt;
  @SerializedName("loginBackgroundImage") public String loginBackgroundImage;
  @SerializedName("drawerBackgroundImage") public String drawerBackgroundImage;
  @SerializedName("themeColor") public String themeColor;
  @SerializedName("splashImages") public ImageInfo splashImages;
  @SerializedName("ranks") public ImageInfo ranks;
  @SerializedName("introImages") public ImageInfo introImages;

  public Community() {
  }

  protected Community(Parcel in) {
    // The superclass reads its own fields first, mirroring super.writeToParcel, and skipping
    // either call shifts every later read.
    super(in);
    this.headerImage = in.readString();
    this.id = in.readString();
    this.name = in.readString();
    this.tagline = in.readString();
    this.iconUrl = in.readString();
    this.welcomeMessage = in.readString();
    this.membersCount = in.readInt();
    long tmpCreatedAt = in.readLong();
    this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    long tmpUpdatedAt = in.readLong();
    this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    this.loginBackgroundImage = in.readString();
    this.drawerBackgroundImage = in.readString();
    this.themeColor = in.readString();
    // Each ImageInfo is a nested Parcelable read with its class loader, and the three are read in
    // the order they were written.
    this.splashImages = in.readParcelable(ImageInfo.class.getClassLoader());
    this.ranks = in.readParcelable(ImageInfo.class.getClassLoader());
    this.introImages = in.readParcelable(ImageInfo.class.getClassLoader());
  }

  /**
   * Appends a fixed suffix to name, and a null name produces the text "null" followed by the
   * suffix.
   */
  public String getNameWithSuffix() {
    return name + "x火花社区";
  }

  /**
   * Every listed field must be non-empty: the strings are checked with TextUtils.isEmpty and the
   * three ImageInfo fields with CollectionUtils.isEmpty. tagline, welcomeMessage, membersCount and
   * the dates are not checked, and the && chain stops at the first missing field.
   */
  public boolean isValid() {
    return !TextUtils.isEmpty(headerImage)
        && !CollectionUtils.isEmpty(ranks)
        && !TextUtils.isEmpty(id)
        && !TextUtils.isEmpty(name)
        && !TextUtils.isEmpty(iconUrl)
        && !TextUtils.isEmpty(loginBackgroundImage)
        && !TextUtils.isEmpty(drawerBackgroundImage)
        && !TextUtils.isEmpty(themeColor)
        && !CollectionUtils.isEmpty(splashImages)
        && !CollectionUtils.isEmpty(introImages);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.headerImage);
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.tagline);
    dest.writeString(this.iconUrl);
    dest.writeString(this.welcomeMessage);
    dest.writeInt(this.membersCount);
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
    dest.writeString(this.loginBackgroundImage);
    dest.writeString(this.drawerBackgroundImage);
    dest.writeString(this.themeColor);
    dest.writeParcelable(this.splashImages, flags);
    dest.writeParcelable(this.ranks, flags);
    dest.writeParcelable(this.introImages, flags);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Community> CREATOR = new Parcelable.Creator<Community>() {
    @Override public Community createFromParcel(Parcel source) {
      return new Community(source);
    }

    @Override public Community[] newArray(int size) {
      return new Community[size];
    }
  };
}
