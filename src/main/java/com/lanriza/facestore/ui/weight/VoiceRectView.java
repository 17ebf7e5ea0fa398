/*
 * Draws a row of rounded bars whose heights are re-randomised on every frame. Attributes set the
 * bar count, colors, offset and redraw delay. onSizeChanged derives the cell width and a gradient
 * shader, and onDraw draws the bars and then schedules the next frame.
 */
package com.lanriza.facestore.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lanriza.facestore.R;

/**
 * 声音随机变换矩形
 */

public class VoiceRectView extends View {
    Paint mRectPaint;
    int mRectCount;
    int mRectHeight;
    int mRectWidth;
    int mSpeed;
    int downColor;
    int topColor;
    int offset;

    public VoiceRectView(Context context) {
        this(context, null);
    }

    public VoiceRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPaint(context, attrs);
    }

    public void setPaint(Context context, AttributeSet attrs) {
        Log.e("TAG", "--------------------");
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceRect);
        mRectPaint = new Paint();
        mRectPaint.setColor(ta.getColor(R.styleable.VoiceRect_top_color, ContextCompat.getColor(context, R.color.red)));
        topColor = ta.getColor(R.styleable.VoiceRect_top_color, ContextCompat.getColor(context, R.color.red));
        downColor = ta.getColor(R.styleable.VoiceRect_down_color, ContextCompat.getColor(context, R.color.color_orange));
        mRectCount = ta.getInt(R.styleable.VoiceRect_rect_count, 7);
        mSpeed = ta.getInt(R.styleable.VoiceRect_speed, 150);
        offset = ta.getInt(R.styleable.VoiceRect_offset, 40);

        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredWidth = getWidth();
        mRectHeight = getHeight();
        // Integer division: width 720, offset 40 and 7 bars give 680 / 7 = 97. The gradient runs
        // diagonally across the first cell, and CLAMP holds its end colors outside that span.
        mRectWidth = (measuredWidth - offset) / mRectCount;
        LinearGradient lg = new LinearGradient(0, 0, mRectWidth, mRectHeight, topColor, downColor, Shader.TileMode.CLAMP);
        mRectPaint.setShader(lg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < mRectCount; i++) {
            double random = Math.random();
            float radom = (float) (mRectHeight * random);

            // Each bar is the cell width minus offset wide, so with 97 and 40 bar 0 covers x 40 to
            // 97. Its height is centred: with mRectHeight 100 and random 0.6 it runs from y 20 to
            // 80.
            RectF rectF = new RectF(i * mRectWidth + offset, (mRectHeight - radom) / 2, (i + 1) * mRectWidth, mRectHeight / 2 + radom / 2);
            canvas.drawRoundRect(rectF, 10, 10, mRectPaint);

        }
        // Requests the next frame after mSpeed ms (150 by default).
        postInvalidateDelayed(mSpeed);
    }

}
