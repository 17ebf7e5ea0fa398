/*
 * Wraps a NativeVRLibrary and a GestureHandler for panoramic playback. DevicePlayer passes VR
 * touch events to getGestureDetector, and the listener set up in the constructor forwards drags,
 * pinch factors and double taps to the native library. The remaining methods forward render mode,
 * projection, texture data, size, drawing and auto cruise unchanged. The gesture detector exists
 * from construction, so getGestureDetector returns it as soon as the controller is built.
 */
package com.ixvevan.client.business;

import android.content.Context;

import com.ixvevan.client.util.GestureHandler;
import com.ixvevan.client.util.ScaleBounds;
import com.ixvevan.client.util.Velocity;

/**
 * 3D 全景视图控制器
 *
 * @note VRController 用于控制 3D 全景拍摄景物的手势。
 */
public class VRController {

    private final float initialScale = 1.0f;

    private NativeVRLibrary vrLibrary;

    private GestureHandler gestureDetector;

    VRController(Context context) {
        vrLibrary = new NativeVRLibrary();
        initGestureDetector(context);
    }

    public GestureHandler getGestureDetector() {
        return gestureDetector;
    }

    /**
     * Zoom is enabled with default ScaleBounds, so pinch gestures reach onScale.
     */
    private void initGestureDetector(Context context) {
        gestureDetector = new GestureHandler(context);
        gestureDetector.setZoomEnabled(true);

        ScaleBounds scaleBounds = new ScaleBounds();
        gestureDetector.setScaleBounds(scaleBounds);

        gestureDetector.setListener(new GestureHandler.GestureListener() {
            @Override
            public void onTouch(float xVelocity, float yVelocity, Velocity inertia, int pointerCount) {
                // The listener's two velocity values go into the native x and y arguments, and the
                // inertia components fill the native velocity arguments.
                vrLibrary.handleTouch(xVelocity, yVelocity,
                        inertia.getX(), inertia.getY(), pointerCount);
            }

            @Override
            public void onScale(float factor) {
                vrLibrary.handlePinScale(factor);
            }

            @Override
            public void onDoubleTap2() {
                // The tap position is not forwarded; the native call always receives (0, 0).
                vrLibrary.handleDoubleClick(0, 0);
            }
        });
    }

    public void setRenderMode(int renderMode) {
        vrLibrary.VRRenderManager(renderMode);
    }

    public void setProjectionMode(final int projectionMode) {
        vrLibrary.setProjectionMode(projectionMode);
    }

    public void updateTexture(final int width, final int height, final int stride, final float vangle,
                              final byte[] yuv_y, final byte[] yuv_u, final byte[] yuv_v) {

        vrLibrary.updateTexture(width, height, stride, vangle, yuv_y, yuv_u, yuv_v);
    }

    public void setSize(final float width, final float height) {

        vrLibrary.setSize(width, height);
    }

    public void display() {
        vrLibrary.display();
    }

    public void enableAutoCruise(boolean enable) {
        vrLibrary.enableAutoCruise(enable);
    }
}
