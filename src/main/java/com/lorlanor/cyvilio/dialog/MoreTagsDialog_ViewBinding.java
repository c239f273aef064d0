/*
 * Binds MoreTagsDialog's listContent field to the RecyclerView with id listContent in a view tree.
 * It throws at bind time if that view is missing or of another class, and unbind nulls the field.
 */
package com.lorlanor.cyvilio.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;

public class MoreTagsDialog_ViewBinding implements Unbinder {
    private MoreTagsDialog target;

    @UiThread
    public MoreTagsDialog_ViewBinding(MoreTagsDialog target, View source) {
        this.target = target;

        target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreTagsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a second unbind throws.
        this.target = null;

        target.listContent = null;
    }
}
