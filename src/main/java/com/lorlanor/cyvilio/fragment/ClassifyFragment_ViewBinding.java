/*
 * Fills every view field of a ClassifyFragment from an inflated view tree, and later clears them
 * again. The constructor looks up each required view by id and casts it to the field's type.
 * unbind nulls the same fields and drops the target, so it works only once. The views form
 * repeated groups: a top group (root frame, more button, list) and five sections, each with a left
 * text, right text, more button and list, plus the enclosing NestedScrollView.
 */
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind checks it to refuse a second call.
   */
  private ClassifyFragment target;

  /**
   * Must run on the UI thread with source being the fragment's inflated layout. Each field is
   * assigned in turn, so an error stops the binding partway.
   */
  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent from source, and the
    // quoted field description appears in that error to name the failing field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.rootTopView = Utils.findRequiredViewAsType(source, R.id.rootTopView, "field 'rootTopView'", FrameLayout.class);
    target.btnTopMore = Utils.findRequiredViewAsType(source, R.id.btnTopMore, "field 'btnTopMore'", RelativeLayout.class);
    target.listTopView = Utils.findRequiredViewAsType(source, R.id.listTopView, "field 'listTopView'", RecyclerView.class);
    // Start of a section group: two texts, then its more button and list. The same four-view
    // pattern repeats for each section that follows.
    target.tvLeftScience = Utils.findRequiredViewAsType(source, R.id.tvLeftScience, "field 'tvLeftScience'", TextView.class);
    target.tvRightScience = Utils.findRequiredViewAsType(source, R.id.tvRightScience, "field 'tvRightScience'", TextView.class);
    target.btnScienceMore = Utils.findRequiredViewAsType(source, R.id.btnScienceMore, "field 'btnScienceMore'", RelativeLayout.class);
    target.listSView = Utils.findRequiredViewAsType(source, R.id.listSView, "field 'listSView'", RecyclerView.class);
    target.tvLeftT = Utils.findRequiredViewAsType(source, R.id.tvLeftT, "field 'tvLeftT'", TextView.class);
    target.tvRightT = Utils.findRequiredViewAsType(source, R.id.tvRightT, "field 'tvRightT'", TextView.class);
    target.btnTMore = Utils.findRequiredViewAsType(source, R.id.btnTMore, "field 'btnTMore'", RelativeLayout.class);
    target.listTView = Utils.findRequiredViewAsType(source, R.id.listTView, "field 'listTView'", RecyclerView.class);
    target.tvLeftE = Utils.findRequiredViewAsType(source, R.id.tvLeftE, "field 'tvLeftE'", TextView.class);
    target.tvRightE = Utils.findRequiredViewAsType(source, R.id.tvRightE, "field 'tvRightE'", TextView.class);
    target.btnEMore = Utils.findRequiredViewAsType(source, R.id.btnEMore, "field 'btnEMore'", RelativeLayout.class);
    target.listEView = Utils.findRequiredViewAsType(source, R.id.listEView, "field 'listEView'", RecyclerView.class);
    target.tvLeftA = Utils.findRequiredViewAsType(source, R.id.tvLeftA, "field 'tvLeftA'", TextView.class);
    target.tvRightA = Utils.findRequiredViewAsType(source, R.id.tvRightA, "field 'tvRightA'", TextView.class);
    target.btnAMore = Utils.findRequiredViewAsType(source, R.id.btnAMore, "field 'btnAMore'", RelativeLayout.class);
    target.listAView = Utils.findRequiredViewAsType(source, R.id.listAView, "field 'listAView'", RecyclerView.class);
    target.tvLeftM = Utils.findRequiredViewAsType(source, R.id.tvLeftM, "field 'tvLeftM'", TextView.class);
    target.tvRightM = Utils.findRequiredViewAsType(source, R.id.tvRightM, "field 'tvRightM'", TextView.class);
    target.btnMMore = Utils.findRequiredViewAsType(source, R.id.btnMMore, "field 'btnMMore'", RelativeLayout.class);
    target.listMView = Utils.findRequiredViewAsType(source, R.id.listMView, "field 'listMView'", RecyclerView.class);
    // The scroll container is bound last, so every section view is assigned before it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind finds target already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if nulling is interrupted, a repeat call is
    // rejected.
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added to one list must be added
    // to the other, or it keeps a view after unbinding.
    target.viewPager = null;
    target.indicator = null;
    target.rootTopView = null;
    target.btnTopMore = null;
    target.listTopView = null;
    target.tvLeftScience = null;
    target.tvRightScience = null;
    target.btnScienceMore = null;
    target.listSView = null;
    target.tvLeftT = null;
    target.tvRightT = null;
    target.btnTMore = null;
    target.listTView = null;
    target.tvLeftE = null;
    target.tvRightE = null;
    target.btnEMore = null;
    target.listEView = null;
    target.tvLeftA = null;
    target.tvRightA = null;
    target.btnAMore = null;
    target.listAView = null;
    target.tvLeftM = null;
    target.tvRightM = null;
    target.btnMMore = null;
    target.listMView = null;
    target.scrollView = null;
  }
}
