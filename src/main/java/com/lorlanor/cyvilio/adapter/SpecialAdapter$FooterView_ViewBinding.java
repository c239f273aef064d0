/*
 * Binds SpecialAdapter.FooterView to the footer layout. The constructor stores the progress bar
 * found at R.id.imageLoading in viewPg and the image at R.id.imageDefault in imageDefault, and
 * unbind clears both.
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

public class SpecialAdapter$FooterView_ViewBinding implements Unbinder {
  private SpecialAdapter.FooterView target;

  @UiThread
  public SpecialAdapter$FooterView_ViewBinding(SpecialAdapter.FooterView target, View source) {
    this.target = target;

    target.viewPg = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'viewPg'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAdapter.FooterView target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPg = null;
    target.imageDefault = null;
  }
}
