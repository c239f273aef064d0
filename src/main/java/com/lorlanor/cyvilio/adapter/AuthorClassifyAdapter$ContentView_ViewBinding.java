/*
 * Binds the eighteen views of one author-category row from an inflated layout onto the fields of
 * AuthorClassifyAdapter.ContentView, and clears them again. The constructor looks up each id under
 * source, casts the view to the field's widget type, and keeps the holder as target. unbind then
 * nulls every one of those fields and drops target, so each binding can be unbound only once.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthorClassifyAdapter$ContentView_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private AuthorClassifyAdapter.ContentView target;

  @UiThread
  public AuthorClassifyAdapter$ContentView_ViewBinding(AuthorClassifyAdapter.ContentView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is missing under
    // source or the view has another type, so the row layout must contain every id bound below.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The three avatar ids must be declared as CircleImageView in the layout, since they are cast
    // to that type.
    target.imageAuthorOne = Utils.findRequiredViewAsType(source, R.id.imageAuthorOne, "field 'imageAuthorOne'", CircleImageView.class);
    target.tvMenuAuthorOne = Utils.findRequiredViewAsType(source, R.id.tvMenuAuthorOne, "field 'tvMenuAuthorOne'", TextView.class);
    target.tvMenuContentOne = Utils.findRequiredViewAsType(source, R.id.tvMenuContentOne, "field 'tvMenuContentOne'", TextView.class);
    target.checkBoxOne = Utils.findRequiredViewAsType(source, R.id.checkBoxOne, "field 'checkBoxOne'", CheckBox.class);
    // rootOneView, rootTowView and rootThreeView are the card containers whose visibility the
    // adapter switches for each row.
    target.rootOneView = Utils.findRequiredViewAsType(source, R.id.rootOneView, "field 'rootOneView'", LinearLayout.class);
    target.imageAuthorTow = Utils.findRequiredViewAsType(source, R.id.imageAuthorTow, "field 'imageAuthorTow'", CircleImageView.class);
    target.tvMenuAuthorTow = Utils.findRequiredViewAsType(source, R.id.tvMenuAuthorTow, "field 'tvMenuAuthorTow'", TextView.class);
    target.tvMenuContentTow = Utils.findRequiredViewAsType(source, R.id.tvMenuContentTow, "field 'tvMenuContentTow'", TextView.class);
    target.checkBoxTow = Utils.findRequiredViewAsType(source, R.id.checkBoxTow, "field 'checkBoxTow'", CheckBox.class);
    target.rootTowView = Utils.findRequiredViewAsType(source, R.id.rootTowView, "field 'rootTowView'", LinearLayout.class);
    target.imageAuthorThree = Utils.findRequiredViewAsType(source, R.id.imageAuthorThree, "field 'imageAuthorThree'", CircleImageView.class);
    target.tvMenuAuthorThree = Utils.findRequiredViewAsType(source, R.id.tvMenuAuthorThree, "field 'tvMenuAuthorThree'", TextView.class);
    target.tvMenuContentThree = Utils.findRequiredViewAsType(source, R.id.tvMenuContentThree, "field 'tvMenuContentThree'", TextView.class);
    target.checkBoxThree = Utils.findRequiredViewAsType(source, R.id.checkBoxThree, "field 'checkBoxThree'", CheckBox.class);
    target.rootThreeView = Utils.findRequiredViewAsType(source, R.id.rootThreeView, "field 'rootThreeView'", LinearLayout.class);
    target.btnMoreAuthor = Utils.findRequiredViewAsType(source, R.id.btnMoreAuthor, "field 'btnMoreAuthor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorClassifyAdapter.ContentView target = this.target;
    // Copying target to a local and checking it first makes a repeated unbind fail with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so none of them is used
    // after unbinding.
    target.tvName = null;
    target.tvDescription = null;
    target.imageAuthorOne = null;
    target.tvMenuAuthorOne = null;
    target.tvMenuContentOne = null;
    target.checkBoxOne = null;
    target.rootOneView = null;
    target.imageAuthorTow = null;
    target.tvMenuAuthorTow = null;
    target.tvMenuContentTow = null;
    target.checkBoxTow = null;
    target.rootTowView = null;
    target.imageAuthorThree = null;
    target.tvMenuAuthorThree = null;
    target.tvMenuContentThree = null;
    target.checkBoxThree = null;
    target.rootThreeView = null;
    target.btnMoreAuthor = null;
  }
}
