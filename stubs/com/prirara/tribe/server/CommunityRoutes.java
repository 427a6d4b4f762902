// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): the community, its topics and the caller's membership, as the splash
// and home screens call them.
package com.prirara.tribe.server;

import com.prirara.tribe.android.message.TopicList;
import com.prirara.tribe.android.request.NotificationStatus;
import com.prirara.tribe.android.request.PushInstallation;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(Router router) {
        router.open("GET", "communities/{communityId}", CommunityRoutes::getCommunity);
        router.add("GET", "topics", CommunityRoutes::getTopics);
        router.add("POST", "members", CommunityRoutes::createMember);
        router.add("GET", "members/me", CommunityRoutes::membersMe);
        router.add("GET", "members/{memberId}/profile", CommunityRoutes::getPerson);
        router.add("GET", "members/stats", CommunityRoutes::getNotificationCount);
        router.add("POST", "pushes/devices", CommunityRoutes::pushDevices);
    }

    /** GET communities/{communityId} */
    static Object getCommunity(Call call) throws ApiError {
        return call.views.community(call.data.community(call.path("communityId")));
    }

    /** GET topics: the topics of the header's community. */
    static Object getTopics(Call call) throws ApiError {
        TopicList list = new TopicList();
        list.topics = call.data.topicsOf(call.community().id);
        return list;
    }

    /**
     * POST members (form avatarUrl, communityId): the signed-in user joins the community; a
     * member already in it gets its membership back unchanged.
     */
    static Object createMember(Call call) throws ApiError {
        String communityId = call.form("communityId");
        if (TribeData.isEmpty(communityId)) {
            throw ApiError.badRequest("缺少 communityId");
        }
        TribeData.Member member = call.data.join(call.user(), communityId, call.form("avatarUrl"));
        return call.views.member(member, member);
    }

    /** GET members/me: the caller as a member of the header's community. */
    static Object membersMe(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.member(member, member);
    }

    /** GET members/{memberId}/profile: a member, as the caller sees it. */
    static Object getPerson(Call call) throws ApiError {
        return call.views.member(call.data.member(call.path("memberId")), call.member());
    }

    /** GET members/stats: unread notifications and today's check-in. */
    static Object getNotificationCount(Call call) throws ApiError {
        TribeData.Member member = call.member();
        NotificationStatus status = new NotificationStatus();
        status.notificationCount = call.data.unreadNotices(member);
        status.hasCheckedInToday = call.data.checkedInToday(member);
        return status;
    }

    /** POST pushes/devices: the caller's device for pushes. */
    static Object pushDevices(Call call) throws ApiError {
        return call.data.addDevice(call.member(), call.body(PushInstallation.class));
    }
}
