package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.telnetia.simoo.R;

/**
 * Clips the top two corners to quadratic curves of size angle. The bottom corners stay square.
 */
public class TopYuanjiaoImageView extends AppCompatImageView {

    int angle = 80;
    private Path path = new Path();
    private int width;
    private int height;

    public TopYuanjiaoImageView(Context context) {
        super(context);
        TypedArray ta = context.obtainStyledAttributes(R.styleable.TopYuanjiaoImageView);
        // Reads styleable index 0 with a default of 0, which replaces the initial 80. Without the
        // attribute the corners are square.
        angle = ta.getInt(0, 0);
        ta.recycle();
    }

    public TopYuanjiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopYuanjiaoImageView);
        angle = ta.getInt(0, 0);
        ta.recycle();
    }

    public TopYuanjiaoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopYuanjiaoImageView);
        angle = ta.getInt(0, 0);
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is cached after layout because onDraw builds the clip path from it.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips only when the width is at least twice angle and the height exceeds angle, so the
        // corner curves cannot overlap. With angle 80 the width must be at least 160 px and the height over 80 px.
        if (width >= 2 * angle && height > angle) {
            //绘制路径
            path.reset();
            path.moveTo(angle, 0); //移动到 angle,0
            path.lineTo(width - angle, 0); //从当前点绘制到 w - angle, 0
            path.quadTo(width, 0, width, angle); //第一个点是两条直角边的交点 ，第2个点即三角形的另外一个点
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.lineTo(0, angle);
            path.quadTo(0, 0, angle, 0);
            // The clip must come before super.onDraw so the image itself is confined to the
            // rounded shape.
            canvas.clipPath(path); //裁剪成我们画的目标图形
        }
        super.onDraw(canvas);
    }


}
