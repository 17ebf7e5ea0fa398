/*
 * Links a device or media description to audio and video decoder values stored as longs. Each
 * constructor sets only one of deviceId and desc, so the other starts null. Both decoder values
 * read 0 until their setters are called.
 */
package com.ixvevan.client.bean;

public class LiveStreamInfo {
    private long audioDecoder;
    private MediaDescribe desc;
    private String deviceId;
    private long videoDecoder;

    /**
     * Leaves desc null, so callers must check it before use or call setDesc.
     */
    public LiveStreamInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Leaves deviceId null until setDeviceId is called.
     */
    public LiveStreamInfo(MediaDescribe desc) {
        this.desc = desc;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public MediaDescribe getDesc() {
        return this.desc;
    }

    public void setDesc(MediaDescribe desc) {
        this.desc = desc;
    }

    /**
     * Returns 0 when no value has been set, and nothing here acts on the stored value.
     */
    public long getVideoDecoder() {
        return this.videoDecoder;
    }

    public void setVideoDecoder(long videoDecoder) {
        this.videoDecoder = videoDecoder;
    }

    public long getAudioDecoder() {
        return this.audioDecoder;
    }

    public void setAudioDecoder(long audioDecoder) {
        this.audioDecoder = audioDecoder;
    }
}
