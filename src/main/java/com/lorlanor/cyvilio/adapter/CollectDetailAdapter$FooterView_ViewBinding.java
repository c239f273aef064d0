/*
 * Binds a CollectDetailAdapter.FooterView to its layout, filling the viewPg progress bar and the
 * imageDefault image, which the adapter shows alternately, and clears both in unbind.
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

public class CollectDetailAdapter$FooterView_ViewBinding implements Unbinder {
  private CollectDetailAdapter.FooterView target;

  @UiThread
  public CollectDetailAdapter$FooterView_ViewBinding(CollectDetailAdapter.FooterView target,
      View source) {
    this.target = target;

    // The field is named viewPg but is found under the imageLoading id, so the layout must hold a
    // BounceProgressBar with that id.
    target.viewPg = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'viewPg'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDetailAdapter.FooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPg = null;
    target.imageDefault = null;
  }
}
