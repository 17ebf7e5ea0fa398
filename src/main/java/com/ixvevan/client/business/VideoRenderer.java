/*
 * Draws a live video stream on a GLSurfaceView. Each frame it pulls YUV planes for the current
 * stream id and draws them as a textured quad, with a fragment shader converting YUV to RGB.
 * setVideoSize sizes the plane arrays, onSurfaceCreated builds the GL programs, and
 * onSurfaceChanged fits a 16:9 viewport to the surface. onDrawFrame fetches data, reallocates the
 * planes when the decoded size changes, applies any pending zoom or pan, then uploads textures and
 * draws. Planes come from the media layer's getYUVData as three planar arrays, or from HardDecoder
 * through decodeFrame, where semi-planar output uses two textures. Gesture setters only raise
 * flags, which the render thread acts on in its next onDrawFrame.
 */
package com.ixvevan.client.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.internal.HmLog;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as the GL renderer and as the HardDecoder format listener; a format change reported by the
 * decoder rebuilds both shader programs.
 */
public class VideoRenderer implements GLSurfaceView.Renderer, HardDecoder.FormatListener {
    /**
     * Two triangles, 0-1-2 and 0-2-3, that together cover the quad given by the four vertices.
     */
    private short[] indexCoords = {0, 1, 2, 0, 2, 3};
    /**
     * Four interleaved vertices of five floats each: x, y, z, then u, v. The stride is 20 bytes.
     * Top-left (-1, 1) takes texture coordinate (0, 0), so the first uploaded row appears at the
     * top of the viewport.
     */
    private final float[] vertexCoords = {-1.0F, 1.0F, 0.0F, 0.0F, 0.0F, -1.0F, -1.0F, 0.0F, 0.0F, 1.0F, 1.0F, -1.0F, 0.0F, 1.0F,
            1.0F, 1.0F, 1.0F, 0.0F, 1.0F, 0.0F};
    /**
     * Passes position and texture coordinate straight through; both the NV12 and the I420 program
     * use it.
     */
    String vertexShaderSource = "attribute vec4 vPosition;attribute vec2 a_texCoord;varying vec2 tc;void main(){gl_Position = vPosition;tc = a_texCoord;}";
    private final String logTag = VideoRenderer.class.getSimpleName();
    Context context;
    long liveStreamId;
    long frameStartTime;
    private DevicePlayer renderConfig;
    private HMMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameCallback;
    private HMMediaRenderView.TimeStampChangedCallback timeStampCallback;
    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;
    /**
     * Holds one encoded frame for the hardware path; getVideoData writes into it and HardDecoder
     * reads frameInfo[1] bytes from it.
     */
    private byte[] videoBuffer;
    /**
     * Planar luma and chroma arrays sized for 4:2:0: Y is width*height, and U and V are each a
     * quarter of that. uvData holds U and V interleaved, at twice the quarter size.
     */
    private byte[] yData;
    private byte[] uData;
    private byte[] vData;
    private byte[] uvData;
    /**
     * Wrappers over the plane arrays, passed to glTexImage2D. They are rewrapped whenever the
     * arrays are refilled or replaced, so their position is back at 0.
     */
    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    private ByteBuffer uvBuffer;
    private HardDecoder hardwareDecoder;
    /**
     * 2 makes screenHeight the full display height; any other value derives it from the display
     * width.
     */
    private int renderMode = 1;
    public int surfaceWidth;
    public int surfaceHeight;
    public int videoWidth;
    public int videoHeight;
    /**
     * Filled by the media layer. Index 0 is the frame timestamp, reported as position. Index 1 is
     * the encoded byte count in decodeFrame. Index 2 is the frame rate used for pacing.
     */
    private int[] frameInfo = new int[3];
    private int ySize;
    private int uvPlaneSize;
    private int frameSize;
    private Thread renderThread;
    private int programNV12;
    private int[] nv12TextureIdsY;
    private int[] nv12TextureIdsUV;
    private int hNV12YID;
    private int hNV12UVID;
    private int hNV12Pos;
    private int hNV12Tex;
    private int programI420;
    private int[] i420TextureIdsY;
    private int[] i420TextureIdsU;
    private int[] i420TextureIdsV;
    private int hYID;
    private int hUID;
    private int hVID;
    private int hI420Pos;
    private int hI420Tex;
    /**
     * Zoom and pan input. translateX and translateY are pixel offsets from the saved viewport
     * origin, not deltas added to the current one.
     */
    private float scale;
    private int translateX;
    private int translateY;
    public int viewportWidth;
    public int viewportHeight;
    public int viewportX;
    public int viewportY;
    /**
     * Viewport size at the last fit or resetViewport; scale multiplies this size, not the current
     * one.
     */
    private int baseWidth;
    private int baseHeight;
    /**
     * Origin of the viewport at the last fit or resetViewport; applyTranslation offsets from
     * savedViewportX/Y.
     */
    public int baseViewportX;
    public int baseViewportY;
    public int savedViewportX;
    public int savedViewportY;
    /**
     * Fitted viewport size from onSurfaceChanged; applyScale never makes the viewport smaller than
     * this.
     */
    private int minWidth;
    private int minHeight;
    public int screenWidth;
    public int screenHeight;
    /**
     * Set by setScale and setTranslation, and consumed in onDrawFrame on the render thread.
     */
    private boolean scaleChanged;
    private boolean translateChanged;
    private boolean running = true;
    private boolean firstFrameShown;
    private boolean yuvReceived;
    private boolean sizeUpdatePending;
    private boolean decoderReleased;
    /**
     * Result of checking the first 100 luma bytes before any frame has been received; true stops
     * the draw.
     */
    private boolean yAllZero;
    int frameCounter = 0;
    /**
     * Divided by frameRate to get the per-frame budget when frameRateLimited is set.
     */
    long frameIntervalMs = 200;
    private boolean frameRateLimited = false;
    int frameRate = 0;
    private boolean useHardwareDecoder;
    private IntBuffer renderbufferHeight;
    private IntBuffer renderbufferWidth;
    private IntBuffer framebufferIds;
    private IntBuffer renderbufferIds;
    /**
     * Width and height of the latest frame, written by the media layer or the decoder; 0 means no
     * frame size is known.
     */
    int[] decodedSize = new int[2];
    /**
     * Stays false until the viewport has been fitted to a known decoded size; onDrawFrame draws
     * nothing before then.
     */
    boolean viewportReady = false;
    /**
     * Counts failed hardware decodes since the last setVideoSize; reaching 30 switches to software
     * rendering.
     */
    private int hardDecodeErrorCount = 0;

