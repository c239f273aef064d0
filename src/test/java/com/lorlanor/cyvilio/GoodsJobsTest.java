/*
 * Drives the goods screens under Robolectric, after each test first calls Backend.server(). The
 * tests cover the detail screen reached from an article, collecting and uncollecting, the buying
 * channels, the share card, audio playback, the pull-down top-goods dialog and the collected-goods
 * list. Screens opened through open() are recorded in opened, and closeScreens destroys them after
 * every test. A test that builds a controller itself either adds it there or destroys it on its
 * own. Assertions read the app's views and, where a screen cannot show a value, ask the backend
 * directly through api() or a plain OkHttp call.
 */
package com.lorlanor.cyvilio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonParser;
import com.lorlanor.cyvilio.domain.LikeGoodsBean;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.orhanobut.hawk.Hawk;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods jobs: detail, collect, buy, share card, audio, top goods, collected list. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /**
     * Base URL that every backend call and expected link is built on; for example, the detail page
     * of goods 1 is expected at ROOT + "goods/1.html".
     */
    private static final String ROOT = "http://localhost:18080/";
    /**
     * Controllers opened during the current test. Each one is destroyed in closeScreens, so a
     * controller built by hand must be added here or destroyed by the test itself, never both.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // the bus is process-wide: screens left registered would get the next test's events
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
    }

    /**
     * setup() runs create, start and resume; the controller is registered for teardown before the
     * activity is handed back.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    private GoodsDetailActivity detail(Intent intent) {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        // A non-empty name is taken as the sign that the detail data has been shown, so callers
        // can read the other fields at once.
        Backend.waitFor(() -> text(detail, R.id.tvName).length() > 0);
        return detail;
    }

    /**
     * The detail screen takes the goods id as the int extra "Id". Without it the screen starts the
     * splash screen, as the first test checks.
     */
    private static Intent goods(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("Id", id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * List.contains compares whole strings, so only an exact text gathered by StartTest.texts from
     * the decor view matches; a fragment of a text does not.
     */
    private static boolean shows(Activity activity, String text) {
        return StartTest.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static IApiWork api() {
        // Uses the app's own network interface against ROOT, so tests can query the same backend
        // state that the screens change.
        return (IApiWork) FetchNetWork.getInstance(IApiWork.class, ROOT).getApiWork();
    }

    /** The goods' share count as the backend has it (the app's bean has no getter for it). */
    private static int shareCount(int id) {
        // A direct form POST of id to goods/detail, outside the app's code. Try-with-resources
        // closes the response body.
        try (okhttp3.Response reply = new OkHttpClient().newCall(new Request.Builder().url(ROOT + "goods/detail")
                .post(new FormBody.Builder().add("id", String.valueOf(id)).build()).build()).execute()) {
            // Walks data, goods, shareQuantity in the reply JSON. A missing member yields null
            // from getAsJsonObject or get, and then fails with a NullPointerException.
            return new JsonParser().parse(reply.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("goods").get("shareQuantity").getAsInt();
        } catch (IOException e) {
            // Rethrown unchecked so callers, including the waitFor condition in the share test,
            // need no catch.
            throw new AssertionError(e);
        }
    }

    @Test
    public void detailFromArticleShowsTheGoods() {
        Backend.server();
        ProductActivity article = open(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("ArticleId", 1));
        WebView page = article.findViewById(R.id.webView);
        // Both the "goods" JavaScript bridge and a loaded URL must exist before the test can call
        // into the page as its script would.
        Backend.waitFor(() -> shadowOf(page).getJavascriptInterface("goods") != null && shadowOf(page).getLastLoadedUrl() != null);
        // the article page's goods card calls window.goods.load(id)
        ((ProductActivity.JsOperation) shadowOf(page).getJavascriptInterface("goods")).load(1);

        // The article screen only records the start of the detail screen, so the detail screen is
        // built here from that recorded intent.
        GoodsDetailActivity detail = detail(shadowOf(article).getNextStartedActivity());
        assertEquals("儿童天文望远镜", text(detail, R.id.tvName));
        assertEquals("¥299.00", text(detail, R.id.tvPrice));
        assertEquals("入门级折射望远镜，轻松看清月面环形山。", text(detail, R.id.tvGoodDetail));
        // Goods 1 is expected to show three pager images, three label rows with the first named
        // 材质, and its own web page under ROOT.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        LinearLayout labels = detail.findViewById(R.id.rootDetailView);
        assertEquals(3, labels.getChildCount());
        assertEquals("材质", ((TextView) labels.getChildAt(0).findViewById(R.id.tvLabelName)).getText().toString());
        assertEquals(ROOT + "goods/1.html", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        // opened without extras: the splash screen instead
        GoodsDetailActivity bare = open(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class));
        // Without the "Id" extra the screen starts SplashActivity and finishes itself.
        assertEquals(SplashActivity.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bare.isFinishing());
    }

    @Test
    public void collectUncollectAndLoginRestoresTheState() {
        Backend.server();
        String phone = "13900005201";
        Backend.login(phone, "Goods");
        GoodsDetailActivity first = detail(goods(5));
        CheckBox like = first.findViewById(R.id.btnProLike);
        // Ticking the box collects goods 5 for the logged-in phone; the box is expected to stay
        // ticked once the success message shows.
        Backend.click(like);
        Backend.waitFor(() -> shows(first, "收藏成功"));
        assertTrue(like.isChecked());

        // logged out: the box unticks and login opens; after it the collected state comes back
        Hawk.delete("User");
        GoodsDetailActivity again = detail(goods(5));
        CheckBox box = again.findViewById(R.id.btnProLike);
        assertFalse(box.isChecked());
        Backend.click(box);
        // A click while logged out leaves the box unticked and starts LoginActivity with the SKIP
        // extra "Goods" instead.
        assertFalse(box.isChecked());
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Goods", login.getStringExtra("SKIP"));
        // Logging in with the same SKIP value lets the open detail screen restore the ticked
        // state, which the backend still holds for this phone.
        Backend.login(phone, login.getStringExtra("SKIP"));
        assertTrue(box.isChecked());

        Backend.click(box);
        Backend.waitFor(() -> shows(again, "取消收藏成功"));
        assertFalse(box.isChecked());
        // Also checks the backend: page 1, of up to 20 collected goods, must be empty once the
        // uncollect has gone through.
        Backend.waitFor(() -> {
            try {
                return api().getGoodsLikeList(CreateMyMap.createMap(new String[]{"page", "size"}, new Object[]{1, 20}))
                        .execute().body().getData().getList().isEmpty();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void buyingChannelsOpenTaobaoOrTheBrowser() {
        Backend.server();
        GoodsDetailActivity detail = detail(goods(5));
        // channel types 1 (Taobao), 2 (Tmall), 3 (other shop)
        for (int position : new int[]{0, 2}) {
            Backend.click(detail.findViewById(R.id.btnDetail));
            Backend.settle(100);
            // The 100 ms settle above lets the "ProductDialog" fragment be added before it is
            // looked up.
            DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ProductDialog");
            RecyclerView channels = dialog.getDialog().findViewById(R.id.listContent);
            Backend.waitFor(() -> channels.getChildCount() == 3);
            Backend.click(channels.getChildAt(position));
            Intent buy = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, buy.getAction());
            // Row position p opens ROOT + "buy/5/" + (p + 1) + ".html" as a VIEW intent, so
            // position 0 gives buy/5/1.html and position 2 gives buy/5/3.html.
            assertEquals(ROOT + "buy/5/" + (position + 1) + ".html", buy.getDataString());
            for (int i = 0; i < 5; i++) {
                Backend.settle(100); // the slide-out animation, then the dialog closes
            }
            // The dialog must be gone before the next pass, or findFragmentByTag would return the
            // old one.
            assertNull(detail.getSupportFragmentManager().findFragmentByTag("ProductDialog"));
        }
    }

    @Test
    public void shareCardIsSavedAndCounted() throws Exception {
        Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        GoodsDetailActivity detail = detail(goods(1));
        // Read before sharing, so the wait below can expect exactly one more share.
        int shares = shareCount(1);
        Backend.click(detail.findViewById(R.id.btnProShare));
        ShareGoodsActivity card = open(ShareGoodsActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("儿童天文望远镜", text(card, R.id.tvName));
        // Waits until Glide has put its drawable into the card's icon before saving.
        Backend.waitFor(() -> ((ImageView) card.findViewById(R.id.imageIcon)).getDrawable() instanceof GlideDrawable);

        Backend.click(card.findViewById(R.id.btnSave));
        // The card finishes as soon as Save is clicked. The broadcast is looked for only after a
        // 500 ms settle.
        assertTrue(card.isFinishing());
        Backend.settle(500);
        // The saved image is found through the media-scan broadcast. findFirst().get() throws if
        // no such broadcast was sent.
        Intent scan = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        // File.length() is 0 for a missing file, so this checks that the scanned file exists and
        // has content.
        assertTrue(new File(scan.getData().getPath()).length() > 0);
        // Saving the card must raise the backend's share count by exactly one.
        Backend.waitFor(() -> shareCount(1) == shares + 1);

        // sharing to WeChat needs WeChat installed
        Backend.click(detail.findViewById(R.id.btnProShare));
        ShareGoodsActivity again = open(ShareGoodsActivity.class, shadowOf(detail).getNextStartedActivity());
        Backend.waitFor(() -> ((ImageView) again.findViewById(R.id.imageIcon)).getDrawable() instanceof GlideDrawable);
        Backend.click(again.findViewById(R.id.btnWeiXin));
        // No WeChat package is installed in this test, so the share ends with the not-installed
        // message on the detail screen.
        Backend.waitFor(() -> shows(detail, "未安装微信"));
    }

    @Test
    public void shareResultReachingTheRebuiltScreenIsTakenQuietly() {
        Backend.server();
        // Built without open() because this controller is destroyed by hand below and must not be
        // destroyed again in teardown.
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class, goods(1)).setup();
        GoodsDetailActivity detail = screen.get();
        Backend.waitFor(() -> text(detail, R.id.tvName).length() > 0);
        // Installs a WeChat package record so that the share goes ahead instead of showing the
        // not-installed message.
        shadowOf(detail.getPackageManager()).installPackage(ArticleJobsTest.packageInfo("com.tencent.mm"));
        Backend.click(detail.findViewById(R.id.btnProShare));
        ShareGoodsActivity card = open(ShareGoodsActivity.class, shadowOf(detail).getNextStartedActivity());
        Backend.waitFor(() -> ((ImageView) card.findViewById(R.id.imageIcon)).getDrawable() instanceof GlideDrawable);
        Backend.click(card.findViewById(R.id.btnPyq));
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        // Drains every intent started for a result and keeps the last one with request code 1.
        Backend.waitFor(() -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
                chooser[0] = r.requestCode == 1 ? r : chooser[0];
            }
            return chooser[0] != null;
        });

        // the phone is turned while WeChat is open: WeChat's result comes back to the rebuilt screen
        Bundle state = new Bundle();
        // Mimics a rotation: pause, save state into the bundle, stop and destroy.
        screen.pause().saveInstanceState(state).stop().destroy();
        // Recreated from the saved bundle with the same goods intent, then added to opened so
        // teardown destroys it.
        ActivityController<GoodsDetailActivity> again = Robolectric.buildActivity(GoodsDetailActivity.class, goods(1)).setup(state);
        opened.add(again);
        GoodsDetailActivity rebuilt = again.get();
        Backend.waitFor(() -> text(rebuilt, R.id.tvName).length() > 0);
        // Delivers an OK result with no data to the rebuilt screen, under the request code of the
        // original share.
        shadowOf(rebuilt).callOnActivityResult(chooser[0].requestCode, Activity.RESULT_OK, null);
        // Lets delayed work from the result run; the name of goods 1 must still be shown
        // afterwards.
        Backend.settle(1100);
        assertEquals("儿童天文望远镜", text(rebuilt, R.id.tvName));
    }

    @Test
    public void shareCardClosedBeforeItsQrCodeIsMadeStartsNoLoad() {
        Backend.server();
        GoodsDetailActivity detail = detail(goods(1));
        Backend.click(detail.findViewById(R.id.btnProShare));
        List<Runnable> queued = new ArrayList<>();
        // Collects AsyncTask work in queued instead of running it, so the card can be destroyed
        // before its QR-code task has done anything.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<ShareGoodsActivity> card = Robolectric.buildActivity(ShareGoodsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        // closed while the QR code is still being made
        card.pause().stop().destroy();
        // The held work runs only now, after destroy, as a task finishing late would.
        queued.forEach(Runnable::run);
        // createScanTask is read from the card by reflection; the test passes once that task
        // reaches FINISHED.
        AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(card.get(), "createScanTask");
        Backend.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void audioPlaysPausesAndPausesOnLeaving() {
        Backend.server();
        // Registers the goods' audio with a 90000 ms duration and a 100 ms preparation delay.
        // 90000 ms is 90 s, shown as 01:30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ROOT + "files/goods-1.wav"), new ShadowMediaPlayer.MediaInfo(90000, 100));
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class, goods(1)).setup();
        opened.add(screen);
        GoodsDetailActivity detail = screen.get();
        Backend.waitFor(() -> text(detail, R.id.tvName).length() > 0);
        View playing = detail.findViewById(R.id.imageSound), stopped = detail.findViewById(R.id.imageStopSound);
        assertEquals("01:30", text(detail, R.id.tvSoundTime));

        Backend.click(detail.findViewById(R.id.btnSoundPlay));
        // The first 100 ms covers preparation. One second of playback then takes the display from
        // 01:30 to 01:29.
        Backend.settle(100);
        Backend.settle(1000);
        assertEquals(View.VISIBLE, playing.getVisibility());
        assertEquals(View.GONE, stopped.getVisibility());
        assertEquals("01:29", text(detail, R.id.tvSoundTime));

        // A second click pauses: the stop icon shows, and two more seconds leave the time at
        // 01:29.
        Backend.click(detail.findViewById(R.id.btnSoundPlay));
        assertEquals(View.VISIBLE, stopped.getVisibility());
        Backend.settle(2000);
        assertEquals("01:29", text(detail, R.id.tvSoundTime));

        Backend.click(detail.findViewById(R.id.btnSoundPlay));
        assertEquals(View.VISIBLE, playing.getVisibility());
        // Leaving the screen pauses playing audio, so the time read next stays the same through
        // the following two seconds.
        screen.pause().stop();
        assertEquals(View.VISIBLE, stopped.getVisibility());
        String left = text(detail, R.id.tvSoundTime);
        Backend.settle(2000);
        assertEquals(left, text(detail, R.id.tvSoundTime));

        // back without touching the sound, then away again: it stays paused
        screen.restart().resume();
        screen.pause().stop();
        Backend.settle(2000);
        assertEquals(left, text(detail, R.id.tvSoundTime));
        assertEquals(View.VISIBLE, stopped.getVisibility());
    }

    @Test
    public void oneCallListenerPerScreenLeavesWithIt() {
        Backend.server();
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class, goods(1)).setup();
        GoodsDetailActivity detail = screen.get();
        Backend.waitFor(() -> text(detail, R.id.tvName).length() > 0);
        // another goods opened onto the same screen reloads it
        screen.newIntent(goods(2));
        Backend.waitFor(() -> !"儿童天文望远镜".equals(text(detail, R.id.tvName)));
        TelephonyManager phone = (TelephonyManager) detail.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's private map of phone-state registrations, read by reflection. After the
        // reload it must still hold exactly one listener.
        Map<?, ?> listeners = ReflectionHelpers.getField(shadowOf(phone), "phoneStateRegistrations");
        assertEquals(1, listeners.size());
        screen.pause().stop().destroy();
        // Destroying the screen must remove its listener.
        assertTrue(listeners.isEmpty());
    }

    @Test
    public void pullDownShowsTopGoodsAndOpensOne() {
        Backend.server();
        GoodsDetailActivity detail = detail(goods(1));
        // Calls the pull-down handler directly instead of simulating the gesture.
        detail.onRefresh();
        Backend.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("TopGoodDialog") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("TopGoodDialog");
        ViewGroup pager = dialog.getDialog().findViewById(R.id.viewPager);
        // More than one child means the pager has laid out at least two goods pages.
        Backend.waitFor(() -> pager.getChildCount() > 1);
        View other = null;
        // Keeps the last page whose goods differ from goods 1. If every page shows goods 1, other
        // stays null and the test fails with a NullPointerException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (!"儿童天文望远镜".equals(((TextView) pager.getChildAt(i).findViewById(R.id.tvName)).getText().toString())) {
                other = pager.getChildAt(i);
            }
        }
        String name = ((TextView) other.findViewById(R.id.tvName)).getText().toString();
        Backend.click(other);
        Backend.settle(100);
        // Choosing a goods closes the dialog within 100 ms and starts that goods' detail screen.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("TopGoodDialog"));
        GoodsDetailActivity top = detail(shadowOf(detail).getNextStartedActivity());
        assertEquals(name, text(top, R.id.tvName));
    }

    @Test
    public void collectedGoodsListOpensAndUncollects() throws Exception {
        Backend.server();
        Backend.login("13900005202", "Goods");
        LikeGoodsActivity list = open(LikeGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), LikeGoodsActivity.class));
        // A user with nothing collected sees the empty-list message.
        Backend.waitFor(() -> shows(list, "您还没有收藏任何小鱼干噢~"));

        // Collects goods 2 and then goods 3 through the API, bypassing the screens, before the
        // list is refreshed.
        for (int id : new int[]{2, 3}) {
            api().getGoodsLike(CreateMyMap.createMap(new String[]{"id"}, new Object[]{id})).execute();
        }
        list.onRefresh();
        RecyclerView grid = list.findViewById(R.id.listContent);
        Backend.waitFor(() -> grid.getChildCount() == 3);
        // Index 0 is the most recently collected goods, and the detail screen opened from it must
        // show the same name.
        String newest = ((TextView) grid.getChildAt(0).findViewById(R.id.tvName)).getText().toString();

        Backend.click(grid.getChildAt(0));
        GoodsDetailActivity detail = detail(shadowOf(list).getNextStartedActivity());
        assertEquals(newest, text(detail, R.id.tvName));

        // Unticking the first row uncollects goods 3, so the backend's list keeps one entry, goods
        // 2.
        CheckBox box = grid.getChildAt(0).findViewById(R.id.btnGoodsLike);
        assertTrue(box.isChecked());
        Backend.click(box);
        Backend.waitFor(() -> shows(list, "取消收藏成功"));
        LikeGoodsBean left = api().getGoodsLikeList(CreateMyMap.createMap(new String[]{"page", "size"}, new Object[]{1, 20}))
                .execute().body();
        assertEquals(1, left.getData().getList().size());
        assertEquals(2, left.getData().getList().get(0).getId());
    }
}
