/*
 * Gives share-capable activities the same edge-swipe close by routing every touch through its own
 * SwipeBack before normal dispatch. It chooses link-share thumbnails by whether an image URL is
 * present.
 */
package com.lorlanor.cyvilio;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.lorlanor.cyvilio.domain.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 可侧滑返回的activity基类（带分享/第三方登录），侧滑同BaseNoShareSwipeBackActivity
 */
public abstract class BaseSwipeBackActivity extends ShareBaseActivity {
    private BaseNoShareSwipeBackActivity.SwipeBack swipeBack = new BaseNoShareSwipeBackActivity.SwipeBack(this);

    protected void setScrollDirection(int direction) {
        swipeBack.setDirection(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return swipeBack.onTouch(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 分享链接：有图片地址时用该图片作缩略图，否则用应用图标
     */
    protected void shareText(SHARE_MEDIA platformEnum, ShareContent shareContent) {
        // TextUtils.isEmpty treats null and "" alike, so both pass false; shareContent itself must
        // be non-null.
        shareText(platformEnum, shareContent, !TextUtils.isEmpty(shareContent.getImageUrl()));
    }
}
