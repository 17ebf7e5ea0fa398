/*
 * Plays one device stream (live, recorded or cloud) into an HMMediaRenderView, using a flat
 * VideoRenderer when vrMode is None and otherwise a YuvRenderer driven by a VRController.
 * setupStream must run before any start, stop, snapshot or callback-forwarding method, because it
 * creates the renderers those methods use according to vrMode. A start method opens the stream
 * through the shared HMViewerMedia and hands the id to the active renderer. The later CREATE state
 * callback sets the video size, configures audio and lets the background RenderThread request a
 * redraw every 25 ms. Live playback also watches device presence so that a device becoming usable
 * reopens the stream, and release stops the thread and unregisters both listeners.
 */
package com.ixvevan.client.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.ixvevan.client.bean.MediaDescribe;
import com.ixvevan.client.bean.VideoCircleInfo;
import com.ixvevan.client.bean.VideoParamInfo;
import com.ixvevan.client.callback.DeviceStateListener;
import com.ixvevan.client.callback.MediaStreamStateCallback;
import com.ixvevan.client.constant.DevicePresenceState;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.VODOption;
import com.ixvevan.client.constant.VRMode;
import com.ixvevan.client.internal.HmLog;
import com.ixvevan.client.util.GestureHandler;

/**
 * 视频播放类，用于播放设备的往录像。
 *
 * @note DevicePlayer 根据用于获得首桢渲染, 获得播放状态，获得渲染数据的时间戳等信息。
 */
public class DevicePlayer implements DeviceStateListener, MediaStreamStateCallback {
    private final String TAG = DevicePlayer.class.getSimpleName();

    /**
     * Codes stored in streamType; methods compare against realTimeType to allow or refuse
     * live-only or record-only operations.
     */
    private final int realTimeType = 0;
    private final int recordType = 1;
    private final int cloudType = 2;
    private Context context;
    private HMViewerMedia viewerMedia;
    private String deviceId;
    private int streamIndex;
    private int cameraIndex;
    /**
     * True only for live playback; flat-mode pan and pinch handling in onTouchEvent runs only when
     * this is set.
     */
    private boolean realTime;
    /**
     * Set by a successful startLocalRecord and cleared by stopLocalRecord; it blocks starting a
     * second local recording on the same player.
     */
    private boolean recording;
    private HMMediaRenderView renderView;
    private VideoRenderer normalRenderer;
    private YuvRenderer vrRenderer;
    private VRController vrController;
    private AudioDevice audioDevice;
    private RenderThread renderThread;
    private HMMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback;
    private HMMediaRenderView.PlayEndedCallback playEndedCallback;
    /**
     * None selects the flat renderer path and any other value the VR path, so exactly one of
     * normalRenderer and vrRenderer is created, and every branch on this field picks that one.
     */
    private VRMode vrMode = VRMode.None;

    /**
     * Never changed here, so openLiveStream always receives channel 0.
     */
    private int channelIndex = 0;
    private int streamType = 0;  // 0:realtime streaming 1:record streaming 2:cloud streaming
    /**
     * Finger position at ACTION_DOWN; single-finger pan offsets are measured from it, not from the
     * previous move event.
     */
    float touchStartX;
    float touchStartY;
    /**
     * Holds the finger distance measured at the second pointer's down event, not a scale. A move
     * divides the current distance by it: 200 px at pointer down and 300 px now gives a scale of
     * 1.5.
     */
    private float pinchScale = 1.0f;
    int touchState = 0;  //  0:initial state; 1:touch move; 2:touch multi move

    /**
     * Stays 0 until a stream is opened; open methods return a value that is treated as a failure
     * when it is not positive.
     */
    private long streamId;

    /**
     * Registers with the shared media callback list and starts the render thread at once; the
     * thread requests no frames until a CREATE state sets its rendering flag.
     */
    DevicePlayer(Context context, HMMediaRenderView mediaRenderView) {
        this.context = context;
        this.renderView = mediaRenderView;
        this.viewerMedia = HMViewer.getInstance().getHmViewerMedia();
        this.viewerMedia.addMediaStreamStateCallback(this);
        this.audioDevice = new AudioDevice(context);
        this.renderThread = new RenderThread();
        this.renderThread.start();
    }

