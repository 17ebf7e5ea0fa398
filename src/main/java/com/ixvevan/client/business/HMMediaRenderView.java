/*
 * A GLSurfaceView that sets up an OpenGL ES 2.0 context and creates one DevicePlayer bound to
 * itself. Every stream, talk, mute, snapshot, local recording, cruise, rotation, release and touch
 * call is forwarded to that player unchanged. The view keeps no state of its own apart from the
 * player, so what each call does is decided in DevicePlayer. The listener interfaces declared at
 * the end are handed to the player through the matching setters.
 */
package com.ixvevan.client.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixvevan.client.constant.VRMode;

public class HMMediaRenderView extends GLSurfaceView {
    private DevicePlayer renderer;

    public HMMediaRenderView(Context context) {
        super(context);
        initRenderer(context);
    }

    public HMMediaRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer(context);
    }

    /**
     * 初始化播放器
     *
     * @param context context
     */
    private void initRenderer(Context context) {
        //创建一个OpenGL ES 2.0 context
        setEGLContextClientVersion(2);
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil. GLSurfaceView accepts these settings only before setRenderer is called, so they
        // come before the player is created with this view.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);//色素 一般设置透明度为8
        renderer = new DevicePlayer(context, this);
    }

    /**
     * 设置播放源
     *
     * @param deviceSn           deviceSn
     * @param videoEncryptCode   videoEncryptCode
     * @param streamId           streamId
     * @param hmVrVideoDecodeInf hmVrVideoDecodeInf
     */
    public void initStream(String deviceSn, int videoEncryptCode, int streamId, VRMode hmVrVideoDecodeInf) {
        // The VR mode given here can later be changed through switchVRMode; the stream ID can be
        // changed through switchStream.
        renderer.setupStream(deviceSn, videoEncryptCode, streamId, hmVrVideoDecodeInf);
    }

    /**
     * 播放实时视频
     */
    public void startRealTimeStream() {
        renderer.startLiveStream();
    }

    /**
     * 播放录像视频
     *
     * @param timeStamp timeStamp
     */
    public void startRecordStream(String timeStamp) {
        renderer.startRecordStream(timeStamp);
    }

    /**
     * 播放云端视频
     */
    public void startCloudStream(String deviceId) {
        renderer.startCloudStream(deviceId);
    }

    /**
     * 切换码流
     *
     * @param streamId streamId
     */
    public void switchStream(int streamId) {
        renderer.switchStream(streamId);
    }

    /**
     * 切换VR模式
     *
     * @param hmVrVideoDecodeInf hmVrVideoDecodeInf
     */
    public void switchVRMode(VRMode hmVrVideoDecodeInf) {
        renderer.setVrMode(hmVrVideoDecodeInf);
    }

    /**
     * 暂停录像播放
     */
    public void pauseRecordStream() {
        renderer.pauseRecordStream();
    }

    /**
     * 恢复录像播放
     */
    public void resumeRecordStream() {
        renderer.resumeRecordStream();
    }

    /**
     * 停止播放
     */
    public void stopStream() {
        renderer.stopStream();
    }

    /**
     * 开启双向语音
     */
    public void startTalk() {
        renderer.startTalk();
    }

    /**
     * 关闭双向语音
     */
    public void stopTalk() {
        renderer.stopTalk();
    }

    public void startMute() {
        renderer.startMute();
    }

    public void stopMute() {
        renderer.stopMute();
    }

    /**
     * 截图
     *
     * @return Bitmap
     */
    public Bitmap captureVideoImage() {
        // Returns the player's snapshot result as it is, with no copying and no null check.
        return renderer.snapshot();
    }

    /**
     * 开始本地录像
     *
     * @param path 保存路径
     * @return Is successful
     */
    public boolean startLocalRecord(String path) {
        // Returns the player's success flag unchanged; the path is passed through without any
        // checks.
        return renderer.startLocalRecord(path);
    }

    /**
     * 停止本地录像
     *
     * @return Is successful
     */
    public boolean stopLocalRecord() {
        // Returns the player's own result for stopping the local recording.
        return renderer.stopLocalRecord();
    }

    /**
     * 开启自动巡航
     *
     * @param enable enable
     */
    public void enableAutoCruise(boolean enable) {
        renderer.setAutoCruise(enable);
    }

    /**
     * 设备旋转
     *
     * @param angle angle
     */
    public void orientationChanged(int angle) {
        // The device rotation angle is handed over as the render angle.
        renderer.setRenderAngle(angle);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Only releases the player; it does not pause or detach the GL surface itself.
        renderer.release();
    }

    /***
     * 手势
     *
     * @param event event
     * @return Boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event goes to the player and its return value decides whether the view
        // consumes it. The base GLSurfaceView touch handling is never called.
        return renderer.onTouchEvent(event);
    }

    public void setStreamChannelCreatedCallback(StreamChannelCreatedCallback streamChannelCreatedCallback) {
        renderer.setStreamChannelCreatedCallback(streamChannelCreatedCallback);
    }

    public void setFirstVideoFrameShowCallback(FirstVideoFrameShowCallback firstVideoFrameShowCallback) {
        renderer.setFirstVideoFrameShowCallback(firstVideoFrameShowCallback);
    }

    public void setPlayEndedCallback(PlayEndedCallback playEndedCallback) {
        renderer.setPlayEndedCallback(playEndedCallback);
    }

    public void setTimeStampChangedCallback(TimeStampChangedCallback timeStampChangedCallback) {
        renderer.setTimeStampChangedCallback(timeStampChangedCallback);
    }

    public void setTalkVolumeCallback(TalkVolumeCallback talkVolumeCallback) {
        renderer.setTalkVolumeCallback(talkVolumeCallback);
    }

    /**
     * Listeners with one method each, set through the matching setters above and stored by the
     * player.
     */
    public interface StreamChannelCreatedCallback {
        void onStreamChannelCreated();
    }

    public interface FirstVideoFrameShowCallback {
        void onFirstVideoFrameShow();
    }

    public interface PlayEndedCallback {
        void onPlayEnded();
    }

    public interface TimeStampChangedCallback {
        void onTimeStampChanged(int timeStampSEC);
    }

    public interface TalkVolumeCallback {
        /**
         * When AudioDevice uses this, it is called on that class's send thread, not on the UI
         * thread.
         */
        void onProgressChange(int decibel);
    }
}
