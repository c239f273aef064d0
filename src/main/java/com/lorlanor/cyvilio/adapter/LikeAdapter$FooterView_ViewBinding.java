/*
 * Attaches a LikeAdapter.FooterView holder's loading bar and default image to the views in the
 * footer layout by id. unbind nulls both fields and clears the target, so it works only once.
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

public class LikeAdapter$FooterView_ViewBinding implements Unbinder {
  private LikeAdapter.FooterView target;

  @UiThread
  public LikeAdapter$FooterView_ViewBinding(LikeAdapter.FooterView target, View source) {
    this.target = target;

    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'imageLoading'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAdapter.FooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.imageLoading = null;
    target.imageDefault = null;
  }
}
