/*
 * Binds TagsAdapter.FooterView to the footer layout. The constructor stores the progress bar at
 * R.id.imageLoading and the image at R.id.imageDefault on the holder, and unbind sets both back to
 * null.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import org.zalrenia.bpb.BounceProgressBar;

public class TagsAdapter$FooterView_ViewBinding implements Unbinder {
  private TagsAdapter.FooterView target;

  @UiThread
  public TagsAdapter$FooterView_ViewBinding(TagsAdapter.FooterView target, View source) {
    this.target = target;

    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'imageLoading'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsAdapter.FooterView target = this.target;
    // Throws on a second unbind, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoading = null;
    target.imageDefault = null;
  }
}
