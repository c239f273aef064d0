/*
 * Stacks a platform VideoView and an ImageView of the same size; the image is added second, so it
 * draws on top. The constructor's listeners mute and loop the player once it is prepared, hide the
 * cover at the first rendered frame, and on error clear url and show the cover. Because play()
 * needs a non-empty url, a failed video stays stopped until setUrl is called again.
 */
package com.lorlanor.cyvilio.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Header video of an author page: a muted, looping video under a cover image. The cover
 * (getImageHeader) stays until the video draws its first frame, or for good if there is no video
 * or it fails.
 */
public class VideoView extends FrameLayout {

    private final android.widget.VideoView videoView;
    private final ImageView imageHeader;
    private String url;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new android.widget.VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageHeader = new ImageView(context);
        imageHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                // Both channels are set to zero, so the header video plays silently.
                mp.setVolume(0f, 0f);
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    imageHeader.setVisibility(GONE);
                }
                return false;
            }
        });
        //视频出错时只显示封面
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                url = null;
                imageHeader.setVisibility(VISIBLE);
                // Returning true marks the error as handled, so the platform VideoView skips its
                // own error dialog.
                return true;
            }
        });
    }

    public ImageView getImageHeader() {
        return imageHeader;
    }

    public void setUrl(String url) {
        this.url = url;
        videoView.setVideoURI(Uri.parse(url));
    }

    //没有视频地址时不播放
    public void play() {
        // Guards against a missing or cleared url and against starting a video that is already
        // playing.
        if (!TextUtils.isEmpty(url) && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void pause() {
        // Checking isPlaying first keeps pause() a no-op before setUrl or after an error.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
