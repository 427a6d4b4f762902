package com.prirara.tribe.android.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.search.keyword.impl.PreferenceSearchKeywordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.navigation.bridge.NavigationBridge;

/**
 * Searching posts: from the home search button and from a keyword; the words searched are kept
 * and offered again below the search box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh community, which tearDown stops.
        community = new TestCommunity();
        FollowUser alice = community.member("Alice");
        community.signIn(alice);
        // Neither title holds the words searched ("river", "hill"), so finding a post by them
        // shows that the search reaches the body text.
        community.post(alice, "Rafting trip", "Down the river");
        community.post(alice, "Mountain hike", "Up the hill");
    }

    @After
    public void tearDown() {
        community.stop();
    }

    @Test
    public void homeSearchButtonFindsThePostsAndOffersTheWordAgain() throws Exception {
        Activity home = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        // The lambda answers null until the search button exists, which keeps the wait going.
        ScreenDriver.await("home", () -> home.findViewById(R.id.iv_search));
        home.findViewById(R.id.iv_search).performClick();
        Activity search = driver.next(home);
        searchFor(search, "river");
        // Only the post whose body holds "river" may show.
        assertFalse(driver.awaitScreen(search, "Rafting trip").contains("Mountain hike"));

        // an empty box shows the words searched; tapping one searches it again
        box(search).setText("");
        // The words searched and "Clear search history" show only while the box is empty. The next
        // assertion checks the history is gone once a search runs.
        assertTrue(driver.awaitScreen(search, "river").contains("Clear search history"));
        ScreenDriver.click(search, "river");
        assertFalse(driver.awaitScreen(search, "Rafting trip").contains("Clear search history"));
    }

    @Test
    public void openedWithAKeywordItSearchesAtOnce() throws Exception {
        // as a keyword of a post opens it
        Activity search = driver.open(NavigationBridge.newSearchBuilder("hill").toIntent(app));
        List<String> shown = driver.awaitScreen(search, "Mountain hike");
        // The screen's texts are the failure message. "hill" on screen means the keyword from the
        // intent went into the box.
        assertTrue(shown.toString(), shown.contains("hill") && !shown.contains("Rafting trip"));
    }

    @Test
    public void theHistoryHoldsEachWordOnceNewestFirst() throws Exception {
        Activity search = driver.open(NavigationBridge.newSearchBuilder("river").toIntent(app));
        driver.awaitScreen(search, "Rafting trip");
        searchFor(search, "hill");
        driver.awaitScreen(search, "Mountain hike");
        // "river" is searched a second time. The store must move it to the front, not keep a
        // second copy.
        searchFor(search, "river");
        driver.awaitScreen(search, "Rafting trip");
        // A new store instance, not the screen's, so this reads what was saved rather than what
        // one object holds.
        assertEquals(Arrays.asList("river", "hill"), new PreferenceSearchKeywordStore().getKeywords());
        box(search).setText("");
        List<String> shown = driver.awaitScreen(search, "Clear search history");
        // "hill" must come directly after "river", the same order as the store.
        assertEquals(shown.toString(), shown.indexOf("river") + 1, shown.indexOf("hill"));

        ScreenDriver.click(search, "Clear search history");
        // Clearing empties the stored words, not only the list on screen.
        assertTrue(new PreferenceSearchKeywordStore().getKeywords().isEmpty());
    }

    private void searchFor(Activity search, String words) {
        box(search).setText(words);
        search.findViewById(R.id.tv_search).performClick();
    }

    private static EditText box(Activity search) {
        // The box has no id used here and is found as the EditText inside the title bar.
        return ScreenDriver.find(search.findViewById(R.id.title_layout), EditText.class);
    }
}
