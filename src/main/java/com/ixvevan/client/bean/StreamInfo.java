/*
 * A plain holder for one stream: an integer stream ID plus its video parameter and video circle
 * info. It uses the same two types that MediaDescribe holds, adds the ID and drops audio, and does
 * no validation.
 */
package com.ixvevan.client.bean;

public class StreamInfo {
    private int streamId;
    private VideoParamInfo videoParamInfo;
    private VideoCircleInfo videoCircleInfo;

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public VideoParamInfo getVideoParamInfo() {
        return videoParamInfo;
    }

    public void setVideoParamInfo(VideoParamInfo videoParamInfo) {
        this.videoParamInfo = videoParamInfo;
    }

    public VideoCircleInfo getVideoCircleInfo() {
        return videoCircleInfo;
    }

    public void setVideoCircleInfo(VideoCircleInfo videoCircleInfo) {
        this.videoCircleInfo = videoCircleInfo;
    }

}
