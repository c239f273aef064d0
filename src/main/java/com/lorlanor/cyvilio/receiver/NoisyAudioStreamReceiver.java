/*
 * Forwards any broadcast it receives to MusicService as the play/pause command; MusicService
 * registers it for the becoming-noisy action while playing, so the toggle pauses.
 */
package com.lorlanor.cyvilio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlanor.cyvilio.service.MusicService;

/**
 * 播放时拔耳机的广播接收者
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MusicService.startCommand(context, "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE");
    }
}
