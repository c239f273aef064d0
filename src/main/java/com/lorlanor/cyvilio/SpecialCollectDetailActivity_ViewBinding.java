/*
 * Connects the view fields of SpecialCollectDetailActivity to the views in its layout and releases
 * them again. Construction looks up twenty views by id under a root, the decor view by default,
 * and assigns each to the matching field, checking its class where the field is typed. unbind
 * nulls the same twenty fields and succeeds only on its first call.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.widget.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpecialCollectDetailActivity_ViewBinding implements Unbinder {
  /**
   * The target activity; null after unbind, which is how a repeated unbind is detected.
   */
  private SpecialCollectDetailActivity target;

  @UiThread
  public SpecialCollectDetailActivity_ViewBinding(SpecialCollectDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialCollectDetailActivity_ViewBinding(SpecialCollectDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the quoted field name
    // in the message, so the layout must contain every id below.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // imageIcon must be a CircleImageView from the hdodenhof library, not a plain ImageView.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", CircleImageView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // viewState, viewTop and viewBg are untyped View fields and only need to exist.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.actionbarViewEmpty = Utils.findRequiredViewAsType(source, R.id.actionbarViewEmpty, "field 'actionbarViewEmpty'", Toolbar.class);
    target.rootTopView = Utils.findRequiredViewAsType(source, R.id.rootTopView, "field 'rootTopView'", LinearLayout.class);
    target.imageActionbarBg = Utils.findRequiredViewAsType(source, R.id.imageActionbarBg, "field 'imageActionbarBg'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.txtSelecterNew = Utils.findRequiredViewAsType(source, R.id.txtSelecterNew, "field 'txtSelecterNew'", TextView.class);
    target.txtSelecterHot = Utils.findRequiredViewAsType(source, R.id.txtSelecterHot, "field 'txtSelecterHot'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    // rootVideoView must be the app's own widget.VideoView class, not the platform VideoView.
    target.rootVideoView = Utils.findRequiredViewAsType(source, R.id.rootVideoView, "field 'rootVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCollectDetailActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, the same set of twenty, so no bound
    // view reference outlives the binding.
    target.tvName = null;
    target.tvHeader = null;
    target.checkBox = null;
    target.imageIcon = null;
    target.collapsing = null;
    target.appBar = null;
    target.viewPager = null;
    target.viewState = null;
    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.actionbarViewEmpty = null;
    target.rootTopView = null;
    target.imageActionbarBg = null;
    target.viewTop = null;
    target.txtSelecterNew = null;
    target.txtSelecterHot = null;
    target.viewBg = null;
    target.rootVideoView = null;
  }
}
