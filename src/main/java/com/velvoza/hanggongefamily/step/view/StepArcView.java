/*
 * Draws a step dial: a dashed blue 220-degree track, a white arc over it whose sweep is
 * progressAngle, and inside the ring the step count, a distance estimate and a duration string.
 * setSteps stores the count and duration and picks a font size from the digit count, and
 * animateProgress moves progressAngle frame by frame. onMeasure records viewWidth and viewHeight,
 * which drawCenterInfo uses to place its text, while onDraw sizes the ring from getWidth(). The
 * public fields are state read on every draw, so a change shows on the next redraw.
 */
package com.velvoza.hanggongefamily.step.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvoza.hanggongefamily.R;

import java.text.DecimalFormat;

public class StepArcView extends View {

    /**
     * Kept as a string and parsed back to an int in drawCenterInfo, so it must hold a plain
     * decimal integer; setSteps always writes one.
     */
    public String stepCount = "0";
    //外圈的宽度
    public float strokeWidth = dpToPx(14);
    //圆心文字大小
    public  float textSize=dpToPx(50);
    //宽高
    public int viewWidth;
    public int viewHeight;
    //起始角度
    public float startAngle=-200;
    //间隔角度
    public float sweepAngle=220;
    //进度角度
    public float progressAngle=-30f;

    //目标步数
    public int targetSteps = 3000;
    /**
     * Recomputed on every draw as steps × 0.45 × 1.7 / 1000.
     */
    public float distanceKm;
    //卡路里
    public float calories;
    //半径
    public int ringRadius;
    public int bottomMargin;
    public int padding;
    //已记录的时长
    public String durationText="0h";
    public String stepLabel="步数";

    public StepArcView(Context context) {
        super(context);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *画出基础圆
     * @param canvas
     * @param ovalRect
     */
    public final void drawBaseArc(Canvas canvas,RectF ovalRect){
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawArc(ovalRect,startAngle,progressAngle,false,paint);
    }
    /**
     * 画出进度圆
     * @param canvas
     * @param ovalRect
     */
    public final void drawProgressArc(Canvas canvas,RectF ovalRect){
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#0084B0"));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(22f);
        // Dashes of 4 px on and 4 px off, offset 10 px into the pattern; BUTT caps keep each dash
        // exactly 4 px long.
        PathEffect effects=new DashPathEffect(new float[]{4,4},10);
        paint.setPathEffect(effects);
        canvas.drawArc(ovalRect,startAngle,sweepAngle,false,paint);
    }

    /**
     * mRadius is half the view width, so CENTER alignment centres the label horizontally; its
     * baseline is one text height below a quarter of the view height.
     */
    public final void drawCompletedText(Canvas canvas,float mRadius) {
        Paint paint = new Paint();
        paint.setTextSize(dpToPx(14));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#0084B0"));
        Rect textBound = new Rect();
        String s="今日已完成";
        paint.getTextBounds(s,0,s.length(),textBound);
        canvas.drawText(s,mRadius,((getHeight()/4)+textBound.height()),paint);
    }

    public final void drawCenterInfo(Canvas canvas,float mRadius) {
        Paint paint = new Paint();
        int steps=Integer.parseInt(stepCount);

        //进度最上面的地方
        paint.setColor(Color.parseColor("#0084B0"));
        paint.setStrokeWidth(25);
        paint.setTextSize(textSize);
        Rect countBounds = new Rect();
        paint.getTextBounds(stepCount, 0, stepCount.length(), countBounds);
        // With the default LEFT alignment x is the left edge, so subtracting half the measured
        // width centres the count; the baseline sits half its height below the middle.
        canvas.drawText(String.valueOf(stepCount), viewWidth/2-countBounds.width()/2, viewHeight/2+countBounds.height()/2, paint);
        //画字的地方
        paint.setStrokeWidth(10);
        paint.setTextSize(dpToPx(18));
        canvas.drawText("步", viewWidth/2+10+countBounds.width()/2, viewHeight/2+countBounds.height()/2, paint);
        //画准线
        paint.setStrokeWidth(2);
        // viewHeight / 15 is integer-divided before multiplying; a 600 px height puts this 60 px
        // rule at 40 × 11 = 440.
        canvas.drawLine(viewWidth/2-30, viewHeight/15*11, viewWidth/2+30, viewHeight/15*11,paint);
        //下面的东西
        //画出公里数
        double meters=steps*0.45*1.7;
        distanceKm= (float) (meters/1000.0);
        DecimalFormat df1 = new DecimalFormat("#0.0");

        String km=df1.format(distanceKm);
        // RIGHT alignment makes the distance end at the horizontal centre; the separator sits at
        // +10 and the duration starts at +15.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(viewHeight/11);
        km+="km";
        Rect txtKm = new Rect();
        paint.getTextBounds(km, 0, km.length(), txtKm);
        int txtHeight=txtKm.height();
        // Distance and duration share this baseline, lowered from 13/15 of the height by half the
        // distance text's height.
        float baselineY=(viewHeight/15*13)+txtHeight/2;
        canvas.drawText(km, viewWidth/2, baselineY, paint);

        //画出当中那条线
        Paint linePaint=new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.parseColor("#0084B0"));
        canvas.drawLine(viewWidth/2+10, baselineY, viewWidth/2+10,baselineY-40,linePaint);
       //画出一共走的多长时间
        paint.setTextAlign(Paint.Align.LEFT);
         // Integer arithmetic truncates the result. For example, 3000 steps gives 86.25, stored as
         // 86. The product steps * 230 overflows int above about 9.3 million steps.
         calories = steps * 230 / 8000;
        // Still uses the viewHeight / 11 size set for the distance, now with LEFT alignment.
        canvas.drawText(durationText, viewWidth/2+15, baselineY, paint);


    }

