package com.prirara.tribe.android;

import android.app.Activity;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.request.LoginRequest;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.server.TribeServer;

import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The world a screen test starts in: the stand-in server running with the app's community, and
 * members who can log in; the activities the test opens are closed at its end. ApiProvider reads
 * the server's address once per JVM, so each test class starts its own server on the same port
 * (TribeServer.start reuses it) and stops it after.
 */
public final class TestCommunity {

    /**
     * Started in the constructor and stopped in stop().
     */
    public final TribeServer server = new TribeServer();
    public final Community community = new Community();

    private final Map<String, String> phones = new HashMap<>();
    /**
     * Every activity opened from here on, closed in stop().
     */
    private final List<Activity> opened = ScreenDriver.track();

    /** Starts the server with the app's community; no user is signed in. */
    public TestCommunity() throws Exception {
        // a started process holds no user or community; an earlier test in this JVM may have
        UserManager.resetRegisterState();
        UserManager.restoreCommunity(UserManager.getCommunityId());
        // Set before any ApiProvider use; start() answers the base URL.
        System.setProperty(TribeServer.BASE_URL_PROPERTY, server.start());
        // The app's own community id, so the server answers the community the app asks for.
        community.id = UserManager.getCommunityId();
        community.name = "Wild Tribe";
        server.addCommunity(community);
        UserManager.setCommunity(community);
        // frames come only as the clock moves on, so endless animations end each idle
        ShadowChoreographer.setPaused(true);
    }

    /** A member the server knows, who can log in with the password "secret1". */
    public FollowUser member(String nickName) throws Exception {
        // The count of numbers handed out so far makes each phone unique: the first member gets
        // 13800130000, the second 13800130001.
        String phone = "1380013" + String.format("%04d", phones.size());
        FollowUser member = server.addMember(community.id, phone, "secret1", nickName);
        phones.put(member.id, phone);
        return member;
    }

    /**
     * The member the first-open welcome dialog names as the inviter: home asks for it by a fixed
     * id (MainPresenterImpl.loadPerson).
     */
    public FollowUser inviter(String nickName) throws Exception {
        // The 139 prefix keeps the inviter's phone apart from every member phone.
        String phone = "1390013" + String.format("%04d", phones.size());
        FollowUser inviter = server.addMember(community.id, "0c96e6d8-0d58-4c79-9417-0eaacda6571d",
                phone, "secret1", nickName);
        phones.put(inviter.id, phone);
        return inviter;
    }

    /** The phone number the member logs in with. */
    public String phone(FollowUser member) {
        // Null for a member this class did not make.
        return phones.get(member.id);
    }

    /** Logs the member in through the app's client and stores the session as LoginPresenter does. */
    public FollowUser signIn(FollowUser member) {
        LoginRequest login = new LoginRequest();
        login.mobilePhoneNumber = phones.get(member.id);
        login.password = "secret1";
        // blockingFirst throws if the server refuses the login.
        FollowUser user = ApiProvider.getApi().login(login).blockingFirst();
        // Saved before membersMe, since the session token is sent from the stored user.
        UserManager.saveUser(user);
        UserManager.setCurrentMember(ApiProvider.getApi().membersMe().blockingFirst());
        // Answers the user as stored, not the login reply.
        return UserManager.getUser();
    }

    /** A topic of the community. */
    public Topic topic(String name) throws Exception {
        Topic topic = new Topic();
        topic.topicName = name;
        // Answers the server's topic, which carries its id.
        return server.addTopic(community.id, topic);
    }

    /** A text post of the member. */
    public FeedItem post(FollowUser author, String title, String text) throws Exception {
        FeedMedia media = new FeedMedia();
        media.type = "text";
        media.data = text;
        // A Blog post with no link and no keywords.
        return server.addPost(author.id, new PostData("Blog", Collections.singletonList(media), title,
                null, null, Collections.<String>emptyList(), null, null));
    }

    /**
     * Points the app's uploads (QiniuUploader, read once per JVM at the first upload) at the
     * server's upload route, where they are stored (server.uploads), and their saved URLs at the
     * server, which serves them back.
     */
    public void acceptUploads() {
        // Must run before the first upload in this JVM; later changes are not read.
        System.setProperty(TribeServer.UPLOAD_HOST_PROPERTY, server.uploadHost());
        System.setProperty(TribeServer.DOWNLOAD_URL_PROPERTY, server.downloadUrl());
    }

    /**
     * Closes the activities opened since the start (so none still hears the app's events in a
     * later test), then stops the server.
     */
    public void stop() {
        // Activities close before the server stops.
        ScreenDriver.close(opened.toArray(new Activity[0]));
        server.stop();
    }
}
