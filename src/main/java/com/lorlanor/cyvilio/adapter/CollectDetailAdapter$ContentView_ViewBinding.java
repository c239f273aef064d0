/*
 * Attaches the five views of a CollectDetailAdapter.ContentView article row by looking each id up
 * under the source view and casting it to the declared type. These are a title text, a like
 * CheckBox, comment and look Buttons and a content image. unbind releases them all.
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

public class CollectDetailAdapter$ContentView_ViewBinding implements Unbinder {
  private CollectDetailAdapter.ContentView target;

  @UiThread
  public CollectDetailAdapter$ContentView_ViewBinding(CollectDetailAdapter.ContentView target,
      View source) {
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
    CollectDetailAdapter.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored holder before clearing its fields makes a repeated unbind throw rather
    // than run twice; each field set in the constructor is nulled below.
    this.target = null;

    target.tvTitle = null;
    target.btnColumuLike = null;
    target.btnColumuComment = null;
    target.btnColumuLook = null;
    target.imageContent = null;
  }
}
