/*
 * Binds the footer holder's two views, a bouncing loading bar and a default image, from the
 * inflated footer row. unbind clears them again; it may succeed only once.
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

public class FullListAdapter$FooterView_ViewBinding implements Unbinder {
  private FullListAdapter.FooterView target;

  @UiThread
  public FullListAdapter$FooterView_ViewBinding(FullListAdapter.FooterView target, View source) {
    this.target = target;

    // Throws if the footer layout has no such id or the view is not a BounceProgressBar.
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'imageLoading'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullListAdapter.FooterView target = this.target;
    // Repeating unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoading = null;
    target.imageDefault = null;
  }
}
