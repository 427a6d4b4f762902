/*
 * Carries one user's profile, counters and follow state between Gson, which uses the
 * SerializedName keys, and Android Parcels. writeToParcel and the Parcel constructor both handle
 * the ParcelBase part first, then nine strings, six ints, two flags as bytes and the image list.
 * The two must list the fields in the same order. Android rebuilds instances through CREATOR,
 * which calls the Parcel constructor.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user / community member as the API returns it. The signed-in one is kept in the preference
 * store (UserManager).
 */
public class FollowUser extends ParcelBase {

    @SerializedName("id")
    public String id;

    @SerializedName("userId")
    public String userId;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("bio")
    public String bio;

    @SerializedName("role")
    public String role;

    @SerializedName("sessionToken")
    public String sessionToken;

    @SerializedName("title")
    public String title;

    @SerializedName("communityTitle")
    public String communityTitle;

    @SerializedName("level")
    public int level;

    @SerializedName("reputation")
    public int reputation;

    @SerializedName("followingCount")
    public int followingCount;

    @SerializedName("followerCount")
    public int followerCount;

    @SerializedName("value24Hours")
    public int value24Hours;

    @SerializedName("value7Days")
    public int value7Days;

    @SerializedName("followed")
    public boolean followed;

    @SerializedName("mutual")
    public boolean mutual;

    /**
     * Named wallpapers in Java, but read and written under the JSON key "gallery". A null list
     * goes through the Parcel and comes back as null.
     */
    @SerializedName("gallery")
    public ImageInfo wallpapers;

    public FollowUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one side must
     * be added at the same position in the other, or every later value shifts into the wrong
     * field.
     */
    protected FollowUser(Parcel in) {
        super(in);
        this.id = in.readString();
        this.userId = in.readString();
        this.nickName = in.readString();
        this.avatarUrl = in.readString();
        this.bio = in.readString();
        this.role = in.readString();
        this.sessionToken = in.readString();
        this.title = in.readString();
        this.communityTitle = in.readString();
        this.level = in.readInt();
        this.reputation = in.readInt();
        this.followingCount = in.readInt();
        this.followerCount = in.readInt();
        this.value24Hours = in.readInt();
        this.value7Days = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        this.followed = in.readByte() != 0;
        this.mutual = in.readByte() != 0;
        // ImageInfo's class loader is passed so the Parcel can locate ImageInfo's CREATOR when it
        // reads the list.
        this.wallpapers = in.readParcelable(ImageInfo.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public String getCommunityTitle() {
        return communityTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ParcelBase part goes first so that it matches super(in) in the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.bio);
        dest.writeString(this.role);
        dest.writeString(this.sessionToken);
        dest.writeString(this.title);
        dest.writeString(this.communityTitle);
        dest.writeInt(this.level);
        dest.writeInt(this.reputation);
        dest.writeInt(this.followingCount);
        dest.writeInt(this.followerCount);
        dest.writeInt(this.value24Hours);
        dest.writeInt(this.value7Days);
        // true is written as 1 and false as 0, which the != 0 test in the constructor turns back
        // into the same values.
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mutual ? (byte) 1 : (byte) 0);
        // flags are passed on so that ImageInfo is written with the same flags as this object.
        dest.writeParcelable(this.wallpapers, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings, ints and bytes, with no file
        // descriptors.
        return 0;
    }

    public static final Parcelable.Creator<FollowUser> CREATOR = new Parcelable.Creator<FollowUser>() {
        @Override
        public FollowUser createFromParcel(Parcel source) {
            return new FollowUser(source);
        }

        @Override
        public FollowUser[] newArray(int size) {
            return new FollowUser[size];
        }
    };
}
