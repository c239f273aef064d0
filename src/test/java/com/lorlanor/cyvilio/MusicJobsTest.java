/*
 * Runs MusicActivity against a real MusicService built by Robolectric. Before each test,
 * bindService for that service is wired to this instance, and ShadowMediaPlayer is given a
 * duration for each of nine audio URLs. Tests press on-screen buttons, buttons inflated from the
 * notification's RemoteViews, and media-button and noisy-audio broadcasts. They check titles,
 * times and whether the service is playing or pausing. Robolectric only records startService
 * calls, so after a broadcast deliverStartedCommands hands the recorded commands to
 * onStartCommand. Every activity controller goes into screens, so @After destroys them before the
 * service.
 */
package com.lorlanor.cyvilio;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.graphics.drawable.TransitionDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lorlanor.cyvilio.service.MusicService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FM: channels from fm/list, play and pause, next and previous, seek, notification and media controls. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    private Application app;
    private ServiceController<MusicService> serviceController;
    private MusicService service;
    private MusicActivity music;
    /**
     * Every activity controller a test builds, destroyed in order after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The host's part: a real MusicService for bindService, and the media player's data for each audio URL. */
    @Before
    public void host() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        // Only created, never started here; commands reach it through deliverStartedCommands.
        serviceController = Robolectric.buildService(MusicService.class).create();
        service = serviceController.get();
        // Any bindService for MusicService receives this service's binder, so the activity and the
        // test share one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(app, MusicService.class)));
        // Durations in seconds for fm-1 to fm-9, passed to MediaInfo in milliseconds: 240 s
        // becomes 240000 ms, which shows as "04:00".
        int[] seconds = {240, 300, 270, 600, 600, 540, 360, 330, 300};
        for (int i = 0; i < seconds.length; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.getString(R.string.rootUrl) + "files/fm-" + (i + 1) + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(seconds[i] * 1000, 0));
        }
    }

    /** The event bus outlives a test: destroying the screens unregisters them. */
    @After
    public void close() {
        screens.forEach(ActivityController::destroy);
        serviceController.destroy();
    }

    /** Opens FM as the home feed's FM button does and waits for the channels and the service. */
    private void openFm() {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(mainScreen);
        MainActivity main = mainScreen.get();
        // Waits until the home feed has shown its FM button before clicking it.
        Backend.waitFor(() -> main.findViewById(R.id.btnListFm) != null);
        Backend.click(main.findViewById(R.id.btnListFm));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Pops recorded starts until one targets MusicActivity, skipping any others; the assert
        // fails if none is found.
        while (next != null && !next.getComponent().getClassName().equals(MusicActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        // Built from the recorded intent, so any extras the feed put in it reach the screen.
        ActivityController<MusicActivity> musicScreen = Robolectric.buildActivity(MusicActivity.class, next).setup();
        screens.add(musicScreen);
        music = musicScreen.get();
        // The screen counts as ready once the play button has a click listener.
        Backend.waitFor(() -> shadowOf((View) music.findViewById(R.id.btnPlayMusic)).getOnClickListener() != null);
        Backend.settle(200);
    }

    private String text(int id) {
        return ((TextView) music.findViewById(id)).getText().toString();
    }

    /** Delivers what was started to the service: Robolectric only records startService. */
    private void deliverStartedCommands() {
        // Pops recorded service starts until none remain. Only those for MusicService are
        // delivered, each with flags 0 and startId 1; any others are dropped.
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            if (command.getComponent().getClassName().equals(MusicService.class.getName())) {
                service.onStartCommand(command, 0, 1);
            }
        }
        Backend.settle(100);
    }

    @Test
    public void channelsShowWithTheCurrentCover() {
        openFm();
        assertTrue(StartTest.texts(music.findViewById(R.id.magicIndicator)).containsAll(
                java.util.Arrays.asList("睡前故事", "自然之声", "科学小电台")));
        assertEquals("月亮船", text(R.id.tvMusicTitle));
        assertEquals("坐上月亮船，轻轻摇进梦里。", text(R.id.tvMusicDep));
        // 240 s shows as "04:00".
        assertEquals("04:00", text(R.id.tvEndTime));
        ImageView cover = music.findViewById(R.id.imageIcon);
        // the cover from fm/list replaces the placeholder (Glide's cross-fade, or its drawable from the cache)
        Backend.waitFor(() -> cover.getDrawable() instanceof TransitionDrawable || cover.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void playPauseNextPreviousAndSeek() {
        openFm();
        View play = music.findViewById(R.id.btnPlayMusic);
        Backend.click(play);
        Backend.settle(100);
        assertTrue(service.isPlaying());
        // The button's selected state mirrors playback: selected while playing, cleared on pause.
        assertTrue(play.isSelected());

        Backend.click(music.findViewById(R.id.btnNextMusic));
        Backend.settle(100);
        // Next moves to a 300-second track, shown as "05:00".
        assertEquals("小刺猬的苹果", text(R.id.tvMusicTitle));
        assertEquals("05:00", text(R.id.tvEndTime));
        Backend.click(music.findViewById(R.id.btnPreMusic));
        // Two presses back from the second track, then a single settle before the title is
        // checked.
        Backend.click(music.findViewById(R.id.btnPreMusic));
        Backend.settle(100);
        assertEquals("星星的睡衣", text(R.id.tvMusicTitle));

        SeekBar bar = music.findViewById(R.id.sb_progress);
        bar.setProgress(60000);
        // setProgress alone does not call the listener, so onStopTrackingTouch is called directly.
        // 60000 ms then shows as "01:00" at once.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("01:00", text(R.id.tvCurrentTime));
        Backend.settle(1000);
        // Progress passing 60000 shows playback went on from the seek point.
        Backend.waitFor(() -> bar.getProgress() > 60000);

        Backend.click(play);
        assertTrue(service.isPausing());
        assertFalse(play.isSelected());
    }

    @Test
    public void notificationMediaButtonAndNoisyAudioControlTheService() {
        openFm();
        Backend.click(music.findViewById(R.id.btnPlayMusic));
        Backend.settle(100);
        // Inflates the service's last foreground notification into a throwaway FrameLayout, so its
        // buttons can be clicked like the real ones.
        View controls = notification().contentView.apply(app, new FrameLayout(app));

        controls.findViewById(R.id.imageNext).performClick();
        Backend.settle(100);
        assertEquals("小刺猬的苹果", text(R.id.tvMusicTitle));
        controls.findViewById(R.id.imagePlay).performClick();
        Backend.settle(100);
        assertTrue(service.isPausing());

        // A headset-hook key-up limited to the app's package; the commands it leads to are then
        // delivered by hand.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
        Backend.settle(100);
        deliverStartedCommands();
        assertTrue(service.isPlaying());

        // a track change while playing must leave the noisy-audio receiver registered once
        controls.findViewById(R.id.imageNext).performClick();
        Backend.settle(100);
        // The becoming-noisy broadcast must pause playback once its commands are delivered.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Backend.settle(100);
        deliverStartedCommands();
        assertTrue(service.isPausing());

        // Inflates the latest notification again, since the service may have replaced it. Its
        // close button must finish the screen.
        notification().contentView.apply(app, new FrameLayout(app)).findViewById(R.id.imageClose).performClick();
        Backend.settle(100);
        assertTrue(music.isFinishing());
    }

    @Test
    public void channelChosenBeforeTheServiceConnectsIsTheOnePlayed() throws Exception {
        // the list arrives first; the service's connection comes only when the test hands it over
        ComponentName component = new ComponentName(app, MusicService.class);
        // Declares the service unbindable, so bindService gives the activity no connection. The
        // screen is built directly, not from the home feed.
        shadowOf(app).declareComponentUnbindable(component);
        ActivityController<MusicActivity> musicScreen = Robolectric.buildActivity(MusicActivity.class).setup();
        screens.add(musicScreen);
        music = musicScreen.get();
        ViewPager pager = music.findViewById(R.id.viewPager);
        Backend.waitFor(() -> pager.getAdapter() != null);
        // Chooses channel 1 while no service is connected.
        pager.setCurrentItem(1);
        Backend.settle(100);

        // Reads the activity's private "connection" field by reflection and connects it by hand
        // with the same binder.
        java.lang.reflect.Field connection = MusicActivity.class.getDeclaredField("connection");
        connection.setAccessible(true);
        ((ServiceConnection) connection.get(music)).onServiceConnected(component, service.onBind(new Intent(app, MusicService.class)));
        Backend.settle(100);
        // "10:00" is 600 s, the duration of a track in the chosen channel, not the first channel.
        assertEquals("10:00", text(R.id.tvEndTime));
        Backend.click(music.findViewById(R.id.btnPlayMusic));
        Backend.settle(100);
        assertTrue(service.isPlaying());
        assertEquals("夏夜虫鸣", service.getmPlayingMusic().getTitle());
    }

    @Test
    public void closedFromTheNotificationWhilePausedAHeadsetButtonPlaysAgain() {
        openFm();
        Backend.click(music.findViewById(R.id.btnPlayMusic));
        Backend.settle(100);
        View controls = notification().contentView.apply(app, new FrameLayout(app));
        controls.findViewById(R.id.imagePlay).performClick();
        Backend.settle(100);
        assertTrue(service.isPausing());
        controls.findViewById(R.id.imageClose).performClick();
        Backend.settle(100);
        assertTrue(music.isFinishing());

        // Even after the screen is closed, the headset button reaches the service and playback
        // resumes.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
        Backend.settle(100);
        deliverStartedCommands();
        assertTrue(service.isPlaying());
    }

    private Notification notification() {
        // The service's last foreground notification; asserting it is non-null makes a missing
        // notification fail clearly here.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        return notification;
    }
}
