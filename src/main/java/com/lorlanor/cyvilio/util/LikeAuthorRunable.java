/*
 * Updates the saved "User" record in Hawk so its liked author ids match one subscribe or
 * unsubscribe, all within the constructor.
 */
package com.lorlanor.cyvilio.util;

import android.content.Context;

import com.lorlanor.cyvilio.domain.LoginBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅或取消订阅作者成功后，同步本地保存的用户 ("User") 的已订阅作者列表。
 * The callers only create it after the server accepted the change, so the constructor runs it.
 */
public class LikeAuthorRunable implements Runnable {

    private final int authorId;
    private final boolean like;

    public LikeAuthorRunable(Context context, int authorId, boolean like) {
        this.authorId = authorId;
        this.like = like;
        run();
    }

    @Override
    public void run() {
        LoginBean.DataBean user = Hawk.get("User");
        if (user == null) {
            return;
        }
        // A user without a list gets a new empty one, which is then saved with the record.
        List<Integer> ids = user.getLikeAuthorIds() == null ? new ArrayList<>() : user.getLikeAuthorIds();
        // Integer.valueOf makes this remove(Object), dropping the first matching id; remove(int)
        // would take authorId as an index. Removing before adding keeps a like from adding a
        // second copy.
        ids.remove(Integer.valueOf(authorId));
        if (like) {
            ids.add(authorId);
        }
        user.setLikeAuthorIds(ids);
        // The changed record must be put back, because the store keeps what was saved, not the
        // object read.
        Hawk.put("User", user);
    }
}
