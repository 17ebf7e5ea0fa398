/*
 * Turns raw touch events into drag, pinch-zoom and tap callbacks. onTouchEvent first updates its
 * own pointer state and zoom anchor, then forwards each event to an Android GestureDetector, whose
 * callbacks read that state. pointerMode is the shared switch: while a second finger is down,
 * scroll, fling and single-tap callbacks are suppressed, and the distance between the fingers
 * drives ZoomState instead. setListener and setScaleBounds are expected before touches arrive.
 */
package com.ixvevan.client.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.ixvevan.client.constant.VRTouchState;

import java.util.LinkedList;
import java.util.List;

/**
 * Gesture manager class, handle complex gesture operation.
 */
public class GestureHandler {
    /**
     * Single receiver of double taps, scale changes and touch phases; ACTION_DOWN calls it without
     * a null check, so it must be set before the first touch.
     */
    private GestureListener listener;
    private GestureDetector detector;
    private VelocityTracker velocityTracker;
    /**
     * Reused across onScroll calls and replaced by a zero velocity on every ACTION_DOWN, so Began
     * reports 0,0 and End reports the last scroll velocity.
     */
    private Velocity velocity;
    /**
     * False by default, so pinches do nothing until setZoomEnabled(true).
     */
    private boolean zoomEnabled;
    private ZoomState zoomState = new ZoomState();
    /**
     * Stays POINTER_DOWN from the second finger's press until ACTION_UP or ACTION_CANCEL; lifting
     * one of several fingers does not reset it.
     */
    private int pointerMode = 0;
    private static final int POINTER_NULL = 0;
    private static final int POINTER_DOWN = 1;

    /**
     * Zero until setScaleBounds runs; with min and max both 0, every computed scale clamps to 0.
     */
    private float scaleSpeed;
    private float maxScale;
    private float minScale;
    private float lastScale = 1.0f;
    private float scale;
    private float touchX = 0, touchY = 0;
    private int pointerId;
    private List<TapListener> listeners = new LinkedList<>();

