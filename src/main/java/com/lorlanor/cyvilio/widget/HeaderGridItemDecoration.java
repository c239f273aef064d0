package com.lorlanor.cyvilio.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid whose header rows span every column: full-span items get no offsets, the
 * others get the full space on the outer edge and half between columns (as GRID_VIEW of
 * SpacesItemDecoration), space below, and space above the first row of the grid.
 */
public class HeaderGridItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HeaderGridItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = manager.getSpanCount();
        if (lp.getSpanSize() == spanCount) {
            return;
        }
        int spanIndex = lp.getSpanIndex();
        outRect.left = spanIndex == 0 ? space : space / 2;
        outRect.right = spanIndex == spanCount - 1 ? space : space / 2;
        outRect.bottom = space;
        //网格第一行
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        if (position != RecyclerView.NO_POSITION
                && lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(firstGridItem(parent, lookup, spanCount), spanCount)) {
            outRect.top = space;
        }
    }

    private int firstGridItem(RecyclerView parent, GridLayoutManager.SpanSizeLookup lookup, int spanCount) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            if (lookup.getSpanSize(i) < spanCount) {
                return i;
            }
        }
        return 0;
    }
}
