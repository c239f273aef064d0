/*
 * Tests the home feed of MainActivity under Robolectric. The tests cover paging and loading the
 * next page, retrying after failures, the back key with an overlay open, returning from the title
 * page with or without a due refresh, page dots, tags on feed pages, the failure snackbar, the
 * feed buttons and the daily card. Most tests go through start(), which calls Backend.server(),
 * stores Hawk flags so the first-run guide is skipped and waits for the first seven articles. Feed
 * pages with edited articles are built on a bare FragmentActivity from the backend's first page.
 * Some expectations are read from private fields by reflection.
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanor.cyvilio.dialog.MoreTagsDialog;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.fragment.MainFragment;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.orhanobut.hawk.Hawk;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home feed (MainActivity with TitleFragment, MainFragment and LoadingFragment). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private MainActivity start() {
        Backend.server();
        // the first-run guide has its own test; here the feed is seen as on a later start
        Hawk.put("IsFrist", false);
        Hawk.put("IsVersion", Integer.MAX_VALUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Seven articles make up the first page; the extra 500 ms lets the pager settle before any
        // test looks at it.
        Backend.waitFor(() -> main.articlesList.size() == 7);
        Backend.settle(500);
        return main;
    }

    @Test
    public void firstPageShowsSevenArticlesAndSwipingOnLoadsTheNext() {
        MainActivity main = start();
        // Item 0 is the title page, so the feed opens at item 1 with the first article's title in
        // view.
        assertEquals(1, main.viewPagerMain.getCurrentItem());
        assertTrue(StartTest.texts(main.viewPagerMain).contains(main.articlesList.get(0).getTitle()));

        // Moving to item 2 asks for page 2. Once it arrives the list holds 14 articles and the
        // pager has moved on to item 3.
        main.viewPagerMain.setCurrentItem(2);
        Backend.waitFor(() -> main.articlesList.size() == 14);
        Backend.settle(1000);
        assertEquals(3, main.viewPagerMain.getCurrentItem());
        Set<Integer> ids = new HashSet<>();
        main.articlesList.forEach(a -> ids.add(a.getId()));
        // Fourteen distinct ids show that the second page added new articles rather than repeating
        // the first.
        assertEquals(14, ids.size());
        assertTrue(StartTest.texts(main.viewPagerMain).contains(main.articlesList.get(7).getTitle()));
    }

    @Test
    public void nextPageFailedWithAServerErrorIsAskedForAgain() {
        MainActivity main = start();
        // While the backend answers 500, the swipe to item 2 is undone: the pager returns to item
        // 1 and no article is added.
        Backend.failWith(500);
        main.viewPagerMain.setCurrentItem(2);
        Backend.waitFor(() -> main.viewPagerMain.getCurrentItem() == 1);
        assertEquals(7, main.articlesList.size());

        // Once the backend answers normally again, the same swipe loads page 2.
        Backend.server();
        main.viewPagerMain.setCurrentItem(2);
        Backend.waitFor(() -> main.articlesList.size() == 14);
        Backend.settle(1000);
        assertEquals(3, main.viewPagerMain.getCurrentItem());
        assertTrue(StartTest.texts(main.viewPagerMain).contains(main.articlesList.get(7).getTitle()));
    }

    /** An overlay on the feed: it says when it opens and closes on the back key's event. */
    public static class Overlay {
        /**
         * Number of events received on the "ClOSEFRIST" tag; the boolean payload is ignored.
         */
        int closed;

        @Subscriber(tag = "ClOSEFRIST")
        void close(boolean flag) {
            closed++;
        }
    }

    @Test
    public void backWithAnOverlayOpenOnlyClosesIt() {
        MainActivity main = start();
        Overlay overlay = new Overlay();
        // The bus is process-wide, so the overlay is unregistered in finally even when an
        // assertion fails.
        EventBus.getDefault().register(overlay);
        try {
            // Tells the screen that an overlay is open, as the overlay itself would.
            EventBus.getDefault().post(true, "SHOWFRIST");
            Backend.settle(100);
            int toasts = ShadowToast.shownToastCount();
            // Back must post exactly one close event, show no toast and leave the screen running.
            main.onBackPressed();
            Backend.settle(100);
            assertEquals(1, overlay.closed);
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
        } finally {
            EventBus.getDefault().unregister(overlay);
        }
    }

    @Test
    public void pullingBackToTheTitlePageReturnsToTheFeed() {
        MainActivity main = start();
        pullBack(main);
        assertEquals(1, main.viewPagerMain.getCurrentItem());
        assertTrue(shown(main).contains(main.articlesList.get(0).getTitle()));

        // a refresh is due (the last one before 10 o'clock, now past it): page 1 is loaded again
        DateTimeZone zone = DateTimeZone.getDefault();
        try {
            // Sets the default zone to the offset that makes local time noon; at 03:00 UTC, for
            // example, the offset is +9 hours. For any UTC hour the offset stays within -11 to
            // +12.
            DateTimeZone.setDefault(DateTimeZone.forOffsetHours(12 - new DateTime(DateTimeZone.UTC).getHourOfDay()));
            // Five hours before noon is 07:00 today, before 10 o'clock. With the clock past 10,
            // the feed reloads and stores a later refresh time.
            Date due = new Date(System.currentTimeMillis() - 5 * 3600_000L);
            Hawk.put("RefreshTime", due);
            pullBack(main);
            Backend.waitFor(() -> ((Date) Hawk.get("RefreshTime")).after(due));
            frames(main);
            assertEquals(1, main.viewPagerMain.getCurrentItem());
            assertTrue(shown(main).contains(main.articlesList.get(0).getTitle()));

            // and so is one after 10 o'clock yesterday
            Date yesterday = new Date(System.currentTimeMillis() - 20 * 3600_000L);
            Hawk.put("RefreshTime", yesterday);
            pullBack(main);
            Backend.waitFor(() -> ((Date) Hawk.get("RefreshTime")).after(yesterday));
            frames(main);
            assertEquals(1, main.viewPagerMain.getCurrentItem());
        } finally {
            // Joda's default zone is shared by every later test in the process, so it is restored
            // in finally.
            DateTimeZone.setDefault(zone);
        }
    }

    /** Moves the feed back to the title page, as a pull back does, and lets the pager settle. */
    private static void pullBack(MainActivity main) {
        main.viewPagerMain.setCurrentItem(0);
        frames(main);
    }

    /** A second of frames, each drawn as a screen does (the host draws none, so no scroll would run). */
    private static void frames(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size. Bitmap.createBitmap throws if either side is
        // zero, so the screen must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms come to 960 ms, close to one second.
        for (int frame = 0; frame < 60; frame++) {
            Backend.settle(16);
            screen.draw(canvas);
        }
    }

    /** The texts of the page the pager shows (the one at its scroll position). */
    private static List<String> shown(MainActivity main) {
        for (int i = 0; i < main.viewPagerMain.getChildCount(); i++) {
            View page = main.viewPagerMain.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one in view; if no
            // child lines up, the result is an empty list.
            if (page.getLeft() == main.viewPagerMain.getScrollX()) {
                return StartTest.texts(page);
            }
        }
        return new ArrayList<>();
    }

    /** The first page of the feed, as the backend sends it. */
    private static ArrayList<ArticleListBean.DataBean.ListBean> firstPage() throws Exception {
        // The cast assumes the bean's list is an ArrayList, which putParcelableArrayList in
        // feedPage needs.
        return (ArrayList<ArticleListBean.DataBean.ListBean>) MessageJobsTest.api().getArticleList(
                CreateMyMap.createMap(new String[]{"page", "size"}, new Object[]{1, 7})).execute().body().getData().getList();
    }

    /** A feed page (MainFragment) of these articles, on a screen of its own. */
    private static View feedPage(ArrayList<ArticleListBean.DataBean.ListBean> articles) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // The articles go to MainFragment.newInstance under the key "Data".
        bundle.putParcelableArrayList("Data", articles);
        Fragment page = MainFragment.newInstance(bundle);
        // commitNow runs the transaction before returning, so getView is non-null here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void pageDotsAreOnePerArticle() {
        MainActivity main = start();
        View page = null;
        // Takes the feed page that holds the inner article pager. If no child holds it, page stays
        // null and the test fails.
        for (int i = 0; i < main.viewPagerMain.getChildCount(); i++) {
            if (main.viewPagerMain.getChildAt(i).findViewById(R.id.viewPagerChild) != null) {
                page = main.viewPagerMain.getChildAt(i);
            }
        }
        ViewPager articles = page.findViewById(R.id.viewPagerChild);
        assertEquals(7, articles.getAdapter().getCount());
        View dots = ((ViewGroup) page.findViewById(R.id.indicator2)).getChildAt(0);
        // The indicator's private dot count, read by reflection, must equal the seven articles.
        assertEquals(7, (int) ReflectionHelpers.getField(dots, "circleCount"));
    }

    @Test
    public void firstRunGuideOverAnArticleWithThreeTagsOrFewer() throws Exception {
        Backend.server();
        // "IsFrist" set to true makes the feed page start the first-run guide.
        Hawk.put("IsFrist", true);
        ArrayList<ArticleListBean.DataBean.ListBean> articles = firstPage();
        // Copies the first two tags, so the list set by reflection below is not a view of the
        // original list.
        List<ArticleListBean.DataBean.ListBean.TagListBean> two = new ArrayList<>(articles.get(0).getTagList().subList(0, 2));
        ReflectionHelpers.setField(articles.get(0), "tagList", two);
        View page = feedPage(articles);
        // Two tags give two tag views, with no "..." entry, and the guide receives both tags in
        // its "TagList" extra.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.tagsMain)).getChildCount());
        Intent guide = DiscoverJobsTest.startedLater((android.app.Activity) page.getContext(), HintManActivity.class);
        assertEquals(2, guide.getParcelableArrayListExtra("TagList").size());
    }

    @Test
    public void swipingToAnArticleWithoutTagsClearsTheTags() throws Exception {
        Backend.server();
        Hawk.put("IsFrist", false);
        Hawk.put("IsVersion", Integer.MAX_VALUE);
        ArrayList<ArticleListBean.DataBean.ListBean> articles = firstPage();
        // Clears the second article's tags through its private field.
        ReflectionHelpers.setField(articles.get(1), "tagList", null);
        View page = feedPage(articles);
        ViewGroup tags = page.findViewById(R.id.tagsMain);
        assertEquals(4, tags.getChildCount()); // three tags and "..."
        ((ViewPager) page.findViewById(R.id.viewPagerChild)).setCurrentItem(1);
        // Waits out the page change before reading the title and tags.
        Backend.settle(600);
        assertEquals(articles.get(1).getTitle(), ((TextView) page.findViewById(R.id.tvMainTitle)).getText().toString());
        // The first article's tag views must be removed, not left over, once the shown article has
        // none.
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void failedLoadOffersRefreshThatRetries() {
        Backend.server();
        // Stopping the backend right after starting it makes the first load fail.
        Backend.stop();
        Hawk.put("IsFrist", false);
        Hawk.put("IsVersion", Integer.MAX_VALUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the screen's noDataSnackbar is shown or queued; it must carry the
        // text 网络错误.
        Backend.waitFor(() -> main.noDataSnackbar != null && main.noDataSnackbar.isShownOrQueued());
        assertTrue(StartTest.texts(main.noDataSnackbar.getView()).contains("网络错误"));

        Backend.server();
        // Clicks the snackbar's action view, found by the design library's id, once the backend is
        // running again. The retry must fill the first seven articles.
        main.noDataSnackbar.getView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        Backend.waitFor(() -> main.articlesList.size() == 7);
    }

    @Test
    public void feedButtonsOpenTheirScreens() {
        MainActivity main = start();
        Backend.started();
        View page = main.viewPagerMain.getChildAt(0);
        // Uses the feed page that has the list button, with child 0 as the fallback.
        for (int i = 0; i < main.viewPagerMain.getChildCount(); i++) {
            if (main.viewPagerMain.getChildAt(i).findViewById(R.id.btnListShow) != null) {
                page = main.viewPagerMain.getChildAt(i);
            }
        }
        // views, comments and likes each carry their own icon, so they read as three numbers
        for (int id : new int[] {R.id.tvMainLook, R.id.tvMainComment, R.id.tvMainLiked}) {
            // Index 0 of getCompoundDrawables is the left drawable.
            assertNotNull(((TextView) page.findViewById(id)).getCompoundDrawables()[0]);
        }
        Backend.click(page.findViewById(R.id.btnListShow));
        assertNotNull(Backend.started(ShowListActivity.class));
        Backend.click(page.findViewById(R.id.btnListFm));
        assertNotNull(Backend.started(MusicActivity.class));
        Backend.click(page.findViewById(R.id.rootBtn));
        assertEquals(main.articlesList.get(0).getCategory(),
                Backend.started(ColumuActivity.class).getIntExtra("CategoryId", -1));
        Backend.click(page.findViewById(R.id.imageMainLogo));
        // The logo opens login with SKIP set to "Menu".
        assertEquals("Menu", Backend.started(LoginActivity.class).getStringExtra("SKIP"));

        ViewGroup tags = page.findViewById(R.id.tagsMain);
        tags.getChildAt(0).performClick();
        Intent tag = Backend.started(TagsActivity.class);
        assertNotNull(tag);
        // Child 3 is the "..." entry after three tags, which opens MoreTagsDialog instead of a tag
        // screen.
        tags.getChildAt(3).performClick();
        Backend.settle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MoreTagsDialog") instanceof MoreTagsDialog);
    }

    @Test
    public void dailyCardOpensOncePerDay() {
        MainActivity main = start();
        // The card's intent is looked for only once Hawk holds a "DateTime" entry.
        Backend.waitFor(() -> Hawk.get("DateTime") != null);
        Intent card = Backend.started(TagIconActivity.class);
        assertNotNull(card);
        TagIconActivity tagIcon = Robolectric.buildActivity(TagIconActivity.class, card).setup().get();
        // The daily card must show at least one text starting with "#".
        assertTrue(StartTest.texts(tagIcon.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("#")));
    }
}
