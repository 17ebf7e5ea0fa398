package com.lanriza.facestore.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round direction pad (pan/tilt of a camera). The ring around a centre button is cut into four
 * quarters: up, down, left and right. A press reports its quarter, and a drag reports each new
 * quarter it enters (or centerMove when it comes back to the centre); lifting the finger reports
 * actionUp, after centerClick when the whole press stayed on the centre button. A press that
 * starts outside the pad is ignored.
 */
public class CircleViewByImage extends View {

    public interface ActionCallback {
        void forwardMove();

        void backMove();

        void leftMove();

        void rightMove();

        void actionUp();

        void centerClick();

        void centerMove();
    }

    private static final int NONE = 0;
    private static final int CENTER = 1;
    private static final int FORWARD = 2;
    private static final int BACK = 3;
    private static final int LEFT = 4;
    private static final int RIGHT = 5;

    private ActionCallback mCallback;
    private int mPressed = NONE;
    private boolean bOnlyCenter;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public CircleViewByImage(Context context) {
        super(context);
    }

    public CircleViewByImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleViewByImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(ActionCallback callback) {
        this.mCallback = callback;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /**
     * The centre button is the inner third of the radius.
     */
    private int areaOf(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.hypot(dx, dy) < radius() / 3) {
            return CENTER;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? RIGHT : LEFT;
        }
        return dy < 0 ? FORWARD : BACK;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                if (Math.hypot(dx, dy) > radius()) {
                    return false;
                }
                mPressed = NONE;
                bOnlyCenter = true;
                enter(areaOf(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                enter(areaOf(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean click = bOnlyCenter && mPressed == CENTER
                        && event.getActionMasked() == MotionEvent.ACTION_UP;
                mPressed = NONE;
                invalidate();
                if (mCallback != null) {
                    if (click) {
                        mCallback.centerClick();
                    }
                    mCallback.actionUp();
                }
                return true;
            default:
                return true;
        }
    }

    private void enter(int area) {
        if (area == mPressed) {
            return;
        }
        mPressed = area;
        if (area != CENTER) {
            bOnlyCenter = false;
        }
        invalidate();
        if (mCallback == null) {
            return;
        }
        switch (area) {
            case FORWARD:
                mCallback.forwardMove();
                break;
            case BACK:
                mCallback.backMove();
                break;
            case LEFT:
                mCallback.leftMove();
                break;
            case RIGHT:
                mCallback.rightMove();
                break;
            default:
                mCallback.centerMove();
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawCircle(cx, cy, r, mPaint);
        // The pressed quarter is darkened; quarters are centred on 270° (up), 90°, 180° and 0°.
        if (mPressed >= FORWARD) {
            float[] start = {0, 0, 225, 45, 135, -45};
            mRect.set(cx - r, cy - r, cx + r, cy + r);
            mPaint.setColor(Color.parseColor("#BDBDBD"));
            canvas.drawArc(mRect, start[mPressed], 90, true, mPaint);
        }
        mPaint.setColor(mPressed == CENTER ? Color.parseColor("#BDBDBD") : Color.WHITE);
        canvas.drawCircle(cx, cy, r / 3, mPaint);
        // One arrow per direction, pointing outwards, two thirds of the way to the rim.
        mPaint.setColor(Color.parseColor("#808080"));
        float a = r / 8;
        float d = r * 2 / 3;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.rotate(90 * i, cx, cy);
            mPath.reset();
            mPath.moveTo(cx, cy - d - a);
            mPath.lineTo(cx - a, cy - d + a / 2);
            mPath.lineTo(cx + a, cy - d + a / 2);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }
    }
}
