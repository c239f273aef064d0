/*
 * Maps headset and media button key events to MusicService commands, which reach it through
 * MusicService.startCommand and are dispatched by its onStartCommand. Only key releases are acted
 * on, and the hook, play, pause and play/pause keys all send the same toggle command.
 */
package com.lorlanor.cyvilio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.lorlanor.cyvilio.service.MusicService;

/**
 * 线控、蓝牙按键广播接收者
 */
public class RemoteControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Acting only on ACTION_UP makes one press send one command; without it the down and up
        // events of a single press would toggle twice.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                MusicService.startCommand(context, "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE");
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                MusicService.startCommand(context, "me.wcy.music.ACTION_MEDIA_PREVIOUS");
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                MusicService.startCommand(context, "me.wcy.music.ACTION_MEDIA_NEXT");
                break;
            default:
                break;
        }
    }
}
