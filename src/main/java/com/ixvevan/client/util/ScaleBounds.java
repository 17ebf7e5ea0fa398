package com.ixvevan.client.util;

/**
 * Zoom limits for GestureHandler: from 1x to 4x, starting at 1x.
 */
public class ScaleBounds {
    private float minScale = 1.0f;
    private float maxScale = 4.0f;
    private float scaleSpeed = 1.0f;
    private float initialScale = 1.0f;

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getScaleSpeed() {
        return scaleSpeed;
    }

    public float getInitialScale() {
        return initialScale;
    }
}
