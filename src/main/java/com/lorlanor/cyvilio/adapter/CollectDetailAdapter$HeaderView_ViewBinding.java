/*
 * Binds the four views of a CollectDetailAdapter.HeaderView to their ids under the source view: a
 * background image, a round author icon, a text view and a collect CheckBox. unbind sets them back
 * to null.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollectDetailAdapter$HeaderView_ViewBinding implements Unbinder {
  private CollectDetailAdapter.HeaderView target;

  @UiThread
  public CollectDetailAdapter$HeaderView_ViewBinding(CollectDetailAdapter.HeaderView target,
      View source) {
    this.target = target;

    target.imageHeadr = Utils.findRequiredViewAsType(source, R.id.imageHeadr, "field 'imageHeadr'", ImageView.class);
    // imageIcon must be a CircleImageView in the layout, since the lookup casts to that type.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.checkCollect = Utils.findRequiredViewAsType(source, R.id.checkCollect, "field 'checkCollect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDetailAdapter.HeaderView target = this.target;
    // Throws on a second unbind, because this.target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeadr = null;
    target.imageIcon = null;
    target.tvContent = null;
    target.checkCollect = null;
  }
}
