/*
 * Looks up each of ProductActivity's view fields by resource ID under a root view and assigns it,
 * then sets them all back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root and passes it to the two-argument form, which does the lookups. unbind can
 * succeed only once, because it clears target first and throws on a second call.
 */
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.widget.BarrageView;
import com.lorlanor.cyvilio.widget.LoveLikeLayout;
import com.cyvilio.claphands.view.ClapHardsButton;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // The decor view is the root of the whole window, so every ID in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing under source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.imageBlack = Utils.findRequiredViewAsType(source, R.id.imageBlack, "field 'imageBlack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", FrameLayout.class);
    target.btnProLike = Utils.findRequiredViewAsType(source, R.id.btnProLike, "field 'btnProLike'", CheckBox.class);
    target.btnProComment = Utils.findRequiredViewAsType(source, R.id.btnProComment, "field 'btnProComment'", Button.class);
    target.btnProShare = Utils.findRequiredViewAsType(source, R.id.btnProShare, "field 'btnProShare'", Button.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.rootToolBar = Utils.findRequiredViewAsType(source, R.id.rootToolBar, "field 'rootToolBar'", LinearLayout.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btnDetail, "field 'btnDetail'", ImageView.class);
    // animView and viewBg are looked up without a type check, so they are assigned as plain View
    // references.
    target.animView = Utils.findRequiredView(source, R.id.animView, "field 'animView'");
    target.rootViewParent = Utils.findRequiredViewAsType(source, R.id.rootViewParent, "field 'rootViewParent'", FrameLayout.class);
    target.barrageview = Utils.findRequiredViewAsType(source, R.id.barrageview, "field 'barrageview'", BarrageView.class);
    target.loveLikeLayout = Utils.findRequiredViewAsType(source, R.id.loveLikeLayout, "field 'loveLikeLayout'", LoveLikeLayout.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.rootBottomView = Utils.findRequiredViewAsType(source, R.id.rootBottomView, "field 'rootBottomView'", LinearLayout.class);
    target.imageActionbarBg = Utils.findRequiredViewAsType(source, R.id.imageActionbarBg, "field 'imageActionbarBg'", ImageView.class);
    target.rootTopView = Utils.findRequiredViewAsType(source, R.id.rootTopView, "field 'rootTopView'", LinearLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.clapButton = Utils.findRequiredViewAsType(source, R.id.clapButton, "field 'clapButton'", ClapHardsButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local, so the field can be cleared before the activity's own fields are
    // nulled through the local.
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once unbind has run.
    target.webView = null;
    target.scrollView = null;
    target.imageBlack = null;
    target.btnBack = null;
    target.btnProLike = null;
    target.btnProComment = null;
    target.btnProShare = null;
    target.actionbarView = null;
    target.rootToolBar = null;
    target.btnDetail = null;
    target.animView = null;
    target.rootViewParent = null;
    target.barrageview = null;
    target.loveLikeLayout = null;
    target.imageHeader = null;
    target.tvTitle = null;
    target.listContent = null;
    target.rootBottomView = null;
    target.imageActionbarBg = null;
    target.rootTopView = null;
    target.viewBg = null;
    target.mFrameLayout = null;
    target.clapButton = null;
  }
}
