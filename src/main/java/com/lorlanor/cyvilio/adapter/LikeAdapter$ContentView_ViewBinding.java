/*
 * Attaches the five view fields of a LikeAdapter.ContentView holder to the views in its item
 * layout, and later detaches them. The constructor looks up each view by id under the source view
 * and stores it with the expected type. unbind then nulls the same fields and clears the target,
 * so it can run only once per binding.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class LikeAdapter$ContentView_ViewBinding implements Unbinder {
  private LikeAdapter.ContentView target;

  @UiThread
  public LikeAdapter$ContentView_ViewBinding(LikeAdapter.ContentView target, View source) {
    this.target = target;

    // Butter Knife's required-view lookup fails if the id is absent or the view is not of the
    // given class. The quoted field name only labels that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnColumuLike = Utils.findRequiredViewAsType(source, R.id.btnColumuLike, "field 'btnColumuLike'", CheckBox.class);
    target.btnColumuComment = Utils.findRequiredViewAsType(source, R.id.btnColumuComment, "field 'btnColumuComment'", Button.class);
    target.btnColumuLook = Utils.findRequiredViewAsType(source, R.id.btnColumuLook, "field 'btnColumuLook'", Button.class);
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.imageContent, "field 'imageContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAdapter.ContentView target = this.target;
    // A null target means unbind already ran. A second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnColumuLike = null;
    target.btnColumuComment = null;
    target.btnColumuLook = null;
    target.imageContent = null;
  }
}
