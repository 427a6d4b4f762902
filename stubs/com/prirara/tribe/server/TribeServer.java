// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): an HTTP server on 127.0.0.1 that keeps its data in memory and answers
// from it. Point the app at it with the system property read by client/ApiConfig:
//     TribeServer server = new TribeServer();
//     System.setProperty("tribe.api.baseUrl", server.start());   // before ApiProvider's first use
// and fill it through its own API (createUser, login, postBlog ...) or the seeding methods below.
package com.prirara.tribe.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.request.PostData;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TribeServer {

    /** The system property client/ApiConfig takes the base URL from. */
    public static final String BASE_URL_PROPERTY = "tribe.api.baseUrl";

    /**
     * The system property util/qiniu/QiniuUploader takes the Qiniu SDK's upload host from (read
     * once per JVM, at the first upload): set it to uploadHost() so uploads come here.
     */
    public static final String UPLOAD_HOST_PROPERTY = "tribe.qiniu.upHost";

    /**
     * The system property util/qiniu/QiniuUploader takes the address of uploaded files from (read
     * with UPLOAD_HOST_PROPERTY): set it to downloadUrl() so they are fetched from here.
     */
    public static final String DOWNLOAD_URL_PROPERTY = "tribe.qiniu.downloadUrl";

    private final TribeData data = new TribeData();
    private final Views views = new Views(data);
    private final Gson gson = newGson();
    private final Router router = new Router(data, views, gson);
    private HttpServer http;
    private ExecutorService executor;

    public TribeServer() {
        AccountRoutes.register(router);
        CommunityRoutes.register(router);
        FeedRoutes.register(router);
        MainRoutes.register(router);
        FeedListRoutes.register(router);
        ChatRoutes.register(router);
        ProfileRoutes.register(router);
        UploadRoutes.register(router);
        BlogRoutes.register(router);
    }

    /**
     * Listens on 127.0.0.1; returns the base URL, "http://127.0.0.1:port/v1/". The app reads the
     * base URL once per JVM, so while the property names a port here, later servers take that
     * port again; otherwise a free one.
     */
    public synchronized String start() throws IOException {
        if (http == null) {
            URI previous = URI.create(System.getProperty(BASE_URL_PROPERTY, "http://localhost/"));
            int port = "127.0.0.1".equals(previous.getHost()) ? Math.max(previous.getPort(), 0) : 0;
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            http.createContext("/", router);
            http.createContext(UploadRoutes.PATH, new UploadRoutes.Receiver(data));
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "TribeServer");
                thread.setDaemon(true);
                return thread;
            });
            http.setExecutor(executor);
            http.start();
        }
        return baseUrl();
    }

    public synchronized String baseUrl() {
        return http == null ? null : "http://127.0.0.1:" + http.getAddress().getPort() + Router.BASE_PATH;
    }

    /** Needed before the JVM can end: the server's listening thread is not a daemon. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    // ---- seeding: each one does what the matching request does, without going over HTTP

    /** Adds or replaces a community (the app asks for "huangyexingdong"). */
    public Community addCommunity(Community community) {
        synchronized (data) {
            if (community.createdAt == null) {
                community.createdAt = community.updatedAt = new Date();
            }
            data.communities.put(community.id, community);
            return community;
        }
    }

    public Topic addTopic(String communityId, Topic topic) throws ApiError {
        synchronized (data) {
            return data.addTopic(communityId, topic);
        }
    }

    /** A new user who is a member of the community; answers the member (id is the member id). */
    public FollowUser addMember(String communityId, String phone, String password, String nickName)
            throws ApiError {
        synchronized (data) {
            TribeData.Member member = data.join(data.addUser(phone, password, nickName), communityId, null);
            return views.member(member, member);
        }
    }

    /**
     * As addMember, under the given member id: the app asks for one member by a fixed id (the
     * inviter its welcome dialog names).
     */
    public FollowUser addMember(String communityId, String memberId, String phone, String password,
            String nickName) throws ApiError {
        synchronized (data) {
            TribeData.Member member = data.join(data.addUser(phone, password, nickName), communityId, null);
            data.members.remove(member.id);
            member.id = memberId;
            data.members.put(memberId, member);
            return views.member(member, member);
        }
    }

    /** "User" (the default), "Curator" or "Leader". */
    public void setRole(String memberId, String role) throws ApiError {
        synchronized (data) {
            data.member(memberId).role = role;
        }
    }

    public FeedItem addPost(String memberId, PostData post) throws ApiError {
        synchronized (data) {
            TribeData.Member author = data.member(memberId);
            return views.post(data.createPost(author, post), author);
        }
    }

    /** Features the post as "Banner", "Super" or "Normal" for the given seconds. */
    public void feature(String postId, String featuredType, int seconds) throws ApiError {
        synchronized (data) {
            TribeData.Post post = data.posts.get(postId);
            if (post == null) {
                throw ApiError.notFound("内容不存在");
            }
            data.feature(post, featuredType, seconds);
        }
    }

    public void like(String memberId, String postId) throws ApiError {
        synchronized (data) {
            TribeData.Member member = data.member(memberId);
            data.like(member, data.post(member.communityId, postId));
        }
    }

    public void collect(String memberId, String postId) throws ApiError {
        synchronized (data) {
            TribeData.Member member = data.member(memberId);
            data.collect(member, data.post(member.communityId, postId));
        }
    }

    public void follow(String memberId, String followedMemberId) throws ApiError {
        synchronized (data) {
            data.follow(data.member(memberId), data.member(followedMemberId));
        }
    }

    /** The member comments on the post, or replies to its comment parentId (may be null). */
    public Comment addComment(String memberId, String postId, String parentId, String text) throws ApiError {
        synchronized (data) {
            TribeData.Member member = data.member(memberId);
            FeedMedia media = new FeedMedia();
            media.type = "text";
            media.data = text;
            TribeData.Post comment = data.comment(member, data.post(member.communityId, postId),
                    Collections.singletonList(media), parentId);
            return views.comment(comment, member);
        }
    }

    /** The post as stored (likes, comments, featuring ...), as the member sees it. */
    public FeedItem post(String postId, String viewerId) throws ApiError {
        synchronized (data) {
            TribeData.Member viewer = data.member(viewerId);
            return views.post(data.post(viewer.communityId, postId), viewer);
        }
    }

    /** A page POST links knows the title of, for link previews. */
    public void addPage(String link, String title) {
        synchronized (data) {
            data.pageTitles.put(link, title);
        }
    }

    /** A public group chat the member owns, with the other members in it. */
    public Conversation addConversation(String ownerId, String name, String... memberIds) throws ApiError {
        synchronized (data) {
            TribeData.Member owner = data.member(ownerId);
            TribeData.Chat chat = data.createChat(owner, name, null, "Public", null, Arrays.asList(memberIds));
            ChatRoutes.syncMembers(chat);
            return views.conversation(chat, owner);
        }
    }

    /** The chat as stored, as its owner sees it. */
    public Conversation conversation(String conversationId) throws ApiError {
        synchronized (data) {
            TribeData.Chat chat = data.chats.get(conversationId);
            if (chat == null) {
                throw ApiError.notFound("群聊不存在");
            }
            return views.conversation(chat, data.member(chat.ownerId));
        }
    }

    /** The member sends a text to the chat, which goes into its IM group as a sent message does. */
    public Message sendMessage(String memberId, String conversationId, String text) throws ApiError {
        synchronized (data) {
            TribeData.Member member = data.member(memberId);
            TribeData.ChatMessage message = data.sendMessage(member,
                    data.chat(member.communityId, conversationId), "Text", text, null);
            return ChatRoutes.deliver(views, gson, message, member);
        }
    }

    /** Where the Qiniu SDK sends uploads to reach this server: host, port and path. */
    public synchronized String uploadHost() {
        return http == null ? null : "127.0.0.1:" + http.getAddress().getPort() + UploadRoutes.PATH;
    }

    /** The address the uploaded files are served under: the upload's key goes after it. */
    public synchronized String downloadUrl() {
        return http == null ? null : baseUrl() + "uploads/";
    }

    /** The files uploaded to the upload route by their keys, in the order they came. */
    public Map<String, byte[]> uploads() {
        synchronized (data) {
            return new LinkedHashMap<>(data.files);
        }
    }

    /** The member as it sees itself (profile, photo wall, follow counts). */
    public FollowUser member(String memberId) throws ApiError {
        synchronized (data) {
            TribeData.Member member = data.member(memberId);
            return views.member(member, member);
        }
    }

    /** The id of the post that holds the member's wall (its comments are the messages on it). */
    public String wallId(String memberId) throws ApiError {
        synchronized (data) {
            return data.wallOf(data.member(memberId)).id;
        }
    }

    /** The member's photo wall (as PATCH members/me sets it). */
    public void setGallery(String memberId, String... urls) throws ApiError {
        synchronized (data) {
            data.updateMember(data.member(memberId), null, Arrays.asList(urls), null);
        }
    }

    /** The member's bio (as PATCH members/me sets it). */
    public void setBio(String memberId, String bio) throws ApiError {
        synchronized (data) {
            data.updateMember(data.member(memberId), null, null, bio);
        }
    }

    /** How many of the member's notifications are unread. */
    public int unreadNotifications(String memberId) throws ApiError {
        synchronized (data) {
            return data.unreadNotices(data.member(memberId));
        }
    }

    public void setReputation(String memberId, int reputation) throws ApiError {
        synchronized (data) {
            data.member(memberId).reputation = reputation;
        }
    }

    /** Counts minutes the member spent in the community, that long ago, for the leaderboards. */
    public void addActiveTime(String memberId, int minutes, int hoursAgo) throws ApiError {
        synchronized (data) {
            TribeData.ActiveTime time = new TribeData.ActiveTime();
            time.memberId = data.member(memberId).id;
            time.minutes = minutes;
            time.at = new Date(System.currentTimeMillis() - hoursAgo * 3600L * 1000);
            data.activeTimes.add(time);
        }
    }

    /** The code last sent to the number by POST verifications (no SMS goes out), or null. */
    public String verificationCode(String phone) {
        synchronized (data) {
            return data.codes.get(phone);
        }
    }

    /** Serves the content under downloads/; answers its URL (for requireVersion). */
    public String addDownload(String fileName, byte[] content) {
        synchronized (data) {
            data.downloads.put(fileName, content.clone());
        }
        return baseUrl() + "downloads/" + fileName;
    }

    /** Whether the member checked in today (POST checkins). */
    public boolean checkedInToday(String memberId) {
        synchronized (data) {
            TribeData.Member member = data.members.get(memberId);
            return member != null && data.checkedInToday(member);
        }
    }

    /** The texts of the feedback members sent (POST admin/feedbacks), oldest first. */
    public List<String> feedbacks() {
        synchronized (data) {
            List<String> texts = new ArrayList<>();
            for (TribeData.Feedback feedback : data.feedbacks) {
                texts.add(feedback.text);
            }
            return texts;
        }
    }

    /** Answers clients below this versionCode with Force-Update and Download-Url headers. */
    public void requireVersion(int minVersionCode, String downloadUrl) {
        router.requireVersion(minVersionCode, downloadUrl);
    }

    /**
     * Dates go out as ISO 8601 in UTC, which the app's plain Gson reads back; the app's request
     * bodies carry no dates.
     */
    private static Gson newGson() {
        return new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date date) throws IOException {
                out.value(date == null ? null : iso().format(date));
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                try {
                    return iso().parse(in.nextString());
                } catch (ParseException e) {
                    throw new IOException(e);
                }
            }
        }).create();
    }

    private static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
