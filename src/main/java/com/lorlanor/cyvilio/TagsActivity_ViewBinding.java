/*
 * Binds eighteen views of TagsActivity from a root view into its fields and releases them again on
 * unbind. All lookups happen in the constructor, so every id must exist in the searched hierarchy.
 * unbind works once per instance and throws after that.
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

public class TagsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null so a second call can be detected.
   */
  private TagsActivity target;

  @UiThread
  public TagsActivity_ViewBinding(TagsActivity target) {
    // Searches the whole window decor view, so the layout must be set before this constructor
    // runs, as TagsActivity.onCreate does by calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagsActivity_ViewBinding(TagsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.actionbarViewEmpty = Utils.findRequiredViewAsType(source, R.id.actionbarViewEmpty, "field 'actionbarViewEmpty'", Toolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // viewState, viewTop and viewBg are declared as plain View, so they are fetched without a type
    // check.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.imageActionbarBg = Utils.findRequiredViewAsType(source, R.id.imageActionbarBg, "field 'imageActionbarBg'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.txtSelecterNew = Utils.findRequiredViewAsType(source, R.id.txtSelecterNew, "field 'txtSelecterNew'", TextView.class);
    target.txtSelecterHot = Utils.findRequiredViewAsType(source, R.id.txtSelecterHot, "field 'txtSelecterHot'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsActivity target = this.target;
    // Reading target before clearing it makes a repeated unbind throw here instead of nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.imageHeader = null;
    target.tvHeader = null;
    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.actionbarViewEmpty = null;
    target.collapsing = null;
    target.appBar = null;
    target.viewPager = null;
    target.viewState = null;
    target.rootView = null;
    target.checkBox = null;
    target.imageActionbarBg = null;
    target.viewTop = null;
    target.txtSelecterNew = null;
    target.txtSelecterHot = null;
    target.viewBg = null;
  }
}
