/*
 * Drives the search page as a child would, against the stub server's data. Each test makes its own
 * UserSteps in a try-with-resources block, so it is closed even when an assertion fails, and
 * starts from its home screen. The first test follows typing, hints and a result page; the second
 * turns the screen and then checks the hot items and the search history.
 */
package com.tencent.qqlivekid.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.UserSteps;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {
    @Test
    public void theSearchPageHintsAsTheKidTypesAndShowsTheServersResultsByKind() throws Exception {
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            home.findViewById(R.id.search_view).performClick();
            Activity search = UserSteps.next(home);
            assertEquals(SearchActivity.class, search.getClass());

            ((EditText) search.findViewById(R.id.search_edit_text)).setText("小熊");
            UserSteps.idle();
            // the hints: the titles the server holds with the text typed
            List<String> hints = UserSteps.texts(search);
            assertTrue(hints.toString(), hints.contains("小熊拼图") && hints.contains("小熊睡前故事"));

            // tap's result must be true before the result page is read.
            assertTrue(UserSteps.tap(search.getWindow().getDecorView(), "小熊学数学"));
            List<String> results = UserSteps.texts(search);
            // one tab per kind with a result, each with its count; the first kind's items
            assertTrue(results.toString(), results.contains("Cartoons（1）") && results.contains("小熊学数学"));
            // Only the first kind's tab is filled, so an item of another kind and its tab must be
            // absent.
            assertFalse(results.toString(), results.contains("小熊的一天") || results.contains("Clips（1）"));
        }
    }

    @Test
    public void afterTurningTheSearchPageShowsItsHotItemsAndKeepsTheWordsSearched() throws Exception {
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            home.findViewById(R.id.search_view).performClick();
            // Built from the intent the home screen started, rather than through UserSteps.next,
            // so the controller can recreate it; setup runs it up to resumed.
            ActivityController<SearchActivity> page = Robolectric.buildActivity(SearchActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup();
            UserSteps.idle();
            page.recreate(); // the screen turned: Android makes the page again from its kept state
            UserSteps.idle();
            // After recreate, get returns the new instance, not the one made before the turn.
            SearchActivity search = page.get();
            List<String> rank = UserSteps.texts(search);
            assertTrue(rank.toString(), rank.contains("Everyone is watching") && rank.contains("小熊的一天"));

            ((EditText) search.findViewById(R.id.search_edit_text)).setText("小熊");
            UserSteps.idle();
            assertTrue(UserSteps.tap(search.getWindow().getDecorView(), "小熊学数学"));
            // Back from the results returns to the hot items, where the searched word must now be
            // listed.
            search.onBackPressed();
            UserSteps.idle();
            // back on the hot items, the word searched is among the searches made
            List<String> back = UserSteps.texts(search);
            assertTrue(back.toString(), back.contains("Everyone is watching") && back.contains("小熊学数学"));
        }
    }
}
