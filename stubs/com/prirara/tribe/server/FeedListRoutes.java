// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): the feeds besides the home ones (a member's posts, the caller's
// collections) and search.
package com.prirara.tribe.server;

import com.prirara.tribe.android.request.SearchResponse;

import java.util.ArrayList;
import java.util.Locale;

final class FeedListRoutes {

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
        TribeData.Member author = call.data.member(viewer.communityId, call.path("memberId"));
        return call.views.page(call.page(call.data.postsOf(author)), viewer);
    }

    /** GET collections: the posts the caller collected, the latest collected first. */
    static Object getCollectionsBlog(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.page(call.page(call.data.collected(member)), member);
    }

    /** POST collections/{postId}: the caller collects the post (again: no change). */
    static Object postCollections(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Post post = call.data.post(member.communityId, call.path("postId"));
        call.data.collect(member, post);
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
        response.posts = call.views.page(call.page(call.data.search(member.communityId, query)), member).posts;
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
}
