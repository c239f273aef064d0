/*
 * Binds SearchHistoryFragment's three view fields to their views by id and clears them again on
 * unbind.
 */
package com.lorlanor.cyvilio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanor.cyvilio.R;
import com.nex3z.flowlayout.FlowLayout;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    private SearchHistoryFragment target;

    @UiThread
    public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view has another type, and
        // the quoted field name appears in that error.
        target.rootFlowTags = Utils.findRequiredViewAsType(source, R.id.rootFlowTags, "field 'rootFlowTags'", FlowLayout.class);
        target.listHistoryView = Utils.findRequiredViewAsType(source, R.id.listHistoryView, "field 'listHistoryView'", RecyclerView.class);
        target.rootHistoryView = Utils.findRequiredViewAsType(source, R.id.rootHistoryView, "field 'rootHistoryView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind hits the check above and throws instead of
        // doing nothing.
        this.target = null;

        // Clearing the fields drops the fragment's references to the views once the binding ends.
        target.rootFlowTags = null;
        target.listHistoryView = null;
        target.rootHistoryView = null;
    }
}
