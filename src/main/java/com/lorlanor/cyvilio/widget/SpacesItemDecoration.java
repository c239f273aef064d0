/*
 * Adds spacing around RecyclerView items according to a mode chosen at construction.
 * getItemOffsets switches on tag and fills outRect from the item's adapter position, using space,
 * spaceTop or fixed dp sizes converted through context. Grid modes pick a column by position
 * parity or modulo three. Some modes give the item set through setLastItemPosition no side insets.
 */
package com.lorlanor.cyvilio.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorlanor.cyvilio.util.Util;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL_VIEW = 2;
    public static final int HORIZONTAL_VIEW = 3;
    public static final int VERTICAL_NEED = 4;
    public static final int VERTICAL_VIDEO_HEADER = 10;
    public static final int VERTICAL_AUTHOR = 11;
    public static final int VERTICAL_HEADER = 9;
    public static final int GRID_VIEW = 1;
    public static final int GRID_VIEW_COLLECT = 5;
    public static final int GRID_VIEW_THREE = 6;
    public static final int GRID_VIEW_GOODS = 7;
    public static final int GRID_VIEW_THREE_AU = 8;

    /**
     * Base gap in pixels; in the grid modes the inner side of a cell usually gets half of it.
     */
    private int space;

    /**
     * Selects the branch of getItemOffsets; an unmatched value leaves outRect untouched.
     */
    private int tag;
    /**
     * -1 matches no adapter position until setLastItemPosition is called.
     */
    private int lastItemPosition = -1;
    /**
     * Only read by GRID_VIEW_THREE_AU and only set by the four-argument constructor, so it is 0
     * otherwise.
     */
    private int spaceTop;
    /**
     * Read only by GRID_VIEW_COLLECT and GRID_VIEW_GOODS; the two-argument constructor leaves it
     * null.
     */
    private Context context;


    public SpacesItemDecoration(int space, int tag) {
        this.space = space;
        this.tag = tag;
    }

    public SpacesItemDecoration(Context context, int space, int tag) {
        this.context = context;
        this.space = space;
        this.tag = tag;
    }

    public SpacesItemDecoration(Context context, int space, int spaceTop, int tag) {
        this.context = context;
        this.space = space;
        this.spaceTop = spaceTop;
        this.tag = tag;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        switch (tag) {
            case VERTICAL_VIEW:
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = space;
                } else {
                    outRect.left = space;
                    outRect.right = space;
                    outRect.bottom = space;

                }
                break;
            case HORIZONTAL_VIEW:
                outRect.right = space;
                break;
            // A top gap on position 0 plus a bottom gap on every item spaces the list evenly,
            // first item included.
            case VERTICAL_NEED:
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space;
                }
                outRect.bottom = space;
                break;
            // Position 0 gets no offset here, whereas VERTICAL_VIDEO_HEADER below spaces only
            // position 0.
            case VERTICAL_HEADER:
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.bottom = space;
                break;
            case VERTICAL_VIDEO_HEADER:
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = space;
                }
                break;
            case VERTICAL_AUTHOR:
                outRect.bottom = space;
                break;
            case GRID_VIEW:
                if (parent.getChildAdapterPosition(view) == lastItemPosition) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // With space 20, position 4 gets left 20 and right 10, and position 5 gets
                    // left 10 and right 20. The middle gap (10+10) therefore matches the outer
                    // edges.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = space;
                    }
                    outRect.bottom = space;
                }
                // Positions 0 and 1 form the first row. This runs after the last-item branch, so a
                // last item at position 0 or 1 still gets the top gap.
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = space;
                }
                break;
            case GRID_VIEW_COLLECT:
                if (parent.getChildAdapterPosition(view) == lastItemPosition) {
                    outRect.left = 0;
                    outRect.right = 0;
                    // The last item gets a 5 dp top gap instead of side insets.
                    outRect.top = (int) Util.convertDpToPixel(context, 5);
                } else {
                    // Insets are fixed at 20 dp outer, 7.5 dp inner (15 halved before the int
                    // cast) and 15 dp bottom; space only sets the first-row top gap.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = (int) Util.convertDpToPixel(context, 20);
                        outRect.right = (int) (Util.convertDpToPixel(context, 15) / 2f);
                    } else {
                        outRect.left = (int) (Util.convertDpToPixel(context, 15) / 2f);
                        outRect.right = (int) Util.convertDpToPixel(context, 20);
                    }
                    outRect.bottom = (int) Util.convertDpToPixel(context, 15);
                }
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = space;
                }
                break;
            case GRID_VIEW_THREE:
                // With space 30, the columns get left/right 30/15, 15/15 and 15/30, so every gap
                // is 30. An odd space loses a pixel to integer halving, e.g. 15 gives inner gaps
                // of 14.
                if (parent.getChildAdapterPosition(view) % 3 == 0) {
                    outRect.left = space;
                    outRect.right = space / 2;
                } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                    outRect.right = space;
                }
                outRect.bottom = space;
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1 || parent.getChildAdapterPosition(view) == 2) {
                    outRect.top = space;
                }
                break;
            case GRID_VIEW_THREE_AU:
                if (parent.getChildAdapterPosition(view) % 3 == 0) {
                    outRect.left = space;
                    outRect.right = space / 2;
                } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                    outRect.right = space;
                }
                // Columns match GRID_VIEW_THREE, but vertical gaps come from spaceTop.
                outRect.bottom = spaceTop;
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1 || parent.getChildAdapterPosition(view) == 2) {
                    outRect.top = spaceTop;
                }
                break;
            case GRID_VIEW_GOODS:
                // Fixed 12 dp outer, 6 dp inner and 12 dp bottom, so the middle gap (6+6) equals
                // the edges. The last item gets no insets except the first-row top gap below.
                if (parent.getChildAdapterPosition(view) == lastItemPosition) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                } else {
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = (int) Util.convertDpToPixel(context, 12);
                        outRect.right = (int) Util.convertDpToPixel(context, 6);
                    } else {
                        outRect.left = (int) Util.convertDpToPixel(context, 6);
                        outRect.right = (int) Util.convertDpToPixel(context, 12);
                    }
                    outRect.bottom = (int) Util.convertDpToPixel(context, 12);
                }
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = space;
                }
                break;
        }


    }

    public int getLastItemPosition() {
        return lastItemPosition;
    }

    /**
     * Only stores the value; it takes effect the next time getItemOffsets runs.
     */
    public void setLastItemPosition(int lastItemPosition) {
        this.lastItemPosition = lastItemPosition;
    }


}
