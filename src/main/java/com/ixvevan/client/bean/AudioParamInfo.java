/*
 * Describes an audio format as an encode type plus sample rate, channel and depth ints. It is
 * filled through the four-argument constructor or through setters, and no value is checked.
 */
package com.ixvevan.client.bean;

import com.ixvevan.client.constant.AudioEncodeType;

public class AudioParamInfo {
    private int depth;
    private int sampRate;
    private int channel;
    private AudioEncodeType audioEncodeType;

    /**
     * Leaves audioEncodeType null and the three ints at 0 until the setters run.
     */
    public AudioParamInfo() {
    }

    /**
     * The argument order is type, sample rate, channel, depth, which differs from the field order,
     * so positional callers must follow this signature.
     */
    public AudioParamInfo(AudioEncodeType audioEncodeType, int sampRate, int channel, int depth) {
        this.audioEncodeType = audioEncodeType;
        this.sampRate = sampRate;
        this.channel = channel;
        this.depth = depth;
    }

    public AudioEncodeType getAudioEncodeType() {
        return this.audioEncodeType;
    }

    public void setAudioEncodeType(AudioEncodeType audioEncodeType) {
        this.audioEncodeType = audioEncodeType;
    }

    public int getSampRate() {
        return this.sampRate;
    }

    public void setSampRate(int sampRate) {
        this.sampRate = sampRate;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
