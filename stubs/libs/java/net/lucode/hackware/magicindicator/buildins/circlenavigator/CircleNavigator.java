// Stand-in for MagicIndicator's CircleNavigator, written for this project because no registry
// serves the library. A centred row of dots, one per page; the selected page's dot is filled,
// the others are outlined.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int selected;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    /**
     * Empty in this stub, so the filled dot jumps only on onPageSelected; the library's
     * CircleNavigator can also move it along with the pager's scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (circleCount * 2 * radius + Math.max(circleCount - 1, 0) * spacing + paint.getStrokeWidth() * 2);
        int height = (int) (2 * radius + paint.getStrokeWidth() * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = circleCount * 2 * radius + Math.max(circleCount - 1, 0) * spacing;
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
