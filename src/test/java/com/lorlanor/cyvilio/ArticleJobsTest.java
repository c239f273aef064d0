/*
 * Robolectric tests that drive the article screen and what it opens through taps and direct calls,
 * then check results both on screen and on the server. Most tests start from openFromFeed, which
 * launches MainActivity, taps the first page of its inner pager and builds ProductActivity from
 * the intent that tap starts. Server state is read separately through api(), detail() and
 * comments(). Backend.waitFor polls conditions that change only after asynchronous replies.
 * Several tests read private fields through ReflectionHelpers, so renaming those fields breaks the
 * tests.
 */
package com.lorlanor.cyvilio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.CommentListBean;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.orhanobut.hawk.Hawk;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article jobs (ProductActivity and the screens and dialogs it opens) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /** The newest article, first on the home feed: the one these tests open. */
    static final int FIRST_ARTICLE = 25;

    /** Screens left from earlier tests stay registered on the (static) bus: start each test without them. */
    @Before
    public void freshBus() {
        ((List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscriptions")).clear();
    }

    @Test
    public void readArticleAndOpenRelated() {
        ProductActivity product = openFromFeed();
        ProductDetailBean.DataBean.DetailBean detail = product.detailBean;
        assertEquals(FIRST_ARTICLE, detail.getId());
        // The header picture arrives asynchronously, so it is polled for before the other checks.
        Backend.waitFor(() -> product.imageHeader.getDrawable() != null);
        assertEquals(detail.getContentUrl(), shadowOf(product.webView).getLastLoadedUrl());
        assertTrue(count(detail, "likeQuantity") > 0);
        assertEquals(product.tipArticlesBeanList.size(), product.listContent.getAdapter().getItemCount());
        assertEquals(product.commentList.size(), product.barrages.size());

        // item() lays the list out first; tapping row 0 must start ProductActivity with that
        // related article's id as ArticleId.
        Backend.click(item(product.listContent, 0));
        assertEquals(product.tipArticlesBeanList.get(0).getId(),
                Backend.started(ProductActivity.class).getIntExtra("ArticleId", 0));
    }

    /**
     * Two failing loads, id 999 and an HTTP 500 answer, must each end with the error snackbar
     * shown and no fragment tagged ProgressDialog left.
     */
    @Test
    public void articleThatCannotBeReadClosesItsProgress() {
        Backend.server();
        String error = RuntimeEnvironment.getApplication().getString(R.string.error);
        // an article the backend no longer has
        ProductActivity gone = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("ArticleId", 999)).setup().get();
        Backend.waitFor(() -> snackbar(gone, error) && gone.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);
        // a server that answers with an HTTP error
        Backend.failWith(500);
        ProductActivity failed = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("ArticleId", FIRST_ARTICLE)).setup().get();
        Backend.waitFor(() -> snackbar(failed, error) && failed.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);
        assertNull(failed.detailBean);
        Backend.server();
    }

    /**
     * Each tap is checked three ways: the checkbox, the screen bean's isLike and likeQuantity, and
     * the server's own isLike read through detail().
     */
    @Test
    public void likeAndUnlike() throws Exception {
        login("13940000001");
        ProductActivity product = openFromFeed();
        int likes = count(product.detailBean, "likeQuantity");
        Backend.click(product.btnProLike);
        Backend.waitFor(() -> product.detailBean.getIsLike() == 1);
        assertTrue(product.btnProLike.isChecked());
        assertEquals(likes + 1, count(product.detailBean, "likeQuantity"));
        assertEquals(1, detail(FIRST_ARTICLE).getIsLike());

        Backend.click(product.btnProLike);
        Backend.waitFor(() -> product.detailBean.getIsLike() == 0);
        assertFalse(product.btnProLike.isChecked());
        assertEquals(likes, count(product.detailBean, "likeQuantity"));
        assertEquals(0, detail(FIRST_ARTICLE).getIsLike());
    }

    /** Logged out, like and follow open the login (SKIP "Product"); after login both states come back. */
    @Test
    public void loggedOutLikeAndFollowOpenLoginThenStatesAreRestored() throws Exception {
        String phone = "13940000002";
        login(phone);
        ProductDetailBean.DataBean.DetailBean liked = detail(FIRST_ARTICLE);
        // While logged in, the like and the follow are recorded on the server. Clearing the Hawk
        // User then logs the app out, so the screen opens with isLike 0 even though the server has
        // the article liked.
        api().getArticleLike(CreateMyMap.createMap(new String[]{"id"}, new Object[]{liked.getId()})).execute();
        api().getLikeAuthor(CreateMyMap.createMap(new String[]{"authorId"}, new Object[]{liked.getAuthorId()})).execute();
        Hawk.put("User", null);

        ProductActivity product = openFromFeed();
        assertEquals(0, product.detailBean.getIsLike());
        Backend.click(product.btnProLike);
        // While logged out, the tap only opens login and the checkbox stays off.
        assertFalse(product.btnProLike.isChecked());
        assertEquals("Product", Backend.started(LoginActivity.class).getStringExtra("SKIP"));

        Dialog sheet = shareSheet(product);
        CheckBox follow = sheet.findViewById(R.id.checkboxBtn);
        Backend.click(follow);
        assertFalse(follow.isChecked());
        assertEquals("Product", Backend.started(LoginActivity.class).getStringExtra("SKIP"));

        // After logging in with SKIP Product, the still-open screen and sheet must show the
        // server's like and follow. The followed author's box is also disabled.
        Backend.login(phone, "Product");
        assertTrue(product.btnProLike.isChecked());
        assertEquals(1, product.detailBean.getIsLike());
        assertEquals(1, product.detailBean.getIsAuthorLike());
        assertTrue(follow.isChecked());
        assertFalse(follow.isEnabled());
    }

    @Test
    public void commentsPageAndAnEmptyCommentIsRefused() throws Exception {
        login("13940000003");
        // Posting 21 comments guarantees a second page even on an empty article; total also counts
        // comments left by other tests.
        for (int i = 0; i < 21; i++) {
            api().getCommentArticle(CreateMyMap.createMap(new String[]{"id", "comment"}, new Object[]{FIRST_ARTICLE, "第" + i + "条"})).execute();
        }
        int total = comments(FIRST_ARTICLE);
        CommentActivity comment = openComments(openFromFeed());
        // The adapter holds the loaded comments plus one row, so 21 is the 20 of page one.
        // Scrolling to row 20 loads page two, giving min(total, 40) + 1, for example 34 for 33
        // comments.
        assertEquals(21, comment.commentAdapter.getItemCount());
        comment.listContent.scrollToPosition(20);
        Backend.waitFor(() -> comment.commentAdapter.getItemCount() == Math.min(total, 40) + 1);

        // Text made only of spaces must be refused with the prompt, and the server's total must
        // not change.
        comment.edtBottom.setText("  ");
        Backend.click(comment.btnSend);
        Backend.waitFor(() -> snackbar(comment, "请输入评论内容"));
        assertEquals(total, comments(FIRST_ARTICLE));
    }

    @Test
    public void commentsPulledToRefreshWhileTheNextPageWaitsShowPageOneOnly() throws Exception {
        login("13940002901");
        // More than 40 comments ensure that a third page exists.
        while (comments(FIRST_ARTICLE) <= 40) {
            api().getCommentArticle(CreateMyMap.createMap(new String[]{"id", "comment"}, new Object[]{FIRST_ARTICLE, "再一条"})).execute();
        }
        CommentActivity comment = openComments(openFromFeed());
        DiscoverJobsTest.loadMore(comment.listContent, 40);
        // at the end again page 3 is asked for a second later; the pull comes first, and the
        // backend holds its reply until that second is over
        comment.listContent.scrollToPosition(40);
        Backend.settle(100);
        synchronized (Backend.server()) {
            comment.onRefresh();
            Backend.settle(1100);
        }
        // Waiting until the list leaves 40 rows, and then another 1.1 s, lets the delayed page-3
        // reply arrive too; the list must still hold only page one's 20 rows.
        Backend.waitFor(() -> commentList(comment).size() != 40);
        Backend.settle(1100);
        assertEquals(20, commentList(comment).size());
    }

    @Test
    public void postReplyAndLikeAComment() throws Exception {
        login("13940000004");
        ProductActivity product = openFromFeed();
        CommentActivity comment = openComments(product);
        int total = comments(FIRST_ARTICLE);
        comment.edtBottom.setText("写得真好");
        Backend.click(comment.btnSend);
        // The posted comment must raise the article screen's commentQuantity, appear first in the
        // list and show the success snackbar.
        Backend.waitFor(() -> total + 1 == count(product.detailBean, "commentQuantity"));
        Backend.waitFor(() -> "写得真好".equals(commentList(comment).get(0).getContent()));
        Backend.waitFor(() -> snackbar(comment, "评论成功"));
        // feed is the MainActivity kept by openFromFeed; its comment counter must show the new
        // total too.
        TextView feedCount = (TextView) find(feed.getWindow().getDecorView(), R.id.tvMainComment).get(0);
        assertEquals(String.valueOf(total + 1), feedCount.getText().toString());

        Backend.click(item(comment.listContent, 0));
        Backend.waitFor(() -> comment.getSupportFragmentManager().findFragmentByTag("CommentDialog") != null);
        DialogFragment reply = (DialogFragment) comment.getSupportFragmentManager().findFragmentByTag("CommentDialog");
        String name = commentList(comment).get(0).getNickname();
        // btnReply in row 0's CommentDialog turns the next send into a reply to that comment's
        // author, shown as 回复 name: text.
        Backend.click(reply.getDialog().findViewById(R.id.btnReply));
        comment.edtBottom.setText("谢谢");
        Backend.click(comment.btnSend);
        Backend.waitFor(() -> "谢谢".equals(commentList(comment).get(0).getContent()));
        assertEquals(name, commentList(comment).get(0).getParentNickname());
        assertTrue(StartTest.texts(item(comment.listContent, 0)).contains("回复 " + name + ": 谢谢"));

        // The reply now sits at row 0, so row 1 is the comment posted above, which starts with no
        // likes. Each tap toggles isLike and moves the count between 0 and 1.
        Backend.click(item(comment.listContent, 1).findViewById(R.id.checkCommentLike));
        Backend.waitFor(() -> commentList(comment).get(1).getIsLike() == 1);
        assertEquals(1, commentList(comment).get(1).getLikeQuantity());
        Backend.click(item(comment.listContent, 1).findViewById(R.id.checkCommentLike));
        Backend.waitFor(() -> commentList(comment).get(1).getIsLike() == 0);
        assertEquals(0, commentList(comment).get(1).getLikeQuantity());
    }

    @Test
    public void shareSheetSharesLinksFollowsTheAuthorAndOpensTheAuthorsPages() throws Exception {
        login("13940000005");
        ProductActivity product = openFromFeed();
        String[] names = {"微信朋友圈", "微信", "新浪微博", "QQ"};
        // Rows 0 to 3 of the share list must each end in a dialog saying that share succeeded; a
        // new sheet is opened for each row.
        for (int i = 0; i < names.length; i++) {
            Backend.click(item(shareSheet(product).findViewById(R.id.listShare), i));
            String shared = names[i] + "分享成功";
            Backend.waitFor(() -> StartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(shared));
        }

        Dialog sheet = shareSheet(product);
        CheckBox follow = sheet.findViewById(R.id.checkboxBtn);
        Backend.click(follow);
        // The box is disabled once the follow is done; the bean and the server must both record
        // the follow.
        Backend.waitFor(() -> !follow.isEnabled());
        assertTrue(follow.isChecked());
        assertEquals(1, product.detailBean.getIsAuthorLike());
        assertEquals(1, detail(FIRST_ARTICLE).getIsAuthorLike());

        // other is an index into the sheet's article list that is not the open article: 1 if row 0
        // is this article, otherwise 0.
        int other = product.articleList.get(0).getId() == FIRST_ARTICLE ? 1 : 0;
        Backend.click(item(sheet.findViewById(R.id.listContent), other));
        assertEquals(product.articleList.get(other).getId(), Backend.started(ProductActivity.class).getIntExtra("ArticleId", 0));
        // The author icon opens SpecialCollectDetailActivity with the author's id in the Author
        // parcelable.
        Backend.click(shareSheet(product).findViewById(R.id.imageIcon));
        Intent author = Backend.started(SpecialCollectDetailActivity.class);
        assertEquals(product.detailBean.getAuthorId(),
                author.<LikeAuthorBean.DataBean.AuthorsBean>getParcelableExtra("Author").getId());
    }

    @Test
    public void shareSheetLeavesTheBusWhenClosedByTheBackKeyOrByAnotherArticle() throws Exception {
        login("13940002501");
        ProductActivity product = openFromFeed();
        CheckBox closedFollow = shareSheet(product).findViewById(R.id.checkboxBtn);
        // The sheet is closed with the back key; its fragment must leave the manager before a new
        // sheet is opened.
        sheet(product, "ProductShareDialog").onBackPressed();
        Backend.waitFor(() -> product.getSupportFragmentManager().findFragmentByTag("ProductShareDialog") == null);

        Dialog sheet = shareSheet(product);
        // This fragment is kept to check that its subscription is gone after it closes by opening
        // another article.
        Object shown = product.getSupportFragmentManager().findFragmentByTag("ProductShareDialog");
        CheckBox follow = sheet.findViewById(R.id.checkboxBtn);
        Backend.click(follow);
        Backend.waitFor(() -> !follow.isEnabled());
        // the follow reached the open sheet only, not the one closed with the back key
        assertFalse(closedFollow.isChecked());

        int other = product.articleList.get(0).getId() == FIRST_ARTICLE ? 1 : 0;
        Backend.click(item(sheet.findViewById(R.id.listContent), other));
        Backend.waitFor(() -> product.getSupportFragmentManager().findFragmentByTag("ProductShareDialog") == null);
        // Reads EventBus's private subscription list and each entry's target field; no entry may
        // still point at the closed sheet.
        assertFalse(((List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscriptions")).stream()
                .anyMatch(s -> ReflectionHelpers.getField(s, "target") == shown));
    }

    @Test
    public void shareCardIsSavedAndSharedAndItsQrCodeOpensTheArticle() throws Exception {
        ProductActivity product = openFromFeed();
        int shares = count(product.detailBean, "shareQuantity");
        ShareProductActivity card = openCard(product);
        // A long press on the card's picture must open the article's contentUrl with ACTION_VIEW.
        card.imageScran.performLongClick();
        Backend.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent link = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(product.detailBean.getContentUrl(), link.getDataString());

        // Saving must count one share and hand a non-empty file to the media scanner.
        Backend.click(card.btnSave);
        Backend.waitFor(() -> count(product.detailBean, "shareQuantity") == shares + 1);
        Backend.waitFor(ArticleJobsTest::scanned);

        // opened again, its picture comes from the cache and its QR code at once: both before the card's layout
        shadowOf(product.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Backend.click(openCard(product).btnPyq);
        Backend.waitFor(() -> count(product.detailBean, "shareQuantity") == shares + 2);
        // A one-element array lets the lambda store the match. The lambda drains every
        // started-for-result intent and keeps the one with request code 1, whose EXTRA_INTENT is
        // checked below.
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        Backend.waitFor(() -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(product).getNextStartedActivityForResult()) != null; ) {
                chooser[0] = r.requestCode == 1 ? r : chooser[0];
            }
            return chooser[0] != null;
        });
        Intent send = chooser[0].intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().getClassName());
        // The shared picture must be a file that is not empty.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void shareCardWaitsForItsPictureAndIsMadeWhenThePictureFails() throws Exception {
        Backend.server();
        // Article 3 is read from the server and handed to the card directly, without going through
        // the feed.
        ProductDetailBean.DataBean.DetailBean article = detail(3);
        List<Runnable> queued = new ArrayList<>();
        // AsyncTasks are queued instead of run, so the card's QR code and picture stay pending
        // until forEach runs them.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ShareProductActivity card = Robolectric.buildActivity(ShareProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareProductActivity.class).putExtra("ProductBean", article)).setup().get();
        // tapped while its QR code and picture are still coming: nothing is shared yet
        Backend.click(card.btnSave);
        assertFalse(card.isFinishing());

        // the network drops before the picture comes: the card is made with the stand-in picture
        Backend.stop();
        queued.forEach(Runnable::run);
        Backend.waitFor(() -> ReflectionHelpers.getField(card, "bitmap") != null);
        Backend.click(card.btnSave);
        assertTrue(card.isFinishing());
        Backend.server();
    }

    @Test
    public void screenshotIsSavedAndTheShareCounted() throws Exception {
        ProductActivity product = openFromFeed();
        int shares = count(product.detailBean, "shareQuantity");
        // Row 5 is the screenshot: it must count a share on the screen and on the server, and have
        // the saved file scanned.
        Backend.click(item(shareSheet(product).findViewById(R.id.listShare), 5));
        Backend.waitFor(() -> count(product.detailBean, "shareQuantity") == shares + 1);
        Backend.waitFor(ArticleJobsTest::scanned);
        assertEquals(shares + 1, count(detail(FIRST_ARTICLE), "shareQuantity"));
    }

    @Test
    public void clapCountIsKeptPerArticleAndCappedAtFifty() {
        ProductActivity product = openFromFeed();
        String key = String.valueOf(FIRST_ARTICLE);
        // The clap count is stored under the article id as a string. 49 is set before a second
        // screen opens, so that screen starts from there.
        Hawk.put(key, 49);
        ProductActivity again = open(new Intent(product.getIntent()));
        View icon = again.clapButton.findViewById(R.id.imageIconView);
        Backend.click(icon);
        Backend.waitFor(() -> Hawk.get(key).equals(50));
        Backend.click(icon);
        Backend.waitFor(() -> Hawk.get(key).equals(51));
        // After the second tap the stored count is 51, yet the label must show +50 and the icon
        // must be disabled. A third screen for the same article starts with the icon disabled.
        assertTrue(StartTest.texts(again.clapButton).contains("+50"));
        assertFalse(icon.isEnabled());

        ProductActivity third = open(new Intent(product.getIntent()));
        assertFalse(third.clapButton.findViewById(R.id.imageIconView).isEnabled());
    }

    @Test
    public void clapButtonMadeInCodeTakesTheIconSwitchAndDetaches() {
        ProductActivity product = openFromFeed();
        // A button built in code rather than inflated must still find its inner icon view for
        // setIconEnabled, and must detach when removed.
        com.cyvilio.claphands.view.ClapHardsButton clap = new com.cyvilio.claphands.view.ClapHardsButton(product);
        ViewGroup root = product.findViewById(android.R.id.content);
        root.addView(clap);
        clap.setIconEnabled(false);
        assertFalse(clap.findViewById(R.id.imageIconView).isEnabled());
        root.removeView(clap);
        assertFalse(clap.isAttachedToWindow());
    }

    @Test
    public void goodsAndThePagesLinksOpenGoodsAuthorAndVideo() {
        ProductActivity product = openFromFeed();
        // btnDetail opens the ProductGoodsDialog, whose first row starts GoodsDetailActivity with
        // that goods id as Id.
        Backend.click(product.btnDetail);
        Backend.waitFor(() -> sheet(product, "ProductGoodsDialog") != null);
        Backend.click(item(sheet(product, "ProductGoodsDialog").findViewById(R.id.listView), 0));
        assertEquals(product.goodsList.get(0).getId(), Backend.started(GoodsDetailActivity.class).getIntExtra("Id", 0));

        // The web page's script bridges are fetched by their registered names and called directly,
        // as the page would call them. goods opens goods 7, author opens CollectDetailActivity for
        // that author, and videoPlayer opens a full-screen player for the given url.
        ShadowWebView web = shadowOf(product.webView);
        ((ProductActivity.JsOperation) web.getJavascriptInterface("goods")).load(7);
        assertEquals(7, Backend.started(GoodsDetailActivity.class).getIntExtra("Id", 0));
        ((ProductActivity.JsAuthor) web.getJavascriptInterface("author")).load(product.detailBean.getAuthorId());
        LikeAuthorBean.DataBean.AuthorsBean author = Backend.started(CollectDetailActivity.class).getParcelableExtra("Author");
        assertEquals(product.detailBean.getAuthorId(), author.getId());
        String video = RuntimeEnvironment.getApplication().getString(R.string.rootUrl) + "files/video-1.mp4";
        ((ProductActivity.JSVideo) web.getJavascriptInterface("videoPlayer")).load(video);
        Backend.settle(100);
        // After a short settle, the full-screen player must be in this screen's window and hold
        // the url passed to it.
        List<View> players = find(product.getWindow().getDecorView(), JCVideoPlayer.FULLSCREEN_ID);
        assertEquals(video, ((JCVideoPlayerStandard) players.get(0)).url);
    }

    // ---- helpers ----

    private static MainActivity feed;

    /** Opens the home feed's first article the way the user does: MainActivity, then a tap on its picture. */
    static ProductActivity openFromFeed() {
        Backend.server();
        Hawk.put("IsFrist", false);
        Hawk.put("IsVersion", Integer.MAX_VALUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept for tests that check the feed after changes made on the article screen.
        feed = main;
        // The feed fills its inner pager asynchronously, so the tap waits until the pager has a
        // page view.
        Backend.waitFor(() -> {
            List<View> pagers = find(main.getWindow().getDecorView(), R.id.viewPagerChild);
            return !pagers.isEmpty() && ((ViewGroup) pagers.get(0)).getChildCount() > 0;
        });
        ViewPager pager = (ViewPager) find(main.getWindow().getDecorView(), R.id.viewPagerChild).get(0);
        Backend.started();
        Backend.click(pager.getChildAt(0));
        Intent intent = Backend.started(ProductActivity.class);
        // The feed's first page must be FIRST_ARTICLE, which the other tests rely on.
        assertEquals(FIRST_ARTICLE, intent.getIntExtra("ArticleId", 0));
        return open(intent);
    }

    static ProductActivity open(Intent intent) {
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        Backend.waitFor(() -> product.detailBean != null);
        // Returns only after the detail bean has arrived plus a 500 ms settle, so callers can read
        // detailBean at once.
        Backend.settle(500);
        return product;
    }

    static void login(String phone) {
        Backend.server();
        Backend.login(phone, "Main");
    }

    /** Opens the share sheet (ProductShareDialog) from the article's share button. */
    static Dialog shareSheet(ProductActivity product) {
        Backend.started();
        Backend.click(product.btnProShare);
        Backend.waitFor(() -> sheet(product, "ProductShareDialog") != null);
        return sheet(product, "ProductShareDialog");
    }

    /** The showing dialog of the screen's DialogFragment with that tag, or null. */
    static Dialog sheet(BaseActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment found by tag whose dialog is gone or not showing yields null, so waiting for
        // non-null waits for the dialog to be on screen.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    static CommentActivity openComments(ProductActivity product) {
        Backend.click(product.btnProComment);
        Intent intent = Backend.started(CommentActivity.class);
        assertEquals(FIRST_ARTICLE, intent.getIntExtra("Id", 0));
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        Backend.waitFor(() -> comment.commentAdapter.getItemCount() > 0);
        return comment;
    }

    static List<CommentListBean.DataBean.ListBean> commentList(CommentActivity comment) {
        return ReflectionHelpers.getField(comment, "commentList");
    }

    static int comments(int articleId) throws Exception {
        // Asks for page 1 with one item and reads the data's size field, which the tests use as
        // the article's total comment count.
        return api().getCommentList(CreateMyMap.createMap(new String[]{"articleId", "page", "size"}, new Object[]{articleId, 1, 1}))
                .execute().body().getData().getSize();
    }

    /** The share card (ShareProductActivity) from the share sheet, once its picture is drawn. */
    static ShareProductActivity openCard(ProductActivity product) {
        // Row 4 of the share list opens the card; the built card is returned only after its
        // private bitmap field is set.
        Backend.click(item(shareSheet(product).findViewById(R.id.listShare), 4));
        Intent intent = Backend.started(ShareProductActivity.class);
        assertEquals(FIRST_ARTICLE, intent.<ProductDetailBean.DataBean.DetailBean>getParcelableExtra("ProductBean").getId());
        ShareProductActivity card = Robolectric.buildActivity(ShareProductActivity.class, intent).setup().get();
        Backend.waitFor(() -> ReflectionHelpers.getField(card, "bitmap") != null);
        return card;
    }

    /** The saved picture was handed to the media scanner (each test starts with no broadcasts). */
    static boolean scanned() {
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only scan broadcasts for a non-empty file count.
        return broadcasts.stream().anyMatch(scan -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(scan.getAction())
                && new File(scan.getData().getPath()).length() > 0);
    }

    static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    /** The screen shows a Snackbar with the text. */
    static boolean snackbar(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), R.id.snackbar_text).stream()
                .anyMatch(v -> text.equals(((TextView) v).getText().toString()));
    }

    /** A count the screen keeps in its bean (the bean has setters only). */
    static int count(Object bean, String name) {
        // ReflectionHelpers.getField is generic, so the field value is unboxed to int here; a
        // field that does not hold an Integer throws at this line.
        return ReflectionHelpers.getField(bean, name);
    }

    static IApiWork api() {
        String rootUrl = RuntimeEnvironment.getApplication().getString(R.string.rootUrl);
        // A client on the app's rootUrl, used to read and write server state without going through
        // any screen.
        return (IApiWork) FetchNetWork.getInstance(IApiWork.class, rootUrl).getApiWork();
    }

    static ProductDetailBean.DataBean.DetailBean detail(int id) throws Exception {
        return api().getProductList(CreateMyMap.createMap(new String[]{"id"}, new Object[]{id})).execute()
                .body().getData().getDetail();
    }

    /** The row view of a RecyclerView's item, laid out first. */
    static View item(RecyclerView list, int position) {
        // Measures and lays the list out at 1000 by 2000 px so its rows get view holders. A row
        // outside that area has none, and the call fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that includes the root and returns every match in tree order, so get(0)
     * is the first one found.
     */
    static List<View> find(View view, int id) {
        List<View> out = new ArrayList<>();
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }
}
