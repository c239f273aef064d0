/*
 * Robolectric tests for the Discover side of the app. Each test builds a MenuActivity, a
 * MainActivity or a screen started from one of them, clicks through it with Backend's helpers, and
 * checks texts, list counts and the extras of started intents against what the StubServer on port
 * 18080 serves. The static helpers chain together: menu() or main() start the server and the
 * screen, classify() waits for the Find tab's lists, row() and title() scroll a RecyclerView to a
 * position, open() clicks and builds the started screen, and loadMore() and failedNextPage() drive
 * paging at a list's end. Replies arrive on other threads, so checks on served data go through
 * Backend.waitFor or settle. Tests that change the backend (stopping it, binding another server to
 * its port, removing themes) end by stopping or restarting it, so a later server() call starts a
 * full StubServer again.
 */
package com.lorlanor.cyvilio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.fragment.ClassifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover: menu, Find tab, themes, tags, categories, videos, full list, daily card and guide. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Pops the next started intent off the activity's shadow, so each call consumes one intent. It
     * returns the simple class name by stripping everything up to the last dot:
     * "com.x.SearchActivity" and ".SearchActivity" both become "SearchActivity". It returns null
     * when nothing was started.
     */
    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /**
     * server() runs first, so port 18080 answers and the event bus is emptied before the new
     * activity registers on it.
     */
    private static MenuActivity menu() {
        Backend.server();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Lets the tab fragments' transactions and their first posted work run before the caller
        // looks at them.
        Backend.settle(100);
        return menu;
    }


    /**
     * Restoring from a bundle must show only the saved tab and reuse the restored fragments. Two
     * fragments in fragmentView are expected at the end, the Find fragment created at setup and
     * the Message one. A Find fragment added a second time would make the count three.
     */
    @Test
    public void menuRecreatedShowsOneTab() {
        Backend.server();
        // the system ends the menu with the Message tab open and opens it again from its saved state
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class).setup();
        Backend.settle(100);
        Backend.click(screen.get().rbMessage);
        Backend.settle(100);
        android.os.Bundle state = new android.os.Bundle();
        // The bundle is filled before the teardown, so the fragment manager's saved state reaches
        // the controller built next.
        screen.saveInstanceState(state).pause().stop().destroy();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup(state).get();
        Backend.settle(100);
        assertEquals(java.util.Arrays.asList("rbMessage"), shownTabs(menu));
        Backend.click(menu.rbFind);
        Backend.settle(100);
        assertEquals(java.util.Arrays.asList("rbFind"), shownTabs(menu));
        assertEquals(2, menu.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragmentView).count());
    }

    /** The tags of the menu's tab fragments that are not hidden. */
    private static java.util.List<String> shownTabs(MenuActivity menu) {
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment tab : menu.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the fragmentView container count, so a fragment of any
            // other container never shows up in the result.
            if (tab.getId() == R.id.fragmentView && !tab.isHidden()) {
                shown.add(tab.getTag());
            }
        }
        return shown;
    }

    /** The Find tab's ClassifyFragment view once banners, themes and categories arrived. */
    private static View classify(MenuActivity menu) {
        // ClassifyFragment is a child fragment of the Find tab's fragment, added after the menu is
        // set up, so the code waits until the child manager holds it.
        android.support.v4.app.FragmentManager pages = menu.findMenuFragment.getChildFragmentManager();
        Backend.waitFor(() -> !pages.getFragments().isEmpty());
        View root = ((ClassifyFragment) pages.getFragments().get(0)).getView();
        RecyclerView themes = root.findViewById(R.id.listTopView);
        RecyclerView science = root.findViewById(R.id.listSView);
        // Both lists get rows only after their replies arrive and are bound. The helper waits for
        // both, so callers can use either strip.
        Backend.waitFor(() -> themes.getChildCount() > 0 && science.getChildCount() > 0);
        return root;
    }

    /** The row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. Without
        // the scroll and the settle the next line would throw a NullPointerException for rows off
        // screen.
        list.scrollToPosition(position);
        Backend.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    /** The page's list once it shows rows. */
    static RecyclerView list(android.support.v4.app.Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.listContent);
        // The adapter counts a footer row, so a count above 1 means at least one article row.
        // Example: a first page of 20 articles gives 21, the count that failedNextPage expects to
        // stay.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0);
        return list;
    }

    /** Clicks and builds the screen the click starts. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T open(android.app.Activity from, View view) {
        Backend.click(view);
        // The intent is popped from the clicking activity and handed to the new screen unchanged,
        // so its extras reach it. An unchecked cast to T that does not match fails with a
        // ClassCastException in the caller.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            T activity = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            Backend.settle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void tab(View view) {
        // A tab click only queues a fragment show and hide, and the settle lets that transaction
        // run before the visibility asserts.
        Backend.click(view);
        Backend.settle(100);
    }

    @Test
    public void menuTabsSwitchAndSearchAndClose() {
        MenuActivity menu = menu();
        assertTrue(menu.findMenuFragment.isVisible());
        tab(menu.rbMessage);
        assertTrue(menu.messageMenuFragment.isVisible());
        assertTrue(menu.findMenuFragment.isHidden());
        tab(menu.rbMine);
        assertTrue(menu.settingMenuFragment.isVisible());
        assertTrue(menu.messageMenuFragment.isHidden());
        tab(menu.rbFind);
        assertTrue(menu.findMenuFragment.isVisible());
        assertTrue(menu.settingMenuFragment.isHidden());
        // The search button starts SearchActivity from the menu, and btnClose finishes the menu
        // itself.
        Backend.click(menu.findViewById(R.id.btnSearch));
        assertEquals("SearchActivity", started(menu));
        Backend.click(menu.findViewById(R.id.btnClose));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void findTabBannersTurnAndOpenTheirTargets() {
        MenuActivity menu = menu();
        View root = classify(menu);
        ViewPager pager = root.findViewById(R.id.viewPager);
        assertEquals("科学", ((TextView) root.findViewById(R.id.tvLeftScience)).getText().toString());
        assertEquals("了解数学", ((TextView) root.findViewById(R.id.tvRightM)).getText().toString());
        // the banners turn by themselves (a tick every 5 s; the first one shows page 0 again)
        Backend.waitFor(() -> pager.getCurrentItem() == 1);
        Map<String, Intent> opened = new HashMap<>();
        // Clicking every attached child at pages 1 and 3 reaches the banners around each page. The
        // map keeps one intent per started class, and a later click on the same class replaces the
        // earlier intent.
        for (int page : new int[]{1, 3}) {
            pager.setCurrentItem(page);
            Backend.settle(100);
            for (int i = 0; i < pager.getChildCount(); i++) {
                Backend.click(pager.getChildAt(i));
                Intent next = shadowOf(menu).getNextStartedActivity();
                // The map key is the simple class name, stripped as started() does, so the asserts
                // below look up each target by its screen.
                opened.put(next.getComponent().getShortClassName().replaceFirst(".*\\.", ""), next);
            }
        }
        assertEquals(1, opened.get("ProductActivity").getIntExtra("ArticleId", 0));
        LikeAuthorBean.DataBean.AuthorsBean author = opened.get("SpecialCollectDetailActivity").getParcelableExtra("Author");
        assertEquals(3, author.getId());
        ArticleListBean.DataBean.ListBean.TagListBean tag = opened.get("TagsActivity").getParcelableExtra("TageBean");
        assertEquals(8, tag.getId());
        ThemeListBean.DataBean.ListBean theme = opened.get("SpecialActivity").getParcelableExtra("SpecialBean");
        assertEquals(5, theme.getId());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void findTabTitlesShareTheBarWidthOnADenseScreen() {
        MenuActivity menu = menu();
        // the bar is 64 dp, 128 px at density 2: each of the two titles gets half
        TextView title = null;
        // The last TextView with that exact title is kept. If none matches, title stays null and
        // the assert throws a NullPointerException instead of failing cleanly.
        for (View v : ArticleJobsTest.find(menu.findMenuFragment.getView(), View.NO_ID)) {
            if (v instanceof TextView && "分类".equals(((TextView) v).getText().toString())) {
                title = (TextView) v;
            }
        }
        assertEquals(64, title.getMaxWidth());
    }

    @Test
    public void findTabLeftBeforeItsRepliesArriveTakesThemQuietly() {
        ActivityController<MenuActivity> left;
        // while the test holds the backend, it answers nothing (it handles requests one at a time)
        synchronized (Backend.server()) {
            // Built while the lock is held, so the menu's requests reach the backend but get no
            // reply until the block ends.
            left = Robolectric.buildActivity(MenuActivity.class).setup();
            android.support.v4.app.FragmentManager pages = left.get().findMenuFragment.getChildFragmentManager();
            Backend.waitFor(() -> !pages.getFragments().isEmpty());
            // The screen is torn down once its pages exist, so the held replies are delivered to a
            // destroyed screen. The test passes if those callbacks throw nothing and a fresh menu
            // loads normally.
            left.pause().stop().destroy();
        }
        // the replies come after the screen is gone; the Find tab opened again loads as before
        MenuActivity menu = menu();
        assertEquals("科学", ((TextView) classify(menu).findViewById(R.id.tvLeftScience)).getText().toString());
    }

    @Test
    public void findTabShowsTheServersMessageForAnErrorCode() throws Exception {
        Backend.server();
        // a server in trouble: HTTP 200, an error code, a message and no data
        Backend.stop();
        java.util.concurrent.atomic.AtomicBoolean asked = new java.util.concurrent.atomic.AtomicBoolean();
        com.sun.net.httpserver.HttpServer busy = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(18080), 0);
        busy.createContext("/", exchange -> {
            byte[] body = "{\"code\":1500,\"message\":\"服务器维护中\"}".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // compareAndSet(false, x) only changes the flag when x is true, so once the tag
            // request has been seen, later requests for other paths cannot reset it.
            asked.compareAndSet(false, exchange.getRequestURI().getPath().equals("/article-tag/find"));
        });
        busy.start();
        try {
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            Backend.waitFor(asked::get);
            // the reply's callback runs
            for (int i = 0; i < 25; i++) {
                Backend.settle(20);
                Thread.sleep(20);
            }
            assertTrue(ArticleJobsTest.snackbar(menu, "服务器维护中"));
        } finally {
            // Stops this server whatever the outcome. Backend's own server is null after stop(),
            // so the next server() binds the port anew.
            busy.stop(0);
        }
    }

    @Test
    public void themePageHotAndNewArticles() {
        MenuActivity menu = menu();
        View root = classify(menu);
        // the fifth theme of the strip: 数学思维
        SpecialActivity special = open(menu, row(root.findViewById(R.id.listTopView), 4));
        assertEquals("数学思维", special.tvTitle.getText().toString());
        // fragments.get(0) holds the hot list. After the selector click, the second fragment's
        // list is read for the newest articles.
        RecyclerView hot = list(special.fragments.get(0));
        assertEquals("数独入门：从四宫格开始", title(hot, 0));
        Backend.click(special.txtSelecterHot);
        RecyclerView last = list(special.fragments.get(1));
        assertEquals("对称的蝴蝶", title(last, 0));
        // Clicking a row starts ProductActivity with the article's id, and 25 is the id of the
        // first newest article.
        Backend.click(row(last, 0));
        Intent article = shadowOf(special).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(25, article.getIntExtra("ArticleId", 0));
    }

    @Test
    public void allThemesOpenTheClickedThemesScreen() {
        MenuActivity menu = menu();
        View root = classify(menu);
        ClassifyAllActivity all = open(menu, root.findViewById(R.id.btnTopMore));
        RecyclerView grid = all.findViewById(R.id.listContent);
        // Row 0 of the grid opens a SpecialActivity, while row 7 opens a SpecialVideoActivity
        // whose theme id is 8. The grid chooses the screen per theme.
        Backend.click(row(grid, 0));
        assertEquals("SpecialActivity", started(all));
        Backend.click(row(grid, 7));
        Intent video = shadowOf(all).getNextStartedActivity();
        assertEquals(SpecialVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(8, ((ThemeListBean.DataBean.ListBean) video.getParcelableExtra("SpecialBean")).getId());
    }

    @Test
    public void fewerThanSixThemesShowEachAndTheStripsEndOpensAllThemes() {
        // the backend holds three themes: 4, 5 (a banner's) and 6
        java.util.List<?> themes = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(Backend.server(), "data"), "themes");
        // Keeps themes whose id differs from 5 by at most one: 4, 5 and 6 stay, while 7 is dropped
        // because |7 - 5| = 2. The list is the server's own, reached by reflection, so the change
        // lasts until the server is stopped.
        themes.removeIf(t -> Math.abs((int) org.robolectric.util.ReflectionHelpers.getField(t, "id") - 5) > 1);
        try {
            MenuActivity menu = menu();
            RecyclerView strip = classify(menu).findViewById(R.id.listTopView);
            // Three theme rows plus one end row make 4 items. Row 2 is theme 6, and row 3, the end
            // row, opens ClassifyAllActivity.
            assertEquals(4, strip.getAdapter().getItemCount());
            Backend.click(row(strip, 2));
            Intent theme = shadowOf(menu).getNextStartedActivity();
            assertEquals(6, ((ThemeListBean.DataBean.ListBean) theme.getParcelableExtra("SpecialBean")).getId());
            Backend.click(row(strip, 3));
            assertEquals("ClassifyAllActivity", started(menu));
        } finally {
            // The themes were removed from the running server's data, so stopping it makes the
            // next server() start with the full set.
            Backend.stop(); // the next server() serves every theme again
        }
    }

    @Test
    public void videoThemePageHotAndNewVideos() {
        MenuActivity menu = menu();
        ClassifyAllActivity all = open(menu, classify(menu).findViewById(R.id.btnTopMore));
        // Row 6 of the all-themes grid is a video theme, so open() builds a SpecialVideoActivity.
        SpecialVideoActivity videos = open(all, row(all.findViewById(R.id.listContent), 6));
        assertEquals("实验视频", videos.tvTitle.getText().toString());
        RecyclerView hot = list(videos.fragments.get(0));
        assertEquals("【视频】三分钟学会小小尤克里里", title(hot, 0));
        Backend.click(videos.txtSelecterHot);
        RecyclerView last = list(videos.fragments.get(1));
        assertEquals("【视频】一张纸能承受多重", title(last, 0));
        Backend.click(row(last, 0));
        Intent article = shadowOf(videos).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), article.getComponent().getClassName());
        // A video row still opens ProductActivity, here with article id 12.
        assertEquals(12, article.getIntExtra("ArticleId", 0));
    }

    @Test
    public void tagPageHotAndNewArticlesWithPaging() {
        MenuActivity menu = menu();
        RecyclerView science = classify(menu).findViewById(R.id.listSView);
        // The first science row's first icon opens the tag's TagsActivity.
        TagsActivity tags = open(menu, row(science, 0).findViewById(R.id.imageIcon1));
        assertEquals("天文", tags.tvTitle.getText().toString());
        // The header text comes from a separate reply, so it is awaited on its own.
        Backend.waitFor(() -> "月亮、星座和行星，抬头就是课堂。".equals(tags.tvHeader.getText().toString()));
        RecyclerView hot = list(tags.fragments.get(0));
        assertEquals("第一次用望远镜看月亮", title(hot, 0));
        // loadMore waits for count + 1 items: 21 on the first page (20 rows and the footer) grow
        // to 23, so the second page brings 2 rows.
        loadMore(hot, 22);
        Backend.click(tags.txtSelecterHot);
        RecyclerView last = list(tags.fragments.get(1));
        assertEquals("和孩子一起画星空", title(last, 0));
        Backend.click(row(last, 0));
        // The newest list's first row carries article id 16.
        assertEquals(16, shadowOf(tags).getNextStartedActivity().getIntExtra("ArticleId", 0));
    }

    @Test
    public void tagPageNewArticlesLoadAFailedPageAgain() {
        MenuActivity menu = menu();
        Backend.click(row(classify(menu).findViewById(R.id.listSView), 0).findViewById(R.id.imageIcon1));
        // Built through a controller instead of open(), so the test can later walk the screen
        // through stop and restart.
        ActivityController<TagsActivity> screen = Robolectric.buildActivity(TagsActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        TagsActivity tags = screen.get();
        Backend.click(tags.txtSelecterHot);
        RecyclerView last = list(tags.fragments.get(1));
        // the network is down when the second page is asked for
        Backend.stop();
        failedNextPage(tags, last);
        // back online, the user leaves the screen, comes back and scrolls to the end again
        Backend.server();
        // Leaving and coming back must leave the list able to ask for the failed page again.
        screen.pause().stop().restart().start().resume();
        // Scrolling back to the top first lets loadMore reach the end anew, so the list sees a
        // fresh arrival at its last row.
        last.scrollToPosition(0);
        Backend.settle(100);
        loadMore(last, 22);
        assertEquals("和孩子一起画星空", title(last, 0));
    }

    /** Scrolls to the end: the next page is asked for and fails. */
    static void failedNextPage(android.app.Activity screen, RecyclerView list) {
        // The next page is asked for about a second after the end is reached, so 1100 ms of looper
        // time passes before the error is awaited.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.settle(1100);
        Backend.waitFor(() -> ArticleJobsTest.snackbar(screen, screen.getString(R.string.error)));
        // 21 items (20 rows and the footer) means the failed page added nothing.
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void tagPageRowHeartOnlyShowsTheLikeAndATapThereOpensTheArticle() {
        MenuActivity menu = menu();
        TagsActivity tags = open(menu, row(classify(menu).findViewById(R.id.listSView), 0).findViewById(R.id.imageIcon1));
        View row = row(list(tags.fragments.get(0)), 0);
        CheckBox heart = row.findViewById(R.id.btnColumuLike);
        assertNotNull(heart.getCompoundDrawables()[0]);
        // a finger on the heart: down and up at its middle, sent to the row as the list would
        float x = heart.getWidth() / 2f, y = heart.getHeight() / 2f;
        for (View v = heart; v != row; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Both events go to the row, as the list would deliver them. The heart must stay unchecked
        // while the row's click opens the article.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Backend.settle(100);
        assertFalse(heart.isChecked());
        assertEquals("ProductActivity", started(tags));
    }

    @Test
    public void categoryPageSortsAndShowsItsIntroduction() {
        MenuActivity menu = menu();
        ColumuActivity columu = open(menu, classify(menu).findViewById(R.id.btnScienceMore));
        assertEquals("科学", columu.tvTitle.getText().toString());
        // The category's tab fragments are added once its reply arrives, and three are expected,
        // with tab 1 labelled from the served data.
        Backend.waitFor(() -> columu.fragments.size() == 3);
        assertEquals("昆虫", columu.tabLayout.getTabAt(1).getText().toString());
        RecyclerView first = list(columu.fragments.get(0));
        assertEquals("第一次用望远镜看月亮", title(first, 0));
        loadMore(first, 22);
        Backend.click(columu.txtSelecterNew);
        // Re-sorting replaces the rows. The holder at position 0 may be null until laid out, so
        // each try scrolls to the top and reads the title again.
        Backend.waitFor(() -> {
            first.scrollToPosition(0);
            RecyclerView.ViewHolder top = first.findViewHolderForAdapterPosition(0);
            return top != null && "和孩子一起画星空".equals(((TextView) top.itemView.findViewById(R.id.tvTitle)).getText().toString());
        });
        // btnAbout opens ColumuAboutActivity, which shows the category's name, subtitle and
        // introduction.
        ColumuAboutActivity about = open(columu, columu.btnAbout);
        assertEquals("科学", about.tvName.getText().toString());
        assertEquals("观察、提问、动手验证", about.tvTitle.getText().toString());
        assertEquals("从星空到昆虫，从厨房实验到天气变化，带孩子用眼睛和双手认识世界。", about.tvContent.getText().toString());
    }

    @Test
    public void categoryPageLoadsAFailedPageAgain() {
        MenuActivity menu = menu();
        Backend.click(classify(menu).findViewById(R.id.btnScienceMore));
        ActivityController<ColumuActivity> screen = Robolectric.buildActivity(ColumuActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        ColumuActivity columu = screen.get();
        Backend.waitFor(() -> columu.fragments.size() == 3);
        RecyclerView first = list(columu.fragments.get(0));
        // the server fails the second page
        Backend.failWith(500);
        failedNextPage(columu, first);
        // it works again; the user leaves the screen, comes back and scrolls to the end again
        Backend.server();
        screen.pause().stop().restart().start().resume();
        first.scrollToPosition(0);
        Backend.settle(100);
        loadMore(first, 22);
        // The first category's first row is unchanged after the reload, so the retried page did
        // not disturb the rows already shown.
        assertEquals("第一次用望远镜看月亮", title(first, 0));
    }

    @Test
    public void categoryPageSortedAnewWhileTheNextPageWaitsShowsTheNewOrderOnly() {
        MenuActivity menu = menu();
        ColumuActivity columu = open(menu, classify(menu).findViewById(R.id.btnScienceMore));
        Backend.waitFor(() -> columu.fragments.size() == 3);
        RecyclerView first = list(columu.fragments.get(0));
        // at the end of the list the next page is asked for a second later
        first.scrollToPosition(first.getAdapter().getItemCount() - 1);
        // Settles only 100 ms, so the delayed next-page request is still pending when the sort
        // changes.
        Backend.settle(100);
        // the sort changes before that; the backend holds its replies until the second is over
        synchronized (Backend.server()) {
            Backend.click(columu.txtSelecterNew);
            // Passing 1100 ms inside the lock lets the delayed page request fire while the backend
            // holds every reply, so the old sort's page and the new sort's first page both wait.
            Backend.settle(1100);
        }
        Backend.waitFor(() -> {
            first.scrollToPosition(0);
            RecyclerView.ViewHolder top = first.findViewHolderForAdapterPosition(0);
            return top != null && "和孩子一起画星空".equals(((TextView) top.itemView.findViewById(R.id.tvTitle)).getText().toString());
        });
        Backend.settle(1100);
        // After the lock is released, 21 items means only the new sort's first page is shown. A
        // late page of the old sort would have raised the count.
        assertEquals(21, first.getAdapter().getItemCount());
    }

    /** Scrolls to the end and waits until the next page is in (count rows plus the footer). */
    static void loadMore(RecyclerView list, int count) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.settle(1100);
        // Waits for count rows plus one footer. Example: loadMore(list, 25) waits until the
        // adapter holds 26 items.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == count + 1);
    }

    /** The home feed with its first article page in. */
    static MainActivity main() {
        Backend.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // btnListShow is looked up through the activity, and waitFor runs the looper until the
        // feed has inflated it.
        Backend.waitFor(() -> main.findViewById(R.id.btnListShow) != null);
        return main;
    }

    /** Waits until the activity starts the named screen and returns its intent. */
    static Intent startedLater(android.app.Activity from, Class<?> cls) {
        // A one-element array lets the lambda hand back the intent it popped. Every try pops one
        // intent, so intents for other screens are dropped along the way.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> {
            // Each try settles 100 ms first, so starts that the feed posts with a delay get to
            // run.
            Backend.settle(100);
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].getComponent().getClassName().equals(cls.getName());
        });
        return next[0];
    }

    @Test
    public void fullListPagesAndOpensArticleAuthorTagGoodsAndSearch() {
        MainActivity main = main();
        ShowListActivity show = open(main, main.findViewById(R.id.btnListShow));
        RecyclerView list = show.listContent;
        // The full list shows 21 items once its first page is in: 20 rows and the footer.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("对称的蝴蝶", title(list, 0));
        Backend.click(row(list, 0));
        assertEquals(25, shadowOf(show).getNextStartedActivity().getIntExtra("ArticleId", 0));
        // The author block, the first tag and the goods row each start their own screen, carrying
        // author 6, the tag named by the row and goods id 3.
        Backend.click(row(list, 0).findViewById(R.id.rootAuthor));
        LikeAuthorBean.DataBean.AuthorsBean author = shadowOf(show).getNextStartedActivity().getParcelableExtra("Author");
        assertEquals(6, author.getId());
        Backend.click(((ViewGroup) row(list, 0).findViewById(R.id.rootTags)).getChildAt(0));
        ArticleListBean.DataBean.ListBean.TagListBean tag = shadowOf(show).getNextStartedActivity().getParcelableExtra("TageBean");
        assertEquals("几何", tag.getName());
        // imageMore opens the row's goods list, whose RecyclerView is read from the row again
        // after the settle.
        Backend.click(row(list, 0).findViewById(R.id.imageMore));
        RecyclerView goods = row(list, 0).findViewById(R.id.listContent);
        Backend.click(row(goods, 0));
        assertEquals(3, shadowOf(show).getNextStartedActivity().getIntExtra("Id", 0));
        Backend.click(show.btnSearch);
        assertEquals("SearchActivity", started(show));
        // Ends by paging to 25 rows, 26 items with the footer.
        loadMore(list, 25);
    }

    @Test
    public void fullListAsksAgainForAPageThatFailedToLoad() {
        MainActivity main = main();
        Backend.click(main.findViewById(R.id.btnListShow));
        ActivityController<ShowListActivity> screen = Robolectric.buildActivity(ShowListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ShowListActivity show = screen.get();
        RecyclerView list = show.listContent;
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // the network drops as the second page is asked for
        Backend.stop();
        // Position 20 is the footer, so reaching it asks for the second page while the network is
        // down.
        list.scrollToPosition(20);
        Backend.settle(1100);
        String error = show.getString(R.string.error);
        // Waits until the error text appears anywhere in the window's views, instead of reading a
        // snackbar.
        Backend.waitFor(() -> StartTest.texts(show.getWindow().getDecorView()).contains(error));
        assertEquals(21, list.getAdapter().getItemCount());
        // back from another screen with the network up again, the end of the list brings that page
        Backend.server();
        // Only a pause and resume here: returning to the screen must be enough for the list to ask
        // for the page again.
        screen.pause().resume();
        list.scrollToPosition(0);
        Backend.settle(100);
        loadMore(list, 25);
    }

    @Test
    public void fullListPlaysTheVideoScrolledTo() {
        MainActivity main = main();
        ShowListActivity show = open(main, main.findViewById(R.id.btnListShow));
        RecyclerView list = show.listContent;
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // on Wi-Fi, so the player asks no question first
        shadowOf((ConnectivityManager) show.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the rows' pictures arrive first: one arriving in the middle of the scroll would stop it
        long loaded = System.currentTimeMillis() + 1000;
        // A real second passes inside waitFor, so the looper keeps running while the pictures'
        // replies land.
        Backend.waitFor(() -> System.currentTimeMillis() > loaded);
        // the eighth article (position 7) is the newest video
        list.smoothScrollToPosition(7);
        // 200 steps of 16 ms give the smooth scroll about 3.2 s of looper time. Frames run only as
        // the clock moves, so each step drives one frame.
        for (int i = 0; i < 200; i++) {
            Backend.settle(16);
        }
        com.lorlanor.cyvilio.app.App app = (com.lorlanor.cyvilio.app.App) show.getApplication();
        // the host draws no surface, so the player gets as far as preparing its video
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, app.getVideoPlaying().currentState);
        // The playing player must hold the video URL of the row at position 7, read from the
        // activity's own list.
        assertEquals(show.listBean.get(7).getVideo(), app.getVideoPlaying().url);
    }

    @Test
    public void dailyCardOpensTheDaysTag() {
        // With these two values stored before the feed opens, the feed is expected to start
        // TagIconActivity, where the guide test without them gets HintManActivity.
        com.orhanobut.hawk.Hawk.put("IsFrist", false);
        com.orhanobut.hawk.Hawk.put("IsVersion", com.lorlanor.cyvilio.util.Util.versionCode(org.robolectric.RuntimeEnvironment.getApplication()));
        MainActivity main = main();
        Intent card = startedLater(main, TagIconActivity.class);
        TagIconActivity icon = Robolectric.buildActivity(TagIconActivity.class, card).setup().get();
        assertTrue(icon.txtIconBottom.getText().toString().startsWith("#"));
        Backend.click(icon.btnFindIcon);
        ArticleListBean.DataBean.ListBean.TagListBean tag = shadowOf(icon).getNextStartedActivity().getParcelableExtra("TageBean");
        // The card's text is "#" followed by the tag name, and its button starts TagsActivity with
        // that same tag.
        assertEquals(icon.txtIconBottom.getText().toString(), "#" + tag.getName());
        assertTrue(icon.isFinishing());
        // Opening the card finishes it and leaves a DateTime entry in Hawk.
        assertTrue(com.orhanobut.hawk.Hawk.contains("DateTime"));
    }

    @Test
    public void firstRunGuideStepsLeadToCategoryTagsAndMenu() {
        MainActivity main = main();
        Intent guide = startedLater(main, HintManActivity.class);
        // The feed stores IsFrist as false by the time it starts the guide.
        assertEquals(false, com.orhanobut.hawk.Hawk.get("IsFrist"));
        HintManActivity hint = Robolectric.buildActivity(HintManActivity.class, guide).setup().get();
        assertEquals(View.VISIBLE, hint.rootOneView.getVisibility());
        // the newest article is in category 5
        ColumuActivity columu = open(hint, hint.imageOneView);
        assertEquals("数学", columu.tvTitle.getText().toString());
        Backend.click(hint.btnOneOk);
        assertEquals(View.VISIBLE, hint.rootTowView.getVisibility());
        Backend.click(hint.tvTowView);
        Backend.settle(100);
        // The second step opens the more-tags dialog as a fragment tagged MoreTagsDialog.
        assertTrue(hint.getSupportFragmentManager().findFragmentByTag("MoreTagsDialog") != null);
        Backend.click(hint.btnTowOk);
        assertEquals(View.VISIBLE, hint.rootThreeView.getVisibility());
        Backend.click(hint.imageThreeView);
        Intent login = shadowOf(hint).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The third step's picture opens LoginActivity with SKIP set to Menu.
        assertEquals("Menu", login.getStringExtra("SKIP"));
        Backend.click(hint.btnThreeOk);
        assertEquals(View.VISIBLE, hint.rootFourView.getVisibility());
        // Tapping the fourth step finishes the guide and stores IsFirstFour as false.
        Backend.click(hint.rootFourView);
        assertTrue(hint.isFinishing());
        assertEquals(false, com.orhanobut.hawk.Hawk.get("IsFirstFour"));
    }
}
