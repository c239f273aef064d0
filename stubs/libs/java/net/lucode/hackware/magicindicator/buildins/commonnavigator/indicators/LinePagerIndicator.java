// Stand-in for MagicIndicator's LinePagerIndicator, written for this project because no registry
// serves the library. Draws a line under the current title, moving with the pager's scroll; in
// MODE_EXACTLY the line has a fixed width centred under the title, otherwise the title's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final List<Integer> colors = new ArrayList<>();
    private final float lineHeight;
    private final float exactWidth;
    private int mode;
    private float yOffset;
    private ViewGroup titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        exactWidth = 20 * density;
        paint.setColor(Color.BLACK);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** Colours as "#RRGGBB"/"#AARRGGBB" strings, one per page, repeating. */
    public void setColorList(List<String> colorList) {
        colors.clear();
        for (String c : colorList) {
            colors.add(Color.parseColor(c));
        }
        invalidate();
    }

    @Override
    public void setTitleContainer(ViewGroup titleContainer) {
        titles = titleContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        View current = titles.getChildAt(position);
        View next = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * offset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * offset;
        if (!colors.isEmpty()) {
            // The colour switches outright by page index in this stub; MagicIndicator's
            // LinePagerIndicator blends the current and next page colours by the scroll offset.
            paint.setColor(colors.get(position % colors.size()));
        }
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    private float lineLeft(View title) {
        // Any mode other than MODE_EXACTLY spans the whole title here, so the library's
        // MODE_WRAP_CONTENT, which fits the line to the text width, is not imitated.
        return mode == MODE_EXACTLY ? (title.getLeft() + title.getRight() - exactWidth) / 2 : title.getLeft();
    }

    private float lineRight(View title) {
        return mode == MODE_EXACTLY ? (title.getLeft() + title.getRight() + exactWidth) / 2 : title.getRight();
    }
}
