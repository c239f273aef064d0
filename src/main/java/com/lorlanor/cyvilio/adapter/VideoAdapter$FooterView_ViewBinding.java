/*
 * Binds the loading indicator and default image of a VideoAdapter footer holder to their ids, and
 * clears both on unbind.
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

public class VideoAdapter$FooterView_ViewBinding implements Unbinder {
  private VideoAdapter.FooterView target;

  @UiThread
  public VideoAdapter$FooterView_ViewBinding(VideoAdapter.FooterView target, View source) {
    this.target = target;

    // The field is named viewPg, but it takes the BounceProgressBar whose id is imageLoading.
    target.viewPg = Utils.findRequiredViewAsType(source, R.id.imageLoading, "field 'viewPg'", BounceProgressBar.class);
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.FooterView target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPg = null;
    target.imageDefault = null;
  }
}
