// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): the home feeds, writing posts and likes.
package com.prirara.tribe.server;

import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.request.PostData;

import java.util.ArrayList;
import java.util.List;

final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "feeds/featured", FeedRoutes::getFeedsFeatured);
        router.add("GET", "feeds/smart", FeedRoutes::getSmartFeed);
        router.add("GET", "feeds/latest", FeedRoutes::feedsLatest);
        router.add("GET", "feeds/following", FeedRoutes::feedsFollowing);
        router.add("GET", "topics/{topicId}/posts", FeedRoutes::getTopicBlog);
        router.add("POST", "posts", FeedRoutes::postBlog);
        router.add("POST", "likes/{postId}", FeedRoutes::likePost);
        router.add("DELETE", "likes/{postId}", FeedRoutes::unlikePost);
    }

    /** GET feeds/featured?featuredType=Banner,Super,Normal: posts featured now in those groups. */
    static Object getFeedsFeatured(Call call) throws ApiError {
        TribeData.Member member = call.member();
        List<String> types = new ArrayList<>();
        String featuredType = call.query("featuredType");
        for (String type : (featuredType == null ? "" : featuredType).split(",")) {
            if (!type.trim().isEmpty()) {
                types.add(type.trim());
            }
        }
        return call.views.page(call.page(call.data.featured(member.communityId,
                types.isEmpty() ? TribeData.FEATURED_TYPES : types)), member);
    }

    /** GET feeds/smart: the community's posts, most liked first. */
    static Object getSmartFeed(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.page(call.page(call.data.smart(member.communityId)), member);
    }

    /** GET feeds/latest: the community's posts, newest first. */
    static Object feedsLatest(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.page(call.page(call.data.latest(member.communityId)), member);
    }

    /** GET feeds/following: posts of the members the caller follows. */
    static Object feedsFollowing(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.page(call.page(call.data.following(member)), member);
    }

    /** GET topics/{topicId}/posts */
    static Object getTopicBlog(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.page(call.page(call.data.inTopic(call.data.topic(member.communityId,
                call.path("topicId")))), member);
    }

    /** POST posts: the caller publishes a Blog or Link post in the header's community. */
    static Object postBlog(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.post(call.data.createPost(member, call.body(PostData.class)), member);
    }

    /** POST likes/{postId}: the caller likes the post; answers the reputation it earned. */
    static Object likePost(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.reputation(new Checkin(),
                call.data.like(member, call.data.post(member.communityId, call.path("postId"))), member);
    }

    /** DELETE likes/{postId}: the caller takes its like back (204). */
    static Object unlikePost(Call call) throws ApiError {
        TribeData.Member member = call.member();
        call.data.unlike(member, call.data.post(member.communityId, call.path("postId")));
        return null;
    }
}
