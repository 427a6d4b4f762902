// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): one post with its comments, as the post detail, all-replies, write-comment
// and write-post screens call them, and the curators' tools there.
package com.prirara.tribe.server;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.message.BlogLinkInfo;
import com.prirara.tribe.android.request.ContentWithParent;
import com.prirara.tribe.android.request.ExtendedReputation;
import com.prirara.tribe.android.request.FeaturedInfo;
import com.prirara.tribe.android.request.LinkInfo;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.request.PostLikeInfo;

final class BlogRoutes {

    private BlogRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "posts/{blogId}", BlogRoutes::getBlog);
        router.add("PATCH", "posts/{postId}", BlogRoutes::updatePost);
        router.add("POST", "posts/{postId}/comments", BlogRoutes::comment);
        router.add("POST", "posts/{postId}/feature", BlogRoutes::postFeature);
        router.add("POST", "admin/likes", BlogRoutes::adminLikes);
        router.add("POST", "links", BlogRoutes::links);
    }

    /** GET posts/{blogId}: the post with its likes and comments, as the caller sees it. */
    static Object getBlog(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return call.views.post(call.data.post(member.communityId, call.path("blogId")), member);
    }

    /** PATCH posts/{postId}: the author edits the post; answers it as changed. */
    static Object updatePost(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Post post = call.data.post(member.communityId, call.path("postId"));
        call.data.updatePost(member, post, call.body(PostData.class));
        return call.views.post(post, member);
    }

    /**
     * POST posts/{postId}/comments {"content", "parentId"}: a comment on the post or a reply to
     * one of its comments; answers the reputation it earned.
     */
    static Object comment(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Post post = call.data.post(member.communityId, call.path("postId"));
        ContentWithParent request = call.body(ContentWithParent.class);
        call.data.comment(member, post, request.content, request.parentId);
        return call.views.reputation(new ExtendedReputation(), call.data.rewardComment(member, post), member);
    }

    /** POST posts/{postId}/feature {"featuredType", "featuredDuration"}: a curator features it. */
    static Object postFeature(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.curatorOnly(member);
        TribeData.Post post = call.data.post(member.communityId, call.path("postId"));
        FeaturedInfo info = call.body(FeaturedInfo.class);
        call.data.feature(post, info.featuredType, info.featuredDuration);
        return call.views.post(post, member);
    }

    /** POST admin/likes {"postId", "likesCount"}: a curator adds likes to the post. */
    static Object adminLikes(Call call) throws ApiError {
        TribeData.Member member = call.member();
        PostLikeInfo info = call.body(PostLikeInfo.class);
        call.data.adminLike(member, call.data.post(member.communityId, info.postId), info.likesCount);
        return new JsonObject();
    }

    /** POST links {"link"}: the title of the page, for a link post's preview. */
    static Object links(Call call) throws ApiError {
        call.member();
        BlogLinkInfo info = new BlogLinkInfo();
        info.linkTitle = call.data.pageTitle(call.body(LinkInfo.class).link);
        return info;
    }
}
