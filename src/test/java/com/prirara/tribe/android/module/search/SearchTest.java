package com.prirara.tribe.android.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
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
        community = new TestCommunity();
        FollowUser alice = community.member("Alice");
        community.signIn(alice);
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
        ScreenDriver.await("home", () -> home.findViewById(R.id.iv_search));
        home.findViewById(R.id.iv_search).performClick();
        Activity search = driver.next(home);
        searchFor(search, "river");
        assertFalse(await(search, "Rafting trip").contains("Mountain hike"));

        // an empty box shows the words searched; tapping one searches it again
        box(search).setText("");
        assertTrue(await(search, "river").contains("Clear search history"));
        ScreenDriver.click(search, "river");
        assertFalse(await(search, "Rafting trip").contains("Clear search history"));
    }

    @Test
    public void openedWithAKeywordItSearchesAtOnce() throws Exception {
        // as a keyword of a post opens it
        Activity search = driver.open(NavigationBridge.newSearchBuilder("hill").toIntent(app));
        List<String> shown = await(search, "Mountain hike");
        assertTrue(shown.toString(), shown.contains("hill") && !shown.contains("Rafting trip"));
    }

    @Test
    public void theHistoryHoldsEachWordOnceNewestFirst() throws Exception {
        Activity search = driver.open(NavigationBridge.newSearchBuilder("river").toIntent(app));
        await(search, "Rafting trip");
        searchFor(search, "hill");
        await(search, "Mountain hike");
        searchFor(search, "river");
        await(search, "Rafting trip");
        assertEquals(Arrays.asList("river", "hill"), new PreferenceSearchKeywordStore().getKeywords());
        box(search).setText("");
        List<String> shown = await(search, "Clear search history");
        assertEquals(shown.toString(), shown.indexOf("river") + 1, shown.indexOf("hill"));

        ScreenDriver.click(search, "Clear search history");
        assertTrue(new PreferenceSearchKeywordStore().getKeywords().isEmpty());
    }

    private void searchFor(Activity search, String words) {
        box(search).setText(words);
        search.findViewById(R.id.tv_search).performClick();
    }

    private List<String> await(Activity activity, String text) throws InterruptedException {
        List<String> shown = ScreenDriver.await(text, () -> {
            List<String> texts = ScreenDriver.texts(activity);
            return texts.contains(text) ? texts : null;
        });
        driver.print(activity);
        return shown;
    }

    private static EditText box(Activity search) {
        return firstEditText(search.findViewById(R.id.title_layout));
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
