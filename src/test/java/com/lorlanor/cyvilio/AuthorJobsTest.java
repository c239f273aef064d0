/*
 * Robolectric tests that drive the app's author screens against a running backend: opening an
 * author's pages from an article, paging their articles, following and unfollowing, the
 * followed-authors list, and the author groups on the Find tab. Shared helpers open an article,
 * follow its author link or share-sheet avatar, capture the next started activity, lay out lists
 * and scroll them to load more pages. A follow is checked in three places: the Hawk-stored "User"
 * follow ids, the article's detailBean and the backend's liked-author list. Most tests start with
 * Backend.server() and some log in, and each then waits for the screen's data before acting on it.
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.AuthorLikedListBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.fragment.AuthorClassifyFragment;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Author jobs: author pages, follow and unfollow, followed authors, author groups. */
@RunWith(RobolectricTestRunner.class)
public class AuthorJobsTest {

    /** Article 6 is by author 3 (机器人阿杰, 5 articles: 6 to 10). */
    private static ProductActivity article(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("ArticleId", id);
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // Callers read product.detailBean, so this returns only after the article's detail has
        // arrived; the extra 500 ms lets the page's remaining startup work run.
        Backend.waitFor(() -> product.detailBean != null);
        Backend.settle(500);
        return product;
    }

    /** The article page's author link (called by the page's script). */
    private static Intent authorLink(ProductActivity product) {
        ((ProductActivity.JsAuthor) shadowOf(product.webView).getJavascriptInterface("author")).load(3);
        // The activity starts the author page, and its intent is taken from the started-activity
        // queue.
        return next(product, CollectDetailActivity.class);
    }

    /** The avatar in the article's share sheet. */
    private static Intent shareSheetAvatar(ProductActivity product) {
        // The share sheet appears only after the click's posted work runs, so the settle comes
        // before the fragment lookup by its tag.
        Backend.click(product.btnProShare);
        Backend.settle(500);
        DialogFragment sheet = (DialogFragment) product.getSupportFragmentManager().findFragmentByTag("ProductShareDialog");
        Backend.click(sheet.getDialog().findViewById(R.id.imageIcon));
        return next(product, SpecialCollectDetailActivity.class);
    }

    static Intent next(android.app.Activity from, Class<?> cls) {
        // Robolectric removes the intent from the queue, so a second call returns the activity
        // started after it; the assert fails fast if another screen opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The menu screen with its first tab shown (its window and fragments come with the next frames). */
    static MenuActivity menu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // A 100 ms settle lets the first frames run so the window and the first tab's fragments
        // exist.
        Backend.settle(100);
        return menu;
    }

    /** Lays the view out as on a 1000 x 2000 px screen (a ViewPager makes its pages, a list binds its rows). */
    static void layout(View view) {
        // EXACTLY specs force the 1000 x 2000 size whatever the view's own layout params ask for,
        // and layout then places the children so a RecyclerView binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.settle(100);
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll, so up to five rounds of a 50 ms settle and a
        // fresh layout give the row time to be bound; the assert message then reports the item and
        // child counts.
        list.scrollToPosition(position);
        for (int i = 0; i < 5 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            Backend.settle(50);
            layout(list);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " of " + list.getAdapter().getItemCount() + ", children " + list.getChildCount(), holder != null);
        return holder.itemView;
    }

