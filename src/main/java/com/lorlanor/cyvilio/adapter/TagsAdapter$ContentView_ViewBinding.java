/*
 * Fills the five view fields of TagsAdapter.ContentView from its row layout and clears them in
 * unbind. Each lookup in the constructor throws if the id is missing from source or the view has
 * another class, naming the field in the message. unbind nulls the same fields and throws if
 * called again after target was cleared.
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

public class TagsAdapter$ContentView_ViewBinding implements Unbinder {
  private TagsAdapter.ContentView target;

  @UiThread
  public TagsAdapter$ContentView_ViewBinding(TagsAdapter.ContentView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnColumuLike = Utils.findRequiredViewAsType(source, R.id.btnColumuLike, "field 'btnColumuLike'", CheckBox.class);
    target.btnColumuComment = Utils.findRequiredViewAsType(source, R.id.btnColumuComment, "field 'btnColumuComment'", Button.class);
    target.btnColumuLook = Utils.findRequiredViewAsType(source, R.id.btnColumuLook, "field 'btnColumuLook'", Button.class);
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.imageContent, "field 'imageContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsAdapter.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.btnColumuLike = null;
    target.btnColumuComment = null;
    target.btnColumuLook = null;
    target.imageContent = null;
  }
}
