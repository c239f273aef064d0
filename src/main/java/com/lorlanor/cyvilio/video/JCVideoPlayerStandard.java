/*
 * Subclasses the JieCao library's standard player under the same simple name and adds no
 * behaviour; its two constructors forward to the library, one for code and one for XML inflation
 * with attributes.
 */
package com.lorlanor.cyvilio.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表中的视频播放器：JieCao 的标准播放器，列表和 App.VideoPlaying 用本类型。
 */
public class JCVideoPlayerStandard extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
