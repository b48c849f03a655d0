/*
 * Darkens the whole view except a rounded hole around a rectangle the caller provides, draws two
 * guide images below that hole, and turns a tap on the second image into a click. setRect stores
 * the rectangle and requests a redraw. onDraw rebuilds the hole and records the second image's
 * bounds in rectBtn, and onTouchEvent tests each finger lift against those bounds. setRect must be
 * called before the first draw, because onDraw reads the rectangle's edges directly.
 */
package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telnetia.R;

public class TipsView extends LinearLayout {

    private Rect rect;
    private Rect rectBtn;
    @Nullable
    private OnClickListener clickListener;

    public TipsView(Context context,
                    @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context,
                    @Nullable AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout skips onDraw by default; this enables it so the overlay gets painted.
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(R.layout.layout_guide2_tips, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        // The outline has rounded end caps that reach 25 pixels past the rectangle's left and
        // right sides, which gives a pill-shaped cut-out.
        Path path = new Path();
        path.moveTo(rect.left, rect.top);
        path.lineTo(rect.right - 100, rect.top);
        path.arcTo(rect.right - 100, rect.top, rect.right + 25, rect.bottom, 270, 359, false);
        path.arcTo(rect.right - 100, rect.top, rect.right + 25, rect.bottom, 0, 90, false);
        path.lineTo(rect.left + 100, rect.bottom);
        path.arcTo(rect.left - 25, rect.top, rect.left + 100, rect.bottom, 90, 180, false);
        // DIFFERENCE keeps only the area outside the path, so the dim fill leaves the highlight
        // clear; alpha 190 of 255 is about 75 percent black.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.argb(190, 0, 0, 0));
        canvas.restore();

        try {
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.guide_2);
            Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.guide_3);
            int width3 = bitmap3.getWidth();
            canvas.drawBitmap(bitmap2, 120, rect.bottom + 20, new Paint());
            // The second image is centred: on a 1080-pixel-wide view with a 200-pixel-wide image,
            // left is 540 - 100 = 440.
            canvas.drawBitmap(bitmap3, (getMeasuredWidth() / 2) - (width3 / 2),
                              rect.bottom + (bitmap2.getHeight()) + 20, new Paint());
            rectBtn = new Rect((getMeasuredWidth() / 2) - (width3 / 2),
                               rect.bottom + (bitmap2.getHeight()) + 20,
                               (getMeasuredWidth() / 2) - (width3 / 2) + width3,
                               rect.bottom + (bitmap2.getHeight()) + 20 + (bitmap3.getHeight()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRect(Rect rect) {
        this.rect = rect;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (rectBtn != null) {
                float x = event.getX();
                float y = event.getY();
                // The comparisons are strict, so a lift exactly on an edge does not count.
                if (rectBtn.right > x && x > rectBtn.left && rectBtn.bottom > y &&
                    rectBtn.top < y) {
                    return callOnClick();
                }
            }
        }
        // Every other touch is consumed as well, so nothing beneath the overlay receives it.
        return true;
    }
}
