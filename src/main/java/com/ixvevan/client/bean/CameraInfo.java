/*
 * Describes one camera: an id, a name, several int mode values, a ShrVideoInfo, and lists of
 * StreamInfo and TimeRecordInfo. Every member is a plain field behind a getter and setter. Nothing
 * here checks values or relates one field to another.
 */
package com.ixvevan.client.bean;

import java.util.ArrayList;

public class CameraInfo {
    private int IRMode;
    private int cameraId;
    private String cameraName;
    private int lensType;
    private int ptzMoveMode;
    private int rotateMode;
    private ShrVideoInfo shrVideoInfo;
    /**
     * Stored on its own and never derived from streamInfoList, so the two can disagree unless the
     * caller keeps them in step.
     */
    private int streamCount;
    /**
     * Both lists are null until set. Setters keep the caller's list object, and getters return
     * that same object, so changes made through either reference show up here.
     */
    private ArrayList<StreamInfo> streamInfoList;
    private ArrayList<TimeRecordInfo> timeRecordInfoList;
    private int torchMode;

    public int getCameraId() {
        return this.cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getStreamCount() {
        return this.streamCount;
    }

    public void setStreamCount(int streamCount) {
        this.streamCount = streamCount;
    }

    public int getLensType() {
        return this.lensType;
    }

    public void setLensType(int lensType) {
        this.lensType = lensType;
    }

    public int getPtzMoveMode() {
        return this.ptzMoveMode;
    }

    public void setPtzMoveMode(int ptzMoveMode) {
        this.ptzMoveMode = ptzMoveMode;
    }

    public int getTorchMode() {
        return this.torchMode;
    }

    public void setTorchMode(int torchMode) {
        this.torchMode = torchMode;
    }

    public int getRotateMode() {
        return this.rotateMode;
    }

    public void setRotateMode(int rotateMode) {
        this.rotateMode = rotateMode;
    }

    public int getIRMode() {
        return this.IRMode;
    }

    public void setIRMode(int IRMode) {
        this.IRMode = IRMode;
    }

    public String getCameraName() {
        return this.cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public ShrVideoInfo getShrVideoInfo() {
        return this.shrVideoInfo;
    }

    public void setShrVideoInfo(ShrVideoInfo shrVideoInfo) {
        this.shrVideoInfo = shrVideoInfo;
    }

    /**
     * Returns the held list itself, so adding to or removing from it changes this CameraInfo.
     */
    public ArrayList<TimeRecordInfo> getTimeRecordInfoList() {
        return this.timeRecordInfoList;
    }

    public void setTimeRecordInfoList(ArrayList<TimeRecordInfo> timeRecordInfoList) {
        this.timeRecordInfoList = timeRecordInfoList;
    }

    public ArrayList<StreamInfo> getStreamInfoList() {
        return this.streamInfoList;
    }

    /**
     * No copy is made and no null check is done, so passing null clears the list.
     */
    public void setStreamInfoList(ArrayList<StreamInfo> streamInfoList) {
        this.streamInfoList = streamInfoList;
    }
}
