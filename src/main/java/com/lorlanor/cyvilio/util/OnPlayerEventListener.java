/*
 * Callbacks for playback events: a change of track with its new item, pause, resume, stop and a
 * progress value; no method returns anything.
 */
package com.lorlanor.cyvilio.util;

import com.lorlanor.cyvilio.domain.MusicBean;

/**
 * MusicService 播放状态回调（MusicActivity 实现）。
 */
public interface OnPlayerEventListener {

    //切换了节目
    void onChange(MusicBean.DataBean.FmListBean music);

    void onPlayerPause();

    void onPlayerResume();

    void onPlayerStop();

    //播放进度
    void onPublish(int progress);
}
