/*
 * Connects each view field of GoodsDetailActivity to its view in the layout, and clears those
 * fields again when unbind is called. The constructor looks up every id under the given root view.
 * It requires each one to exist and to have the field's type, and the lookup throws otherwise.
 * unbind must come after construction and may run only once: it nulls the back-reference first,
 * then every field it set. Adding a field therefore means one lookup in the constructor and one
 * matching null assignment in unbind.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bleu.widget.slidedetails.SlideDetailsLayout;

/**
 * 商品详情界面的视图绑定
 */

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, which is also what marks the bindings as
   * cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id in the activity's content view can be
   * found from it.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root view can be any view, so a caller can bind against a view tree other than the window.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btnDetail, "field 'btnDetail'", Button.class);
    target.btnProLike = Utils.findRequiredViewAsType(source, R.id.btnProLike, "field 'btnProLike'", CheckBox.class);
    target.btnProShare = Utils.findRequiredViewAsType(source, R.id.btnProShare, "field 'btnProShare'", Button.class);
    target.rootBottomView = Utils.findRequiredViewAsType(source, R.id.rootBottomView, "field 'rootBottomView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvDetailTitle, "field 'tvDetailTitle'", TextView.class);
    target.imageSound = Utils.findRequiredViewAsType(source, R.id.imageSound, "field 'imageSound'", ImageView.class);
    target.imageStopSound = Utils.findRequiredViewAsType(source, R.id.imageStopSound, "field 'imageStopSound'", ImageView.class);
    target.tvSoundName = Utils.findRequiredViewAsType(source, R.id.tvSoundName, "field 'tvSoundName'", TextView.class);
    target.tvSoundAuthor = Utils.findRequiredViewAsType(source, R.id.tvSoundAuthor, "field 'tvSoundAuthor'", TextView.class);
    target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tvSoundTime, "field 'tvSoundTime'", TextView.class);
    target.progressBarSound = Utils.findRequiredViewAsType(source, R.id.progressBarSound, "field 'progressBarSound'", ProgressBar.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodTitle, "field 'tvGoodTitle'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", NestedScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.slideDetails = Utils.findRequiredViewAsType(source, R.id.slideDetails, "field 'slideDetails'", SlideDetailsLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    // viewState and viewLine are bound as plain View, so there is no type check for them and any
    // view type with that id is accepted.
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rootToolBar = Utils.findRequiredViewAsType(source, R.id.rootToolBar, "field 'rootToolBar'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tvDetailContent, "field 'tvDetailContent'", TextView.class);
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tvGoodDetail, "field 'tvGoodDetail'", TextView.class);
    target.btnSoundPlay = Utils.findRequiredViewAsType(source, R.id.btnSoundPlay, "field 'btnSoundPlay'", RelativeLayout.class);
    target.rootViewPager = Utils.findRequiredViewAsType(source, R.id.rootViewPager, "field 'rootViewPager'", FrameLayout.class);
    target.rootDetailView = Utils.findRequiredViewAsType(source, R.id.rootDetailView, "field 'rootDetailView'", LinearLayout.class);
    target.tvGoodBottom = Utils.findRequiredViewAsType(source, R.id.tvGoodBottom, "field 'tvGoodBottom'", TextView.class);
  }

  /**
   * Callers must not skip this implementation, because it is the only place these fields are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call is caught by the
    // check above even if the field clearing fails partway.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity's view tree is no longer
    // reachable through these fields.
    target.btnDetail = null;
    target.btnProLike = null;
    target.btnProShare = null;
    target.rootBottomView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDetailTitle = null;
    target.imageSound = null;
    target.imageStopSound = null;
    target.tvSoundName = null;
    target.tvSoundAuthor = null;
    target.tvSoundTime = null;
    target.progressBarSound = null;
    target.tvGoodTitle = null;
    target.topView = null;
    target.webView = null;
    target.slideDetails = null;
    target.refreshView = null;
    target.viewState = null;
    target.imageBlack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.actionbarView = null;
    target.viewLine = null;
    target.rootToolBar = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvDetailContent = null;
    target.tvGoodDetail = null;
    target.btnSoundPlay = null;
    target.rootViewPager = null;
    target.rootDetailView = null;
    target.tvGoodBottom = null;
  }
}
