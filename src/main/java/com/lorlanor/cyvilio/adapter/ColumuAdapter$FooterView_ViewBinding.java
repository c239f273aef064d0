/*
 * Looks up the footer row's loading bar and default image inside the inflated view and stores them
 * in a ColumuAdapter.FooterView. unbind drops both references and can be called only once.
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

public class ColumuAdapter$FooterView_ViewBinding implements Unbinder {
  private ColumuAdapter.FooterView target;

  @UiThread
  public ColumuAdapter$FooterView_ViewBinding(ColumuAdapter.FooterView target, View source) {
    this.target = target;

    // The layout must hold a BounceProgressBar under this id, or the required lookup fails when
    // the holder is built.
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'imageLoading'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumuAdapter.FooterView target = this.target;
    // The null check guards against repeated unbinding, because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoading = null;
    target.imageDefault = null;
  }
}