    /**
     * Measures stepCount, not an arbitrary string, at the given size and returns its tight bounds
     * height in pixels.
     */
    public int getTextHeight(float size) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        Rect countBounds = new Rect();
        paint.getTextBounds(stepCount, 0, stepCount.length(), countBounds);
        return countBounds.height();
    }


    /**
     * Each frame writes the animated value into progressAngle and invalidates, so the white arc
     * grows from from to to over duration milliseconds; earlier animators are not cancelled.
     */
    public final void animateProgress(float from, float to, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setTarget(progressAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The invalidate only schedules a redraw, so when called on the UI thread the draw sees the
     * count and text size set after it.
     */
    public void setSteps(int steps,String time) {

        this.durationText=time;
        invalidate();
        this.stepCount = String.valueOf(steps);
        setTextSize(steps);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division drops half a pixel on odd widths; the oval is a width-sized square
        // inset by strokeWidth on every side.
        float radius = getWidth() / 2;
        RectF oval = new RectF();
        oval.left  = strokeWidth;
        oval.right = radius * 2 - strokeWidth;
        oval.top = strokeWidth;
        oval.bottom = radius * 2 - strokeWidth;
        // Order matters: track first, white arc over it, text on top.
        drawProgressArc(canvas,oval);
        drawBaseArc(canvas,oval);
        drawCenterInfo(canvas,radius);
        drawCompletedText(canvas,radius);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            width = width * 1 / 2;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height = height * 3 / 4;
        }

        viewWidth = width;
        viewHeight = height;

        // A height of 1200 gives ringRadius 400 and bottomMargin 360.
        ringRadius = height * 3 / 9;
        bottomMargin = height * 3 / 10;
        padding = 30;

        setMeasuredDimension(width, height);
    }

    /**
     * Size comes from the character count: up to 4 gives 50 dp, 5–6 gives 40, 7–8 gives 30, more
     * gives 25; 12345 steps gets 40 dp. A minus sign counts as a character.
     */
    public void setTextSize(int steps) {

        String s=String.valueOf(steps);
        int length=s.length();
        if (length<=4){
            textSize=dpToPx(50);
        }else if (length>4&&length<=6){
            textSize=dpToPx(40);
        }else if (length>6&&length<=8){
            textSize=dpToPx(30);
        }else if (length>8){
            textSize=dpToPx(25);
        }
    }
    /**
     * Rounds half away from zero before truncating: 14 dp at density 2.75 is 38.5 + 0.5 = 39, and
     * -14 dp gives -39.
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp >= 0 ? dp * density + 0.5f : dp * density - 0.5f);
    }
}
