/*
 * Binds the views of a FullListAdapter.ContentNoGoodVideoView holder: a video row without a goods
 * list. The constructor finds each view in the inflated row by resource id and assigns it, cast to
 * the field's type. unbind gives the holder and its views up again. The same thirteen fields are
 * set in the constructor and cleared in unbind, so both lists must change together.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.video.JCVideoPlayerStandard;

import de.hdodenhof.circleimageview.CircleImageView;

public class FullListAdapter$ContentNoGoodVideoView_ViewBinding implements Unbinder {
  /**
   * Holder that gets the views. A null value here means unbind has already run.
   */
  private FullListAdapter.ContentNoGoodVideoView target;

  /**
   * Called on the UI thread with the row view inflated from the video layout without goods. Every
   * id below must exist in that layout.
   */
  @UiThread
  public FullListAdapter$ContentNoGoodVideoView_ViewBinding(FullListAdapter.ContentNoGoodVideoView target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a CircleImageView. The message uses the
    // quoted field description.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JCVideoPlayerStandard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnSpecialLike = Utils.findRequiredViewAsType(source, R.id.btnSpecialLike, "field 'btnSpecialLike'", CheckBox.class);
    target.btnSpecialComment = Utils.findRequiredViewAsType(source, R.id.btnSpecialComment, "field 'btnSpecialComment'", Button.class);
    target.btnSpecialLook = Utils.findRequiredViewAsType(source, R.id.btnSpecialLook, "field 'btnSpecialLook'", Button.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.imageMore, "field 'imageMore'", ImageView.class);
    target.rootTags = Utils.findRequiredViewAsType(source, R.id.rootTags, "field 'rootTags'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    // rootAuthor is the last lookup. This binding has no listContent or rootBottom, matching a
    // holder without the goods panel.
    target.rootAuthor = Utils.findRequiredViewAsType(source, R.id.rootAuthor, "field 'rootAuthor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullListAdapter.ContentNoGoodVideoView target = this.target;
    // Guards against a second unbind: by then target is null and the call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the holder, whatever happens
    // to the fields below.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the holder keeps no
    // view references.
    target.imageIcon = null;
    target.tvAuthor = null;
    target.videoView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnSpecialLike = null;
    target.btnSpecialComment = null;
    target.btnSpecialLook = null;
    target.imageLogo = null;
    target.imageMore = null;
    target.rootTags = null;
    target.scrollView = null;
    target.rootAuthor = null;
  }
}
