// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): the server's data, kept in memory, and the rules that change it.
package com.prirara.tribe.server;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.request.PasswordResetRequest;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.request.PushInstallation;
import com.prirara.tribe.android.request.RegisterRequest;
import com.prirara.tribe.android.util.ExpThresholds;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the server knows. Not thread-safe by itself: the router and the seeding methods of
 * TribeServer hold the lock on this object around each use.
 */
final class TribeData {

    /** An account: signs in with its phone number and password. */
    static final class User {
        String id;
        String phone;
        String password;
        String nickName;
        String avatarUrl;
        Date createdAt;
    }

    /** A user's membership in one community; posts, likes and follows are a member's. */
    static final class Member {
        String id;
        String userId;
        String communityId;
        /** "User", "Curator" or "Leader", the roles the app tells apart. */
        String role = "User";
        String avatarUrl;
        int reputation;
        Date createdAt;
        Date lastCheckinAt;
        /** empty, not null, until the member writes one */
        String bio = "";
        /** the URLs of the member's photo wall, in the order shown */
        List<String> gallery = new ArrayList<>();
    }

    static final class Post {
        String id;
        String communityId;
        String authorId;
        String postType;
        String title;
        List<FeedMedia> content;
        String link;
        String linkTitle;
        List<String> keywords;
        String topicId;
        String backgroundImageUrl;
        Date createdAt;
        Date updatedAt;
        String featuredType;
        Date featuredAt;
        Date featuredExpiredAt;
        /** of a comment (postType "Comment"): the post it is on and the comment it answers */
        String rootId;
        String parentId;
        /** likes curators added (POST admin/likes) on top of the members' own */
        int adminLikes;
    }

    /** A notification for a member, of the operationTypes message/Notification knows. */
    static final class Notice {
        String id;
        String memberId;
        String operatorId;
        String operationType;
        String targetId;
        /** the comment written, for a Comment notice */
        String commentId;
        Date createdAt;
        boolean read;
    }

    /** A group chat of a community; its messages go out through the IM stand-in. */
    static final class Chat {
        String id;
        String communityId;
        String name;
        String notice;
        String ownerId;
        /** "Public" (anyone in the community may join) or "Private" (by invitation). */
        String type;
        String coverImage;
        /** ids of the members in it, in the order they came in */
        final Set<String> participants = new LinkedHashSet<>();
        /** ids of the members who muted it */
        final Set<String> muted = new LinkedHashSet<>();
        final List<ChatMessage> messages = new ArrayList<>();
        Date createdAt;
        Date updatedAt;
        Date lastMessagedAt;
    }

    static final class ChatMessage {
        String id;
        String chatId;
        String senderId;
        /** "Text" or "Image" (content is then the image's URL) */
        String contentType;
        String content;
        /** the sender's own id for the message, sent back so it can match its copy */
        String randomString;
        Date createdAt;
    }

    static final List<String> FEATURED_TYPES = Arrays.asList("Banner", "Super", "Normal");

    private final SecureRandom random = new SecureRandom();

    final Map<String, Community> communities = new LinkedHashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    /** session token -> user id */
    final Map<String, String> sessions = new HashMap<>();
    /** phone number -> the verification code last sent to it */
    final Map<String, String> codes = new HashMap<>();
    /** in creation order */
    final Map<String, Post> posts = new LinkedHashMap<>();
    /** liked id -> ids of the members who like it, in the order they liked it */
    final Map<String, Set<String>> likes = new HashMap<>();
    /** "memberId/likedId" of the likes that already earned reputation */
    final Set<String> rewardedLikes = new HashSet<>();
    /** member id -> ids of the members it follows */
    final Map<String, Set<String>> follows = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    /** device id -> the member's push installation on it */
    final Map<String, PushInstallation> devices = new LinkedHashMap<>();
    /** in creation order */
    final Map<String, Chat> chats = new LinkedHashMap<>();

    // ---- accounts

