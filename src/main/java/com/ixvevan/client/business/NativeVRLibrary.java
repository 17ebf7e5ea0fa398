/*
 * Declares native panorama-rendering entry points: render and projection mode, YUV texture upload,
 * viewport size, drawing, touch, pinch and double-tap input, and auto cruise. The class keeps no
 * Java state, and VRController is the caller here.
 */
package com.ixvevan.client.business;

/**
 * 3D 全景视图。
 *
 * @note NativeVRLibrary 用于三维全景拍摄景物视图。
 */
public class NativeVRLibrary {

    NativeVRLibrary() {
    }

    public native void VRRenderManager(final int renderMode);

    public native void setProjectionMode(final int projectionMode);

    /**
     * Takes the Y, U and V planes as separate arrays, plus frame size, row stride and lens angle.
     */
    public native void updateTexture(final int width, final int height, final int stride, final float vangle, final byte[] yuv_y, final byte[] yuv_u, final byte[] yuv_v);

    public native void setSize(final float width, final float height);

    public native void display();

    public native void handleTouch(float x, float y, float xVelocity, float yVelocity, int pointerCount);

    public native void handlePinScale(float factor);

    public native void handleDoubleClick(float x, float y);

    public native void enableAutoCruise(boolean enable);

}
