// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): the feeds besides the home ones (a member's posts, the caller's
// collections) and search.
package com.prirara.tribe.server;

import com.prirara.tribe.android.request.SearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class FeedListRoutes {

    private static final int DEFAULT_COUNT = 20;

    private FeedListRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "feeds/members/{memberId}", FeedListRoutes::feedsMember);
        router.add("GET", "collections", FeedListRoutes::getCollectionsBlog);
        router.add("POST", "collections/{postId}", FeedListRoutes::postCollections);
        router.add("DELETE", "collections/{postId}", FeedListRoutes::uncollections);
        router.add("GET", "search", FeedListRoutes::search);
    }

    /** GET feeds/members/{memberId}: the member's posts, newest first. */
    static Object feedsMember(Call call) throws ApiError {
        TribeData.Member viewer = call.member();
        TribeData.Member author = call.data.member(call.path("memberId"));
        if (!author.communityId.equals(viewer.communityId)) {
            throw ApiError.notFound("成员不存在");
        }
        return page(call, viewer, call.data.postsOf(author));
    }

    /** GET collections: the posts the caller collected, the latest collected first. */
    static Object getCollectionsBlog(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return page(call, member, call.data.collected(member));
    }

    /** POST collections/{postId}: the caller collects the post (again: no change). */
    static Object postCollections(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Post post = call.data.post(member.communityId, call.path("postId"));
        call.data.collectionsOf(member.id).add(post.id);
        return call.views.post(post, member);
    }

    /** DELETE collections/{postId}: the caller takes the post out of its collections. */
    static Object uncollections(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Post post = call.data.post(member.communityId, call.path("postId"));
        call.data.collectionsOf(member.id).remove(post.id);
        return call.views.post(post, member);
    }

    /**
     * GET search?q=&count=&page=: one page of the posts that hold the words, and the members
     * whose nickname does.
     */
    static Object search(Call call) throws ApiError {
        TribeData.Member member = call.member();
        String query = call.query("q");
        SearchResponse response = new SearchResponse();
        response.posts = call.views.page(call.data.search(member.communityId, query), member,
                call.intQuery("page", 0), call.intQuery("count", DEFAULT_COUNT)).posts;
        response.users = new ArrayList<>();
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (TribeData.Member other : call.data.members.values()) {
            if (other.communityId.equals(member.communityId)
                    && call.data.users.get(other.userId).nickName.toLowerCase(Locale.ROOT).contains(q)) {
                response.users.add(call.views.member(other, member));
            }
        }
        return response;
    }

    /** The page and count query parameters (page 0 first, as FeedPresenterImpl asks). */
    private static Object page(Call call, TribeData.Member viewer, List<TribeData.Post> posts)
            throws ApiError {
        return call.views.page(posts, viewer, call.intQuery("page", 0), call.intQuery("count", DEFAULT_COUNT));
    }
}
