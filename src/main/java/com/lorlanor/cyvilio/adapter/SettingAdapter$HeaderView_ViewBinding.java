// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorlanor.cyvilio.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for SettingAdapter.HeaderView: it fills the two images and the name view
 * from the header view and clears them in unbind.
 */
public class SettingAdapter$HeaderView_ViewBinding implements Unbinder {
  private SettingAdapter.HeaderView target;

  @UiThread
  public SettingAdapter$HeaderView_ViewBinding(SettingAdapter.HeaderView target, View source) {
    this.target = target;

    target.imageHeadr = Utils.findRequiredViewAsType(source, R.id.imageHeadr, "field 'imageHeadr'", ImageView.class);
    // imageIcon must be a CircleImageView. A layout with another view class under that id fails
    // when the binder is constructed.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.HeaderView target = this.target;
    // Guards against a double unbind; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeadr = null;
    target.imageIcon = null;
    target.tvName = null;
  }
}
