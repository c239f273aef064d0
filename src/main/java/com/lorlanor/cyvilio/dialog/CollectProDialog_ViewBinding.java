/*
 * Binds CollectProDialog's btnOk field to the Button with id btnOk in a given view tree and fails
 * at once if that view is absent or is not a Button. unbind nulls the field again.
 */
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class CollectProDialog_ViewBinding implements Unbinder {
    private CollectProDialog target;

    @UiThread
    public CollectProDialog_ViewBinding(CollectProDialog target, View source) {
        this.target = target;

        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectProDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.btnOk = null;
    }
}
