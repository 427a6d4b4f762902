package com.prirara.tribe.android.util;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.db.SingleQuery;
import com.prirara.tribe.android.event.LogoutEvent;
import com.prirara.tribe.android.event.UserEvent;
import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.CommunityAdapter;
import com.prirara.tribe.android.message.FollowUser;

/**
 * The signed-in user and the app's community, kept across starts: the user in the preference
 * store, the community in the database. The app serves one community, known by its short name.
 */
public class UserManager {

    private static final String COMMUNITY_ID = "huangyexingdong";

    private static final String KEY_USER = "current_user";

    /**
     * Cached copy of the stored user; null until first read.
     */
    private static FollowUser user;

    private static Community community;

    /**
     * The stored user, or an empty one (no id, no session token) when nobody has signed in.
     */
    public static FollowUser getUser() {
        if (user == null) {
            // The store is read only while the cache is empty; if nothing is stored, every call
            // reads it again.
            user = MagicTribeApplication.getPreferenceStore().getObject(KEY_USER, FollowUser.class);
        }
        // The empty user is a new object on each call; changes to it are not kept unless saved.
        return user != null ? user : new FollowUser();
    }

    public static FollowUser getCurrentUser() {
        return getUser();
    }

    public static FollowUser currentUser() {
        return getUser();
    }

    /**
     * True when a user is stored with its session; one who signed out, or whose session expired,
     * is kept without one.
     */
    public static boolean hasUser() {
        // Both an id and a session token are needed; either empty means no user.
        return !TextUtils.isEmpty(getUser().id) && !TextUtils.isEmpty(getUser().sessionToken);
    }

    /**
     * Stores the user as the signed-in one and tells the screens showing it.
     */
    public static void saveUser(FollowUser newUser) {
        user = newUser;
        // Cache and store are updated before the event, so listeners calling getUser see the new
        // user.
        MagicTribeApplication.getPreferenceStore().putObject(KEY_USER, newUser);
        BusProvider.getBus().post(new UserEvent(newUser));
    }

    /**
     * The member profile of the signed-in user replaces the stored user; the session token of the
     * sign-in is kept when the profile has none.
     */
    public static void setCurrentMember(FollowUser member) {
        if (TextUtils.isEmpty(member.sessionToken)) {
            // A profile without a token takes the one of the stored user.
            member.sessionToken = getUser().sessionToken;
        }
        saveUser(member);
    }

    /**
     * Completes the member profile with the account's user id and session token and stores it.
     */
    public static void updateUserProfile(FollowUser userProfile, FollowUser currentProfile) {
        if (!TextUtils.isEmpty(userProfile.id)) {
            // The account's id becomes the profile's userId, not its id.
            currentProfile.userId = userProfile.id;
        }
        if (!TextUtils.isEmpty(userProfile.sessionToken)) {
            currentProfile.sessionToken = userProfile.sessionToken;
        }
        setCurrentMember(currentProfile);
    }

    /**
     * Sign-in is complete: the welcome screen waits for this LogoutEvent to close.
     */
    public static void notifyLoginSuccess() {
        BusProvider.getBus().post(new LogoutEvent());
    }

    /**
     * The server refused the session: its token is dropped so the next start asks to sign in.
     */
    public static void onSessionExpired() {
        FollowUser expired = getUser();
        // The id is kept, so hasUser turns false while the user stays stored.
        expired.sessionToken = null;
        saveUser(expired);
    }

    /**
     * Forgets the user created during a registration that is given up.
     */
    public static void resetRegisterState() {
        // No event is posted; the next getUser returns an empty user.
        user = null;
        MagicTribeApplication.getPreferenceStore().remove(KEY_USER);
    }

    /**
     * The community last loaded, restored from the database on first use; an empty (not valid)
     * one when none was ever stored.
     */
    public static Community getCommunity() {
        if (community == null) {
            // restoreCommunity never leaves the field null, so the database is queried only once.
            restoreCommunity(COMMUNITY_ID);
        }
        return community;
    }

    public static Community getTribe() {
        return getCommunity();
    }

    public static Community getInstance() {
        return getCommunity();
    }

    public static void setCommunity(Community newCommunity) {
        community = newCommunity;
        // Persists to the database; a null community cannot be passed.
        newCommunity.save();
    }

    public static void restoreCommunity(String id) {
        Community stored = SingleQuery.querySingle(Community.class, CommunityAdapter.idProperty.fb(id));
        // An empty Community stands in when none is stored.
        community = stored != null ? stored : new Community();
    }

    public static String getCommunityId() {
        return COMMUNITY_ID;
    }

    public static String getCommunityName() {
        return COMMUNITY_ID;
    }
}
