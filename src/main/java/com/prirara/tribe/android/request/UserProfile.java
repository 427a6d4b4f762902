/*
 * Describes a profile with an avatarUrl, nickName, a gallery list of strings and a bio, mapped by
 * Gson under the same key names. The Parcel layout follows declaration order, with the list third,
 * between nickName and bio. The protected constructor has to read that exact sequence, and CREATOR
 * exposes it to Android. The four-argument constructor assigns its values without any checks.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile implements Parcelable {

    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("gallery")
    public List<String> gallery;
    @SerializedName("bio")
    public String bio;

    public UserProfile() {

    }

    /**
     * Stores the gallery list by reference, so the caller and this profile share the same list
     * object.
     */
    public UserProfile(String avatarUrl, String nickName, List<String> gallery, String bio) {
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.gallery = gallery;
        this.bio = bio;
    }

    /**
     * Reads two strings, then the string list, then bio, to match writeToParcel. If the list were
     * read at another position, the count stored ahead of it would be taken from a string's bytes.
     */
    protected UserProfile(Parcel in) {
        avatarUrl = in.readString();
        nickName = in.readString();
        gallery = in.createStringArrayList();
        bio = in.readString();
    }

    /**
     * Required creator; createFromParcel calls parseUserProfile and newArray calls
     * newUserProfileArray, which returns an array of nulls.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        public UserProfile parseUserProfile(Parcel in) {
            return new UserProfile(in);
        }

        public UserProfile[] newUserProfileArray(int size) {
            return new UserProfile[size];
        }

        @Override
        public UserProfile createFromParcel(Parcel in) {
            return parseUserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return newUserProfileArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarUrl);
        dest.writeString(nickName);
        // writeStringList writes the gallery as a count followed by each string, the format that
        // createStringArrayList reads back.
        dest.writeStringList(gallery);
        dest.writeString(bio);
    }
}