    /** Makes a new 4-digit code for the number; the one before it stops being valid. */
    String sendCode(String phone) throws ApiError {
        if (isEmpty(phone)) {
            throw ApiError.badRequest("请输入手机号");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        return code;
    }

    private void useCode(String phone, String code) throws ApiError {
        if (isEmpty(code) || !code.equals(codes.get(phone))) {
            throw ApiError.badRequest("验证码错误");
        }
        codes.remove(phone);
    }

    User createUser(RegisterRequest request) throws ApiError {
        useCode(request.mobilePhoneNumber, request.verificationCode);
        return addUser(request.mobilePhoneNumber, request.password, request.nickName);
    }

    User addUser(String phone, String password, String nickName) throws ApiError {
        if (isEmpty(phone) || isEmpty(password) || isEmpty(nickName)) {
            throw ApiError.badRequest("手机号、密码和昵称不能为空");
        }
        if (userByPhone(phone) != null) {
            throw ApiError.conflict("该手机号已注册");
        }
        if (nickNameTaken(nickName)) {
            throw ApiError.conflict("昵称已被占用");
        }
        User user = new User();
        user.id = newId();
        user.phone = phone;
        user.password = password;
        user.nickName = nickName;
        user.createdAt = new Date();
        users.put(user.id, user);
        return user;
    }

    User login(String phone, String password) throws ApiError {
        User user = userByPhone(phone);
        if (user == null || password == null || !password.equals(user.password)) {
            throw ApiError.badRequest("手机号或密码错误");
        }
        return user;
    }

    User resetPassword(PasswordResetRequest request) throws ApiError {
        User user = userByPhone(request.mobilePhoneNumber);
        if (user == null) {
            throw ApiError.notFound("该手机号未注册");
        }
        if (isEmpty(request.password)) {
            throw ApiError.badRequest("请输入新密码");
        }
        useCode(request.mobilePhoneNumber, request.verificationCode);
        user.password = request.password;
        return user;
    }

    String openSession(User user) {
        String token = newToken();
        sessions.put(token, user.id);
        return token;
    }

    /** The user of a session, or null for no or an unknown token. */
    User userOfSession(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    boolean nickNameTaken(String nickName) {
        for (User user : users.values()) {
            if (user.nickName.equalsIgnoreCase(nickName.trim())) {
                return true;
            }
        }
        return false;
    }

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    // ---- communities, members, topics

    Community community(String id) throws ApiError {
        Community community = communities.get(id);
        if (community == null) {
            throw ApiError.notFound("社区不存在");
        }
        return community;
    }

    int membersCount(String communityId) {
        int count = 0;
        for (Member member : members.values()) {
            if (member.communityId.equals(communityId)) {
                count++;
            }
        }
        return count;
    }

    Topic addTopic(String communityId, Topic topic) throws ApiError {
        community(communityId);
        topic.id = isEmpty(topic.id) ? newId() : topic.id;
        topic.communityId = communityId;
        topic.createdAt = topic.updatedAt = new Date();
        topics.put(topic.id, topic);
        return topic;
    }

    List<Topic> topicsOf(String communityId) {
        List<Topic> result = new ArrayList<>();
        for (Topic topic : topics.values()) {
            if (topic.communityId.equals(communityId)) {
                result.add(topic);
            }
        }
        return result;
    }

    Topic topic(String communityId, String id) throws ApiError {
        Topic topic = topics.get(id);
        if (topic == null || !topic.communityId.equals(communityId)) {
            throw ApiError.notFound("话题不存在");
        }
        return topic;
    }

    /** The user's membership in the community, or null. */
    Member memberOf(String userId, String communityId) {
        for (Member member : members.values()) {
            if (member.userId.equals(userId) && member.communityId.equals(communityId)) {
                return member;
            }
        }
        return null;
    }

    /** Makes the user a member of the community; an existing membership stays as it is. */
    Member join(User user, String communityId, String avatarUrl) throws ApiError {
        community(communityId);
        Member member = memberOf(user.id, communityId);
        if (member == null) {
            member = new Member();
            member.id = newId();
            member.userId = user.id;
            member.communityId = communityId;
            member.avatarUrl = isEmpty(avatarUrl) ? null : avatarUrl;
            member.createdAt = new Date();
            members.put(member.id, member);
        }
        return member;
    }

    Member member(String id) throws ApiError {
        Member member = members.get(id);
        if (member == null) {
            throw ApiError.notFound("成员不存在");
        }
        return member;
    }

    Member member(String communityId, String id) throws ApiError {
        Member member = member(id);
        if (!member.communityId.equals(communityId)) {
            throw ApiError.notFound("成员不存在");
        }
        return member;
    }

    /** The index of the last threshold of util/ExpThresholds reached: level 0 from the start. */
    static int level(int reputation) {
        int level = -1;
        for (int threshold : ExpThresholds.expThresholds) {
            if (reputation >= threshold) {
                level++;
            }
        }
        return level;
    }

    boolean checkedInToday(Member member) {
        if (member.lastCheckinAt == null) {
            return false;
        }
        Calendar last = Calendar.getInstance();
        last.setTime(member.lastCheckinAt);
        Calendar now = Calendar.getInstance();
        return last.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    int unreadNotices(Member member) {
        int count = 0;
        for (Notice notice : notices) {
            if (notice.memberId.equals(member.id) && !notice.read) {
                count++;
            }
        }
        return count;
    }

    private void notice(String memberId, Member operator, String operationType, String targetId, String commentId) {
        if (memberId.equals(operator.id)) {
            return;
        }
        Notice notice = new Notice();
        notice.id = newId();
        notice.memberId = memberId;
        notice.operatorId = operator.id;
        notice.operationType = operationType;
        notice.targetId = targetId;
        notice.commentId = commentId;
        notice.createdAt = new Date();
        notices.add(notice);
    }

    /** The member's device for pushes; a device moves to the member who registers it last. */
    PushInstallation addDevice(Member member, PushInstallation installation) throws ApiError {
        if (isEmpty(installation.deviceId)) {
            throw ApiError.badRequest("deviceId 不能为空");
        }
        installation.memberId = member.id;
        devices.put(installation.deviceId, installation);
        return installation;
    }

    Set<String> followingOf(String memberId) {
        return follows.computeIfAbsent(memberId, id -> new LinkedHashSet<>());
    }

    void follow(Member member, Member followed) throws ApiError {
        if (member.id.equals(followed.id) || !member.communityId.equals(followed.communityId)) {
            throw ApiError.badRequest("不能关注该成员");
        }
        if (followingOf(member.id).add(followed.id)) {
            notice(followed.id, member, "Follow", member.id, null);
        }
    }

    // ---- posts and likes

    Post createPost(Member author, PostData data) throws ApiError {
        if (!"Blog".equals(data.postType) && !"Link".equals(data.postType)) {
            throw ApiError.badRequest("postType 只能是 Blog 或 Link");
        }
        if ("Link".equals(data.postType) && isEmpty(data.link)) {
            throw ApiError.badRequest("请输入链接");
        }
        if (!isEmpty(data.topicId)) {
            Topic topic = topic(author.communityId, data.topicId);
            if (level(author.reputation) < topic.minLevel) {
                throw ApiError.badRequest("等级不足，不能在该话题发帖");
            }
            if (topic.locked && "User".equals(author.role)) {
                throw ApiError.badRequest("该话题仅管理员可发帖");
            }
        }
        Post post = new Post();
        post.id = newId();
        post.communityId = author.communityId;
        post.authorId = author.id;
        post.postType = data.postType;
        post.title = data.title;
        post.content = data.content != null ? new ArrayList<>(data.content) : new ArrayList<FeedMedia>();
        post.link = data.link;
        post.linkTitle = data.linkTitle;
        post.keywords = data.keywords != null ? new ArrayList<>(data.keywords) : new ArrayList<String>();
        post.topicId = isEmpty(data.topicId) ? null : data.topicId;
        post.backgroundImageUrl = data.backgroundImageUrl;
        post.createdAt = post.updatedAt = new Date();
        posts.put(post.id, post);
        return post;
    }

    Post post(String communityId, String id) throws ApiError {
        Post post = posts.get(id);
        if (post == null || !post.communityId.equals(communityId)) {
            throw ApiError.notFound("内容不存在");
        }
        return post;
    }

    Set<String> likersOf(String likedId) {
        return likes.computeIfAbsent(likedId, id -> new LinkedHashSet<>());
    }

    /**
     * The member likes the post. The first like a member ever gives a post earns it one point of
     * reputation, returned; liking again, or again after unliking, earns nothing.
     */
    int like(Member member, Post post) {
        if (!likersOf(post.id).add(member.id)) {
            return 0;
        }
        notice(post.authorId, member, "Like", post.id, null);
        if (!rewardedLikes.add(member.id + "/" + post.id)) {
            return 0;
        }
        member.reputation++;
        return 1;
    }

    void unlike(Member member, Post post) {
        likersOf(post.id).remove(member.id);
    }

    /** Features the post in a group of the featured feed for the given number of seconds. */
    void feature(Post post, String featuredType, int seconds) throws ApiError {
        if (!FEATURED_TYPES.contains(featuredType) || seconds <= 0) {
            throw ApiError.badRequest("精选类型或时长无效");
        }
        post.featuredType = featuredType;
        post.featuredAt = new Date();
        post.featuredExpiredAt = new Date(post.featuredAt.getTime() + seconds * 1000L);
    }

    boolean isFeatured(Post post) {
        return post.featuredType != null
                && (post.featuredExpiredAt == null || post.featuredExpiredAt.after(new Date()));
    }

    /** The community's posts, newest first; a member's wall and comments are no posts of the feeds. */
    List<Post> latest(String communityId) {
        List<Post> result = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.communityId.equals(communityId) && !"Wall".equals(post.postType)
                    && !"Comment".equals(post.postType)) {
                result.add(0, post);
            }
        }
        return result;
    }

    /** Posts featured now in one of the groups, most recently featured first. */
    List<Post> featured(String communityId, Collection<String> featuredTypes) {
        List<Post> result = new ArrayList<>();
        for (Post post : latest(communityId)) {
            if (isFeatured(post) && featuredTypes.contains(post.featuredType)) {
                result.add(post);
            }
        }
        result.sort(new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                return b.featuredAt.compareTo(a.featuredAt);
            }
        });
        return result;
    }

    /** The community's posts, most liked first, newer first among equals. */
    List<Post> smart(String communityId) {
        List<Post> result = latest(communityId);
        result.sort(new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                return Integer.compare(likersOf(b.id).size(), likersOf(a.id).size());
            }
        });
        return result;
    }

    /** Posts of the members this member follows, newest first. */
    List<Post> following(Member member) {
        Set<String> followed = followingOf(member.id);
        List<Post> result = new ArrayList<>();
        for (Post post : latest(member.communityId)) {
            if (followed.contains(post.authorId)) {
                result.add(post);
            }
        }
        return result;
    }

    List<Post> inTopic(Topic topic) {
        List<Post> result = new ArrayList<>();
        for (Post post : latest(topic.communityId)) {
            if (topic.id.equals(post.topicId)) {
                result.add(post);
            }
        }
        return result;
    }

    // ---- group chats

    Chat chat(String communityId, String id) throws ApiError {
        Chat chat = chats.get(id);
        if (chat == null || !chat.communityId.equals(communityId)) {
            throw ApiError.notFound("群聊不存在");
        }
        return chat;
    }

    /** The community's public chats, the latest active first. */
    List<Chat> publicChats(String communityId) {
        List<Chat> result = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.communityId.equals(communityId) && "Public".equals(chat.type)) {
                result.add(chat);
            }
        }
        result.sort(BY_LAST_MESSAGE);
        return result;
    }

    /** The chats the member is in, the latest active first. */
    List<Chat> chatsOf(Member member) {
        List<Chat> result = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.participants.contains(member.id)) {
                result.add(chat);
            }
        }
        result.sort(BY_LAST_MESSAGE);
        return result;
    }

    private static final Comparator<Chat> BY_LAST_MESSAGE = new Comparator<Chat>() {
        @Override
        public int compare(Chat a, Chat b) {
            return b.lastMessagedAt.compareTo(a.lastMessagedAt);
        }
    };

    /**
     * A new chat owned by the member, with the given members in it; the owner is always in it.
     */
    Chat createChat(Member owner, String name, String notice, String type, String coverImage,
            List<String> participantIds) throws ApiError {
        if (isEmpty(name)) {
            throw ApiError.badRequest("请输入群聊名称");
        }
        if (type == null) {
            type = "Public";
        }
        if (!"Public".equals(type) && !"Private".equals(type)) {
            throw ApiError.badRequest("conversationType 只能是 Public 或 Private");
        }
        Chat chat = new Chat();
        chat.id = newId();
        chat.communityId = owner.communityId;
        chat.name = name.trim();
        chat.notice = notice;
        chat.ownerId = owner.id;
        chat.type = type;
        chat.coverImage = isEmpty(coverImage) ? null : coverImage;
        chat.participants.add(owner.id);
        addToChat(chat, participantIds);
        chat.createdAt = chat.updatedAt = chat.lastMessagedAt = new Date();
        chats.put(chat.id, chat);
        return chat;
    }

    private void addToChat(Chat chat, List<String> memberIds) throws ApiError {
        if (memberIds == null) {
            return;
        }
        for (String memberId : memberIds) {
            member(chat.communityId, memberId);
        }
        chat.participants.addAll(memberIds);
    }

    private static void ownerOnly(Member member, Chat chat) throws ApiError {
        if (!chat.ownerId.equals(member.id)) {
            throw ApiError.badRequest("只有群主可以修改群聊");
        }
    }

    /**
     * The owner edits the chat: the fields given replace the old ones; a new list of members
     * replaces the old one, the owner staying in.
     */
    void updateChat(Member member, Chat chat, String name, String notice, String coverImage,
            List<String> participantIds) throws ApiError {
        ownerOnly(member, chat);
        if (name != null && isEmpty(name)) {
            throw ApiError.badRequest("请输入群聊名称");
        }
        if (name != null) {
            chat.name = name.trim();
            chat.notice = notice;
        }
        if (coverImage != null) {
            chat.coverImage = isEmpty(coverImage) ? null : coverImage;
        }
        if (participantIds != null) {
            Set<String> before = new LinkedHashSet<>(chat.participants);
            chat.participants.clear();
            chat.participants.add(chat.ownerId);
            try {
                addToChat(chat, participantIds);
            } catch (ApiError e) {
                chat.participants.clear();
                chat.participants.addAll(before);
                throw e;
            }
            chat.muted.retainAll(chat.participants);
        }
        chat.updatedAt = new Date();
    }

    /**
     * Members invite others; a member not in a public chat may only add itself (join).
     */
    void addParticipants(Member member, Chat chat, List<String> memberIds) throws ApiError {
        if (memberIds == null || memberIds.isEmpty()) {
            throw ApiError.badRequest("请选择成员");
        }
        if (!chat.participants.contains(member.id)
                && !("Public".equals(chat.type) && memberIds.equals(Collections.singletonList(member.id)))) {
            throw ApiError.badRequest("请先加入群聊");
        }
        addToChat(chat, memberIds);
        chat.updatedAt = new Date();
    }

    /**
     * The owner removes others; a member may only remove itself (quit). The owner cannot quit.
     */
    void removeParticipants(Member member, Chat chat, List<String> memberIds) throws ApiError {
        if (memberIds == null || memberIds.isEmpty()) {
            throw ApiError.badRequest("请选择成员");
        }
        if (!chat.participants.contains(member.id)) {
            throw ApiError.badRequest("你不在该群聊中");
        }
        if (memberIds.contains(chat.ownerId)) {
            throw ApiError.badRequest("群主不能退出群聊");
        }
        if (!chat.ownerId.equals(member.id) && !memberIds.equals(Collections.singletonList(member.id))) {
            throw ApiError.badRequest("只有群主可以移除成员");
        }
        chat.participants.removeAll(memberIds);
        chat.muted.removeAll(memberIds);
        chat.updatedAt = new Date();
    }

    /** Mutes the chat for the member, or unmutes it when it was muted. */
    void toggleMute(Member member, Chat chat) throws ApiError {
        if (!chat.participants.contains(member.id)) {
            throw ApiError.badRequest("请先加入群聊");
        }
        if (!chat.muted.remove(member.id)) {
            chat.muted.add(member.id);
        }
    }

    ChatMessage sendMessage(Member sender, Chat chat, String contentType, String content,
            String randomString) throws ApiError {
        if (!chat.participants.contains(sender.id)) {
            throw ApiError.badRequest("请先加入群聊");
        }
        if (!"Text".equals(contentType) && !"Image".equals(contentType)) {
            throw ApiError.badRequest("contentType 只能是 Text 或 Image");
        }
        if (isEmpty(content)) {
            throw ApiError.badRequest("消息内容不能为空");
        }
        ChatMessage message = new ChatMessage();
        message.id = newId();
        message.chatId = chat.id;
        message.senderId = sender.id;
        message.contentType = contentType;
        message.content = content;
        message.randomString = randomString;
        message.createdAt = new Date();
        chat.messages.add(message);
        chat.lastMessagedAt = message.createdAt;
        return message;
    }

    // ---- a member's posts, collections, search

    /** member id -> ids of the posts it collected, the latest collected last */
    final Map<String, Set<String>> collections = new HashMap<>();

    Set<String> collectionsOf(String memberId) {
        return collections.computeIfAbsent(memberId, id -> new LinkedHashSet<>());
    }

    /** The member collects the post (again: no change); its author is told of a new collection. */
    void collect(Member member, Post post) {
        if (collectionsOf(member.id).add(post.id)) {
            notice(post.authorId, member, "Collect", post.id, null);
        }
    }

    /** The posts the member collected, the latest collected first. */
    List<Post> collected(Member member) {
        List<Post> result = new ArrayList<>();
        for (String postId : collectionsOf(member.id)) {
            Post post = posts.get(postId);
            if (post != null) {
                result.add(0, post);
            }
        }
        return result;
    }

    /** The member's posts, newest first. */
    List<Post> postsOf(Member author) {
        List<Post> result = new ArrayList<>();
        for (Post post : latest(author.communityId)) {
            if (post.authorId.equals(author.id)) {
                result.add(post);
            }
        }
        return result;
    }

    /**
     * The community's posts whose title, text or keywords hold the query (case aside), newest
     * first.
     */
    List<Post> search(String communityId, String query) throws ApiError {
        if (isEmpty(query)) {
            throw ApiError.badRequest("请输入搜索内容");
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Post> result = new ArrayList<>();
        for (Post post : latest(communityId)) {
            StringBuilder text = new StringBuilder(post.title == null ? "" : post.title);
            for (FeedMedia media : post.content) {
                if ("text".equals(media.type) && media.data != null) {
                    text.append('\n').append(media.data);
                }
            }
            for (String keyword : post.keywords) {
                text.append('\n').append(keyword);
            }
            if (text.toString().toLowerCase(Locale.ROOT).contains(q)) {
                result.add(post);
            }
        }
        return result;
    }

    // ---- check-ins, feedback, app downloads

    /** Reputation a member earns by checking in, at most once a day. */
    static final int CHECKIN_REPUTATION = 5;

    /** Feedback a member sends to the community's admins. */
    static final class Feedback {
        String memberId;
        String text;
        Date createdAt;
    }

    /** in the order they came */
    final List<Feedback> feedbacks = new ArrayList<>();
    /** file name -> content, served under downloads/ (the packages of new app versions) */
    final Map<String, byte[]> downloads = new HashMap<>();

    /** The member checks in for today; answers the reputation it earned. */
    int checkIn(Member member) throws ApiError {
        if (checkedInToday(member)) {
            throw ApiError.badRequest("今天已经签到过了");
        }
        member.lastCheckinAt = new Date();
        member.reputation += CHECKIN_REPUTATION;
        return CHECKIN_REPUTATION;
    }

    Feedback addFeedback(Member member, String text) throws ApiError {
        if (isEmpty(text)) {
            throw ApiError.badRequest("请输入反馈内容");
        }
        Feedback feedback = new Feedback();
        feedback.memberId = member.id;
        feedback.text = text;
        feedback.createdAt = new Date();
        feedbacks.add(feedback);
        return feedback;
    }

    // ---- profiles, walls, follows, leaderboards, notifications

    /** member id -> id of the post whose comments are the messages left on the member's wall */
    final Map<String, String> walls = new HashMap<>();

    /** A stretch of time a member spent in the community, counted by the leaderboards. */
    static final class ActiveTime {
        String memberId;
        int minutes;
        Date at;
    }

    final List<ActiveTime> activeTimes = new ArrayList<>();

    /**
     * PATCH users/me: a new nickname (no other user's) and a new avatar; a field not given stays.
     */
    void updateUser(User user, String nickName, String avatarUrl) throws ApiError {
        if (nickName != null) {
            if (isEmpty(nickName)) {
                throw ApiError.badRequest("昵称不能为空");
            }
            if (!nickName.trim().equalsIgnoreCase(user.nickName) && nickNameTaken(nickName)) {
                throw ApiError.conflict("昵称已被占用");
            }
            user.nickName = nickName.trim();
        }
        if (avatarUrl != null) {
            user.avatarUrl = isEmpty(avatarUrl) ? null : avatarUrl;
        }
    }

    /** PATCH members/me: the member's avatar, photo wall and bio; a field not given stays. */
    void updateMember(Member member, String avatarUrl, List<String> gallery, String bio) {
        if (avatarUrl != null) {
            member.avatarUrl = isEmpty(avatarUrl) ? null : avatarUrl;
        }
        if (gallery != null) {
            member.gallery = new ArrayList<>(gallery);
        }
        if (bio != null) {
            member.bio = bio;
        }
    }

    /** The post that holds the member's wall, made on first use. */
    Post wallOf(Member member) {
        Post wall = posts.get(walls.get(member.id));
        if (wall == null) {
            wall = new Post();
            wall.id = newId();
            wall.communityId = member.communityId;
            wall.authorId = member.id;
            wall.postType = "Wall";
            wall.content = new ArrayList<>();
            wall.keywords = new ArrayList<>();
            wall.createdAt = wall.updatedAt = new Date();
            posts.put(wall.id, wall);
            walls.put(member.id, wall.id);
        }
        return wall;
    }

    void unfollow(Member member, Member followed) {
        followingOf(member.id).remove(followed.id);
    }

    /** The members the member follows, in the order followed. */
    List<Member> followings(Member member) {
        List<Member> result = new ArrayList<>();
        for (String id : followingOf(member.id)) {
            result.add(members.get(id));
        }
        return result;
    }

    /** The members who follow the member, in the order they joined. */
    List<Member> followers(Member member) {
        List<Member> result = new ArrayList<>();
        for (Member follower : members.values()) {
            if (followingOf(follower.id).contains(member.id)) {
                result.add(follower);
            }
        }
        return result;
    }

    /** The start of a leaderboard's time window ("24hours", "7days") before now; null for others. */
    static Date windowStart(String type, long now) {
        if ("24hours".equals(type)) {
            return new Date(now - 24L * 3600 * 1000);
        }
        if ("7days".equals(type)) {
            return new Date(now - 7L * 24 * 3600 * 1000);
        }
        return null;
    }

    /** Minutes the member spent in the community since the given time. */
    int activeMinutes(Member member, Date since) {
        int minutes = 0;
        for (ActiveTime time : activeTimes) {
            if (time.memberId.equals(member.id) && !time.at.before(since)) {
                minutes += time.minutes;
            }
        }
        return minutes;
    }

    /**
     * A leaderboard of the community: "24hours" and "7days" rank by the minutes spent in it in
     * that time, "halloffame" by reputation; the first 50 with anything to count, highest first
     * (the earlier joined first among equals).
     */
    List<Member> leaderboard(String communityId, String type) throws ApiError {
        Date since = windowStart(type, System.currentTimeMillis());
        if (since == null && !"halloffame".equals(type)) {
            throw ApiError.badRequest("leadboardType 只能是 24hours、7days 或 halloffame");
        }
        final Map<String, Integer> values = new HashMap<>();
        List<Member> result = new ArrayList<>();
        for (Member member : members.values()) {
            if (!member.communityId.equals(communityId)) {
                continue;
            }
            int value = since != null ? activeMinutes(member, since) : member.reputation;
            if (value > 0) {
                values.put(member.id, value);
                result.add(member);
            }
        }
        result.sort(new Comparator<Member>() {
            @Override
            public int compare(Member a, Member b) {
                return Integer.compare(values.get(b.id), values.get(a.id));
            }
        });
        return result.size() > 50 ? new ArrayList<>(result.subList(0, 50)) : result;
    }

    /** The member's notifications, newest first, at most count. */
    List<Notice> noticesOf(Member member, int count) {
        List<Notice> result = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0 && result.size() < count; i--) {
            if (notices.get(i).memberId.equals(member.id)) {
                result.add(notices.get(i));
            }
        }
        return result;
    }

    /** Marks the member's notifications with the ids read, or all of them for null; answers the ids. */
    List<String> markRead(Member member, List<String> ids) {
        List<String> read = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.memberId.equals(member.id) && (ids == null || ids.contains(notice.id))) {
                notice.read = true;
                read.add(notice.id);
            }
        }
        return read;
    }

    // ---- uploads: the stand-in for the Qiniu cloud

    /** upload token -> the key its file is to be stored under */
    final Map<String, String> uploadTokens = new HashMap<>();
    /** key -> the uploaded file */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    /**
     * A token for one upload of a file with the extension, and the key it is to be stored
     * under. The token is shaped as the Qiniu SDK reads one: "accessKey:sign:policy", the policy
     * URL-safe Base64 JSON with scope and deadline.
     */
    String[] signUpload(String extension) {
        String key = newId() + (isEmpty(extension) ? "" : "." + extension.trim());
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"tribe:" + key + "\",\"deadline\":" + deadline + "}";
        // The middle part is a random token here, where Qiniu puts the URL-safe Base64 HMAC-SHA1
        // signature of the encoded policy, made with the secret key.
        String token = "tribe:" + newToken() + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        uploadTokens.put(token, key);
        return new String[]{token, key};
    }

    /** Stores an uploaded file; the token must be one given out for this key, and is used up. */
    void storeUpload(String token, String key, byte[] file) throws ApiError {
        // This stub checks only that the token was handed out for this key. Qiniu also verifies
        // the signature and refuses a token whose policy deadline has passed; the deadline written
        // above is never read again here.
        if (token == null || key == null || !key.equals(uploadTokens.get(token))) {
            throw new ApiError(401, "invalid token");
        }
        if (file == null || file.length == 0) {
            throw ApiError.badRequest("file is empty");
        }
        uploadTokens.remove(token);
        files.put(key, file);
    }

    // ---- comments, curators' tools, link previews (post detail and writing posts)

    /** "memberId/postId" of the comments that already earned reputation */
    final Set<String> rewardedComments = new HashSet<>();
    /** link -> the title of the page it leads to (the stand-in reaches no outside page) */
    final Map<String, String> pageTitles = new HashMap<>();

    /**
     * The member comments on the post, or, with a parentId, replies to one of its comments. A
     * comment is a post of type "Comment" (likes reach it as they reach posts); the post's author,
     * or for a reply the parent comment's author, is told.
     */
    Post comment(Member author, Post post, List<FeedMedia> content, String parentId) throws ApiError {
        if ("Comment".equals(post.postType)) {
            throw ApiError.badRequest("请评论原帖");
        }
        boolean empty = true;
        for (FeedMedia media : content != null ? content : new ArrayList<FeedMedia>()) {
            empty &= isEmpty(media.data);
        }
        if (empty) {
            throw ApiError.badRequest("评论内容不能为空");
        }
        Post parent = null;
        if (!isEmpty(parentId)) {
            parent = posts.get(parentId);
            if (parent == null || !"Comment".equals(parent.postType) || !post.id.equals(parent.rootId)) {
                throw ApiError.notFound("评论不存在");
            }
        }
        Post comment = new Post();
        comment.id = newId();
        comment.communityId = post.communityId;
        comment.authorId = author.id;
        comment.postType = "Comment";
        comment.content = new ArrayList<>(content);
        comment.keywords = new ArrayList<>();
        comment.rootId = post.id;
        comment.parentId = parent != null ? parent.id : null;
        comment.createdAt = comment.updatedAt = new Date();
        posts.put(comment.id, comment);
        notice(parent != null ? parent.authorId : post.authorId, author, "Comment",
                parent != null ? parent.id : post.id, comment.id);
        return comment;
    }

    /** The first comment a member writes on a post earns it one point of reputation, returned. */
    int rewardComment(Member author, Post post) {
        if (!rewardedComments.add(author.id + "/" + post.id)) {
            return 0;
        }
        author.reputation++;
        return 1;
    }

    /** The comments and replies on the post, oldest first. */
    List<Post> commentsOn(Post post) {
        List<Post> result = new ArrayList<>();
        for (Post comment : posts.values()) {
            if ("Comment".equals(comment.postType) && post.id.equals(comment.rootId)) {
                result.add(comment);
            }
        }
        return result;
    }

    /** The author (or a Leader) edits a Blog or Link post; the fields given replace the old. */
    void updatePost(Member member, Post post, PostData data) throws ApiError {
        if (!post.authorId.equals(member.id) && !"Leader".equals(member.role)) {
            throw ApiError.badRequest("只能编辑自己的帖子");
        }
        if (!"Blog".equals(post.postType) && !"Link".equals(post.postType)) {
            throw ApiError.badRequest("该内容不能编辑");
        }
        if (data.postType != null && !post.postType.equals(data.postType)) {
            throw ApiError.badRequest("不能修改帖子类型");
        }
        if ("Link".equals(post.postType) && data.link != null && isEmpty(data.link)) {
            throw ApiError.badRequest("请输入链接");
        }
        if (!isEmpty(data.topicId) && !data.topicId.equals(post.topicId)) {
            Topic topic = topic(post.communityId, data.topicId);
            if (topic.locked && "User".equals(member.role)) {
                throw ApiError.badRequest("该话题仅管理员可发帖");
            }
        }
        post.title = data.title != null ? data.title : post.title;
        post.content = data.content != null ? new ArrayList<>(data.content) : post.content;
        post.link = data.link != null ? data.link : post.link;
        post.linkTitle = data.linkTitle != null ? data.linkTitle : post.linkTitle;
        post.keywords = data.keywords != null ? new ArrayList<>(data.keywords) : post.keywords;
        post.topicId = !isEmpty(data.topicId) ? data.topicId : post.topicId;
        post.backgroundImageUrl = data.backgroundImageUrl != null ? data.backgroundImageUrl : post.backgroundImageUrl;
        post.updatedAt = new Date();
    }

    /** Curators and Leaders feature posts and add likes to them; members don't. */
    static void curatorOnly(Member member) throws ApiError {
        if (!"Curator".equals(member.role) && !"Leader".equals(member.role)) {
            throw ApiError.badRequest("没有权限");
        }
    }

    /** A curator adds likes to a post (admin likes), counted on top of the members' likes. */
    void adminLike(Member curator, Post post, int count) throws ApiError {
        curatorOnly(curator);
        if (count <= 0) {
            throw ApiError.badRequest("点赞数无效");
        }
        post.adminLikes += count;
    }

    /** The title of the page the link leads to, for a link post's preview. */
    String pageTitle(String link) throws ApiError {
        if (isEmpty(link)) {
            throw ApiError.badRequest("请输入链接");
        }
        String title = pageTitles.get(link.trim());
        if (title == null) {
            throw ApiError.badRequest("无法获取链接标题");
        }
        return title;
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    /** A random token of 32 hex digits (sessions, upload tokens, IM signatures). */
    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
