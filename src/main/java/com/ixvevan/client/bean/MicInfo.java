/*
 * A plain holder that pairs an integer microphone ID with its audio parameters. The fields start
 * as 0 and null and change only through the setters.
 */
package com.ixvevan.client.bean;

public class MicInfo {
    private int micId;//麦克风ID
    private AudioParamInfo audioParamInfo;//音频参数

    public int getMicId() {
        return micId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public AudioParamInfo getAudioParamInfo() {
        return audioParamInfo;
    }

    public void setAudioParamInfo(AudioParamInfo audioParamInfo) {
        this.audioParamInfo = audioParamInfo;
    }
}
