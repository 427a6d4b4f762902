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
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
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
    }

    /** A notification for a member, of the operationTypes message/Notification knows. */
    static final class Notice {
        String id;
        String memberId;
        String operatorId;
        String operationType;
        String targetId;
        Date createdAt;
        boolean read;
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
        String token = UUID.randomUUID().toString().replace("-", "");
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

    /** Level 1 below the first threshold of util/ExpThresholds, one more for each reached. */
    static int level(int reputation) {
        int level = 0;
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

    private void notice(String memberId, Member operator, String operationType, String targetId) {
        if (memberId.equals(operator.id)) {
            return;
        }
        Notice notice = new Notice();
        notice.id = newId();
        notice.memberId = memberId;
        notice.operatorId = operator.id;
        notice.operationType = operationType;
        notice.targetId = targetId;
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
        Set<String> followed = follows.get(memberId);
        if (followed == null) {
            followed = new LinkedHashSet<>();
            follows.put(memberId, followed);
        }
        return followed;
    }

    int followersCount(String memberId) {
        int count = 0;
        for (Set<String> followed : follows.values()) {
            if (followed.contains(memberId)) {
                count++;
            }
        }
        return count;
    }

    void follow(Member member, Member followed) throws ApiError {
        if (member.id.equals(followed.id) || !member.communityId.equals(followed.communityId)) {
            throw ApiError.badRequest("不能关注该成员");
        }
        if (followingOf(member.id).add(followed.id)) {
            notice(followed.id, member, "Follow", member.id);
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
        Set<String> likers = likes.get(likedId);
        if (likers == null) {
            likers = new LinkedHashSet<>();
            likes.put(likedId, likers);
        }
        return likers;
    }

    /**
     * The member likes the post. The first like a member ever gives a post earns it one point of
     * reputation, returned; liking again, or again after unliking, earns nothing.
     */
    int like(Member member, Post post) {
        if (!likersOf(post.id).add(member.id)) {
            return 0;
        }
        notice(post.authorId, member, "Like", post.id);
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

    /** The community's posts, newest first. */
    List<Post> latest(String communityId) {
        List<Post> result = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.communityId.equals(communityId)) {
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

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
