/*
 * A plain holder that groups one video parameter set, one video circle description and one audio
 * parameter set. It has no logic. Each getter returns what its setter last stored, and null until
 * that setter runs.
 */
package com.ixvevan.client.bean;

public class MediaDescribe {
    private VideoParamInfo videoParamInfo;
    private VideoCircleInfo videoCircleInfo;
    private AudioParamInfo audioParamInfo;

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

    public AudioParamInfo getAudioParamInfo() {
        return audioParamInfo;
    }

    public void setAudioParamInfo(AudioParamInfo audioParamInfo) {
        this.audioParamInfo = audioParamInfo;
    }
}