    /** Swipes to the end of the list and lets the 1 s delayed next-page request run. */
    static void scrollToEnd(RecyclerView list, int expectedCount) {
        // The list needs a size before it can scroll; 100000 px goes past any end and so triggers
        // the next-page load, and 1100 ms covers its 1 s delay.
        layout(list);
        list.scrollBy(0, 100000);
        Backend.settle(1100);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == expectedCount);
    }

    private static CheckBox box(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    private static List<Integer> storedFollows() {
        // The app keeps the user's follow ids in the Hawk "User" bean and updates them after a
        // follow answer.
        return ((LoginBean.DataBean) Hawk.get("User")).getLikeAuthorIds();
    }

    /** What the backend holds as followed for the logged-in user. */
    private static List<Integer> serverFollows() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // The backend is asked directly through the API, so this check is independent of what the
        // screens show.
        for (AuthorLikedListBean.DataBean.AuthorsBean a : MessageJobsTest.api().getAuthorLikedListBean().execute().body().getData().getAuthors()) {
            ids.add(a.getId());
        }
        return ids;
    }

    private static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void authorPageFromArticlePagesAndOpensArticle() {
        Backend.server();
        ProductActivity product = article(6);
        ActivityController<CollectDetailActivity> controller = Robolectric.buildActivity(CollectDetailActivity.class, authorLink(product));
        // The size is set before setup so the first request already uses it; with one row before
        // and one after the articles, 5 articles at 2 a page give counts 4, then 6, then 7.
        controller.get().size = 2; // 2 a page, so the author's 5 articles come in 3 pages
        CollectDetailActivity detail = controller.setup().get();
        Backend.settle(100);
        Backend.waitFor(() -> detail.collectDetailAdapter.getItemCount() == 1 + 2 + 1);
        assertEquals("机器人阿杰", detail.tvTitle.getText().toString());
        // Row 0 is the author header with the author's description; the articles start at row 1.
        assertEquals("会编程的孩子不怕机器", shown(row(detail.listContent, 0), R.id.tvContent));
        scrollToEnd(detail.listContent, 1 + 4 + 1);
        scrollToEnd(detail.listContent, 1 + 5 + 1);
        assertEquals("给孩子的第一堂编程课", shown(row(detail.listContent, 1), R.id.tvTitle));
        Backend.click(row(detail.listContent, 1));
        assertEquals(6, next(detail, ProductActivity.class).getIntExtra("ArticleId", 0));
    }

    @Test
    public void authorPageFromShareSheetShowsDetailAndHotAndNewPages() throws Exception {
        Backend.server();
        ProductActivity product = article(6);
        ActivityController<SpecialCollectDetailActivity> controller =
                Robolectric.buildActivity(SpecialCollectDetailActivity.class, shareSheetAvatar(product)).create();
        SpecialCollectDetailActivity page = controller.get();
        for (Fragment f : page.fragments) {
            ReflectionHelpers.setField(f, "size", 2); // 2 a page: 3 pages of the author's 5 articles
        }
        controller.start().postCreate(null).resume().visible();
        Backend.waitFor(() -> page.tvHeader.getText().length() > 0);
        assertEquals("会编程的孩子不怕机器", page.tvHeader.getText().toString());
        assertEquals("机器人阿杰", page.tvName.getText().toString());
        for (Fragment f : page.fragments) { // hot, then new
            RecyclerView list = f.getView().findViewById(R.id.listContent);
            // These lists have no header, so 2 articles plus one row make 3, then 5 and 6 after
            // the two later pages.
            Backend.waitFor(() -> list.getAdapter().getItemCount() == 2 + 1);
            scrollToEnd(list, 4 + 1);
            scrollToEnd(list, 5 + 1);
        }
        // The second fragment is the newest-first tab, whose top row is article 6.
        RecyclerView newest = page.fragments.get(1).getView().findViewById(R.id.listContent);
        assertEquals("给孩子的第一堂编程课", shown(row(newest, 0), R.id.tvTitle));
        Backend.click(row(newest, 0));
        assertEquals(6, next(page, ProductActivity.class).getIntExtra("ArticleId", 0));
    }

    @Test
    public void followOnAuthorPagesReachesServerHawkAndArticle() throws Exception {
        Backend.server();
        Backend.login("13900600001", "Product");
        ProductActivity product = article(6);
        CollectDetailActivity detail = open(CollectDetailActivity.class, authorLink(product));
        Backend.waitFor(() -> detail.collectDetailAdapter.getItemCount() > 1);
        // Row 0 is the author header, whose checkbox follows author 3.
        Backend.click(box(detail.listContent, 0, R.id.checkCollect));
        Backend.waitFor(() -> storedFollows().contains(3));
        // The article page opened earlier reflects the follow in its own detailBean.
        assertEquals(1, product.detailBean.getIsAuthorLike());
        assertEquals(List.of(3), serverFollows());

        SpecialCollectDetailActivity page = open(SpecialCollectDetailActivity.class, shareSheetAvatar(product));
        // Opened after the follow, the share-sheet page starts already checked, so clicking it
        // unfollows.
        assertTrue(page.checkBox.isChecked());
        Backend.click(page.checkBox);
        Backend.waitFor(() -> !storedFollows().contains(3));
        assertEquals(0, product.detailBean.getIsAuthorLike());
        assertFalse(page.checkBox.isChecked());
        assertEquals(List.of(), serverFollows());
    }

    @Test
    public void loggedOutFollowOpensLogin() {
        Backend.server();
        LikeAuthorBean.DataBean.AuthorsBean author = new LikeAuthorBean.DataBean.AuthorsBean();
        author.setId(2);
        author.setNickname("小虫博士");
        // No login has happened, so each follow click below starts LoginActivity with SKIP set to
        // "CollectDetail" instead of following; the same extras are reused for both author pages
        // through copies with a new target class.
        Intent intent = new Intent().putExtra("Author", author);

        CollectDetailActivity detail = open(CollectDetailActivity.class,
                new Intent(intent).setClass(RuntimeEnvironment.getApplication(), CollectDetailActivity.class));
        Backend.waitFor(() -> detail.collectDetailAdapter.getItemCount() > 1);
        CheckBox header = box(detail.listContent, 0, R.id.checkCollect);
        Backend.click(header);
        // The box stays unticked after the click because no follow was made.
        assertFalse(header.isChecked());
        assertEquals("CollectDetail", next(detail, LoginActivity.class).getStringExtra("SKIP"));

        SpecialCollectDetailActivity page = open(SpecialCollectDetailActivity.class,
                new Intent(intent).setClass(RuntimeEnvironment.getApplication(), SpecialCollectDetailActivity.class));
        Backend.click(page.checkBox);
        assertFalse(page.checkBox.isChecked());
        assertEquals("CollectDetail", next(page, LoginActivity.class).getStringExtra("SKIP"));

        MenuActivity menu = menu();
        RecyclerView groups = authorGroups(menu);
        Backend.click(box(groups, 0, R.id.checkBoxOne));
        // The row is fetched again after a short settle, since the click's posted work can rebind
        // it.
        Backend.settle(10);
        assertFalse(box(groups, 0, R.id.checkBoxOne).isChecked());
        assertEquals("CollectDetail", next(menu, LoginActivity.class).getStringExtra("SKIP"));
    }

    @Test
    public void followedAuthorsListOpensAndUnfollows() throws Exception {
        Backend.server();
        Backend.login("13900600011", "Menu");
        for (int id : new int[]{1, 5}) {
            // Authors 1 and 5 are followed through the API before any screen opens, so the list
            // loads both from the backend.
            MessageJobsTest.api().getLikeAuthor(CreateMyMap.createMap(new String[]{"authorId"}, new Object[]{id})).execute();
        }
        MenuActivity menu = menu();
        Backend.click(menu.rbMine);
        Backend.settle(100);
        Backend.click(menu.findViewById(R.id.btnMenuFollow));
        CollectActivity follows = open(CollectActivity.class, next(menu, CollectActivity.class));
        Backend.waitFor(() -> follows.collectAdapter.getItemCount() == 2);
        assertEquals("画画的兔子", shown(row(follows.listContent, 0), R.id.tvName));
        assertEquals("星河叔叔", shown(row(follows.listContent, 1), R.id.tvName));

        Backend.click(row(follows.listContent, 0));
        // Row 0 is author 5 (画画的兔子), passed to the author page with isLike 1.
        LikeAuthorBean.DataBean.AuthorsBean opened = next(follows, SpecialCollectDetailActivity.class).getParcelableExtra("Author");
        assertEquals(5, opened.getId());
        assertEquals(1, opened.getIsLike());

        Backend.click(box(follows.listContent, 0, R.id.checkBoxLike));
        // The unfollow changes the row's bean first; the settle then lets the row rebind before
        // its box is read.
        Backend.waitFor(() -> follows.authorLists.get(0).getIsLike() == 0);
        Backend.settle(10);
        assertFalse(box(follows.listContent, 0, R.id.checkBoxLike).isChecked());
        assertEquals(List.of(1), serverFollows());
    }

    /** The Find tab's second page (作者) of MenuActivity, with its groups loaded. */
    private static RecyclerView authorGroups(MenuActivity menu) {
        ((ViewPager) menu.findMenuFragment.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        Backend.settle(100);
        Fragment groups = menu.findMenuFragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AuthorClassifyFragment).findFirst().get();
        RecyclerView list = groups.getView().findViewById(R.id.listContent);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        return list;
    }

    @Test
    public void authorGroupsOpenMoreAuthorsWhereFollowsSyncBack() throws Exception {
        Backend.server();
        Backend.login("13900600021", "Menu");
        MenuActivity menu = menu();
        RecyclerView groups = authorGroups(menu);
        assertEquals("科学达人", shown(row(groups, 0), R.id.tvName));
        assertEquals("小虫博士", shown(row(groups, 0), R.id.tvMenuAuthorTow));
        // In group 0, the second author is 小虫博士 (id 2), so checkBoxTow follows author 2.
        Backend.click(box(groups, 0, R.id.checkBoxTow));
        Backend.waitFor(() -> storedFollows().contains(2));

        Backend.click(row(groups, 0).findViewById(R.id.btnMoreAuthor));
        MoreAuthorsActivity more = open(MoreAuthorsActivity.class, next(menu, MoreAuthorsActivity.class));
        assertEquals("科学达人", more.tvTitle.getText().toString());
        assertEquals(2, more.authorsMoreAdapter.getItemCount());
        assertEquals("星河叔叔", shown(row(more.listContent, 0), R.id.tvName));
        // Row 1 is author 2, already ticked from the follow on the groups list.
        assertTrue(box(more.listContent, 1, R.id.checkBoxLike).isChecked());

        Backend.click(box(more.listContent, 0, R.id.checkBoxLike));
        Backend.waitFor(() -> storedFollows().contains(1));
        Backend.click(box(more.listContent, 1, R.id.checkBoxLike));
        Backend.waitFor(() -> !storedFollows().contains(2));
        assertEquals(List.of(1), serverFollows());
        Backend.settle(10);
        // After following author 1 and unfollowing author 2 on the more-authors page, the groups
        // list shows the same state once its rows rebind.
        assertTrue(box(groups, 0, R.id.checkBoxOne).isChecked());
        assertFalse(box(groups, 0, R.id.checkBoxTow).isChecked());

        Backend.click(row(more.listContent, 0));
        assertEquals(1, ((LikeAuthorBean.DataBean.AuthorsBean) next(more, SpecialCollectDetailActivity.class)
                .getParcelableExtra("Author")).getId());
    }

    /** Waits this long in real time while the main looper runs (late network answers arrive). */
    private static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // waitFor keeps running the main looper until the real clock passes the end time, so
        // answers that arrive meanwhile are delivered.
        Backend.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void authorsPageLeftWhileASubscribeIsInFlight() throws Exception {
        MessageJobsTest.apiLogin("13900600097");
        ActivityController<android.support.v4.app.FragmentActivity> screen =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        com.lorlanor.cyvilio.fragment.AuthorFragment authors = com.lorlanor.cyvilio.fragment.AuthorFragment.newInstance();
        // The author list fragment is hosted in a plain FragmentActivity, so leaving the page is
        // just destroying that activity.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, authors).commitNow();
        RecyclerView list = authors.getView().findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // An EventBus post with value 0 and tag "LikeAuthor" ticks the first author's box and
        // sends the follow request.
        org.simple.eventbus.EventBus.getDefault().post(0, "LikeAuthor"); // the first author's box is ticked
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // past the pending layout
        // Polling sleeps the test thread, up to 250 times 20 ms, about 5 s, without running the
        // main looper, so the backend records the follow while its answer stays queued.
        for (int i = 0; i < 250 && serverFollows().isEmpty(); i++) {
            Thread.sleep(20); // the request reaches the backend; its answer waits for the main looper
        }
        assertEquals(1, serverFollows().size());
        Thread.sleep(100);
        // The activity is destroyed before the queued answer is handled.
        screen.pause().stop().destroy(); // the user has left the page
        // The test passes only if handling that answer after the page is gone throws nothing.
        runFor(1000); // the late answer reaches a page that is gone, and must not fail
    }
}
