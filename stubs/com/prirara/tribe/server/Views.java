// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): turns the stored data into the app's own response models, as one member
// sees them.
package com.prirara.tribe.server;

import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedListResponse;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.ImageInfo;
import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.message.MessageContent;
import com.prirara.tribe.android.message.PostLike;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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
        view.followerCount = data.followers(member).size();
        view.bio = member.bio;
        view.wallpapers = new ImageInfo();
        view.wallpapers.addAll(member.gallery);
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
        Set<String> likers = data.likersOf(post.id);
        view.likes = new ArrayList<>();
        for (String likerId : likers) {
            TribeData.Member liker = data.members.get(likerId);
            view.likes.add(new PostLike(post.id, likerId, member(liker, viewer)));
        }
        view.likesCount = view.likes.size() + post.adminLikes;
        view.liked = viewer != null && likers.contains(viewer.id);
        view.comments = new ArrayList<>();
        for (TribeData.Post comment : data.commentsOn(post)) {
            view.comments.add(comment(comment, viewer));
        }
        view.commentsCount = view.comments.size();
        view.collected = viewer != null && data.collectionsOf(viewer.id).contains(post.id);
        return view;
    }

    /** A comment on a post (rootId) or a reply to another comment (parentId). */
    Comment comment(TribeData.Post comment, TribeData.Member viewer) {
        Comment view = new Comment(member(data.members.get(comment.authorId), viewer), comment.createdAt,
                comment.id, comment.parentId, comment.rootId, comment.content);
        Set<String> likers = data.likersOf(comment.id);
        view.likesCount = likers.size();
        view.liked = viewer != null && likers.contains(viewer.id);
        return view;
    }

    /** The chat as the viewer sees it; unreadCount is left to the caller. */
    Conversation conversation(TribeData.Chat chat, TribeData.Member viewer) {
        Conversation view = new Conversation();
        view.id = chat.id;
        view.communityId = chat.communityId;
        view.name = chat.name;
        view.conversationNotice = chat.notice;
        view.ownerId = chat.ownerId;
        view.conversationType = chat.type;
        view.coverImage = chat.coverImage;
        view.participants = new ArrayList<>();
        for (String memberId : chat.participants) {
            ChatMemberItem item = ChatMemberItem.create(chat.id, member(data.members.get(memberId), viewer));
            item.muted = chat.muted.contains(memberId);
            view.participants.add(item);
        }
        view.mutedParticipants = new ArrayList<>(chat.muted);
        view.createdAt = chat.createdAt;
        view.updatedAt = chat.updatedAt;
        view.lastMessagedAt = chat.lastMessagedAt;
        if (!chat.messages.isEmpty()) {
            TribeData.ChatMessage last = chat.messages.get(chat.messages.size() - 1);
            view.lastMessage = "Image".equals(last.contentType) ? "[图片]" : last.content;
        }
        return view;
    }

    /**
     * A chat message as it is sent back and put into the IM group: the chat it went to is named
     * by id, name and type only.
     */
    Message message(TribeData.ChatMessage message, TribeData.Member viewer) {
        TribeData.Chat chat = data.chats.get(message.chatId);
        Message view = new Message();
        view.id = message.id;
        view.uuid = message.randomString;
        view.type = "GroupMessage";
        view.memberSender = member(data.members.get(message.senderId), viewer);
        view.conversationReceiver = new Conversation();
        view.conversationReceiver.id = chat.id;
        view.conversationReceiver.name = chat.name;
        view.conversationReceiver.conversationType = chat.type;
        view.conversationReceiver.communityId = chat.communityId;
        view.content = new MessageContent();
        view.content.type = message.contentType;
        view.content.data = message.content;
        view.createdAt = view.updatedAt = message.createdAt;
        return view;
    }

    /**
     * A notification, with who caused it and the post it is about (when it is about one), and the
     * comment written, or else the post when that is a comment.
     */
    Notification notification(TribeData.Notice notice, TribeData.Member viewer) {
        Notification view = new Notification();
        view.id = notice.id;
        view.memberId = notice.memberId;
        view.operatorId = notice.operatorId;
        view.operationType = notice.operationType;
        view.targetId = notice.targetId;
        view.createdAt = view.updatedAt = notice.createdAt;
        view.read = notice.read;
        view.operator = member(data.members.get(notice.operatorId), viewer);
        view.member = member(data.members.get(notice.memberId), viewer);
        TribeData.Post post = data.posts.get(notice.targetId);
        if (post != null) {
            view.post = post(post, viewer);
            TribeData.Post comment = notice.commentId != null ? data.posts.get(notice.commentId) : post;
            if (comment != null && "Comment".equals(comment.postType)) {
                view.comment = comment(comment, viewer);
            }
        }
        return view;
    }

    /** One page of posts (as Call.page cuts it), as the feeds answer it. */
    FeedListResponse page(List<TribeData.Post> posts, TribeData.Member viewer) {
        FeedListResponse response = new FeedListResponse();
        response.posts = new ArrayList<>();
        for (TribeData.Post post : posts) {
            response.posts.add(post(post, viewer));
        }
        return response;
    }

    /** The reputation the member just earned, with its new reputation and level, put into the answer. */
    <T extends Checkin> T reputation(T answer, int earned, TribeData.Member member) {
        answer.reputationEarned = earned;
        answer.newReputation = member.reputation;
        answer.level = TribeData.level(member.reputation);
        return answer;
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
