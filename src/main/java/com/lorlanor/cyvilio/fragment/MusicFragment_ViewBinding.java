// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MusicFragment's imageIcon ImageView and its tvMusicTitle and tvMusicDep TextViews, and
 * clears all three in unbind.
 */
public class MusicFragment_ViewBinding implements Unbinder {
  private MusicFragment target;

  @UiThread
  public MusicFragment_ViewBinding(MusicFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw with the field name in the message.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tvMusicTitle, "field 'tvMusicTitle'", TextView.class);
    target.tvMusicDep = Utils.findRequiredViewAsType(source, R.id.tvMusicDep, "field 'tvMusicDep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.tvMusicTitle = null;
    target.tvMusicDep = null;
  }
}
