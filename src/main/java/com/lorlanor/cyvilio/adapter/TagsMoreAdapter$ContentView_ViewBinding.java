/*
 * Stores the ImageView at R.id.imageBg on TagsMoreAdapter.ContentView, throwing if it is absent or
 * of another type, and unbind nulls that field. A second unbind throws because target is cleared
 * on the first.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class TagsMoreAdapter$ContentView_ViewBinding implements Unbinder {
  private TagsMoreAdapter.ContentView target;

  @UiThread
  public TagsMoreAdapter$ContentView_ViewBinding(TagsMoreAdapter.ContentView target, View source) {
    this.target = target;

    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsMoreAdapter.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBg = null;
  }
}
