// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): profiles and their edits, walls, follows, leaderboards and
// notifications, as the profile, follow, edit-profile, leaderboard and notification screens call
// them.
package com.prirara.tribe.server;

import com.prirara.tribe.android.message.FansResponse;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.FollowingList;
import com.prirara.tribe.android.message.NotificationList;
import com.prirara.tribe.android.message.NotificationReadResponse;
import com.prirara.tribe.android.message.UserProfileList;
import com.prirara.tribe.android.request.NotificationIdsRequest;
import com.prirara.tribe.android.request.ProfileUpdate;
import com.prirara.tribe.android.request.UserProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "members/{memberId}/wall", ProfileRoutes::getWall);
        router.add("PATCH", "members/me", ProfileRoutes::updateProfile);
        router.add("PATCH", "users/me", ProfileRoutes::updateUser);
        router.add("POST", "followings/{memberId}", ProfileRoutes::follow);
        router.add("DELETE", "followings/{memberId}", ProfileRoutes::unfollow);
        router.add("GET", "followings/{memberId}", ProfileRoutes::getFollow);
        router.add("GET", "followers/{memberId}", ProfileRoutes::getFans);
        router.add("GET", "leadboard", ProfileRoutes::getLeadboards);
        router.add("GET", "notifications", ProfileRoutes::getNotification);
        router.add("PUT", "notifications", ProfileRoutes::markNotificationsRead);
    }

    /** GET members/{memberId}/wall: the post whose comments are the messages on the member's wall. */
    static Object getWall(Call call) throws ApiError {
        TribeData.Member viewer = call.member();
        TribeData.Member owner = call.data.member(viewer.communityId, call.path("memberId"));
        return call.views.post(call.data.wallOf(owner), viewer);
    }

    /** PATCH members/me: the caller's avatar, photo wall and bio in the header's community. */
    static Object updateProfile(Call call) throws ApiError {
        TribeData.Member member = call.member();
        UserProfile profile = call.body(UserProfile.class);
        call.data.updateMember(member, profile.avatarUrl, profile.gallery, profile.bio);
        return call.views.member(member, member);
    }

    /**
     * PATCH users/me: the caller's nickname and avatar. Answers the caller as the app keeps its
     * user: the member in the header's community, with the session's token.
     */
    static Object updateUser(Call call) throws ApiError {
        TribeData.Member member = call.member();
        ProfileUpdate update = call.body(ProfileUpdate.class);
        call.data.updateUser(call.user(), update.nickName, update.avatarUrl);
        FollowUser view = call.views.member(member, member);
        view.sessionToken = call.sessionToken();
        return view;
    }

    /** POST followings/{memberId}: the caller follows the member; answers the member. */
    static Object follow(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Member followed = call.data.member(call.path("memberId"));
        call.data.follow(member, followed);
        return call.views.member(followed, member);
    }

    /** DELETE followings/{memberId}: the caller stops following the member. */
    static Object unfollow(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Member followed = call.data.member(call.path("memberId"));
        call.data.unfollow(member, followed);
        return call.views.member(followed, member);
    }

    /** GET followings/{memberId}?page&count: whom the member follows (page 0 first). */
    static Object getFollow(Call call) throws ApiError {
        TribeData.Member viewer = call.member();
        FollowingList list = new FollowingList();
        list.followings = page(call, viewer, call.data.followings(call.data.member(call.path("memberId"))));
        return list;
    }

    /** GET followers/{memberId}?page&count: who follows the member (page 0 first). */
    static Object getFans(Call call) throws ApiError {
        TribeData.Member viewer = call.member();
        FansResponse list = new FansResponse();
        list.followers = page(call, viewer, call.data.followers(call.data.member(call.path("memberId"))));
        return list;
    }

    /** GET leadboard?leadboardType=24hours|7days|halloffame */
    static Object getLeadboards(Call call) throws ApiError {
        TribeData.Member viewer = call.member();
        long now = System.currentTimeMillis();
        Date day = TribeData.windowStart("24hours", now);
        Date week = TribeData.windowStart("7days", now);
        UserProfileList list = new UserProfileList();
        list.userProfiles = new ArrayList<>();
        for (TribeData.Member member : call.data.leaderboard(viewer.communityId, call.query("leadboardType"))) {
            FollowUser view = call.views.member(member, viewer);
            view.value24Hours = call.data.activeMinutes(member, day);
            view.value7Days = call.data.activeMinutes(member, week);
            list.userProfiles.add(view);
        }
        return list;
    }

    /** GET notifications?include&count: the caller's notifications, newest first. */
    static Object getNotification(Call call) throws ApiError {
        TribeData.Member member = call.member();
        NotificationList list = new NotificationList();
        list.notifications = new ArrayList<>();
        for (TribeData.Notice notice : call.data.noticesOf(member, call.intQuery("count", 100))) {
            list.notifications.add(call.views.notification(notice, member));
        }
        return list;
    }

    /**
     * PUT notifications: with {"notificationIds": [...]} marks those read, with no body all of the
     * caller's; answers the ids marked.
     */
    static Object markNotificationsRead(Call call) throws ApiError {
        TribeData.Member member = call.member();
        List<String> ids = null;
        if (call.hasBody()) {
            ids = call.body(NotificationIdsRequest.class).notificationIds;
        }
        NotificationReadResponse response = new NotificationReadResponse();
        response.readIds = call.data.markRead(member, ids);
        return response;
    }

    private static List<FollowUser> page(Call call, TribeData.Member viewer, List<TribeData.Member> members)
            throws ApiError {
        List<FollowUser> result = new ArrayList<>();
        for (TribeData.Member member : call.page(members)) {
            result.add(call.views.member(member, viewer));
        }
        return result;
    }
}
