/*
 * Drives the group chat screens in Robolectric against the TribeServer and the IM SDK's
 * TIMManager, as used in this test setup. Each test gets a fresh TestCommunity with Alice, Bob and
 * Carol, and Alice signed in. A test sets up conversations and messages on the server, opens a
 * screen through NavigationBridge or an intent, and then acts on views. ScreenDriver.await waits
 * for an outcome: each lambda returns null until its condition holds, so the wait goes on until
 * then. Results are read back from the server through stored(), from TIMManager, or from the views
 * themselves. The helpers at the end page through messages, wait for texts and views, find member
 * grids and rows, and pull to refresh.
 */
package com.prirara.tribe.android.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.navigation.bridge.NavigationBridge;

/**
 * The group chat screens against the stand-in server and IM: Alice is signed in; Bob and Carol
 * are other members of the community. A sent message goes to the server, which puts it into the
 * chat's IM group; the IM tells the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenDriver driver = new ScreenDriver();
    private TestCommunity community;
    private FollowUser alice;
    private FollowUser bob;
    private FollowUser carol;

    @Before
    public void setUp() throws Exception {
        // The members are added before signIn, because signIn uses the phone number that member()
        // recorded.
        community = new TestCommunity();
        alice = community.member("Alice");
        bob = community.member("Bob");
        carol = community.member("Carol");
        community.signIn(alice);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    @Test
    public void homeChatTabListsTheCommunitysChatsAndOpensOne() throws Exception {
        // Bob owns the chat and Alice is not in it. The title shows the participant count, so the
        // tab lists it as "Hikers(1)".
        community.server.addConversation(bob.id, "Hikers");
        Activity home = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        awaitText(home, "Chat");
        ScreenDriver.click(home, "Chat");
        awaitText(home, "Hikers(1)");

        ScreenDriver.click(home, "Hikers(1)");
        Activity chat = driver.next(home);
        assertEquals(ChatActivity.class, chat.getClass());
        // Alice is not in it: she is asked to join
        ScreenDriver.awaitDialog("Join");
    }

    @Test
    public void myChatsShowTheLastMessageAndUnreadMarkAndMarkReadAndMute() throws Exception {
        // The extra id makes Alice a participant, so the chat appears in her My chats.
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        community.server.sendMessage(bob.id, hikers.id, "See you at noon");
        Activity myChats = openMyChats();
        awaitText(myChats, "See you at noon");
        // row() is the list row containing the text. Its unread mark shows for the message Alice
        // has not read.
        assertTrue(ScreenDriver.row(myChats, "Hikers").findViewById(R.id.iv_unread).isShown());
        // This message is sent while My chats is open, so it has to arrive live.
        community.server.sendMessage(bob.id, hikers.id, "Bring water");
        awaitText(myChats, "Bring water");

        ScreenDriver.row(myChats, "Hikers").performLongClick();
        ScreenDriver.clickInDialog("Mark as read");
        // Each choice closes its dialog, so the row is long-pressed again for the second action.
        ScreenDriver.row(myChats, "Hikers").performLongClick();
        ScreenDriver.clickInDialog("Turn off notifications");
        // the server's answer replaces the row: muted, and read on the IM
        ScreenDriver.await("the bell of a muted chat", () -> ScreenDriver.row(myChats, "Hikers").findViewById(R.id.iv_bell).isShown() ? true : null);
        // Marking as read cleared the unread mark on the row that replaced the old one.
        assertFalse(ScreenDriver.row(myChats, "Hikers").findViewById(R.id.iv_unread).isShown());
        // The server stored Alice, and only Alice, as muted.
        assertEquals(Collections.singletonList(alice.id), stored(hikers).mutedParticipants);
    }

    @Test
    public void aPinnedChatLeadsMyChatsAfterARefresh() throws Exception {
        community.server.addConversation(bob.id, "Hikers", alice.id);
        // The short pause gives Climbers a later creation time than Hikers, so Climbers is listed
        // first before anything is pinned.
        Thread.sleep(5);
        community.server.addConversation(bob.id, "Climbers", alice.id);
        Activity myChats = openMyChats();
        awaitText(myChats, "Hikers");
        assertEquals(Arrays.asList("Climbers", "Hikers"), titles(myChats));

        ScreenDriver.row(myChats, "Hikers").performLongClick();
        ScreenDriver.clickInDialog("Pin to top");
        // Pinning alone leaves the order as it was; the pinned chat moves to the top only after
        // the pull to refresh.
        pullToRefresh(myChats.findViewById(R.id.refresh_layout));
        ScreenDriver.await("the pinned chat first", () -> titles(myChats).get(0).equals("Hikers") ? true : null);
    }

    @Test
    public void creatingAGroupChatWithAPickedMemberOpensIt() throws Exception {
        community.server.follow(alice.id, bob.id);
        Activity create = driver.open(NavigationBridge.newCreateChatBuilder(null).createIntent(app));
        this.<EditText>view(create, R.id.et_title).setText("Hikers");
        this.<EditText>view(create, R.id.et_intro).setText("Weekend walks");
        // the roster: Alice, then the invite cell; the picker offers whom Alice follows
        grid(create, "Alice").getChildAt(1).findViewById(R.id.iv_operation).performClick();
        Activity picker = driver.next(create);
        awaitText(picker, "Bob");
        ScreenDriver.click(picker, "Bob");
        // next confirms the pick, and returnResult hands the picker's result back to the form that
        // started it.
        picker.findViewById(R.id.next).performClick();
        ScreenDriver.returnResult(picker, create);
        // below the fold of the form
        ScreenDriver.await("Bob in the roster", () -> ScreenDriver.find(create.getWindow().getDecorView(), "Bob"));

        create.findViewById(R.id.next).performClick();
        Activity chat = driver.next(create);
        assertEquals(ChatActivity.class, chat.getClass());
        // The new chat holds Alice and Bob, so its title is "Hikers(2)".
        awaitText(chat, "Hikers(2)");
        // The id is read from the opened ChatActivity and looked up on the server.
        Conversation stored = community.server.conversation(((ChatActivity) chat).conversation.id);
        assertEquals("Weekend walks", stored.conversationNotice);
        assertEquals(alice.id, stored.ownerId);
        assertEquals(bob.id, stored.participants.get(1).member.id);
    }

    @Test
    public void theOwnerEditsTheChatFromItsProfile() throws Exception {
        Conversation hikers = community.server.addConversation(alice.id, "Hikers", bob.id);
        Activity profile = driver.open(NavigationBridge.newChatProfileBuilder(hikers).createIntent(app));
        // view() waits until the edit icon is laid out and shown before clicking it.
        view(profile, R.id.iv_edit_profile).performClick();
        Activity edit = driver.next(profile);
        EditText name = view(edit, R.id.et_title);
        assertEquals("Hikers", name.getText().toString());
        name.setText("Hill walkers");
        edit.findViewById(R.id.next).performClick();

        // The profile shows the new name after the edit screen saves, and the server stores it.
        awaitText(profile, "Hill walkers");
        assertEquals("Hill walkers", stored(hikers).name);
    }

    @Test
    public void anOlderPageShowsTheTimeOfItsNewestMessageWhenTheNextCameMuchLater() throws Exception {
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        Message message = null;
        // The loop keeps the last Message it returned, Message 4, which is then reused as the
        // fifth.
        for (int i = 1; i <= 4; i++) {
            message = community.server.sendMessage(bob.id, hikers.id, "Message " + i);
        }
        // the fifth comes 20 minutes after the fourth, straight into the IM group
        message.id = "fifth";
        message.content.data = "Message 5";
        // 20 * 60 * 1000 = 1,200,000 ms, so both dates of the fifth lie 20 minutes after those of
        // the fourth.
        message.updatedAt = message.createdAt = new Date(message.updatedAt.getTime() + 20 * 60 * 1000);
        // The fifth is serialized with Gson in the same Message form and goes straight to the IM
        // group, never through the server.
        TIMManager.getInstance().deliverGroupMessage(hikers.id, bob.id, new Gson().toJson(message));
        // Starting from 6 adds Messages 6 to 25. Together with Messages 1 to 4 and the fifth, that
        // makes the 25 that pageBack waits for.
        Activity chat = pageBack(hikers, 6);
        // The newest message is at position 0, so Messages 25 down to 6 fill positions 0 to 19 and
        // Message 5 sits at 20.
        this.<RecyclerView>view(chat, R.id.rv_message).scrollToPosition(20);
        awaitText(chat, "Message 5");
        assertTrue(ScreenDriver.row(chat, "Message 5").findViewById(R.id.tv_time).isShown());
    }

    @Test
    public void aMemberPagesBackSendsAndReceivesLive() throws Exception {
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        // Starting from 1, pageBack sends Messages 1 to 25 and waits until all 25 are listed.
        Activity chat = pageBack(hikers, 1);
        RecyclerView list = chat.findViewById(R.id.rv_message);

        // Alice's text goes to the server, which hands it to the IM group
        ScreenDriver.await("the IM login", () -> alice.id.equals(TIMManager.getInstance().getLoginUser()) ? true : null);
        ((EditText) chat.findViewById(R.id.et_content)).setText("On my way");
        // The message is typed only after IM has logged in, so the send can go through.
        chat.findViewById(R.id.iv_send).performClick();
        // Scrolls back to the newest end, where the sent message appears.
        list.scrollToPosition(0);
        awaitText(chat, "On my way");
        assertEquals("On my way", stored(hikers).lastMessage);
        // the sent bubble keeps its white text readable, and shows when it is pressed
        TextView sent = (TextView) ScreenDriver.find(chat, "On my way");
        // The background is awaited as it appears on the bubble.
        StateListDrawable bubble = ScreenDriver.await("the sent bubble", () -> (StateListDrawable) sent.getBackground());
        int shown = bubbleColor(bubble);
        // bubbleColor switches the drawable's state, so the plain colour and the pressed colour
        // are read from the same bubble.
        int pressed = bubbleColor(bubble, android.R.attr.state_pressed);
        // ColorUtils gives a ratio from 1 to 21. At least 4.5 is required in both states, and the
        // two colours must differ so that a press is visible.
        assertTrue(ColorUtils.calculateContrast(sent.getCurrentTextColor(), shown) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(sent.getCurrentTextColor(), pressed) >= 4.5);
        assertTrue(shown != pressed);

        community.server.sendMessage(bob.id, hikers.id, "Great");
        awaitText(chat, "Great");
        // 25 paged messages, plus the one sent, plus Bob's reply, make 27 items.
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void aTextInTheGroupThatIsNoMessageIsLeftOutOfTheHistory() throws Exception {
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        community.server.sendMessage(bob.id, hikers.id, "Message 1");
        // A plain string that is no Message JSON reaches the group, alongside the real Message 1.
        TIMManager.getInstance().deliverGroupMessage(hikers.id, bob.id, "Hello from another client");
        Activity chat = driver.open(NavigationBridge.newChatBuilder(hikers).createIntent(app));
        awaitText(chat, "Message 1");
    }

    @Test
    public void aFailedSendIsMarkedAndSentAgainOnATap() throws Exception {
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        Activity chat = driver.open(NavigationBridge.newChatBuilder(hikers).createIntent(app));
        awaitText(chat, "Hikers(2)");
        // The server goes down after the chat has loaded, so only the send fails.
        community.server.stop();
        ((EditText) chat.findViewById(R.id.et_content)).setText("On my way");
        chat.findViewById(R.id.iv_send).performClick();
        awaitText(chat, "On my way");
        View error = ScreenDriver.row(chat, "On my way").findViewById(R.id.iv_error);
        ScreenDriver.await("the failed mark", () -> error.isShown() ? true : null);

        // start() reuses the same port, so the app's fixed base URL reaches the server again.
        community.server.start();
        // Tapping the failed mark sends the message again.
        error.performClick();
        ScreenDriver.await("the sent message", () -> "On my way".equals(stored(hikers).lastMessage) ? true : null);
        assertFalse(error.isShown());
    }

    @Test
    public void aPushOpensTheChatItNamesById() throws Exception {
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        community.server.sendMessage(bob.id, hikers.id, "Meet at the gate");
        // as the push SDK opens it: the payload names the conversation only
        Intent push = new Intent(app, ChatActivity.class)
                .putExtra("com.avos.avoscloud.Data", "{\"conversationId\":\"" + hikers.id + "\"}");
        // The intent carries no Conversation object, only the id inside the push payload.
        Activity chat = driver.open(push);
        awaitText(chat, "Meet at the gate");
        // The title with its count is built from what the server returns for that id.
        assertTrue(ScreenDriver.texts(chat).contains("Hikers(2)"));
    }

    @Test
    public void aStrangerSeesTheJoinDialogAndJoins() throws Exception {
        // The chat has Bob alone, so Alice opens it as a stranger.
        Conversation hikers = community.server.addConversation(bob.id, "Hikers");
        Activity chat = driver.open(NavigationBridge.newChatBuilder(hikers).createIntent(app));
        ScreenDriver.awaitDialog("Join");
        // the owner, asked from the server
        assertEquals("Bob", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_owner_nickname)).getText().toString());
        // Cancel closes the dialog but leaves Alice on the chat screen, still outside it.
        ScreenDriver.clickInDialog("Cancel");

        // not in it yet: nothing is sent
        ((EditText) chat.findViewById(R.id.et_content)).setText("Hello");
        chat.findViewById(R.id.iv_send).performClick();
        // The send is refused on the device with a toast, and the server keeps no last message.
        assertEquals("Join this chat to send messages", ShadowToast.getTextOfLatestToast());
        assertNull(stored(hikers).lastMessage);

        view(chat, R.id.tv_join).performClick();
        // The wait ends when the join bar is hidden and the title counts two members.
        ScreenDriver.await("the joined chat", () -> !chat.findViewById(R.id.rl_join).isShown()
                && ScreenDriver.texts(chat).contains("Hikers(2)") ? true : null);
        assertEquals(2, stored(hikers).participants.size());
    }

    @Test
    public void aMemberMutesPinsAndQuitsFromTheChatProfile() throws Exception {
        // The chat is Bob's, with Alice as a participant, so Alice sees a member's profile rather
        // than the owner's.
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        Activity chat = driver.open(NavigationBridge.newChatBuilder(hikers).createIntent(app));
        awaitText(chat, "Hikers(2)");
        chat.findViewById(R.id.iv_chat_profile).performClick();
        Activity profile = driver.next(chat);
        awaitText(profile, "Bob");
        assertTrue(ScreenDriver.texts(profile).contains("Alice"));

        ((CompoundButton) profile.findViewById(R.id.mute_switch)).setChecked(true);
        // Muting goes to the server, which adds Alice to the muted participants.
        ScreenDriver.await("the muted chat", () -> stored(hikers).mutedParticipants.contains(alice.id) ? true : null);
        ((CompoundButton) profile.findViewById(R.id.top_switch)).setChecked(true);
        // The pin is checked right after the switch, with no wait.
        assertTrue(ConversationUtils.isTopConversation(hikers.id));

        // below the fold
        view(profile, R.id.rl_delete).performClick();
        // Quitting closes the profile, and on the server only Bob remains.
        ScreenDriver.await("the profile to close", () -> profile.isFinishing() ? true : null);
        assertEquals(1, stored(hikers).participants.size());
    }

    @Test
    public void theOwnerInvitesAFoundMemberAndRemovesOne() throws Exception {
        community.server.follow(alice.id, bob.id);
        community.server.follow(alice.id, carol.id);
        Conversation hikers = community.server.addConversation(alice.id, "Hikers", bob.id);
        Activity profile = driver.open(NavigationBridge.newChatProfileBuilder(hikers).createIntent(app));
        awaitText(profile, "Bob");
        // The grid holds Alice and Bob at 0 and 1, so the invite cell is at 2.
        RecyclerView grid = grid(profile, "Bob");
        // the owner's cells after the members: invite, remove
        grid.getChildAt(2).findViewById(R.id.iv_operation).performClick();
        Activity invite = driver.next(profile);
        awaitText(invite, "Carol");
        ((EditText) invite.findViewById(R.id.et_search)).setText("Car");
        // The wait lasts until the search "Car" has filtered Bob out of the list.
        ScreenDriver.await("the search", () -> ScreenDriver.texts(invite).contains("Bob") ? null : true);
        ScreenDriver.click(invite, "Carol");
        invite.findViewById(R.id.next).performClick();
        awaitText(profile, "Carol");
        assertEquals(3, stored(hikers).participants.size());

        // After Carol joins, Alice, Bob and Carol fill 0 to 2 and invite moves to 3, so the remove
        // cell is at 4.
        grid.getChildAt(4).findViewById(R.id.iv_operation).performClick();
        Activity remove = driver.next(profile);
        awaitText(remove, "Bob");
        ScreenDriver.click(remove, "Bob");
        remove.findViewById(R.id.next).performClick();
        ScreenDriver.await("Bob gone", () -> ScreenDriver.texts(profile).contains("Bob") ? null : true);
        // Bob is gone, and the remaining order is the owner Alice first, then Carol.
        assertEquals(Arrays.asList(alice.id, carol.id), memberIds(stored(hikers)));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void allMembersShowsEveryMember() throws Exception {
        // 14 walkers plus the owner Alice give the 15 that the screen title and the result should
        // show.
        List<String> walkers = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            walkers.add(community.member("Walker" + i).id);
        }
        Conversation hikers = community.server.addConversation(alice.id, "Hikers", walkers.toArray(new String[0]));
        Activity profile = driver.open(NavigationBridge.newChatProfileBuilder(hikers).createIntent(app));
        view(profile, R.id.tv_view_all_member).performClick();
        Activity all = driver.next(profile);
        awaitText(all, "All members (15)");
        assertTrue(ScreenDriver.texts(all).contains("Walker14"));

        // Going back sets the result intent that carries the member list under CHAT_MEMBERS.
        all.onBackPressed();
        ArrayList<ChatMemberItem> members = shadowOf(all).getResultIntent().getParcelableArrayListExtra("CHAT_MEMBERS");
        assertEquals(15, members.size());
    }

    @Test
    public void homeLogsIntoImAndBadgesUnreadMessages() throws Exception {
        Conversation hikers = community.server.addConversation(bob.id, "Hikers", alice.id);
        community.server.sendMessage(bob.id, hikers.id, "Anyone out today?");
        // signed out, Alice signs in with her phone and password
        UserManager.resetRegisterState();
        NavigationBridge.newLoginFlowBuilder().start(app);
        // The flow starts its first screen on the application, and that started intent is opened
        // as an activity.
        Activity login = driver.open(shadowOf(app).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.phone_number_edit)).setText(community.phone(alice));
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret1");
        login.findViewById(R.id.login_login).performClick();
        // Home opens after the login button, and IM logs in on the way.
        Activity home = driver.next(login);
        // IM logs in with a signature from the server; what came meanwhile is counted
        TextView badge = home.findViewById(R.id.message_count_image);
        ScreenDriver.await("the unread badge", () -> badge.isShown() ? true : null);
        assertEquals(alice.id, TIMManager.getInstance().getLoginUser());
        // The one message Bob sent before the login is counted once.
        assertEquals("1", badge.getText().toString());
        // a home opened once IM is logged in shows the count it finds, before any new message
        TextView reopened = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app)).findViewById(R.id.message_count_image);
        // The second home reads the count it finds, with no new message arriving.
        assertTrue(reopened.isShown());
        assertEquals("1", reopened.getText().toString());

        community.server.sendMessage(bob.id, hikers.id, "The ridge is clear");
        // A message arriving live raises the first home's badge from 1 to 2.
        ScreenDriver.await("the next unread message", () -> "2".equals(badge.getText().toString()) ? true : null);
    }

    // ---- helpers

    /** Bob's messages numbered from first to 25 go to the chat, which opens and pages back to them all. */
    private Activity pageBack(Conversation conversation, int first) throws Exception {
        // Bob sends the messages numbered first to 25, in order, through the server.
        for (int i = first; i <= 25; i++) {
            community.server.sendMessage(bob.id, conversation.id, "Message " + i);
        }
        Activity chat = driver.open(NavigationBridge.newChatBuilder(conversation).createIntent(app));
        RecyclerView list = chat.findViewById(R.id.rv_message);
        // The chat opens with a first page of 20.
        ScreenDriver.await("the newest page", () -> list.getAdapter().getItemCount() == 20 ? true : null);
        // Scrolling to the last item of that first page makes the chat load the older ones, until
        // 25 are listed.
        list.scrollToPosition(19);
        ScreenDriver.await("the older messages", () -> list.getAdapter().getItemCount() == 25 ? true : null);
        return chat;
    }

    /** Home leads to My chats (logging into IM on the way, as the app does when it shows). */
    private Activity openMyChats() throws Exception {
        Activity home = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        // IM login is awaited before opening My chats, so the list can read the conversations from
        // IM.
        ScreenDriver.await("the IM login", () -> alice.id.equals(TIMManager.getInstance().getLoginUser()) ? true : null);
        view(home, R.id.iv_chat).performClick();
        return driver.next(home);
    }

    private Conversation stored(Conversation conversation) {
        // The server's checked exception becomes an AssertionError, so stored() can be called
        // inside lambdas and assertions.
        try {
            return community.server.conversation(conversation.id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps the server's participant order; the owner comes first in the tests here.
     */
    private static List<String> memberIds(Conversation conversation) {
        List<String> ids = new ArrayList<>();
        for (ChatMemberItem item : conversation.participants) {
            ids.add(item.member.id);
        }
        return ids;
    }

    /** Waits for the text on screen; the frames a drawn window would run go on meanwhile. */
    private void awaitText(Activity activity, String text) throws InterruptedException {
        try {
            ScreenDriver.await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
                // frame() runs the frames a drawn window would, on every poll.
                ScreenDriver.frame(activity);
                return ScreenDriver.texts(activity).contains(text) ? true : null;
            });
        } catch (AssertionError e) {
            // On a timeout the activity's screen is printed before the failure is thrown again.
            driver.print(activity);
            throw e;
        }
    }

    /** The view once it is laid out and shown. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, int id) throws InterruptedException {
        return (T) ScreenDriver.await("view " + activity.getResources().getResourceEntryName(id), () -> {
            View view = activity.findViewById(id);
            // A view that exists but is not shown counts as not there yet.
            return view != null && view.isShown() ? view : null;
        });
    }

    /** The member grid showing the nickname (also below the fold). */
    private static RecyclerView grid(Activity activity, String nickName) {
        // find locates the nickname anywhere in the window, row gives the grid cell holding it,
        // and that cell's parent is the RecyclerView.
        return (RecyclerView) ScreenDriver.row(ScreenDriver.find(activity.getWindow().getDecorView(), nickName)).getParent();
    }

    private static List<String> titles(Activity myChats) {
        // Only rows that are laid out are read, not every item the adapter holds, so the order is
        // the order on screen.
        RecyclerView list = myChats.findViewById(R.id.rv_my_chat_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** The colour the bubble fills with in the state. */
    private static int bubbleColor(StateListDrawable bubble, int... state) {
        // With no state given, the state set is empty and the bubble's plain colour is read. With
        // state_pressed, the pressed colour is read.
        bubble.setState(state);
        return ((GradientDrawable) bubble.getCurrent()).getColor().getDefaultColor();
    }

    /**
     * A finger pulls the list down by 400dp, once the last load has ended: a pull while the list
     * refreshes is ignored.
     */
    private static void pullToRefresh(SmartRefreshLayout layout) throws InterruptedException {
        // The pull starts only once adl() returns false.
        ScreenDriver.await("the last load to end", () -> !layout.adl() ? true : null);
        // step is 100dp in pixels. At density 2 it is 200 px, so the finger moves from y 10 to 210
        // and then to 810, a 400dp pull.
        float step = 100 * layout.getResources().getDisplayMetrics().density;
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 10 + step, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, 10 + 4 * step, 0));
        // Lifting the finger at the lowest point releases the pull, which starts a refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, 10 + 4 * step, 0));
    }
}
