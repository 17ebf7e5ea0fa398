/*
 * Draws three sine-shaped lines across the view and animates them by shifting their phases.
 * onSizeChanged captures the first measured size and derives two wave heights. onDraw samples each
 * line every 5 px into its Path and strokes it, then posts at most one delayed task. That task
 * clears the paths, advances every phase and requests another draw, so the lines move roughly
 * every 150 ms while the view keeps drawing.
 */
package com.lanriza.facestore.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lanriza.facestore.R;

/**
 * Describe:语音交互的三条波纹
 */
public class VoiceLine extends View {
    // 波纹的颜色
    private int lineColor;
    private Paint paint;

    // 三条波纹的起始角 为了实现波纹移动
    private float startAngle1 = (float) (1f / 4f * Math.PI);
    private float startAngle2 = (float) (3f / 4f * Math.PI);
    private float startAngle3 = (float) (4f / 4f * Math.PI);
    //波纹的高度
    private float waveHeight_big;
    private float waveHeight_small;
    // 外圆波纹的振幅
    private float amplitude_big;
    // 内圆波纹的振幅
    private float amplitude_small;
    // 振幅 周期 频率(频率是1除以周期) 相位
    private float frequency_small;
    /**
     * Acts as the wave period in pixels along x: 100 gives one full cycle per 100 px.
     */
    private float frequency;

    private Path path1;
    private Path path2;
    private Path path3;

    private int width;
    private int height;


    public VoiceLine(Context context) {
        this(context, null);
    }

    public VoiceLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // 获取在布局文件设置的参数
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceLine);
        amplitude_big = ta.getDimension(R.styleable.VoiceLine_amplitude, 100);
        amplitude_small = ta.getDimension(R.styleable.VoiceLine_amplitude_small, 50);
        frequency = ta.getFloat(R.styleable.VoiceLine_frequency, 100);
        lineColor = ta.getColor(R.styleable.VoiceLine_lineColor, Color.GREEN);
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
        ta.recycle();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Values are taken only while height is still 0, so later size changes keep the first
        // ones. With height 300 and the defaults, waveHeight_big is 100 - 20 = 80 and
        // waveHeight_small is 50 - 20 = 30.
        if (height == 0) {
            height = getMeasuredHeight();
          /*
          在实际工程中，height的值将大于amplitude_big的值，然后确保两条波的峰值相等
          此处20表示前后预留10 像素的空白
          */
            waveHeight_big = Math.min(height, amplitude_big) - 20;
            waveHeight_small = Math.min(height, amplitude_small) - 20;
            Log.e("KFJKFJ", "高度" + waveHeight_big + "getMeasuredHeight()" + getMeasuredHeight() + "amplitude_big" + amplitude_big);
        }

        if (width == 0) {
            width = getMeasuredWidth();

        }


    }

    private int i = 0;

    // 是否已有一个待执行的相位移动任务
    private boolean wavePosted = false;

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        //在一个线程中绘制三个波纹
        for (i = 0; i < width; i += 5) {
            //y=Asin(wx + r) 这里波纹的振幅是 waveHeight_big/2 表示振幅的相反数，这样写是因为我期望的是
            // view的y坐标向下是增加，向上是减小，而view的坐标在手机的左上角是原点
            float y = (float) (waveHeight_big / 2 + waveHeight_big / 2 * Math.sin(i * (2 * Math.PI / frequency) + startAngle1)) + 10;
            if (i == 0) {
                //移动画笔到起点(0,y)
                path1.moveTo(0, y);
            } else {
                //绘制一条线到下一个点(i,y)
                //这样任为波纹的第i点在 (i,y)这个点
                path1.lineTo(i, y);
            }

            //第二条同理
            float y2 = (float) (waveHeight_big / 2 + waveHeight_big / 2 * Math.sin(i * (2 * Math.PI / frequency) + startAngle2)) + 10;
            if (i == 0) {
                path2.moveTo(0, y2);
            } else {
                path2.lineTo(i, y2);
            }


            //第三条同理
            float y3 = (float) (waveHeight_small / 2 + waveHeight_small / 2 * Math.sin(i * (2 * Math.PI / frequency) + startAngle3)) + 10;
            if (i == 0) {
                path3.moveTo(0, y3);
            } else {
                path3.lineTo(i, y3);
            }
        }
        // 延时移动相位并重绘，使波纹移动
        if (!wavePosted) {
        wavePosted = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                wavePosted = false;
                i = 0;
                path1.reset();
                startAngle1 += 0.25f * Math.PI;
                path2.reset();
                startAngle2 += 0.25f * Math.PI;
                path3.reset();
                startAngle3 += 0.25f * Math.PI;
                postInvalidate();
            }
        }, 150);
        }

        canvas.drawPath(path1, paint);
        canvas.drawPath(path2, paint);
        canvas.drawPath(path3, paint);
    }
}
