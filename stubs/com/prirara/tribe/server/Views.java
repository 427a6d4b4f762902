// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): turns the stored data into the app's own response models, as one member
// sees them.
package com.prirara.tribe.server;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedListResponse;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.PostLike;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

final class Views {

    /** Length of a post's snippet, cut from its text blocks. */
    private static final int SNIPPET_LENGTH = 100;

    private final TribeData data;

    Views(TribeData data) {
        this.data = data;
    }

    /** The account, as login, createUser and usersMe answer it; id and userId are the user's. */
    FollowUser user(TribeData.User user, String sessionToken) {
        FollowUser view = new FollowUser();
        view.id = user.id;
        view.userId = user.id;
        view.nickName = user.nickName;
        view.avatarUrl = user.avatarUrl;
        view.sessionToken = sessionToken;
        return view;
    }

    /** The member; the follow flags say whether the viewer follows it (none for itself). */
    FollowUser member(TribeData.Member member, TribeData.Member viewer) {
        TribeData.User user = data.users.get(member.userId);
        FollowUser view = new FollowUser();
        view.id = member.id;
        view.userId = member.userId;
        view.nickName = user.nickName;
        view.avatarUrl = member.avatarUrl != null ? member.avatarUrl : user.avatarUrl;
        view.role = member.role;
        view.reputation = member.reputation;
        view.level = TribeData.level(member.reputation);
        view.followingCount = data.followingOf(member.id).size();
        view.followerCount = data.followersCount(member.id);
        if (viewer != null && !viewer.id.equals(member.id)) {
            boolean follows = data.followingOf(viewer.id).contains(member.id);
            boolean followedBack = data.followingOf(member.id).contains(viewer.id);
            view.followed = follows;
            view.mutual = follows && followedBack;
        }
        return view;
    }

    Community community(Community community) {
        community.membersCount = data.membersCount(community.id);
        return community;
    }

    FeedItem post(TribeData.Post post, TribeData.Member viewer) {
        TribeData.Member author = data.members.get(post.authorId);
        FeedItem view = new FeedItem();
        view.id = post.id;
        view.communityId = post.communityId;
        view.userId = author.userId;
        view.author = member(author, viewer);
        view.postType = post.postType;
        view.title = post.title;
        view.content = post.content;
        view.snippet = snippet(post.content);
        view.link = post.link;
        view.linkTitle = post.linkTitle;
        view.linkDisplay = host(post.link);
        view.keywords = post.keywords;
        view.topicId = post.topicId;
        view.backgroundImageUrl = post.backgroundImageUrl;
        view.createdAt = post.createdAt;
        view.updatedAt = post.updatedAt;
        if (data.isFeatured(post)) {
            view.featuredType = post.featuredType;
            view.featuredAt = post.featuredAt;
            view.featuredExpiredAt = post.featuredExpiredAt;
        }
        view.likes = new ArrayList<>();
        for (String likerId : data.likersOf(post.id)) {
            TribeData.Member liker = data.members.get(likerId);
            view.likes.add(new PostLike(post.id, likerId, member(liker, viewer)));
        }
        view.likesCount = view.likes.size();
        view.liked = viewer != null && data.likersOf(post.id).contains(viewer.id);
        // no comment is stored yet: the comment endpoints are not answered so far
        view.comments = new ArrayList<>();
        view.commentsCount = view.comments.size();
        return view;
    }

    /** One page (0 is the first) of count posts. */
    FeedListResponse page(List<TribeData.Post> posts, TribeData.Member viewer, int page, int count) {
        FeedListResponse response = new FeedListResponse();
        response.posts = new ArrayList<>();
        int from = Math.max(0, page) * Math.max(0, count);
        for (int i = from; i < posts.size() && i < from + count; i++) {
            response.posts.add(post(posts.get(i), viewer));
        }
        return response;
    }

    private static String snippet(List<FeedMedia> content) {
        StringBuilder text = new StringBuilder();
        for (FeedMedia media : content) {
            if ("text".equals(media.type) && media.data != null) {
                text.append(text.length() > 0 ? " " : "").append(media.data.trim());
            }
        }
        return text.length() > SNIPPET_LENGTH ? text.substring(0, SNIPPET_LENGTH) : text.toString();
    }

    private static String host(String link) {
        if (TribeData.isEmpty(link)) {
            return null;
        }
        try {
            String host = URI.create(link.trim()).getHost();
            return host != null ? host : link;
        } catch (IllegalArgumentException e) {
            return link;
        }
    }
}
