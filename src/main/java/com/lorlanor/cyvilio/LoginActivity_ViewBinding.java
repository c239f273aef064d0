// Generated code from Butter Knife. Do not modify!
package com.lorlanor.cyvilio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twelve LoginActivity views: the header and toolbar, the phone and code inputs with their
 * underline views, the code and login buttons, and three third-party login icons. unbind releases
 * all of them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // This layout's back control has the id btnBlack and is a RelativeLayout, unlike the
    // FrameLayout btnBack bound for the other screens.
    target.btnBlack = Utils.findRequiredViewAsType(source, R.id.btnBlack, "field 'btnBlack'", RelativeLayout.class);
    target.actionbarView = Utils.findRequiredViewAsType(source, R.id.actionbarView, "field 'actionbarView'", Toolbar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    target.btnLoginCode = Utils.findRequiredViewAsType(source, R.id.btnLoginCode, "field 'btnLoginCode'", TextView.class);
    // The two line views are bound without a type, so any View with these ids satisfies the
    // lookup.
    target.viewPhoneLine = Utils.findRequiredView(source, R.id.viewPhoneLine, "field 'viewPhoneLine'");
    target.viewCodeLine = Utils.findRequiredView(source, R.id.viewCodeLine, "field 'viewCodeLine'");
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnLoginWx = Utils.findRequiredViewAsType(source, R.id.btnLoginWx, "field 'btnLoginWx'", ImageView.class);
    target.btnLoginWeibo = Utils.findRequiredViewAsType(source, R.id.btnLoginWeibo, "field 'btnLoginWeibo'", ImageView.class);
    // All three login icons are required ImageViews; removing one from the layout makes binding
    // throw.
    target.btnLoginQQ = Utils.findRequiredViewAsType(source, R.id.btnLoginQQ, "field 'btnLoginQQ'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBlack = null;
    target.actionbarView = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.btnLoginCode = null;
    target.viewPhoneLine = null;
    target.viewCodeLine = null;
    target.btnLogin = null;
    target.btnLoginWx = null;
    target.btnLoginWeibo = null;
    target.btnLoginQQ = null;
  }
}
