/*
 * Drives SearchActivity through Robolectric against the backend that the @Before method sets up
 * for every test. Each controller built goes into screens and is destroyed in @After. openSearch
 * reaches search the way a user does, from ShowListActivity's search button, and returns once the
 * hot-word flow has children; type fills edtSearch and fires the IME search action. Results are
 * checked through visible texts, the intents a click starts, and the history list Hawk keeps under
 * "SearchHistory".
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, a typed keyword with article and tag results, and the history in Hawk. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void backend() {
        Backend.server();
    }

    /** The event bus outlives a test: destroying the screens unregisters them. */
    @After
    public void close() {
        screens.forEach(ActivityController::destroy);
    }

    /** Opens search as the full list's search button does and waits for the hot words. */
    private SearchActivity openSearch() {
        ActivityController<ShowListActivity> listScreen = Robolectric.buildActivity(ShowListActivity.class).setup();
        screens.add(listScreen);
        ShowListActivity list = listScreen.get();
        Backend.click(list.findViewById(R.id.btnSearch));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is passed on, so SearchActivity gets the same extras as it would in
        // the app.
        ActivityController<SearchActivity> searchScreen = Robolectric.buildActivity(SearchActivity.class, next).setup();
        screens.add(searchScreen);
        SearchActivity search = searchScreen.get();
        // Hot words load asynchronously; any child in the flow means they have arrived.
        Backend.waitFor(() -> ((ViewGroup) search.findViewById(R.id.rootFlowTags)).getChildCount() > 0);
        return search;
    }

    private static void type(SearchActivity search, String text) {
        EditText edit = search.findViewById(R.id.edtSearch);
        edit.setText(text);
        // IME_ACTION_SEARCH makes the field act as if the keyboard's search key was pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void openShowsHotWords() {
        SearchActivity search = openSearch();
        List<String> words = StartTest.texts(search.findViewById(R.id.rootFlowTags));
        // Eight hot words in a fixed order; with no history stored, the history view is GONE.
        assertEquals(Arrays.asList("星空", "机器人", "积木", "昆虫", "画画", "数独", "编程", "实验"), words);
        assertEquals(View.GONE, search.findViewById(R.id.rootHistoryView).getVisibility());
    }

    @Test
    public void keywordShowsArticlesAndTagsWhichOpenTheirScreens() {
        SearchActivity search = openSearch();
        type(search, "机器人");
        // listSearchView is null until results are shown, so it is checked for null before its
        // rows are counted.
        Backend.waitFor(() -> search.findViewById(R.id.listSearchView) != null
                && ((RecyclerView) search.findViewById(R.id.listSearchView)).getChildCount() > 0);
        // settle lets the rest of the result pages fill before they are read.
        Backend.settle(500);
        RecyclerView articles = search.findViewById(R.id.listSearchView);
        assertTrue(StartTest.texts(articles).contains("【视频】扫地机器人是怎么认路的"));
        // A successful search stores its keyword as the only history entry.
        assertEquals(Arrays.asList("机器人"), Hawk.get("SearchHistory"));

        Backend.click(articles.getChildAt(0));
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getIntExtra("ArticleId", 0) > 0);

        ViewGroup tags = findTagFlow(search);
        assertEquals(Arrays.asList("机器人"), StartTest.texts(tags));
        Backend.click(tags.getChildAt(0));
        Intent tag = shadowOf(search).getNextStartedActivity();
        assertEquals(TagsActivity.class.getName(), tag.getComponent().getClassName());
        // The tag travels as a Parcelable extra under the key "TageBean".
        ArticleListBean.DataBean.ListBean.TagListBean bean = tag.getParcelableExtra("TageBean");
        assertEquals("机器人", bean.getName());
    }

    @Test
    public void blankKeywordRunsNoSearch() {
        SearchActivity search = openSearch();
        type(search, "   ");
        // Whitespace alone counts as blank: after a second, nothing is stored in history and no
        // result list exists.
        Backend.settle(1000);
        assertFalse(Hawk.contains("SearchHistory"));
        assertEquals(null, search.findViewById(R.id.listSearchView));
    }

    @Test
    public void screenClosedWhileASearchIsPendingIsLeftAlone() throws Exception {
        // Built directly and left out of screens, because this test destroys it itself.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        Backend.waitFor(() -> ((ViewGroup) search.findViewById(R.id.rootFlowTags)).getChildCount() > 0);
        // a hot word is tapped, and back is pressed before the results come
        search.searchView("积木");
        // Destroyed right after the search starts, before its reply can arrive.
        screen.pause().stop().destroy();
        // Fifty rounds of settle and sleep, about two seconds, give a late reply time to be
        // handled; it must not write history.
        for (int i = 0; i < 50; i++) {
            Backend.settle(20);
            Thread.sleep(20);
        }
        assertFalse(Hawk.contains("SearchHistory"));
    }

    @Test
    public void historyEntryAndHotWordSearchAgainAndAnEntryCanBeDeleted() {
        // Two seeded entries, in the order the history list shows them.
        Hawk.put("SearchHistory", new ArrayList<>(Arrays.asList("积木", "昆虫")));
        SearchActivity search = openSearch();
        RecyclerView history = search.findViewById(R.id.listHistoryView);
        Backend.settle(100);
        assertEquals(Arrays.asList("积木", "昆虫"), StartTest.texts(history));

        // Tapping the second entry searches 昆虫 again. The new entry goes to the front and the
        // older copy stays, so the list becomes 昆虫, 积木, 昆虫.
        Backend.click(history.getChildAt(1));
        Backend.waitFor(() -> ((List<?>) Hawk.get("SearchHistory")).size() == 3);
        assertEquals("昆虫", ((EditText) search.findViewById(R.id.edtSearch)).getText().toString());
        assertEquals(Arrays.asList("昆虫", "积木", "昆虫"), Hawk.get("SearchHistory"));

        ((EditText) search.findViewById(R.id.edtSearch)).setText("");
        // The field is cleared and the screen settled before the first hot word is tapped.
        Backend.settle(100);
        Backend.click(((ViewGroup) search.findViewById(R.id.rootFlowTags)).getChildAt(0));
        Backend.waitFor(() -> ((List<?>) Hawk.get("SearchHistory")).size() == 4);
        // The first hot word, 星空, becomes the newest of four entries.
        assertEquals("星空", ((List<?>) Hawk.get("SearchHistory")).get(0));

        ((EditText) search.findViewById(R.id.edtSearch)).setText("");
        Backend.settle(100);
        // Deleting entry 0, 星空, leaves the other three, both in Hawk and on screen.
        Backend.click(history.getChildAt(0).findViewById(R.id.imageClose));
        Backend.settle(100);
        assertEquals(Arrays.asList("昆虫", "积木", "昆虫"), Hawk.get("SearchHistory"));
        assertEquals(Arrays.asList("昆虫", "积木", "昆虫"), StartTest.texts(history));
    }

    /** The tag page's FlowLayout (the history page has another rootFlowTags). */
    private static ViewGroup findTagFlow(SearchActivity search) {
        // Finds the SearchViewFragment in the activity, then the SearchTagFragment among its child
        // fragments; get() throws if either is missing.
        View tagPage = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.lorlanor.cyvilio.fragment.SearchViewFragment).findFirst().get()
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.lorlanor.cyvilio.fragment.SearchTagFragment).findFirst().get().getView();
        return tagPage.findViewById(R.id.rootFlowTags);
    }
}
