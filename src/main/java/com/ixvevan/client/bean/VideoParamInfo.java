package com.ixvevan.client.bean;

import com.ixvevan.client.constant.VideoEncodeType;

/**
 * Video parameters of a stream, the counterpart of AudioParamInfo. The native layer fills it
 * through the setters; videoEncodeType stays null and the sizes 0 until then.
 */
public class VideoParamInfo {
    private VideoEncodeType videoEncodeType;
    private int videoWidth;
    private int videoHeight;

    public VideoEncodeType getVideoEncodeType() {
        return this.videoEncodeType;
    }

    public void setVideoEncodeType(VideoEncodeType videoEncodeType) {
        this.videoEncodeType = videoEncodeType;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
