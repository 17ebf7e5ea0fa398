/*
 * A GLSurfaceView renderer that, on each draw, fetches the decoded 4:2:0 Y, U and V planes for the
 * current timestamp from the viewer media layer and uploads them as a texture to a VRController,
 * which then displays it. setVideoParams must run first to size the three plane buffers and set
 * videoReady, and setTimestamp must give a positive value before onDrawFrame fetches anything.
 * getYUVData fills the planes, the reported size in videoSizeInfo and the frame timestamp in
 * yuvInfo; a size change reallocates the buffers and skips that frame. toBitmap reads the same
 * planes to build a JPEG-backed Bitmap, and resetRenderState stops drawing until setVideoParams is
 * called again.
 */
package com.ixvevan.client.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.VRMode;
import com.ixvevan.client.internal.HmLog;

import java.io.ByteArrayOutputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class YuvRenderer implements GLSurfaceView.Renderer {
    private final String tag = YuvRenderer.class.getSimpleName();
    private boolean videoReady;         //yuv是否初始化
    private VRController renderTarget;  //渲染目标
    /**
     * Passed unchanged to updateTexture on every draw; nothing in this class changes it.
     */
    private int sampleMode = 3;         //采样方式
    private byte[] yPlane;              //y分量数据
    private byte[] uPlane;              //u分量数据
    private byte[] vPlane;              //v分量数据
    /**
     * Width*height*3/2, the byte length of one whole 4:2:0 frame, e.g. 640x480 gives 460800.
     */
    private int yuvSize;                //yuv接口返回的视频数据长度
    private int videoWidth;             //视频宽度
    private int videoHeight;            //视频高度
    private int frameSize;              //一帧视频数据长度
    /**
     * A quarter of frameSize, since each chroma plane is half width and half height, e.g. 640x480
     * gives 76800.
     */
    private int uvSize;                 //u/v分量一半的视频长度
    private long timestamp;             //时间戳
    private boolean sizeUpdatePending;  //播放设置大小
    private boolean firstFrameShown;    //是否已经渲染了首帧
    /**
     * Index 0 is width and index 1 is height, as filled by getYUVData or seeded by setVideoParams
     * after requestSizeUpdate.
     */
    private int[] videoSizeInfo = new int[2];//视频大小信息
    private DevicePlayer videoSource;   //视频播放源
    /**
     * Only index 0 is read here, as the frame timestamp reported by getYUVData.
     */
    private int[] yuvInfo = new int[3];//yuv信息
    /**
     * Set by the first successful fetch; until then a failed fetch triggers the zero probe in
     * onDrawFrame.
     */
    private boolean yuvReady;           //yuv数据是否有效
    private boolean yuvAllZero;         //yuv RGB数据全为0
    private float scale;
    private HMMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback;  //首帧回调
    private HMMediaRenderView.TimeStampChangedCallback timeStampCallback;      //时间戳回调
    /**
     * Captured on each draw that passes the guard, so it is null until the first such draw.
     */
    private Thread renderThread;        //渲染线程

    YuvRenderer(DevicePlayer videoSource, VRController renderTarget) {
        this.videoSource = videoSource;
        this.renderTarget = renderTarget;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Makes the next setVideoParams copy its width and height into videoSizeInfo, so the size
     * check in onDrawFrame starts from those values.
     */
    public void requestSizeUpdate() {
        sizeUpdatePending = true;
    }

    /**
     * Allocates new plane buffers on each call; for 1280x720, frameSize is 921600 and uvSize is
     * 230400.
     */
    public void setVideoParams(int width, int height, float scale) {
        HmLog.i(tag, "setVideoParamInfo width:" + width + ",height:" + height);
        videoWidth = width;
        videoHeight = height;
        this.scale = scale;
        frameSize = videoWidth * videoHeight;
        uvSize = frameSize / 4;
        yuvSize = videoWidth * videoHeight * 3 / 2;
        yPlane = new byte[frameSize];
        uPlane = new byte[uvSize];
        vPlane = new byte[uvSize];
        if (sizeUpdatePending) {
            sizeUpdatePending = false;
            videoSizeInfo[0] = width;
            videoSizeInfo[1] = height;
        }
        videoReady = true;
    }

    public void setFirstVideoFrameShowCallback(HMMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback) {
        this.firstFrameCallback = firstFrameCallback;
    }

    public void setTimeStampChangedCallback(HMMediaRenderView.TimeStampChangedCallback timeStampCallback) {
        this.timeStampCallback = timeStampCallback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (renderTarget == null) {
            return;
        }
        // Each newly created surface starts in the Dome180Normal mode.
        renderTarget.setRenderMode(VRMode.Dome180Normal.intValue());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (renderTarget == null) {
            return;
        }
        renderTarget.setSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Nothing is drawn until setVideoParams has run and a positive timestamp has been set.
        if (!videoReady || timestamp <= 0 || renderTarget == null || yPlane == null || uPlane == null || vPlane == null) {
            return;
        }
        renderThread = Thread.currentThread();
        int realTimeStamp = 0;
        // On HM_OK the planes hold a new frame and yuvInfo[0] is its timestamp; on failure
        // realTimeStamp stays 0, so the timestamp callback is not fired for this draw.
        if (HMViewer.getInstance().getHmViewerMedia().getYUVData(timestamp, yPlane, uPlane, vPlane, videoSizeInfo, yuvInfo) == HmError.HM_OK.intValue()) {
            yuvReady = true;
            realTimeStamp = yuvInfo[0];
        } else if (!yuvReady) {
            for (int i = 0; i < 100; i++) {
                if (yPlane[i] != 0) {
                    yuvAllZero = false;
                    break;
                } else {
                    yuvAllZero = true;
                }
            }
            if (yuvAllZero) {
                Log.e(tag, "onDrawFrame: yuv isAllZero");
                return;
            } else {
                Log.e(tag, "onDrawFrame: #############################");
            }
        }
        // && binds tighter than ||, so a positive reported size that differs in either dimension
        // triggers this; e.g. buffers at 640x480 with 1280x720 reported are reallocated at 921600
        // and 230400 bytes and the frame is skipped, and the next draw fetches into them.
        if (videoSizeInfo[0] > 0 && videoSizeInfo[0] != videoWidth || videoSizeInfo[1] > 0 && videoSizeInfo[1] != videoHeight) {
            Log.e(tag, "onDrawFrame: getWidth:" + videoSizeInfo[0] + ",getHeight:" + videoSizeInfo[1] + ",yuv_w:" + videoWidth + ",yuv_h:" + videoHeight);
            videoWidth = videoSizeInfo[0];
            videoHeight = videoSizeInfo[1];
            frameSize = videoWidth * videoHeight;
            uvSize = frameSize / 4;
            yuvSize = videoWidth * videoHeight * 3 / 2;
            yPlane = new byte[frameSize];
            uPlane = new byte[uvSize];
            vPlane = new byte[uvSize];
            return;
        }
        // Fires once until resetRenderState clears firstFrameShown.
        if (firstFrameCallback != null && !firstFrameShown) {
            firstFrameShown = true;
            firstFrameCallback.onFirstVideoFrameShow();
        }
        if (realTimeStamp > 0 && timeStampCallback != null) {
            timeStampCallback.onTimeStampChanged(realTimeStamp);
        }
        renderTarget.updateTexture(videoWidth, videoHeight, sampleMode, scale, yPlane, uPlane, vPlane);
        renderTarget.display();
    }

    /**
     * Returns null when createYuvImage does; otherwise the NV21 image is encoded to JPEG at
     * quality 100 and decoded back into a Bitmap.
     */
    public Bitmap toBitmap() {
        YuvImage yuvImage = createYuvImage();
        if (yuvImage == null) {
            return null;
        }
        ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, videoWidth, videoHeight), 100, tempOut);
        byte[] bytes = tempOut.toByteArray();
        tempOut.reset();
        Bitmap tempBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, tempOut);
        return tempBitmap;
    }

    /**
     * Packs the planes as NV21: the Y plane, then one V,U byte pair per chroma sample; a 4x2 frame
     * gives 8 Y bytes plus 2 pairs, 12 bytes in all.
     */
    private YuvImage createYuvImage() {
        if (yPlane == null || uPlane == null || vPlane == null || videoWidth == 0 || videoHeight == 0) {
            return null;
        }
        byte[] yuv = new byte[videoWidth * videoHeight * 3 / 2];
        int position = videoWidth * videoHeight;
        System.arraycopy(yPlane, 0, yuv, 0, position);
        // interleave V and U planes into NV21 order
        int index = 0;
        for (int i = 0; i < videoHeight / 2; i++) {
            for (int j = 0; j < videoWidth / 2; j++, index++) {
                yuv[position++] = vPlane[index];
                yuv[position++] = uPlane[index];
            }
        }
        // Probes the first 100 bytes, which for frames of at least 100 pixels all come from the Y
        // plane; all zeros means no picture, so null is returned.
        boolean isZero = false;
        for (int i = 0; i < 100; i++) {
            if (yuv[i] == 0) {
                isZero = true;
            } else {
                isZero = false;
                break;
            }
        }
        if (isZero) {
            HmLog.e(tag, "createYuvImage yuv is zero");
            return null;
        }
        return new YuvImage(yuv, ImageFormat.NV21, videoWidth, videoHeight, null);
    }

    /**
     * Clears videoReady so drawing stops until setVideoParams, re-arms the first-frame callback
     * and re-enables the zero probe for failed fetches.
     */
    public void resetRenderState() {
        videoReady = false;
        firstFrameShown = false;
        yuvReady = false;
    }

    /**
     * Interrupts the thread that last ran onDrawFrame past its guard; a thrown exception is
     * printed, not passed on.
     */
    public void interruptRenderThread() {
        try {
            if (renderThread != null) {
                renderThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
