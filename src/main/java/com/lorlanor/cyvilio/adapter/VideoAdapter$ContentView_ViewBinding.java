/*
 * Looks up the seven child views of a VideoAdapter content row by id and stores them in the
 * holder's fields, then nulls them all when unbind is called. Each lookup uses
 * findRequiredViewAsType. If the layout lacks one of these ids, or holds a view of another type
 * under it, construction fails instead of a later failure in onBindViewHolder.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class VideoAdapter$ContentView_ViewBinding implements Unbinder {
  private VideoAdapter.ContentView target;

  @UiThread
  public VideoAdapter$ContentView_ViewBinding(VideoAdapter.ContentView target, View source) {
    this.target = target;

    target.imageContent = Utils.findRequiredViewAsType(source, R.id.imageContent, "field 'imageContent'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rootImage = Utils.findRequiredViewAsType(source, R.id.rootImage, "field 'rootImage'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // This one is looked up as a CheckBox rather than a Button, because VideoAdapter sets its
    // checked state from each video's like flag.
    target.btnColumuLike = Utils.findRequiredViewAsType(source, R.id.btnColumuLike, "field 'btnColumuLike'", CheckBox.class);
    target.btnColumuComment = Utils.findRequiredViewAsType(source, R.id.btnColumuComment, "field 'btnColumuComment'", Button.class);
    target.btnColumuLook = Utils.findRequiredViewAsType(source, R.id.btnColumuLook, "field 'btnColumuLook'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ContentView target = this.target;
    // The first unbind nulls target, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContent = null;
    target.tvTime = null;
    target.rootImage = null;
    target.tvTitle = null;
    target.btnColumuLike = null;
    target.btnColumuComment = null;
    target.btnColumuLook = null;
  }
}
