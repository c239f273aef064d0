/*
 * Wraps one MediaPlayer for a single url, made on the first play() and prepared asynchronously, so
 * sound starts only in onPrepared. The flags prepared, played and pausedByCall decide which calls
 * act: pause() and the call hooks do nothing before playback has started, and stop() or an error
 * releases the player so the next play() prepares again. While sound runs, a main-looper handler
 * refreshes the progress views every 500 ms; each path that halts playback removes that loop.
 */
package com.lorlanor.cyvilio.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

/**
 * 商品音频播放。Shows the progress in progressBar and the time left in tvTime, and posts
 * "Open_Sound_Anim" when sound starts, "Close_Sound_Anim" when it stops for a call or an error and
 * "Close_Sound_Anim_Comp" when it has played to the end (all with true).
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private final String url;
    private final ProgressBar progressBar;
    private final TextView tvTime;
    //构造时的时长文字，播放结束后恢复
    private final CharSequence lengthText;
    private MediaPlayer mediaPlayer;
    private boolean prepared = false;
    //已开始播放（播放完或停止后为false）
    private boolean played = false;
    //来电时被暂停
    private boolean pausedByCall = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms until removed; start() removes any queued copy before posting,
     * so only one loop runs at a time.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, 500);
        }
    };

    public Player(String url, ProgressBar progressBar, TextView tvTime) {
        this.url = url;
        this.progressBar = progressBar;
        this.tvTime = tvTime;
        this.lengthText = tvTime.getText();
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    /**
     * Starts from the beginning: prepares the stream the first time, later replays it.
     */
    public void play() {
        // A call made while the first prepare is still pending (player set but not prepared)
        // passes both branches and does nothing.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            try {
                mediaPlayer.setDataSource(url);
                // prepareAsync returns at once and playback begins in onPrepared; a setup failure
                // releases the player so a later play() starts fresh.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Log.i("Tag", "音频无法播放 " + url + " " + e);
                release();
            }
        } else if (prepared) {
            // After completion the prepared player is kept, so a replay only seeks to 0 instead of
            // loading the stream again.
            mediaPlayer.seekTo(0);
            start();
        }
    }

    /**
     * Toggles a started sound: returns true when it is paused now, false when it plays again (or
     * nothing has started).
     */
    public boolean pause() {
        // played is false after completion or stop, so pause() then does nothing instead of
        // restarting the sound.
        if (mediaPlayer == null || !prepared || !played) {
            return false;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressRunnable);
            return true;
        }
        start();
        return false;
    }

    public void stop() {
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            // MediaPlayer.stop is called only once prepared, as stop is not a valid call while
            // preparing; release runs either way.
            if (prepared) {
                mediaPlayer.stop();
            }
            // The progress loop was removed above, so showProgress never reads the player after
            // release sets it to null.
            release();
        }
        played = false;
    }

    //来电：正在播放则暂停
    public void callIsComing() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressRunnable);
            pausedByCall = true;
            EventBus.getDefault().post(true, "Close_Sound_Anim");
        }
    }

    //挂断：继续来电前的播放
    public void callIsDown() {
        if (pausedByCall && mediaPlayer != null) {
            pausedByCall = false;
            start();
            EventBus.getDefault().post(true, "Open_Sound_Anim");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        progressBar.setMax(mp.getDuration());
        start();
        EventBus.getDefault().post(true, "Open_Sound_Anim");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressRunnable);
        // The player stays prepared for a replay; the progress bar and time text go back to how
        // they were before playing.
        played = false;
        progressBar.setProgress(0);
        tvTime.setText(lengthText);
        EventBus.getDefault().post(true, "Close_Sound_Anim_Comp");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("Tag", "音频播放出错 " + what + " " + extra);
        stop();
        EventBus.getDefault().post(true, "Close_Sound_Anim");
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void start() {
        mediaPlayer.start();
        played = true;
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    //进度条和剩余时间
    private void showProgress() {
        int position = mediaPlayer.getCurrentPosition();
        progressBar.setProgress(position);
        // Remaining time is clamped at 0: duration 65000 and position 20000 give 45000 ms, shown
        // as "00:45".
        tvTime.setText(Util.formatTime("mm:ss", Math.max(0, mediaPlayer.getDuration() - position)));
    }

    private void release() {
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }
}
