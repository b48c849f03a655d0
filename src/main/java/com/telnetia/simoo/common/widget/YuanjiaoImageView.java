/*
 * Clips drawing to a rounded rectangle covering the whole view before AppCompatImageView draws, so
 * the image is cut off at the corners.
 */
package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 图片圆角背景：ImageView whose four corners are rounded (radius 8dp).
 */
public class YuanjiaoImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public YuanjiaoImageView(Context context) {
        this(context, null);
    }

    public YuanjiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels: at density 2 this is 16.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view no bigger than two radii in either direction, such as 32 px or less at density 2,
        // is drawn without clipping.
        if (getWidth() > 2 * radius && getHeight() > 2 * radius) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
