/*
 * Seeds comments, replies and a like between two users through the IApiWork calls. It then opens
 * the Messages tab of MenuActivity and checks the NoticeFragment and MessageFragment lists: first
 * page size, row texts, paging to the end, pull refresh, a page that failed to load being asked
 * for again, and error views when nothing is seeded. The user the API acts as follows Hawk's
 * "User", so the tests switch it with Hawk.put around each call and put A back before opening the
 * tab. Rows are reached through helpers of AuthorJobsTest.
 */
package com.lorlanor.cyvilio;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.fragment.MessageFragment;
import com.lorlanor.cyvilio.fragment.NoticeFragment;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Messages tab: notices and messages (replies and comment likes) from another user. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    static IApiWork api() {
        String rootUrl = RuntimeEnvironment.getApplication().getString(R.string.rootUrl);
        // Looks up the API from the rootUrl string resource on every call, so each caller gets it
        // for the configured backend.
        return (IApiWork) FetchNetWork.getInstance(IApiWork.class, rootUrl).getApiWork();
    }

    /** Logs in through the API (not the screen) and keeps the user in Hawk, as the app does. */
    static LoginBean.DataBean apiLogin(String phone) throws Exception {
        Backend.server();
        // The code request must come first, so that lastCode(phone) has a value for the login
        // request below.
        api().getCodeMessage(CreateMyMap.createMap(new String[]{"phone"}, new Object[]{phone})).execute();
        LoginBean.DataBean user = api().getLoginUser(CreateMyMap.createMap(new String[]{"phone", "verifyCode", "deviceType"},
                new Object[]{phone, Backend.server().lastCode(phone), 2})).execute().body().getData();
        // seed relies on this stored user to decide whether A or B makes the following API calls.
        Hawk.put("User", user);
        return user;
    }

    /** A comments on article 1; B replies to it `replies` times and likes it. Returns [A, B, commentId]. */
    static Object[] seed(String phoneA, String phoneB, int replies) throws Exception {
        LoginBean.DataBean a = apiLogin(phoneA);
        // As A, posts a comment on article 1.
        api().getCommentArticle(CreateMyMap.createMap(new String[]{"id", "comment"}, new Object[]{1, "A 的评论"})).execute();
        // Reads page 1 (size 20) of article 1's comments and takes entry 0 as the comment just
        // posted.
        int commentId = api().getCommentList(CreateMyMap.createMap(new String[]{"articleId", "page", "size"}, new Object[]{1, 1, 20}))
                .execute().body().getData().getList().get(0).getId();
        // Logging in as B replaces the stored user, so the replies and the like below come from B.
        LoginBean.DataBean b = apiLogin(phoneB);
        for (int i = 1; i <= replies; i++) {
            // Replies are numbered 1 to replies, so the newest reads "回复" + replies, for example
            // "回复20" when replies is 20.
            reply(commentId, "回复" + i);
        }
        api().getCommentLike(CreateMyMap.createMap(new String[]{"id"}, new Object[]{commentId})).execute();
        // Puts A back so the Messages tab lists what A received.
        Hawk.put("User", a);
        // Index 0 holds A's bean, index 1 B's bean and index 2 the comment id as an Integer;
        // callers cast each entry.
        return new Object[]{a, b, commentId};
    }

    static void reply(int commentId, String text) throws Exception {
        api().getCommentArticle(CreateMyMap.createMap(new String[]{"id", "parentId", "comment"}, new Object[]{1, commentId, text})).execute();
    }

    /** The Messages tab of MenuActivity; returns its child fragment of the given class. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T messagesTab(Class<T> cls) {
        return messagesTab(AuthorJobsTest.menu(), cls);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T messagesTab(MenuActivity menu, Class<T> cls) {
        // Selects the Messages radio button, lays out the tab, then scans its child fragments for
        // the first instance of cls. It throws AssertionError if none is found.
        Backend.click(menu.rbMessage);
        Backend.settle(100);
        AuthorJobsTest.layout(menu.messageMenuFragment.getView()); // the ViewPager makes its pages on layout
        Backend.settle(100);
        for (Fragment f : menu.messageMenuFragment.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.listContent);
    }

    static String text(RecyclerView list, int position, int id) {
        // Finds the TextView with the given id inside the row at position and returns its text.
        return ((TextView) AuthorJobsTest.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void noticesPageRefreshAndOpenArticle() throws Exception {
        Object[] seeded = seed("13900601001", "13900601002", 20);
        NoticeFragment notices = messagesTab(NoticeFragment.class);
        RecyclerView list = list(notices);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21); // 20 a page + footer
        String nickB = ((LoginBean.DataBean) seeded[1]).getNickname();
        // The like comes first because seed posts it after all the replies.
        assertEquals(nickB + " 赞了你在《第一次用望远镜看月亮》下的评论", text(list, 0, R.id.textMsgContent));
        AuthorJobsTest.scrollToEnd(list, 3 + 20 + 1 + 1); // 3 system notices, 20 replies, 1 like, footer

        Hawk.put("User", seeded[1]);
        // B posts one more reply; A is stored again before the refresh, so the list is A's.
        reply((int) seeded[2], "新回复");
        Hawk.put("User", seeded[0]);
        // Calls onRefresh directly, as a pull would. The list returns to one page of 21, with the
        // new reply on top.
        notices.onRefresh();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(nickB + " 回复了你在《第一次用望远镜看月亮》下的评论", text(list, 0, R.id.textMsgContent));

        // Tapping the top notice must open ProductActivity for article 1, the article seed
        // commented on.
        Backend.click(AuthorJobsTest.row(list, 0));
        Intent open = shadowOf(notices.getActivity()).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), open.getComponent().getClassName());
        // The default 0 tells a missing extra apart from the expected 1.
        assertEquals(1, open.getIntExtra("ArticleId", 0));
    }

    @Test
    public void messagesShowRepliesAndLikesWithPagingAndRefresh() throws Exception {
        Object[] seeded = seed("13900601011", "13900601012", 20);
        MessageFragment messages = messagesTab(MessageFragment.class);
        RecyclerView list = list(messages);
        // 20 rows on the first page plus the footer make 21.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        String nickB = ((LoginBean.DataBean) seeded[1]).getNickname();
        // Row 0 is the like; row 1 is the newest reply, "回复20", from the 20 seeded.
        assertEquals(nickB + " 赞了我的评论", text(list, 0, R.id.textMsgName));
        assertEquals(nickB + " 回复了我", text(list, 1, R.id.textMsgName));
        assertEquals("回复20", text(list, 1, R.id.textMsgContent));
        // 20 replies plus 1 like make 21 messages, plus the footer, for 22 items.
        AuthorJobsTest.scrollToEnd(list, 21 + 1);

        Hawk.put("User", seeded[1]);
        reply((int) seeded[2], "新回复");
        Hawk.put("User", seeded[0]);
        messages.onRefresh();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // After the refresh, the reply posted last is the newest row.
        assertEquals("新回复", text(list, 0, R.id.textMsgContent));
    }

    @Test
    public void messagesPageThatFailedToLoadIsAskedForAgain() throws Exception {
        seed("13900601021", "13900601022", 20); // 21 messages: 2 pages
        // Built here and kept as a controller so the test can pause and resume this screen later.
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class).setup();
        Backend.settle(100);
        MessageFragment messages = messagesTab(screen.get(), MessageFragment.class);
        RecyclerView list = list(messages);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);

        Backend.stop(); // the network is down while page 2 loads
        AuthorJobsTest.layout(list);
        // After a layout, a large scroll reaches the footer and asks for page 2 while the server
        // is stopped.
        list.scrollBy(0, 100000);
        Backend.settle(1100);
        // Waits one more second of wall-clock time. The count must still be 21, so the failed page
        // added no rows.
        long failed = System.currentTimeMillis() + 1000;
        Backend.waitFor(() -> System.currentTimeMillis() > failed);
        assertEquals(21, list.getAdapter().getItemCount());

        seed("13900601021", "13900601022", 20); // the backend is back, with the same messages
        screen.pause().resume(); // the user comes back to the tab and swipes on
        Backend.settle(100);
        // Scrolls back to the top, then to the end again, so page 2 is asked for once more.
        list.scrollBy(0, -100000);
        AuthorJobsTest.scrollToEnd(list, 21 + 1);
        // Newest first: index 0 is the like and indexes 1 to 20 run from "回复20" down to "回复1", so
        // the last row holds the oldest reply.
        assertEquals("回复1", text(list, 20, R.id.textMsgContent));
    }

    /** The title view of the strip that shows this text. */
    static TextView title(View view, String text) {
        // Searches depth first and returns the first TextView whose text equals text exactly;
        // returns null if none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = title(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void tabTitlesShareTheStripWidthOnADenseScreen() {
        Backend.server();
        NoticeFragment notices = messagesTab(NoticeFragment.class);
        View strip = notices.getParentFragment().getView().findViewById(R.id.magicIndicator);
        // xxhdpi has a density of 3, so 64 dp becomes 64 × 3 = 192 px.
        int width = (int) notices.getResources().getDimension(R.dimen.space_8BU); // 64 dp in px
        assertEquals(192, width);
        // Both titles get half the width, 192 / 2 = 96 px, as their bounds, so together they fill
        // the strip.
        assertEquals(width / 2, title(strip, "通知").getMinWidth());
        assertEquals(width / 2, title(strip, "消息").getMaxWidth());
    }

    @Test
    public void aMessageOfAnotherKindShowsTheSendersName() throws Exception {
        // With one reply, A has two messages, the reply and the like, so the list shows 2 rows
        // plus the footer: 3 items.
        Object[] seeded = seed("13900602501", "13900602502", 1);
        // the backend's newest message for A, B's like, comes as a kind other than reply (1) or like (2)
        java.util.List<?> users = org.robolectric.util.ReflectionHelpers.getField(Backend.server(), "users");
        Object a = users.stream().filter(u -> "13900602501".equals(org.robolectric.util.ReflectionHelpers.getField(u, "phone")))
                .findFirst().get();
        java.util.List<?> notes = org.robolectric.util.ReflectionHelpers.getField(a, "messages");
        // Reads the stub server's private fields by reflection and sets type 3 on the last entry
        // of A's messages.
        org.robolectric.util.ReflectionHelpers.setField(notes.get(notes.size() - 1), "type", 3);
        MessageFragment messages = messagesTab(MessageFragment.class);
        RecyclerView list = list(messages);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String nickB = ((LoginBean.DataBean) seeded[1]).getNickname();
        // For a type other than 1 or 2, the name row shows only the nickname, with no action
        // added.
        assertEquals(nickB, text(list, 0, R.id.textMsgName));
        assertEquals(nickB + " 回复了我", text(list, 1, R.id.textMsgName));
    }

    @Test
    public void loggedOutTabShowsErrorViews() {
        // Seeds nothing and puts no user in Hawk in this test.
        Backend.server();
        NoticeFragment notices = messagesTab(NoticeFragment.class);
        // The sibling MessageFragment, found among the children of the tab that holds the notices.
        MessageFragment messages = (MessageFragment) notices.getParentFragment().getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MessageFragment).findFirst().get();
        // Waits until both error roots are visible. Both lists must then have no items at all, not
        // even a footer.
        Backend.waitFor(() -> notices.getView().findViewById(R.id.rootError).getVisibility() == View.VISIBLE
                && messages.getView().findViewById(R.id.rootError).getVisibility() == View.VISIBLE);
        assertEquals(0, list(notices).getAdapter().getItemCount());
        assertEquals(0, list(messages).getAdapter().getItemCount());
    }
}
