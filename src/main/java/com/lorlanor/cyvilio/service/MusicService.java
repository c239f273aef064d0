/*
 * Plays a list of tracks with a MediaPlayer and keeps a foreground notification with play,
 * previous, next and close buttons. Commands come from bound clients calling methods through
 * PlayBinder, from receivers using startCommand, which lands in onStartCommand, and from
 * notification buttons whose broadcasts mIntentReceiver catches. play resets the player and
 * prepares it asynchronously; onPrepared calls start, which runs a 100 ms timer whose ticks a
 * Handler turns into position reports to the listener. The flags isPlaying, isPausing and
 * isPreparing decide what playPause does, and setMusicList must supply a list before play, next or
 * prev is called.
 */
package com.lorlanor.cyvilio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.domain.MusicBean;
import com.lorlanor.cyvilio.receiver.NoisyAudioStreamReceiver;
import com.lorlanor.cyvilio.util.OnPlayerEventListener;
import com.lorlanor.cyvilio.util.Util;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放音乐的service
 */
public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener {
    public static final String PRE_ACTION = "com.lorlanor.cyvilio.pre";
    public static final String STOP_ACTION = "com.lorlanor.cyvilio.stop";
    public static final String NEXT_ACTION = "com.lorlanor.cyvilio.next";
    public static final String TOGGLEPAUSE_ACTION = "com.lorlanor.cyvilio.togglepause";

    /**
     * Set when the track changes so the next getNotification loads the new cover; the load
     * callback clears it, so the rebuilt notification does not load again.
     */
    private boolean isChange;
    private static final int NOTIFICATION_ID = 275;
    /**
     * Period in milliseconds of the progress timer, giving the listener about ten position updates
     * a second.
     */
    private static final long TIME_UPDATE = 100L;
    private MyTask mTimerTask;
    private Timer mTimer;
    private NoisyAudioStreamReceiver mNoisyReceiver = new NoisyAudioStreamReceiver();
    private IntentFilter mNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Guards registration of mNoisyReceiver, because start runs on every prepare and every resume
     * but the receiver must be registered once until pause unregisters it.
     */
    private boolean isNoisyRegistered;

    MediaPlayer mediaPlayer;
    //播放的音乐
    private MusicBean.DataBean.FmListBean mPlayingMusic;
    //播放的位置
    private int mPlayingPosition;
    //播放中
    private boolean isPlaying;
    //暂停中
    private boolean isPausing;
    //准备中
    private boolean isPreparing;
    private OnPlayerEventListener mListener;
    //播放的音乐列表
    List<MusicBean.DataBean.FmListBean> musicList;
    AudioManager mAudioManager;
    NotificationManager mNotificationManager;

    PendingIntent prePIntent, nextPIntent, togglePIntent, stopPIntent;
    private Bitmap coverBitmap;


    @Override
    public void onCreate() {
        super.onCreate();
        // Default cover shown until the current track's own cover has loaded.
        coverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_1_1);

        mediaPlayer = new MediaPlayer();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction(TOGGLEPAUSE_ACTION);
        commandFilter.addAction(NEXT_ACTION);
        commandFilter.addAction(PRE_ACTION);
        commandFilter.addAction(STOP_ACTION);
        // Receives the broadcasts sent by the notification buttons; onDestroy unregisters it.
        registerReceiver(mIntentReceiver, commandFilter);

        Intent toggleIntent = new Intent(TOGGLEPAUSE_ACTION);
        // All four PendingIntents use request code 0 but stay distinct because their actions
        // differ.
        togglePIntent = PendingIntent.getBroadcast(this, 0, toggleIntent, 0);
        Intent preIntent = new Intent(PRE_ACTION);
        prePIntent = PendingIntent.getBroadcast(this, 0, preIntent, 0);

        Intent nextIntent = new Intent(NEXT_ACTION);
        nextPIntent = PendingIntent.getBroadcast(this, 0, nextIntent, 0);
        Intent stopIntent = new Intent(STOP_ACTION);
        stopPIntent = PendingIntent.getBroadcast(this, 0, stopIntent, 0);
        // With this listener each finished track moves on to the next one, wrapping at the end of
        // the list.
        mediaPlayer.setOnCompletionListener(this);

    }

    /**
     * Starts the service with an explicit intent carrying the action, creating it first if it is
     * not running; onStartCommand then dispatches the action.
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, a missing action or any action other than the toggle, next and previous
        // strings does nothing.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE":
                    playPause();
                    break;
                case "me.wcy.music.ACTION_MEDIA_NEXT":
                    next();
                    break;
                case "me.wcy.music.ACTION_MEDIA_PREVIOUS":
                    prev();
                    break;
            }
        }
        return START_NOT_STICKY; // Do not restart
    }


    public void setmListener(OnPlayerEventListener mListener) {
        this.mListener = mListener;
    }

    public void setPreparing(boolean preparing) {
        isPreparing = preparing;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPausing(boolean pausing) {
        isPausing = pausing;
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPausing() {
        return isPausing;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // pause runs first so the timer stops, audio focus is abandoned and the noisy receiver
            // is unregistered before the player is released.
            pause();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        cancelNotification();
        unregisterReceiver(mIntentReceiver);
    }

    public int getmPlayingPosition() {
        return mPlayingPosition;
    }

    public void setmPlayingPosition(int mPlayingPosition) {
        this.mPlayingPosition = mPlayingPosition;
    }

    public MusicBean.DataBean.FmListBean getmPlayingMusic() {
        return mPlayingMusic;
    }

    public void setmPlayingMusic(MusicBean.DataBean.FmListBean mPlayingMusic) {
        this.mPlayingMusic = mPlayingMusic;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Each bind returns a new PlayBinder whose getService hands in-process clients this
        // instance, so they share its state with the receivers.
        return new PlayBinder();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        next();

    }

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // 开始播放音频
            isPreparing = false;
            // isPreparing is cleared before start so playPause responds again once the track
            // plays.
            start();
        }
    };

    /**
     * 设置播放的音乐列表
     *
     * @param musicList
     */
    public void setMusicList(List<MusicBean.DataBean.FmListBean> musicList) {
        this.musicList = musicList;
    }

    public class PlayBinder extends Binder {

        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * 播放音乐
     *
     * @param postion 播放位置
     */
    public void play(int postion) {


        // An empty list does nothing; postion must be a valid index into the list.
        if (!musicList.isEmpty()) {
            //保存当前播放的位置
            mPlayingPosition = postion;
            //取出音乐
            MusicBean.DataBean.FmListBean music = musicList.get(mPlayingPosition);
            //保存音乐
            mPlayingMusic = music;
            try {
                // stop() released the player: a new one plays again
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(this);
                }
                // reset returns the player to the idle state so setDataSource is accepted even
                // when a track was already loaded.
                mediaPlayer.reset();
                //加载音乐路径
                mediaPlayer.setDataSource(music.getUrl());
                //异步准备
                mediaPlayer.prepareAsync();
                isPreparing = true;
                //注册准备完成要执行的逻辑
                mediaPlayer.setOnPreparedListener(mPreparedListener);
                if (mListener != null) {
                    // The listener hears of the change at once, before the track has finished
                    // preparing.
                    mListener.onChange(music);
                }
                isChange = true;
                updateNotification();
            } catch (IOException e) {
                // An IOException from setDataSource skips the listener and notification updates,
                // though the position and track fields already point at the new track.
                e.printStackTrace();
            }
        }

    }

    /**
     * 开始播放音频
     */
    public void start() {
        // Serves both onPrepared and resume, since a paused player continues from its current
        // position.
        mediaPlayer.start();
        isPausing = false;
        isPlaying = true;
        // 启动定时器
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimerTask = new MyTask();
        mTimer.schedule(mTimerTask, 0, TIME_UPDATE);

        updateNotification();
        // Focus is requested on every start; losing it later comes back through
        // onAudioFocusChange, which pauses.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (!isNoisyRegistered) {
            registerReceiver(mNoisyReceiver, mNoisyFilter);
            isNoisyRegistered = true;
        }
    }

    /**
     * 切换音乐的播放和暂停
     */
    public void playPause() {
        // Input is ignored while preparing; a playing track pauses, a paused one resumes, and
        // otherwise, as at first use or after stop, the track at mPlayingPosition is prepared
        // again.
        if (!isPreparing) {
            if (isPlaying) {
                pause();
            } else if (isPausing) {
                resume();
            } else {
                play(mPlayingPosition);
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Does nothing unless playing, so repeated calls from focus loss, the noisy receiver and
        // stop have no effect.
        if (isPlaying) {
            mediaPlayer.pause();
            isPausing = true;
            isPlaying = false;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            updateNotification();
            mAudioManager.abandonAudioFocus(this);
            unregisterReceiver(mNoisyReceiver);
            isNoisyRegistered = false;
            if (mListener != null) {
                mListener.onPlayerPause();
            }
        }
    }

    /**
     * 恢复暂停
     */
    public void resume() {
        // Only a paused player is resumed; start restores the flags, timer, audio focus and noisy
        // receiver.
        if (isPausing) {
            start();
            if (mListener != null) {
                mListener.onPlayerResume();
            }
        }
    }

    /**
     * 下一首
     */
    public void next() {
        if (!musicList.isEmpty()) {
            isChange = true;
            // Wraps around: with 5 tracks, position 4 goes to 0, and any lower position goes up by
            // one.
            if (mPlayingPosition < (musicList.size() - 1)) {
                mPlayingPosition++;
                play(mPlayingPosition);
            } else {
                mPlayingPosition = 0;
                play(mPlayingPosition);
            }
        }
    }

    /**
     * 上一首
     */
    public void prev() {
        if (!musicList.isEmpty()) {
            isChange = true;
            // Wraps the other way: position 0 goes to the last index, 4 for a 5-track list.
            if (mPlayingPosition > 0) {
                mPlayingPosition--;
                play(mPlayingPosition);
            } else {
                mPlayingPosition = musicList.size() - 1;
                play(mPlayingPosition);
            }
        }
    }

    /**
     * 结束播放
     */
    public void stop() {
        pause();
        // pause runs before release so that, if a track was playing, the timer, audio focus and
        // noisy receiver are given up first.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        // nothing is left to resume or prepare: the next play or headset button starts the track anew
        isPausing = false;
        isPreparing = false;
        // Only the notification is cancelled here; stopForeground is called by cancelNotification
        // in onDestroy.
        mNotificationManager.cancel(NOTIFICATION_ID);
        if (mListener != null) {
            mListener.onPlayerStop();
        }
    }

    /**
     * 跳到指定的时间位置
     *
     * @param msec
     */
    public void seekTo(int msec) {
        // Seeking needs a loaded track, so it is skipped while idle or preparing; the listener
        // gets msec at once instead of waiting for the next timer tick.
        if (isPlaying || isPausing) {
            mediaPlayer.seekTo(msec);
            if (mListener != null) {
                mListener.onPublish(msec);
            }
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves reading the player to
     * the Handler.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            if (mediaPlayer != null && isPlaying) {
                handleProgress.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 定时器同步进度条
     */
    private Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler belongs to the thread that built the service, so this runs there;
            // isPlaying is checked again because a pause may have happened after the tick was
            // posted.
            if (isPlaying && mListener != null) {
                mListener.onPublish(mediaPlayer.getCurrentPosition());
            }
        }
    };

    /**
     * Cancelling and then calling startForeground keeps the service in the foreground under
     * NOTIFICATION_ID with a freshly built notification; getNotification reads mPlayingMusic, so a
     * track must be chosen first.
     */
    private void updateNotification() {
        mNotificationManager.cancel(NOTIFICATION_ID);
        startForeground(NOTIFICATION_ID, getNotification());
    }

    private void cancelNotification() {
        //移除状态栏通知，设置可以手动滑除
        stopForeground(true);
        mNotificationManager.cancel(NOTIFICATION_ID);
    }


    // RemoteViews中的View需要跟Notification绑定
    private Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("Notification");
        builder.setContentText("自定义通知栏示例");
        builder.setSmallIcon(R.drawable.button_musicplayer);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_media_view);
        remoteViews.setTextViewText(R.id.tvNotificationTitle, mPlayingMusic.getTitle());
        remoteViews.setTextViewText(R.id.tvNotificationDesp, mPlayingMusic.getDescription());
        remoteViews.setImageViewBitmap(R.id.imageNotificationIcon, coverBitmap);

        // If neither flag is set, the button keeps the image from the layout.
        if (isPlaying()) {
            remoteViews.setImageViewResource(R.id.imagePlay, R.drawable.pause);
        } else if (isPausing()) {
            remoteViews.setImageViewResource(R.id.imagePlay, R.drawable.play);
        }
        // The cover loads asynchronously, so this notification shows the previous coverBitmap;
        // when the load finishes, isChange is cleared and the notification is rebuilt once with
        // the new image.
        if (isChange) {
            Util.loadColumuImage(MusicService.this, mPlayingMusic.getCover(), R.drawable.home_1_1, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    coverBitmap = resource;
                    isChange = false;
                    updateNotification();
                }
            });

        }

        remoteViews.setOnClickPendingIntent(R.id.imagePlay, togglePIntent);
        remoteViews.setOnClickPendingIntent(R.id.imagePre, prePIntent);
        remoteViews.setOnClickPendingIntent(R.id.imageNext, nextPIntent);
        remoteViews.setOnClickPendingIntent(R.id.imageClose, stopPIntent);

        builder.setContent(remoteViews);
        return builder.build();
    }

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Tag", "onreceive" + intent.toURI());
            // The play, next, previous and close buttons map to playPause, next, prev and stop;
            // any other action does nothing.
            if (intent.getAction().equals(TOGGLEPAUSE_ACTION)) {
                playPause();

            } else if (intent.getAction().equals(NEXT_ACTION)) {
                next();

            } else if (intent.getAction().equals(PRE_ACTION)) {
                prev();

            } else if (intent.getAction().equals(STOP_ACTION)) {
                stop();
            }

        }


    };

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every kind of loss, short or permanent, pauses; regaining focus does not resume, so
        // playback stays paused until another command.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                break;
            default:
                break;
        }
    }
}
