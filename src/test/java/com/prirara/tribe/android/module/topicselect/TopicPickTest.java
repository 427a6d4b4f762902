package com.prirara.tribe.android.module.topicselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.Topic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.bridge.NavigationBridge;

/**
 * Picking the topic of a post (the screen the post editor opens for a result): the topic picked
 * goes back as "topic_id"; topics above the member's level or for admins only can't be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPickTest {

    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;
    private Topic river;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        community.signIn(community.member("Alice"));
        // River has no level floor and is open to all, and its id is checked against the result.
        river = topic("River", 0, false);
        // Summit needs level 5, above the member's, as the "Level too low" refusal expects.
        topic("Summit", 5, false);
        // The flag given as adminsOnly goes into the field named locked.
        topic("News", 0, true);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    @Test
    public void thePickedTopicGoesBack() throws Exception {
        // With a null id nothing starts picked, as for a new post.
        Activity picker = open(null);
        ScreenDriver.click(picker, "River");
        ScreenDriver.click(picker, "Done");
        // Done finishes the picker with RESULT_OK and the picked id under "topic_id".
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(river.id, shadowOf(picker).getResultIntent().getStringExtra("topic_id"));
    }

    @Test
    public void lockedTopicsAreRefusedAndThePickedOneTogglesOff() throws Exception {
        // Opened with River's id, so River starts picked and Done starts enabled.
        Activity picker = open(river.id);
        ScreenDriver.click(picker, "Summit");
        ScreenDriver.awaitDialog("Level too low");
        ScreenDriver.clickInDialog("OK, got it");
        ScreenDriver.click(picker, "News");
        ScreenDriver.awaitDialog("Admins only");
        ScreenDriver.clickInDialog("OK, got it");
        // the topic the post had is picked until tapped again
        assertTrue(ScreenDriver.find(picker, "Done").isEnabled());
        ScreenDriver.click(picker, "River");
        // Done is enabled only while a topic is picked. Tapping the picked one unpicks it.
        assertFalse(ScreenDriver.find(picker, "Done").isEnabled());
    }

    private Activity open(String topicId) throws InterruptedException {
        // as the post editor opens it
        Activity picker = driver.open(NavigationBridge.newTopicBuilder(topicId).toIntent(app));
        // Once a topic name shows, the list has come back from the server.
        ScreenDriver.awaitText(picker, "News");
        driver.print(picker);
        return picker;
    }

    private Topic topic(String name, int minLevel, boolean adminsOnly) throws Exception {
        Topic topic = new Topic();
        topic.topicName = name;
        topic.minLevel = minLevel;
        topic.locked = adminsOnly;
        // The topic as the server stored it is returned, and its id is the one the picker hands
        // back.
        return community.server.addTopic(community.community.id, topic);
    }
}
