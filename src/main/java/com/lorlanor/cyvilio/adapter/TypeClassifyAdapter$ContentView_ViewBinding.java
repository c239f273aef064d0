/*
 * Attaches the two image views of a TypeClassifyAdapter row holder to their layout ids, then
 * clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails
 * when the id is missing or the view has the wrong type.
 */
package com.lorlanor.cyvilio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class TypeClassifyAdapter$ContentView_ViewBinding implements Unbinder {
  private TypeClassifyAdapter.ContentView target;

  @UiThread
  public TypeClassifyAdapter$ContentView_ViewBinding(TypeClassifyAdapter.ContentView target,
      View source) {
    this.target = target;

    target.imageIcon1 = Utils.findRequiredViewAsType(source, R.id.imageIcon1, "field 'imageIcon1'", ImageView.class);
    target.imageIcon2 = Utils.findRequiredViewAsType(source, R.id.imageIcon2, "field 'imageIcon2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeClassifyAdapter.ContentView target = this.target;
    // Unbind works only once: the first call nulls target, so any later call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon1 = null;
    target.imageIcon2 = null;
  }
}