    /**
     * Vertex and index data go into direct, native-order buffers, because glVertexAttribPointer
     * and glDrawElements read client memory from such buffers. Each float takes 4 bytes and each
     * short takes 2. The context must be an Activity, since updateScreenSize casts it.
     */
    VideoRenderer(Context context, DevicePlayer deviceConfig) {
        this.context = context;
        this.renderConfig = deviceConfig;
        this.vertexBuffer = ByteBuffer.allocateDirect(this.vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.vertexBuffer.put(this.vertexCoords)).position(0);
        this.indexBuffer = ByteBuffer.allocateDirect(this.indexCoords.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        ((Buffer) this.indexBuffer.put(this.indexCoords)).position(0);
        this.updateScreenSize();
    }

    /**
     * Sizes every plane for 4:2:0 data. For 1280x720, ySize is 921600, uvPlaneSize is 230400,
     * frameSize is 1382400, and uvData gets 460800 bytes.
     */
    public void setVideoSize(int width, int height) {
        HmLog.i(this.logTag, "setVideoParamInfo width:" + width + ",height:" + height);
        this.videoWidth = width;
        this.videoHeight = height;
        this.ySize = this.videoWidth * this.videoHeight;
        this.uvPlaneSize = this.ySize / 4;
        this.frameSize = this.videoWidth * this.videoHeight * 3 / 2;

        this.uvData = new byte[this.uvPlaneSize * 2];
        this.yData = new byte[this.ySize];
        this.uData = new byte[this.uvPlaneSize];
        this.vData = new byte[this.uvPlaneSize];
        this.yBuffer = ByteBuffer.wrap(this.yData);
        this.uBuffer = ByteBuffer.wrap(this.uData);
        this.vBuffer = ByteBuffer.wrap(this.vData);
        this.uvBuffer = ByteBuffer.wrap(this.uvData);
        this.videoBuffer = new byte[3110400];
        // The decoder is created first and then configured with the new size; its error count
        // restarts.
        this.initHardDecoder();
        if (this.useHardwareDecoder && this.hardwareDecoder != null) {
            this.hardwareDecoder.configure(this.videoWidth, this.videoHeight);
            this.hardDecodeErrorCount = 0;
        }
        // A pending size request copies the new size into decodedSize, so the mismatch check in
        // onDrawFrame sees no change. The flag is cleared, so this applies to one call only.
        if (this.sizeUpdatePending) {
            this.sizeUpdatePending = false;
            this.decodedSize[0] = width;
            this.decodedSize[1] = height;
        }

        // Re-enables drawing after release() cleared running.
        this.running = true;
    }

    public void setLiveStreamId(long streamId) {
        this.liveStreamId = streamId;
    }

    /**
     * Arms the one-shot decodedSize update in the next setVideoSize.
     */
    public void requestSizeUpdate() {
        this.sizeUpdatePending = true;
    }

    public void setFirstVideoFrameShowCallback(HMMediaRenderView.FirstVideoFrameShowCallback callback) {
        this.firstVideoFrameCallback = callback;
    }

    public void setTimeStampChangedCallback(HMMediaRenderView.TimeStampChangedCallback callback) {
        this.timeStampCallback = callback;
    }

    /**
     * With the flag false, no decoder is created and hardwareDecoder keeps whatever it held. Any
     * exception during setup leaves rendering on the software path.
     */
    private void initHardDecoder() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.useHardwareDecoder = true;
            } else {
                this.useHardwareDecoder = false;
            }
            // Hardware decoding is forced off.
            this.useHardwareDecoder = false;
            if (this.useHardwareDecoder) {
                this.hardwareDecoder = new HardDecoder();
                this.hardwareDecoder.setListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
            HmLog.i(this.logTag, "create hard_decoder fail: " + e.getMessage());
            this.useHardwareDecoder = false;
        }

    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        try {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            if (this.videoWidth == 0) {
                GLES20.glViewport(0, 0, width, height);
            } else {
                // 16:9 viewport fitted to the surface height and centered horizontally
                this.viewportHeight = height;
                // Example: on a 1080x720 surface the viewport is 1280x720, and viewportX =
                // -(1280-1080)/2 = -100, so 100 px are cut off each side. On a wider surface
                // viewportX becomes positive and bars remain at the sides.
                this.viewportWidth = this.viewportHeight * 16 / 9;
                this.viewportX = 0 - (this.viewportWidth - width) / 2;
                this.viewportY = 0;
                this.savedViewportX = this.viewportX;
                this.savedViewportY = this.viewportY;
                this.baseViewportX = this.viewportX;
                this.baseViewportY = this.viewportY;
                // The fitted size becomes both the lower bound for scaling and the base for the
                // next scale.
                this.minWidth = this.viewportWidth;
                this.minHeight = this.viewportHeight;
                this.baseWidth = this.viewportWidth;
                this.baseHeight = this.viewportHeight;
                GLES20.glViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        this.framebufferIds = IntBuffer.allocate(1);
        this.renderbufferIds = IntBuffer.allocate(1);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        GLES20.glGenFramebuffers(1, this.framebufferIds);
        GLES20.glGenRenderbuffers(1, this.renderbufferIds);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds.get(0));
        GLES20.glClear(0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.renderbufferIds.get(0));
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, 1280, 720);
        this.renderbufferHeight = IntBuffer.allocate(1);
        this.renderbufferWidth = IntBuffer.allocate(1);
        GLES20.glGetRenderbufferParameteriv(GLES20.GL_RENDERBUFFER, GLES20.GL_RENDERBUFFER_WIDTH, this.renderbufferWidth);
        GLES20.glGetRenderbufferParameteriv(GLES20.GL_RENDERBUFFER, GLES20.GL_RENDERBUFFER_HEIGHT, this.renderbufferHeight);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_RENDERBUFFER, this.renderbufferIds.get(0));
        if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.i(this.logTag, "onSurfaceCreated: gl frame buffer status != frame buffer complete");
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClear(0);
        this.initShaderPrograms();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (this.running && this.liveStreamId > 0L) {
            this.renderThread = Thread.currentThread();
            try {
                if (this.frameRateLimited) {
                    this.frameStartTime = System.currentTimeMillis();
                }

                // Timestamp of the frame to show, or 0 when no new frame arrived.
                int position;
                if (this.useHardwareDecoder) {
                    if (this.yData != null && this.uData != null && this.vData != null) {

                        Log.i(this.logTag, "getDecodeDataUseCodec: getWH:" + this.decodedSize[0] + "," + this.decodedSize[1] + "," + this.yData.length + "," + this.uvData.length);
                        // -1 means decodeFrame has just switched to software, so this frame is
                        // skipped.
                        position = this.decodeFrame(this.liveStreamId);
                        if (position == -1) {
                            return;
                        }
                    } else {
                        position = 0;
                    }
                } else if (this.yData != null && this.uData != null && this.vData != null) {

                    // Fills the three planes, decodedSize and frameInfo. On success the buffers
                    // are rewrapped, so the upload starts at byte 0.
                    int ret = HMViewer.getInstance().getHmViewerMedia().getYUVData(this.liveStreamId, this.yData, this.uData, this.vData, this.decodedSize, this.frameInfo);
                    if (ret == HmError.HM_OK.intValue()) {
                        this.yuvReceived = true;
                        position = this.frameInfo[0];
                        this.frameRate = this.frameInfo[2];
                        this.yBuffer = ByteBuffer.wrap(this.yData);
                        this.uBuffer = ByteBuffer.wrap(this.uData);
                        this.vBuffer = ByteBuffer.wrap(this.vData);
                    } else {
                        // On failure the previous plane contents are drawn again. Before the first
                        // success, a luma prefix that is all zero means nothing has ever been
                        // decoded, and the draw stops.
                        position = 0;
                        if (!this.yuvReceived) {
                            for (int i = 0; i < 100; ++i) {
                                if (this.yData[i] != 0) {
                                    this.yAllZero = false;
                                    break;
                                }

                                this.yAllZero = true;
                            }

                            if (this.yAllZero) {
                                Log.e(this.logTag, "onDrawFrame: yuv isAllZero");
                                return;
                            }

                            // A nonzero prefix without a successful fetch is logged, and the
                            // buffers are drawn as they are.
                            Log.e(this.logTag, "onDrawFrame: #############################");
                        }
                    }
                } else {
                    position = 0;
                }

                // The decoded frame size changed: reallocate the planes and refit the viewport
                if (this.decodedSize[0] > 0 && this.decodedSize[0] != this.videoWidth || this.decodedSize[1] > 0 && this.decodedSize[1] != this.videoHeight) {
                    Log.e(this.logTag, "onDrawFrame: getWidth:" + this.decodedSize[0] + ",getHeight:" + this.decodedSize[1] + ",yuv_w:" + this.videoWidth + ",yuv_h:" + this.videoHeight);
                    this.videoWidth = this.decodedSize[0];
                    this.videoHeight = this.decodedSize[1];
                    this.ySize = this.videoWidth * this.videoHeight;
                    this.uvPlaneSize = this.ySize / 4;
                    this.frameSize = this.videoWidth * this.videoHeight * 3 / 2;
                    this.yData = new byte[this.ySize];
                    this.uData = new byte[this.uvPlaneSize];
                    this.vData = new byte[this.uvPlaneSize];
                    this.uvData = new byte[this.uvPlaneSize * 2];
                    this.yBuffer = ByteBuffer.wrap(this.yData);
                    this.uBuffer = ByteBuffer.wrap(this.uData);
                    this.vBuffer = ByteBuffer.wrap(this.vData);
                    this.uvBuffer = ByteBuffer.wrap(this.uvData);
                    // Refitting here also discards any zoom or pan.
                    this.onSurfaceChanged(gl, this.surfaceWidth, this.surfaceHeight);
                    this.viewportReady = true;
                    return;
                }

                // Only positive timestamps are reported, so failed fetches do not move the
                // caller's time.
                if (position > 0 && this.timeStampCallback != null) {
                    this.timeStampCallback.onTimeStampChanged(position);
                }
                // First fit once a decoded size is known; the frame itself is drawn on the next
                // call.
                if (!this.viewportReady && this.decodedSize[0] > 0) {
                    this.onSurfaceChanged(gl, this.surfaceWidth, this.surfaceHeight);
                    this.viewportReady = true;
                    return;
                }
                // Logs every 100th call that reaches this point, including calls that later return
                // before drawing.
                if (this.frameCounter % 100 == 0) {
                    HmLog.i(this.logTag, "myRender is get Video Data liveStreamId = " + this.liveStreamId + ",,,,," + this.decodedSize[0] + ",,,," + this.viewportReady);
                }
                this.frameCounter++;
                if (!this.viewportReady) {
                    return;
                }
                // Fires once per session; release() clears firstFrameShown so the callback can
                // fire again.
                if (this.firstVideoFrameCallback != null && !this.firstFrameShown) {
                    this.firstFrameShown = true;
                    this.firstVideoFrameCallback.onFirstVideoFrameShow();
                }

                // When scale and translation are both pending, neither applies this frame.
                // scaleChanged is cleared below while translateChanged stays set, so the
                // translation applies on the next frame and that scale is dropped.
                if (this.scaleChanged && !this.translateChanged && this.scale != 1.0F) {
                    this.applyScale();
                }

                if (this.translateChanged && !this.scaleChanged) {
                    this.applyTranslation();
                    this.translateChanged = false;
                }

                // Clearing here means each setScale is applied at most once.
                this.scaleChanged = false;
                // Semi-planar branch. Y is uploaded full size as LUMINANCE. Interleaved UV is
                // uploaded as LUMINANCE_ALPHA at half width and half height, so each texel holds U
                // in .r and V in .a. For 1280x720 that is 640x360 texels of 2 bytes, or 460800
                // bytes, which equals uvData's length.
                if (this.useHardwareDecoder && this.hardwareDecoder.semiPlanarYUV) {
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glUseProgram(this.programNV12);
                    ((Buffer) this.vertexBuffer).position(0);
                    // The buffer position selects the attribute start: float 0 for xyz here and
                    // float 3 for uv below, both with the 20-byte stride.
                    GLES20.glVertexAttribPointer(this.hNV12Pos, 3, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
                    ((Buffer) this.vertexBuffer).position(3);
                    GLES20.glVertexAttribPointer(this.hNV12Tex, 2, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.hNV12Pos);
                    GLES20.glEnableVertexAttribArray(this.hNV12Tex);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.nv12TextureIdsY[0]);
                    // glTexImage2D reallocates texture storage on every frame, so a size change
                    // needs no separate texture handling.
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.videoWidth, this.videoHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.yBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    // Sampler uniforms take texture unit indices: unit 0 for Y and unit 1 for UV,
                    // matching the glActiveTexture calls.
                    GLES20.glUniform1i(this.hNV12YID, 0);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.nv12TextureIdsUV[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, this.videoWidth / 2, this.videoHeight / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, this.uvBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(this.hNV12UVID, 1);
                } else {
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glUseProgram(this.programI420);
                    ((Buffer) this.vertexBuffer).position(0);
                    GLES20.glVertexAttribPointer(this.hI420Pos, 3, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
                    ((Buffer) this.vertexBuffer).position(3);
                    GLES20.glVertexAttribPointer(this.hI420Tex, 2, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(this.hI420Pos);
                    GLES20.glEnableVertexAttribArray(this.hI420Tex);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.i420TextureIdsY[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.videoWidth, this.videoHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.yBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(this.hYID, 0);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.i420TextureIdsU[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.videoWidth / 2, this.videoHeight / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.uBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(this.hUID, 1);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.i420TextureIdsV[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.videoWidth / 2, this.videoHeight / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.vBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(this.hVID, 2);
                }

                // Six indices draw the two triangles of the quad.
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);
                GLES20.glUseProgram(0);
                // Pacing example: with a 200 ms interval and 25 fps, the budget is 200/25 - 2 = 6
                // ms, so a 2 ms draw sleeps 4 ms. Integer division gives a negative budget above
                // 200 fps, and then no sleep follows. The sleep is capped at 200 ms.
                if (this.frameRateLimited) {
                    long nowTime = System.currentTimeMillis();
                    long sleepTime = 40L;
                    if (this.frameRate > 0) {
                        long sleepMs = this.frameIntervalMs / this.frameRate - 2L;
                        long usedTime = nowTime - this.frameStartTime;
                        if (usedTime > sleepMs) {
                            sleepTime = 0L;
                        } else {
                            sleepTime = sleepMs - usedTime;
                        }

                        if (sleepTime > 200L) {
                            sleepTime = 200L;
                        }
                    }

                    // The default of 40 ms never leads to a sleep, because this test also needs a
                    // positive frame rate; it also needs a frame with a positive timestamp.
                    if (sleepTime > 0L && position > 0 && this.frameRate > 0) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pulls one encoded frame into videoBuffer and decodes frameInfo[1] bytes, tagged with the
     * frameInfo[0] timestamp, into the plane arrays and decodedSize. Success returns the
     * timestamp. The 30th failure since setVideoSize switches to software, rebuilds the programs
     * on this GL thread and returns -1. Fewer failures return 0. When no data arrives, decodedSize
     * is zeroed, so the size check in onDrawFrame does not fire.
     */
    private int decodeFrame(long liveId) {
        int getVideoDataResult = HMViewer.getInstance().getHmViewerMedia().getVideoData(liveId, this.videoBuffer, this.frameInfo);
        Log.i(this.logTag, "getVideoData: ret:" + getVideoDataResult + ",frameInfo[1]:" + this.frameInfo[1]);
        int ts = 0;
        if (getVideoDataResult == 0 && this.frameInfo[1] > 0) {
            int decodeResult = this.hardwareDecoder.decodeFrame(this.videoBuffer, this.frameInfo[1], this.frameInfo[0], this.yData, this.uData, this.vData, this.uvData, this.decodedSize);
            Log.i(this.logTag, "getDecodeDataUseCodec2: getWH:" + this.decodedSize[0] + "," + this.decodedSize[1] + "," + this.yData.length + "," + this.uvData.length);
            if (decodeResult >= 0) {
                // Only the buffers matching the decoder's output layout are rewrapped, since the
                // draw branch uses only those.
                if (this.hardwareDecoder.semiPlanarYUV) {
                    this.yBuffer = ByteBuffer.wrap(this.yData);
                    this.uvBuffer = ByteBuffer.wrap(this.uvData);
                    Log.i(this.logTag, "getDecodeDataUseCodec: yBuffer:" + this.yBuffer.remaining() + ",uvBuffer:" + this.uvBuffer.remaining());
                } else {
                    this.yBuffer = ByteBuffer.wrap(this.yData);
                    this.uBuffer = ByteBuffer.wrap(this.uData);
                    this.vBuffer = ByteBuffer.wrap(this.vData);
                }

                ts = this.frameInfo[0];
            } else {
                ++this.hardDecodeErrorCount;
                if (this.hardDecodeErrorCount == 30) {
                    HmLog.e(this.logTag, "hardDecoder error, switch softDecoder!");
                    this.useHardwareDecoder = false;
                    this.hardwareDecoder.release();
                    this.initShaderPrograms();
                    return -1;
                }
            }
        } else {
            this.decodedSize[0] = 0;
            this.decodedSize[1] = 0;
        }

        return ts;
    }

    /**
     * Stops drawing and clears the first-frame and received flags, so the next session fires the
     * callback again and repeats the empty-luma check. The decoder is stopped, released and
     * dropped.
     */
    public void release() {
        this.running = false;
        this.firstFrameShown = false;
        this.yuvReceived = false;
        if (this.hardwareDecoder != null) {
            this.decoderReleased = true;
            this.hardwareDecoder.stop();
            this.hardwareDecoder.release();
            this.hardwareDecoder = null;
        }
    }

    /**
     * Interrupts the last render thread seen in onDrawFrame and releases any decoder. Unlike
     * release(), it leaves running set.
     */
    public void stop() {
        try {
            if (this.renderThread != null) {
                this.renderThread.interrupt();
            }

            if (this.hardwareDecoder != null) {
                this.hardwareDecoder.stop();
                this.hardwareDecoder.release();
                this.hardwareDecoder = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run on the GL thread with a current context. Builds both programs and looks up uniform
     * and attribute locations by the names used in the shader sources. The id arrays are allocated
     * once, and glGenTextures writes fresh ids into them on each call.
     */
    private void initShaderPrograms() {
        this.programNV12 = this.createProgram(this.vertexShaderSource, this.fragmentShaderNv12);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        this.hNV12YID = GLES20.glGetUniformLocation(this.programNV12, "textureY");
        if (this.nv12TextureIdsY == null) {
            this.nv12TextureIdsY = new int[1];
        }

        GLES20.glGenTextures(1, this.nv12TextureIdsY, 0);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        this.hNV12UVID = GLES20.glGetUniformLocation(this.programNV12, "textureUV");
        if (this.nv12TextureIdsUV == null) {
            this.nv12TextureIdsUV = new int[1];
        }

        GLES20.glGenTextures(1, this.nv12TextureIdsUV, 0);
        this.hNV12Pos = GLES20.glGetAttribLocation(this.programNV12, "vPosition");
        this.hNV12Tex = GLES20.glGetAttribLocation(this.programNV12, "a_texCoord");
        this.programI420 = this.createProgram(this.vertexShaderSource, this.fragmentShaderI420);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        this.hYID = GLES20.glGetUniformLocation(this.programI420, "SamplerY");
        if (this.i420TextureIdsY == null) {
            this.i420TextureIdsY = new int[1];
        }

        GLES20.glGenTextures(1, this.i420TextureIdsY, 0);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        this.hUID = GLES20.glGetUniformLocation(this.programI420, "SamplerU");
        if (this.i420TextureIdsU == null) {
            this.i420TextureIdsU = new int[1];
        }

        GLES20.glGenTextures(1, this.i420TextureIdsU, 0);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        this.hVID = GLES20.glGetUniformLocation(this.programI420, "SamplerV");
        if (this.i420TextureIdsV == null) {
            this.i420TextureIdsV = new int[1];
        }

        GLES20.glGenTextures(1, this.i420TextureIdsV, 0);
        this.hI420Pos = GLES20.glGetAttribLocation(this.programI420, "vPosition");
        this.hI420Tex = GLES20.glGetAttribLocation(this.programI420, "a_texCoord");
    }

    /**
     * Compiles both shaders and links them; any failed step returns 0. After a successful link the
     * shaders are only marked for deletion, and GL keeps them while they stay attached to the
     * program.
     */
    private int createProgram(String vertexShaderCode, String fragmentShaderCode) {
        int[] linkStatus = new int[1];
        int vShader = this.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        if (vShader == 0) {
            return 0;
        } else {
            int fShader = this.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
            if (fShader == 0) {
                GLES20.glDeleteShader(vShader);
                return 0;
            } else {
                int program = GLES20.glCreateProgram();
                if (program == 0) {
                    return 0;
                } else {
                    GLES20.glAttachShader(program, vShader);
                    GLES20.glAttachShader(program, fShader);
                    GLES20.glLinkProgram(program);
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    if (linkStatus[0] == 0) {
                        GLES20.glDeleteProgram(program);
                        return 0;
                    } else {
                        GLES20.glDeleteShader(vShader);
                        GLES20.glDeleteShader(fShader);
                        return program;
                    }
                }
            }
        }
    }

    /**
     * Returns the compiled shader handle, or 0 when creation or compilation fails; a failed shader
     * is deleted.
     */
    private int compileShader(int shaderType, String shaderSource) {
        int[] shaderStatus = new int[]{0};
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            return 0;
        } else {
            GLES20.glShaderSource(shader, shaderSource);
            GLES20.glCompileShader(shader);
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, shaderStatus, 0);
            if (shaderStatus[0] == 0) {
                GLES20.glDeleteShader(shader);
                return 0;
            } else {
                return shader;
            }
        }
    }

    /**
     * Compresses the NV21 frame to a full-frame JPEG at quality 100 and decodes that into a
     * Bitmap. Returns null when no usable planes exist.
     */
    public Bitmap takeSnapshot() {
        Bitmap bitmap = null;
        YuvImage image = this.buildYuvImage();

        if (image != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0, this.videoWidth, this.videoHeight);
            image.compressToJpeg(rect, 100, baos);
            byte[] imageData = baos.toByteArray();
            baos.reset();
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }

        return bitmap;
    }

    // Builds an NV21 image from the last decoded planes.
    private YuvImage buildYuvImage() {
        if (this.yData != null && this.uData != null && this.vData != null && this.uvData != null && this.videoWidth != 0 && this.videoHeight != 0) {
            byte[] yuvData = new byte[this.videoWidth * this.videoHeight * 3 / 2];
            int yuvPos = this.videoWidth * this.videoHeight;
            System.arraycopy(this.yData, 0, yuvData, 0, yuvPos);
            int uvDataLength;
            if (this.useHardwareDecoder && this.hardwareDecoder.semiPlanarYUV) {
                uvDataLength = this.uvData.length;

                // uvData holds U,V pairs, so each pair is written swapped: uvData[1] (V) first,
                // then uvData[0] (U).
                for (int uIndex = 1; uIndex < uvDataLength; uIndex += 2) {
                    yuvData[yuvPos++] = this.uvData[uIndex];
                    yuvData[yuvPos++] = this.uvData[uIndex - 1];
                }
            } else {
                uvDataLength = 0;

                // Walks (height/2)*(width/2) chroma samples and interleaves vData[k] then
                // uData[k].
                for (int i = 0; i < this.videoHeight / 2; ++i) {
                    for (int j = 0; j < this.videoWidth / 2; ++j) {
                        yuvData[yuvPos++] = this.vData[uvDataLength];
                        yuvData[yuvPos++] = this.uData[uvDataLength];
                        ++uvDataLength;
                    }
                }
            }

            // Checks the first 100 output bytes, which are luma for any frame of 100 or more
            // pixels; all zero means no frame has been decoded.
            boolean allZero = true;
            for (int i = 0; i < 100; ++i) {
                if (yuvData[i] != 0) {
                    allZero = false;
                    break;
                }
            }

            if (allZero) {
                HmLog.e(this.logTag, "createYuvImage yuv is zero");
                return null;
            } else {
                return new YuvImage(yuvData, ImageFormat.NV21, this.videoWidth, this.videoHeight, null);
            }
        } else {
            return null;
        }
    }

    /**
     * Only records the value; the next onDrawFrame multiplies the base size from the last fit or
     * resetViewport by it.
     */
    public void setScale(float scale) {
        this.scale = scale;
        this.scaleChanged = true;
    }

    /**
     * Truncated to whole pixels, and applied as an offset from the saved origin on the next frame.
     */
    public void setTranslation(float x, float y) {
        this.translateX = (int) x;
        this.translateY = (int) y;
        this.translateChanged = true;
    }

    /**
     * Makes the current zoom and pan the base for the next gesture, and drops changes not yet
     * applied.
     */
    public void resetViewport() {
        this.baseWidth = this.viewportWidth;
        this.baseHeight = this.viewportHeight;
        this.savedViewportX = this.viewportX;
        this.savedViewportY = this.viewportY;
        this.scaleChanged = false;
        this.translateChanged = false;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
        this.updateScreenSize();
    }


    /**
     * Example: base and minimum height 720 with scale 2 give 1440/720 = 2 < 2.9, so the viewport
     * becomes 2560x1440. On a 1080x720 surface it is centered at (-740, -360). Scale 0.5 clamps to
     * the minimum of 1280x720. A ratio of 2.9 or more leaves the viewport unchanged. Centering
     * discards any earlier pan.
     */
    private void applyScale() {
        if (this.baseHeight * this.scale / this.minHeight < 2.9D) {
            this.viewportWidth = this.baseWidth * this.scale > this.minWidth ? (int) (this.baseWidth * this.scale) : this.minWidth;
            this.viewportHeight = this.baseHeight * this.scale > this.minHeight ? (int) (this.baseHeight * this.scale) : this.minHeight;
            this.viewportX = (this.surfaceWidth - this.viewportWidth) / 2;
            this.viewportY = (this.surfaceHeight - this.viewportHeight) / 2;
            GLES20.glViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
        }
    }

    private void applyTranslation() {
        // A positive X offset applies only while the left edge stays off screen. A negative one
        // applies while the overflow, viewportWidth - screenWidth, exceeds the new origin's
        // magnitude. Example: width 2560, screen 1080, saved -740, offset -500 gives -1240, and
        // 1240 < 1480, so it applies.
        if (this.translateX > 0) {
            if (this.savedViewportX + this.translateX < 0) {
                this.viewportX = this.savedViewportX + this.translateX;
            }
        } else if (this.viewportWidth - this.screenWidth > Math.abs(this.savedViewportX + this.translateX)) {
            this.viewportX = this.savedViewportX + this.translateX;
        }

        // The Y offset is subtracted because the GL viewport origin is at the bottom while gesture
        // y grows downward. The same edge limits then apply against screenHeight.
        if (this.translateY < 0) {
            if (this.savedViewportY - this.translateY < 0) {
                this.viewportY = this.savedViewportY - this.translateY;
            }
        } else if (this.viewportHeight - this.screenHeight > Math.abs(this.savedViewportY - this.translateY)) {
            this.viewportY = this.savedViewportY - this.translateY;
        }

        GLES20.glViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
    }

    /**
     * Reads display metrics through the Activity's window manager. Mode 2 uses the full display;
     * otherwise the height is 0.69 of the width, so a 1080-wide display gives 745.
     */
    private void updateScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (this.renderMode == 2) {
            this.screenWidth = dm.widthPixels;
            this.screenHeight = dm.heightPixels;
        } else {
            this.screenWidth = dm.widthPixels;
            this.screenHeight = (int) (this.screenWidth * 0.69);
        }

    }

    @Override
    public void onSemiPlanarChanged(boolean isNV12) {
        this.initShaderPrograms();
    }

    /**
     * Reads Y from textureY.r, U from textureUV.r and V from textureUV.a, centering chroma by 0.5.
     * The mat3 is column-major, so R = Y + 1.13983V, G = Y - 0.39465U - 0.58060V and B = Y +
     * 2.03211U. Luma is used as is, with no offset.
     */
    String fragmentShaderNv12 =
            "varying lowp vec2 tc;\n" +
                    "uniform sampler2D textureY;\n" +
                    "uniform sampler2D textureUV;\n" +
                    "void main(void)\n" +
                    "{\n" +
                    "mediump vec3 yuv; \n" +
                    "lowp vec3 rgb; \n" +
                    "yuv.x = texture2D(textureY, tc).r; \n" +
                    "yuv.y = texture2D(textureUV, tc).r - 0.5; \n" +
                    "yuv.z = texture2D(textureUV, tc).a - 0.5; \n" +
                    "rgb = mat3( 1,       1,         1, \n" +
                    "0,       -0.39465,  2.03211, \n" +
                    "1.13983, -0.58060,  0) * yuv; \n" +
                    "gl_FragColor = vec4(rgb, 1); \n" +
                    "}\n";

    /**
     * Same conversion as the NV12 shader, but U and V come from separate single-channel textures,
     * each read through .r.
     */
    String fragmentShaderI420 =
            "varying lowp vec2 tc;\n"+
                    "uniform sampler2D SamplerY;\n"+
                    "uniform sampler2D SamplerU;\n"+
                    "uniform sampler2D SamplerV;\n"+
                    "void main(void)\n"+
                    "{\n"+
                    "mediump vec3 yuv;\n"+
                    "lowp vec3 rgb;\n"+
                    "yuv.x = texture2D(SamplerY, tc).r;\n"+
                    "yuv.y = texture2D(SamplerU, tc).r - 0.5;\n"+
                    "yuv.z = texture2D(SamplerV, tc).r - 0.5;\n"+
                    "rgb = mat3( 1,   1,   1,\n"+
                    "0,       -0.39465,  2.03211,\n"+
                    "1.13983,   -0.58060,  0) * yuv;\n"+
                    "gl_FragColor = vec4(rgb, 1);\n"+
                    "}\n";
}