    /**
     * Throws for a null or empty device id. The VRController is built before the YuvRenderer
     * because the renderer takes it as an argument. Calling this again creates and installs a new
     * renderer.
     */
    public void setupStream(String deviceId, int cameraIndex, int streamIndex, VRMode vrMode) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new NullPointerException("deviceId should not be null!");
        }

        this.deviceId = deviceId;
        this.cameraIndex = cameraIndex;
        this.streamIndex = streamIndex;
        this.vrMode = vrMode;

        if (this.vrMode == VRMode.None) {
            normalRenderer = new VideoRenderer(this.context, this);
            renderView.setRenderer(normalRenderer);
        } else {
            vrController = new VRController(context);
            vrRenderer = new YuvRenderer(this, vrController);
            renderView.setRenderer(vrRenderer);
            vrController.setProjectionMode(this.vrMode.intValue());
        }
        // With this mode the view draws only when requestRender is called, which is what
        // RenderThread does on a timer.
        renderView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        HmLog.i(TAG, "initStream deviceId:" + this.deviceId + ",cameraIndex:" + cameraIndex
                + ",streamIndex:" + streamIndex + ",vrMode:" + this.vrMode);
    }

    /**
     * The presence state comes from NativeUser.deviceStates; an unknown device returns before the
     * listener is registered. A known device that is not CANUSE registers the listener but opens
     * nothing, so onDeviceStateChange opens the stream when the device becomes usable.
     */
    public void startLiveStream() {
        Integer state = NativeUser.deviceStates.get(deviceId);
        if (state == null) {
            HmLog.e(TAG, "startRealTimeStream get deviceId:" + deviceId + ",state is null");
            return;
        }
        HmLog.i(TAG, "startRealTimeStream deviceId:" + deviceId + ",state:" + state);
        streamType = realTimeType;
        realTime = true;
        HMViewer.getInstance().getHmViewerUser().addDeviceStateListener(this);
        if (state == DevicePresenceState.CANUSE.intValue()) {
            streamId = viewerMedia.openLiveStream(deviceId, channelIndex, cameraIndex, streamIndex);
            onStreamOpened(streamId);
        }
    }

    /**
     * The time string is passed through unchanged, and no presence check or device listener is
     * involved for recorded playback.
     */
    public void startRecordStream(String time) {
        streamType = recordType;
        realTime = false;
        HmLog.i(TAG, "startRecordStream deviceId:" + deviceId + ",startTime:" + time);
        streamId = viewerMedia.openRecordStream(deviceId, cameraIndex, time);
        onStreamOpened(streamId);
    }

    /**
     * Same flow as record playback, with the stream opened from cloud storage instead.
     */
    public void startCloudStream(String time) {
        streamType = cloudType;
        realTime = false;
        HmLog.i(TAG, "startCloudStream deviceId:" + deviceId + ",startTime:" + time);
        streamId = viewerMedia.openCloudStream(deviceId, cameraIndex, time);
        onStreamOpened(streamId);
    }

    /**
     * Needs a valid streamId, so it is called from the CREATE state rather than when the stream is
     * opened.
     */
    private void configureAudio() {
        if (audioDevice != null) {
            audioDevice.initStream(streamId, deviceId);
            audioDevice.setWorkMode(false, false);
        }
    }

    /**
     * A positive id goes to the active renderer (the VR renderer receives it through
     * setTimestamp). Any other id is treated as a failed open and fires the play-ended callback at
     * once.
     */
    private void onStreamOpened(long streamId) {
        if (streamId > 0) {
            if (vrMode == VRMode.None) {
                normalRenderer.setLiveStreamId(streamId);
            } else {
                vrRenderer.setTimestamp(streamId);
            }
        } else if (playEndedCallback != null) {
            playEndedCallback.onPlayEnded();
        }
    }

    /**
     * 切换视频码流类型。
     *
     * @param streamIdx 视频码流索引
     * @note 该函数用于在实时播放时切换视频的码流类型。
     */
    public void switchStream(int streamIdx) {
        // Only live streams can switch. The current stream is closed, the index changed and the
        // renderer asked to update its size before startLiveStream reopens with the new index.
        HmLog.i(TAG, "switchStream streamIndex:" + streamIdx);
        if (streamType != realTimeType) {
            HmLog.e(TAG, "switchStream only support realtime streaming");
            return;
        }
        stopStream();
        streamIndex = streamIdx;
        if (vrMode == VRMode.None) {
            normalRenderer.requestSizeUpdate();
        } else {
            vrRenderer.requestSizeUpdate();
        }
        startLiveStream();
    }

    /**
     * 设置VR播放模式。
     *
     * @param mode VR视频投影方式
     * @note 该函数用于设置VR播放模式。
     */
    public void setVrMode(VRMode mode) {
        // Ignored when the player was set up flat, because no VRController exists then; a player
        // cannot move between flat and VR after setupStream.
        if (vrMode == VRMode.None) {
            return;
        }
        vrMode = mode;
        vrController.setProjectionMode(vrMode.intValue());
    }

    /**
     * 暂停播放当前录像。
     *
     * @note 该函数用于暂停录像的播放。
     */
    public void pauseRecordStream() {
        // Refused for live streams, and ignored until a stream has been opened with a positive id.
        if (streamType == realTimeType) {
            HmLog.e(TAG, "pauseRecordStream only support record streaming & cloud streaming");
            return;
        }
        HmLog.i(TAG, "pauseRecordStream mStreamId:" + streamId);
        if (streamId > 0) {
            viewerMedia.pauseStream(streamId);
        }
    }

    /**
     * 恢复播放当前录像。
     *
     * @note 该函数用于恢复播放当前暂停的录像。
     */
    public void resumeRecordStream() {
        if (streamType == realTimeType) {
            HmLog.e(TAG, "resumeRecordStream only support record streaming & cloud streaming");
            return;
        }
        HmLog.i(TAG, "resumeRecordStream mStreamId:" + streamId);
        if (streamId > 0) {
            viewerMedia.resumeStream(streamId);
        }
    }

    /**
     * 停止播放当前视频。
     *
     * @note 该函数用于停止当前视频的播放
     */
    public void stopStream() {
        // closeStream is called even when streamId is 0. streamId is not reset afterwards, so
        // later pause, resume or local record calls still see the old id. Audio is released, and
        // configureAudio on the next CREATE sets it up again.
        HmLog.i(TAG, "stopStream");
        viewerMedia.closeStream(streamId);
        if (vrMode == VRMode.None) {
            normalRenderer.release();
        } else {
            vrRenderer.resetRenderState();
        }
        if (audioDevice != null) {
            audioDevice.release();
        }
    }

    /**
     * 开启对讲。
     *
     * @note 该函数用于开启双向对讲。
     */
    public void startTalk() {
        // Microphone capture goes through the AudioDevice that was bound to the stream in
        // configureAudio.
        HmLog.i(TAG, "startTalk");
        if (audioDevice != null) {
            audioDevice.startRecording();
        }
    }

    /**
     * 停止对讲。
     *
     * @note 该函数用于停止双向对讲。
     */
    public void stopTalk() {
        HmLog.i(TAG, "stopTalk");
        if (audioDevice != null) {
            audioDevice.pauseRecord();
        }
    }

    /**
     * 开始静音。
     *
     * @note 该函数用于开始视频播放静音
     */
    public void startMute() {
        // Mute only pauses local playback of the received audio; stopMute resumes it.
        HmLog.i(TAG, "startMute");
        if (audioDevice != null) {
            audioDevice.pausePlay();
        }
    }

    /**
     * 停止静音。
     *
     * @note 该函数用于停止视频播放静音
     */
    public void stopMute() {
        HmLog.i(TAG, "stopMute");
        if (audioDevice != null) {
            audioDevice.resumePlay();
        }
    }

    /**
     * 截屏。
     *
     * @note 该函数用于视频截屏, 可以在播放过程中进行截屏。
     */
    public Bitmap snapshot() {
        // Taken from whichever renderer setupStream created.
        if (vrMode == VRMode.None) {
            return normalRenderer.takeSnapshot();
        } else {
            return vrRenderer.toBitmap();
        }
    }

    /**
     * 启动本地录像，目前只对直播有效。
     *
     * @param filePath 本地录像保存路径
     * @note 该函数用于在播放过程中对视频进行录像。
     */
    public boolean startLocalRecord(String filePath) {
        // Returns the recording flag rather than the native result directly. For record or cloud
        // streams the native call is skipped, so the flag stays as it was.
        if (streamId > 0 && !recording) {
            HmLog.i(TAG, "startRecord streamId:" + streamId + ",filePath:" + filePath);
            if (streamType == realTimeType) {
                recording = viewerMedia.startLocalRecord(streamId, filePath);
            }
        } else {
            HmLog.e(TAG, "startRecord fail because is recording or streamId <= 0");
        }
        return recording;
    }

    /**
     * 停止本地录像。
     *
     * @note 该函数用于在录像过程中停止录像。
     */
    public boolean stopLocalRecord() {
        // Clears the recording flag whenever a stream id exists, even for non-live streams where
        // no native stop is made and false is returned.
        boolean ret = false;
        if (streamId > 0) {
            HmLog.i(TAG, "stopRecord streamId:" + streamId);
            if (streamType == realTimeType) {
                ret = viewerMedia.stopLocalRecord(streamId);
            }
            recording = false;
        } else {
            HmLog.e(TAG, "stopRecord fail because streamId <= 0");
        }
        return ret;
    }

    /**
     * 开启或关闭自动巡航
     *
     * @param enable true: 开启; false: 关闭
     */
    public void setAutoCruise(boolean enable) {
        // Only the VR path has a controller, so flat players ignore this.
        if (vrMode == VRMode.None) {
            return;
        }
        vrController.enableAutoCruise(enable);
    }

    /**
     * 设置画面展示模式。
     *
     * @param mode 画面展示
     */
    public void setRenderAngle(int mode) {
        // Only the flat renderer supports display modes; VR players ignore this.
        if (vrMode == VRMode.None) {
            normalRenderer.setRenderMode(mode);
        }
    }

    /**
     * 释放播放器。
     *
     * @note 该函数用于在播放完毕后释放播放器资源。
     */
    public void release() {
        // The render thread is stopped and joined first, so no requestRender runs while the
        // renderers are torn down. Any exception, such as an interrupted join, is printed and
        // skips every later step, including listener removal.
        try {
            if (renderThread != null) {
                renderThread.running = false;
                renderThread.rendering = false;
                renderThread.interrupt();
                renderThread.join();
                renderThread = null;
            }

            if (audioDevice != null) {
                audioDevice.release();
                audioDevice.reset();
            }
            if (vrMode == VRMode.None) {
                normalRenderer.stop();
            } else {
                vrRenderer.interruptRenderThread();
            }
            viewerMedia.removeMediaStreamStateCallback(this);
            HMViewer.getInstance().getHmViewerUser().removeDeviceStateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In flat mode every event is consumed, but gestures act only during live playback. In VR mode
     * events go to the controller's gesture detector, and false is returned if it has none.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (vrMode == VRMode.None) {
            if (realTime) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    // Resetting touchState makes a press without movement count as a click on
                    // release.
                    case MotionEvent.ACTION_DOWN:
                        touchState = 0;
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        break;
                    // The view is clicked only if no drag or pinch was detected since the down
                    // event.
                    case MotionEvent.ACTION_UP:
                        if (normalRenderer != null) {
                            normalRenderer.resetViewport();
                        }
                        if (touchState == 0) {
                            renderView.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        if (event.getPointerCount() > 1) {
                            if (normalRenderer != null) {
                                normalRenderer.resetViewport();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Two or more fingers set a zoom relative to the distance recorded at
                        // pointer down.
                        if (event.getPointerCount() > 1) {
                            touchState = 1;
                            if (normalRenderer != null) {
                                float newDistance = pinchDistance(event);
                                float scale = newDistance / pinchScale;
                                normalRenderer.setScale(scale);
                            }
                        } else if (event.getPointerCount() == 1) {  // Move
                            if (normalRenderer != null) {
                                float offsetX = event.getX() - touchStartX;
                                float offsetY = event.getY() - touchStartY;
                                if (Math.abs(offsetX) > 50 || Math.abs(offsetY) > 50) {
                                    touchState = 1;
                                }
                                normalRenderer.setTranslation(offsetX, offsetY);
                            }
                        }
                        break;
                    // A second finger always suppresses the click and records the baseline pinch
                    // distance.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchState = 2;
                        if (event.getPointerCount() > 1) {
                            pinchScale = pinchDistance(event);
                        }
                        break;
                }
            }
            return true;
        }
        GestureHandler gestureDetector = vrController.getGestureDetector();
        if (gestureDetector == null) {
            return false;
        }
        return gestureDetector.onTouchEvent(event, 0);
    }

    /**
     * Euclidean distance between pointers 0 and 1; points 3 px apart in x and 4 px in y give 5. If
     * a pointer index is invalid, getX throws IllegalArgumentException and 1 is returned instead.
     */
    private float pinchDistance(MotionEvent event) {
        float newDistance;
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            newDistance = (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            newDistance = 1;
        }
        return newDistance;
    }

    @Override
    public void onMediaStreamState(String deviceId, long streamId, VODOption state, HmError error) {
        HmLog.i(TAG, "onMediaStreamState mDeviceId:" + deviceId + ",streamId:" + streamId
                + ",vodOption:" + state + ",error:" + error);
        // The callback list is shared by all players, so states of other streams are ignored.
        if (streamId != this.streamId) {
            return;
        }
        // CREATE means the stream is ready: the descriptor gives the frame size, and rendering
        // starts only when video parameters are present; otherwise nothing is configured and no
        // frames are requested.
        if (state == VODOption.CREATE) {
            if (streamChannelCreatedCallback != null) {
                streamChannelCreatedCallback.onStreamChannelCreated();
            }
            MediaDescribe mediaDescribe = viewerMedia.getStreamDesc(streamId);
            if (mediaDescribe != null) {
                VideoParamInfo videoParamInfo = mediaDescribe.getVideoParamInfo();
                VideoCircleInfo videoCircleInfo = mediaDescribe.getVideoCircleInfo();
                if (null != videoParamInfo) {
                    int videoWidth = videoParamInfo.getVideoWidth();
                    int videoHeight = videoParamInfo.getVideoHeight();
                    if (vrMode == VRMode.None) {
                        normalRenderer.setVideoSize(videoWidth, videoHeight);
                    } else {
                        // VR renderers get a 180-degree lens angle unless the descriptor supplies
                        // circle info.
                        int videoAngle = 180;
                        if (videoCircleInfo != null) {
                            videoAngle = (int) videoCircleInfo.getAngle();
                        }
                        vrRenderer.setVideoParams(videoWidth, videoHeight, videoAngle);
                    }

                    configureAudio();  // 此时streamId有值 所以这里配置
                    // Stream audio is resampled to 8000 Hz before playback.
                    viewerMedia.resampleAudio(streamId, 8000);

                    renderThread.rendering = true;
                }
            } else {
                Log.e(TAG, "onMediaStreamState get mediaDescribe failed, continue");
            }
        } else if (state == VODOption.TEARDOWN || state == VODOption.CLOSE) {
            if (playEndedCallback != null) {
                playEndedCallback.onPlayEnded();
            }
        }
    }

    @Override
    public void onDeviceStateChange(String userId, String deviceId, DevicePresenceState state) {
        if (!deviceId.equals(this.deviceId)) {
            return;
        }
        if (streamType != realTimeType) {
            return;
        }
        HmLog.i(TAG, "onDeviceStateChange deviceId:" + deviceId + ",state:" + state);
        if (state == DevicePresenceState.CANUSE) {
            if (streamId > 0) {
                stopStream();
            }
            startLiveStream();
        }
    }

    /**
     * Stored on the player, so it can be set before or after setupStream.
     */
    public void setStreamChannelCreatedCallback(HMMediaRenderView.StreamChannelCreatedCallback callback) {
        streamChannelCreatedCallback = callback;
    }

    /**
     * Forwarded to the renderer, so it must be called after setupStream.
     */
    public void setFirstVideoFrameShowCallback(HMMediaRenderView.FirstVideoFrameShowCallback callback) {
        if (vrMode == VRMode.None) {
            normalRenderer.setFirstVideoFrameShowCallback(callback);
        } else {
            vrRenderer.setFirstVideoFrameShowCallback(callback);
        }
    }

    /**
     * Stored on the player; fired both for a failed open and for teardown or close states.
     */
    public void setPlayEndedCallback(HMMediaRenderView.PlayEndedCallback callback) {
        playEndedCallback = callback;
    }

    /**
     * Forwarded to the renderer, so it must be called after setupStream.
     */
    public void setTimeStampChangedCallback(HMMediaRenderView.TimeStampChangedCallback callback) {
        if (vrMode == VRMode.None) {
            normalRenderer.setTimeStampChangedCallback(callback);
        } else {
            vrRenderer.setTimeStampChangedCallback(callback);
        }
    }

    /**
     * The AudioDevice exists from construction, so this works before any stream is opened.
     */
    public void setTalkVolumeCallback(HMMediaRenderView.TalkVolumeCallback talkVolumeCallback) {
        audioDevice.setTalkVolumeCallback(talkVolumeCallback);
    }

    /**
     * The flags are volatile because release and the stream-state callback change them from other
     * threads. The loop exits only when running is false; release clears it before interrupting,
     * so an interrupted sleep ends the thread.
     */
    class RenderThread extends Thread {
        private volatile boolean running = true;
        private volatile boolean rendering = false;

        @Override
        public void run() {
            // A 25 ms pause gives about 40 redraw requests per second while rendering is on.
            int delay = 25;
            while (running) {
                if (rendering) {
                    //强制刷新
                    try {
                        renderView.requestRender();
                        Thread.sleep(delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
