package com.lanriza.facestore.ui.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Percentage ring: a grey track with a coloured arc from 12 o'clock, clockwise, covering the
 * current percentage. The number itself is shown by a separate text view.
 */
public class CircleProgressView extends View {
    private int mCurrent;
    private Paint mBgPaint;
    private Paint mProgressPaint;
    private RectF mRect = new RectF();
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = 6 * getResources().getDisplayMetrics().density;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(strokeWidth);
        mBgPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#F6224A"));
    }

    /**
     * Shows the given percentage at once; an animation under way is stopped.
     */
    public void setCurrent(int current) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mCurrent = current;
        invalidate();
    }

    /**
     * Draws the arc in the given colour and moves it from the current percentage to the given one
     * over durationMs.
     */
    public void startAnimProgress(int progress, int durationMs, int color) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgressPaint.setColor(color);
        mAnimator = ValueAnimator.ofInt(mCurrent, progress);
        mAnimator.setDuration(durationMs);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrent = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mBgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        mRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        canvas.drawArc(mRect, -90, 360 * mCurrent / 100f, false, mProgressPaint);
    }
}