    public GestureHandler(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if(pointerMode == POINTER_DOWN) {
                    return false;
                }
                for (TapListener listener : listeners) {
                    listener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Each gesture starts from a fresh sample set, so the velocity reflects only this
                // drag, with the down event as its first sample.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(e);
                // Returning true makes onTouchEvent report ACTION_DOWN as consumed, which keeps
                // the view receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if(listener!=null){
                    listener.onDoubleTap2();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch, finger motion belongs to zoom, so no Move is reported.
                if(pointerMode == POINTER_DOWN) {
                    return false;
                }
                velocityTracker.addMovement(e2);
                // Units of 1000 give velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                if (listener != null) {
                    if (velocity != null) {
                        velocity.setX(velocityTracker.getXVelocity());
                        velocity.setY(velocityTracker.getYVelocity());
                    } else {
                        velocity = new Velocity(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    }
                    touchX = e2.getX();
                    touchY = e2.getY();
                    listener.onTouch(touchX,touchY,velocity, VRTouchState.VRTouchStateMove.intValue());
                }
                return true;
            }

            // Fling sends nothing to the listener; it only reports whether the event counts as
            // handled, which is false during a pinch.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (pointerMode == POINTER_DOWN) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Returns whatever GestureDetector returns, after the switch has updated pointerMode and the
     * zoom anchor, so detector callbacks fired by this same event already see the new mode.
     */
    public boolean onTouchEvent(MotionEvent event, int mainEyeState) {
        pointerId = mainEyeState;
        switch (event.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = event.getX();
                touchY = event.getY();
                // CANCEL only records the position; End goes out only on a real lift and carries
                // the velocity from the last scroll.
                if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && listener != null){
                    listener.onTouch(touchX,touchY,velocity, VRTouchState.VRTouchStateEnd.intValue());
                }
                pointerMode = POINTER_NULL;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (pointerMode == POINTER_DOWN) {
                    // getPointerCount still includes the finger being lifted, so a count above 2
                    // means at least two fingers remain to re-anchor the pinch.
                    if (event.getPointerCount() > 2) {
                        // the upper byte of the action is the index of the lifted pointer
                        if (event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0) {
                            // With index 0 lifted, the pinch continues between pointers 1 and 2,
                            // restarting from the current scale so the zoom does not jump.
                            setTouchPoints(
                                    event.getX(1), event.getY(1),
                                    event.getX(2), event.getY(2)
                            );
                        } else if (event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 1) {
                            setTouchPoints(
                                    event.getX(0), event.getY(0),
                                    event.getX(2), event.getY(2)
                            );
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Anchors the pinch on the first two pointers; the distance between them becomes
                // the baseline that handleScale compares against.
                pointerMode = POINTER_DOWN;
                setTouchPoints(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerMode == POINTER_DOWN) {
                    if (event.getPointerCount() > 1) {
                        float distance = distance(
                                event.getX(0), event.getY(0),
                                event.getX(1), event.getY(1)
                        );
                        handleScale(distance);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                velocity = new Velocity(0.0f,0.0f);
                listener.onTouch(touchX,touchY,velocity,VRTouchState.VRTouchStateBegan.intValue());
                break;
            default:
                break;
        }

        return detector.onTouchEvent(event);
    }

    /**
     * Ignored unless zoom is enabled; otherwise the new scale from ZoomState is reported and
     * remembered.
     */
    private void handleScale(float distance) {
        if (zoomEnabled) {
            float scale = zoomState.computeScale(distance);
            setScale(scale);
        }
    }

    private void setScale(float scale) {
        if (listener != null) {
            listener.onScale(scale);
        }
        lastScale = scale;
    }

    private void setTouchPoints(float x1, float y1, float x2, float y2) {
        zoomState.startGesture(x1, y1, x2, y2);
    }

    /**
     * Euclidean distance; for example, (0,0) and (3,4) give 5.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    // region custom GestureHandler listener.
    public interface GestureListener {
        void onDoubleTap2();

        void onScale(float current);

        void onTouch(float touchX, float touchY, Velocity velocity, int status);
    }

    public interface TapListener {
        void onSingleTap(MotionEvent evt);
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }
    // endregion

    // region custom settings.

    /**
     * Whether enable zoom feature.
     *
     * @param enabled
     */
    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    /**
     * Tracks one pinch: the finger distance and scale when it began, and the latest clamped scale,
     * which the next pinch starts from.
     */
    private class ZoomState {
        private float firstX, firstY;
        private float secondX, secondY;
        private float startDistance;
        private float startScale;
        private float scale;

        public void startGesture(float x1, float y1, float x2, float y2) {
            this.firstX = x1;
            this.firstY = y1;
            this.secondX = x2;
            this.secondY = y2;
            this.startDistance = distance(x1, y1, x2, y2);
            // Takes the previous pinch's result as the new starting point, so consecutive pinches
            // accumulate.
            this.startScale = scale;
        }

        public float computeScale(float distance) {
            // A zero baseline, from two coincident points, is replaced by the current distance,
            // which gives a ratio of 0 instead of a division by zero.
            if (startDistance == 0) {
                startDistance = distance;
            }
            // Example: a baseline of 200, a distance of 300, scaleSpeed 2 and a start of 1.0 give
            // a ratio of 0.5, then 1.0, so a scale of 2.0 before clamping; with maxScale 1.5 the
            // result is 1.5.
            float ratio = (distance / startDistance) - 1;
            ratio = ratio * scaleSpeed;
            scale = startScale + ratio;
            scale = Math.max(scale, minScale);
            scale = Math.min(scale, maxScale);

            return scale;
        }
    }

    /**
     * Reads the bounds, speed and initial scale, clamps the initial value into range and reports
     * it through setScale, so a listener that is already set receives the starting scale.
     */
    public void setScaleBounds(ScaleBounds scaleBounds) {
        this.minScale = scaleBounds.getMinScale();
        this.maxScale = scaleBounds.getMaxScale();
        this.scaleSpeed = scaleBounds.getScaleSpeed();
        this.scale = scaleBounds.getInitialScale();

        // clamp the initial scale to the allowed range
        this.scale = Math.max(minScale, scale);
        this.scale = Math.min(maxScale, scale);
        // ZoomState takes the clamped scale, so the next pinch starts from it.
        zoomState.scale = scale;
        setScale(scale);
    }
    // endregion
}
