/*
 * Uses the app's own Retrofit client, through ApiProvider, against a TribeServer started in the
 * test. A request made before login is refused with 403. After that, the test logs in, stores the
 * session as the app would, reads its own profile, posts a blog and finds that post as the only
 * item in the latest feed. The server is stopped in a finally block, so a failed assertion still
 * frees its port.
 */
package com.prirara.tribe.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.request.LoginRequest;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.server.TribeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

/**
 * The app's own client against the stand-in server: log in, use the session, post and find the
 * post in the latest feed. ApiProvider builds its Retrofit once, so the base URL property is set
 * before its first use.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFeedApiTest {

    @Test
    public void loggedInMemberPostsAndFindsThePostInTheLatestFeed() throws Exception {
        TribeServer server = new TribeServer();
        // The base URL property is set before the first call to ApiProvider.getApi(), because the
        // client reads it only once.
        System.setProperty(TribeServer.BASE_URL_PROPERTY, server.start());
        try {
            Community community = new Community();
            community.id = UserManager.getCommunityId();
            community.name = "Tribe";
            server.addCommunity(community);
            server.addMember(community.id, "13800138000", "secret1", "Alice");
            // The client is fetched after the property is set, and before any session exists.
            MagicTribeApi api = ApiProvider.getApi();

            // With no stored user there is no session token, so the profile request is refused
            // with HTTP 403.
            HttpException refused = assertThrows(HttpException.class, () -> api.membersMe().blockingFirst());
            assertEquals(403, refused.code());

            LoginRequest login = new LoginRequest();
            login.mobilePhoneNumber = "13800138000";
            login.password = "secret1";
            // stored as LoginPresenter does; ApiProvider sends its session token from here on
            UserManager.saveUser(api.login(login).blockingFirst());
            // The same client now carries the saved session, so the profile belongs to the member
            // who logged in.
            FollowUser me = api.membersMe().blockingFirst();
            assertEquals("Alice", me.nickName);

            FeedMedia text = new FeedMedia();
            text.type = "text";
            text.data = "First post";
            FeedItem created = api.postBlog(new PostData("Blog", Collections.singletonList(text), "Hello",
                    null, null, Collections.<String>emptyList(), null, null)).blockingFirst();

            // Asks for the first page of up to 20 posts. The new post is the only one on the
            // server, so the page holds exactly one.
            List<FeedItem> latest = api.feedsLatest(0, 20).blockingFirst().posts;
            assertEquals(1, latest.size());
            assertEquals(created.id, latest.get(0).id);
            assertEquals("Hello", latest.get(0).title);
            // The author in the feed is the member that membersMe returned, which shows the post
            // was stored under the session's user.
            assertEquals(me.id, latest.get(0).author.id);
        } finally {
            server.stop();
        }
    }
}
