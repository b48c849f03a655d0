/*
 * Draws a horizontal progress bar filled with a gradient up to the current percentage, and can
 * sweep a narrow gradient cursor band across the filled part with a looping animator. Width per
 * percent is the view width divided by the maximum, rounded to two decimals. setProgress sets the
 * animator's range to the filled width, and each animation frame builds a new cursor gradient at
 * the animated x and redraws.
 */
package com.telnetia.simoo.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StreamerView extends View implements ValueAnimator.AnimatorUpdateListener{
    private Path path = new Path();
    private Paint paint = new Paint();
    private Paint sPaint = new Paint();
    //背景色范围
    private int[] colors = {0x1A2E3837, 0x3322D4C8};
    //游标色范围
    private int[] colors1 = {0x1A2E3837, 0x3322D4C8, 0x1A2E3837};
    private Shader shape = null;
    private Shader shape1 = null;
    private ValueAnimator xAnimator = null;
    private boolean isAnimator = false;
    //y=k*x+b 的一元一次方程
    private float k = 0;
    private float b = 0;
    //游标X轴宽度
    private float xOff = 15;
    //进度条的宽度
    private float mProgressWidth = 0;
    //最大进度
    private int maxProgress = 100;
    //当前进度
    private int mProgress = 0;

    public StreamerView(Context context) {
        super(context);
        init();
    }

    public StreamerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StreamerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint.setAntiAlias(true);
        sPaint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The measured width is still 0 here, so the range is 0 to 0 until the size is known and
        // real values are set.
        xAnimator = ValueAnimator.ofFloat(0,getMeasuredWidth() + 0);

    }

    /**
     * Runs on every measure pass. The linear interpolator moves the cursor at constant speed.
     */
    private void initPoints(){
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.addUpdateListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initPoints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, w 1080 with maxProgress 100 gives "10.80", so 10.8 px per percent, and
        // progress 50 spans 540 px.
        this.mProgressWidth = Float.parseFloat(tofloat(w, maxProgress));
        xAnimator.setFloatValues(0, mProgressWidth * this.mProgress);
    }

    /**
     * 方法说明:根据y=kx+b 返回y的值
     */
    private float getYParams(float x){
        // onDraw derives k and b from the midpoints of the filled rectangle's left and right
        // edges. Both sit at half the height, so k works out to 0 and y is that middle height for
        // every x.
        return k * x + b;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (xAnimator != null){
            xAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        sPaint.reset();
        paint.reset();
        path.reset();
        Point point1 = new Point(0, 0);
        // The right edge is the per-percent width times mProgress, truncated to int, and the shape
        // is a full-height rectangle from x 0 to that edge.
        Point point2 = new Point((int)(mProgressWidth * mProgress), 0);
        Point point3 = new Point((int)(mProgressWidth * mProgress), getMeasuredHeight());
        Point point4 = new Point(0, getMeasuredHeight());
        path.moveTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point3.x, point3.y);
        path.lineTo(point4.x, point4.y);
        path.close();
        Point lCP = new Point((point1.x + point4.x)/2,(point1.y + point4.y)/2);
        Point rCP = new Point((point2.x + point3.x)/2,(point2.y + point3.y)/2);
        if (rCP.x - lCP.x != 0){
            // This is integer division and both y values are equal, so k becomes 0. When the
            // filled width is 0, the guard leaves k unchanged.
            k = (rCP.y - lCP.y) / (rCP.x - lCP.x);
        }
        b = lCP.y - k * lCP.x;
        /*画出渐变的游标*/
        sPaint.setShader(shape);
        // Recomputed from the measured width on every draw.
        this.mProgressWidth = Float.parseFloat(tofloat(getMeasuredWidth(),maxProgress));
        //shape1进度条的颜色
        shape1 = new LinearGradient(0,0,this.mProgressWidth * this.mProgress,0,colors,null, Shader.TileMode.CLAMP);
        paint.setShader(shape1);
        //绘制进度条
        canvas.drawPath(path,paint);
        //绘制动画的游标
        canvas.drawPath(path, sPaint);
    }

    /**
     * 方法说明:启动游标的动画
     */
    public void startAnim(){
        // Adds this view as an update listener again and starts the animator. The range, duration
        // and repeat come from setProgress.
        isAnimator = true;
        xAnimator.addUpdateListener(this);
        xAnimator.start();
    }

    /**
     * 方法说明:获取1/100为单位的当前的进度
     */
    public int getProgress(){
        return mProgress;
    }

    public void stopAnim(){
        isAnimator = false;
        xAnimator.removeAllListeners();
        // end() moves the animator to its final value.
        xAnimator.end();
    }

    /**
     * 方法说明:用于设置进度
     * mProgress 取值0-100
     */
    public void setProgress(int mProgress){
        // The range runs from 0 to the filled width, so each 2000 ms sweep crosses only the filled
        // part. At 100 the animation is stopped. Otherwise it is set to repeat forever, but this
        // method does not start it; startAnim does.
        this.mProgress = mProgress;
        xAnimator.setFloatValues(0, mProgressWidth * this.mProgress);
        xAnimator.setDuration(2000);
        if (mProgress == 100){
            stopAnim();
        }else{
            isAnimator = true;
            xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        invalidate();
    }

    /**
     * 方法说明:设置保留两位小数
     */
    public String tofloat(int num,int num2){
        // 固定小数点符号, 以便结果可被 Float.parseFloat 解析
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Uses float division before formatting. For example, 1080 and 100 give "10.80", and 1000
        // and 3 give "333.33".
        return df.format((float) num / num2);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float tempX = (float)valueAnimator.getAnimatedValue();
        // The band runs xOff (15) px to the right of tempX at the line's y, with the three colors1
        // stops spread evenly across it and clamped outside it.
        shape = new LinearGradient(tempX,getYParams(tempX),tempX + xOff,getYParams(xOff + tempX),colors1,null, Shader.TileMode.CLAMP);
        invalidate();
    }

}
