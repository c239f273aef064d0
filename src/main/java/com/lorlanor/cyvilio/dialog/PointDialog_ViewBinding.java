/*
 * Binds PointDialog's rootView field to the RelativeLayout with id rootView in a view tree. It
 * fails at once if that view is missing or of another class, and unbind clears the field.
 */
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class PointDialog_ViewBinding implements Unbinder {
    private PointDialog target;

    @UiThread
    public PointDialog_ViewBinding(PointDialog target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind throw.
        this.target = null;

        target.rootView = null;
    }
}
