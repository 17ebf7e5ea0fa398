/*
 * Decodes an H.264 (AVC) stream with an Android MediaCodec used synchronously, copying each
 * decoded frame's YUV planes into arrays the caller supplies. The constructor picks the first
 * color format the codec offers from a fixed accepted set and records whether it is semi-planar.
 * configure must then start the codec before decodeFrame is called. Each decodeFrame call queues
 * at most one input buffer and drains at most one output buffer, so output can trail input by
 * several calls. On an output format change the semi-planar flag is updated and the FormatListener
 * is told, so a listener must be set before decoding.
 */
package com.ixvevan.client.business;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.ixvevan.client.internal.HmLog;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class HardDecoder extends MediaCodec.Callback {
    /**
     * Set to null by release; stop and release check for null, so calling them again does nothing.
     */
    private MediaCodec codec;
    private final String tag = "HardDecoder";
    /**
     * Reused across calls; dequeueOutputBuffer overwrites it each time.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Tells callers which arrays decodeFrame fills: y and uv when true, y, u and v when false. It
     * can flip after a format change.
     */
    public boolean semiPlanarYUV;
    private FormatListener listener;

    HardDecoder() throws IOException {
        codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo codecInfo = codec.getCodecInfo();
        MediaCodecInfo.CodecCapabilities capabilitiesForType = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        showSupportedColorFormats(capabilitiesForType);
        // Is -1 when none of the offered formats is accepted; isSemiPlanar(-1) is false, so the
        // planar path is then assumed.
        colorFormat = selectColorFormat(codec.getCodecInfo(), MediaFormat.MIMETYPE_VIDEO_AVC);
        semiPlanarYUV = isSemiPlanar(colorFormat);
        HmLog.i(tag, "selectColorFormat:" + colorFormat + ",isSemiPlanarYUV:" + semiPlanarYUV);
    }

    /**
     * Only the constructor assigns this; configure requests it and format changes are compared
     * against it.
     */
    private int colorFormat;
    /**
     * Doubles as decodeFrame's return value: it counts output frames and is set to -1 on failure.
     * The next decoded frame then brings it back to 0.
     */
    private int frameCount;

    /**
     * No output surface is given, so decoded frames stay in codec buffers where decodeFrame reads
     * them through getOutputImage.
     */
    public void configure(int width, int height) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        codec.configure(mediaFormat, null, null, 0);
        codec.start();
    }

    /**
     * Passing a negative size sends end of stream instead of data. If this call drains no frame,
     * the previous count is returned unchanged. The plane arrays must be sized by the caller, and
     * rect receives the crop right and bottom.
     */
    public int decodeFrame(byte[] frame, int size, long presentationTimeUs, byte[] y, byte[] u, byte[] v, byte[] uv, int[] rect) {
        try {
            // The timeout is 100 microseconds; if no input buffer is free, this frame is not
            // queued and nothing reports it.
            int inIndex = codec.dequeueInputBuffer(100);
            Log.i(tag, "decodeFramesToImage: inputBufferId:" + inIndex);
            if (inIndex >= 0) {
                ByteBuffer byteBuffer = codec.getInputBuffer(inIndex);
                if (byteBuffer != null) {
                    ((Buffer) byteBuffer).clear();
                    if (size < 0) {
                        // a negative size marks the end of the stream
                        codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        try {
                            // Throws if size exceeds the frame array or the buffer capacity; the
                            // empty queue below hands the buffer back to the codec before
                            // rethrowing to the outer catch.
                            byteBuffer.put(frame, 0, size);
                        } catch (RuntimeException e) {
                            codec.queueInputBuffer(inIndex, 0, 0, presentationTimeUs, 0);
                            throw e;
                        }
                        codec.queueInputBuffer(inIndex, 0, size, presentationTimeUs, 0);
                    }
                }
            }

            // MediaCodec output
            int outIndex = codec.dequeueOutputBuffer(bufferInfo, 100);
            Log.i(tag, "decodeFramesToImage: outputBufferId:" + outIndex);
            if (outIndex >= 0) {
                // A zero-size output buffer, such as one carrying only end of stream, is released
                // without being counted.
                if (bufferInfo.size > 0) {
                    frameCount++;
                    Image image = codec.getOutputImage(outIndex);
                    if (image != null) {
                        // 检索y、u、v图像分量的大小和宽度/高度：
                        Image.Plane[] planes = image.getPlanes();
                        if (semiPlanarYUV) {
                            // Only planes 0 and 1 are read here; u and v are left untouched.
                            ByteBuffer yBuffer = planes[0].getBuffer();
                            ByteBuffer uvBuffer = planes[1].getBuffer();
                            int ySize = yBuffer.remaining();
                            int uvSize = uvBuffer.remaining();
                            // Copies the smaller of the plane size and array length. Bytes are
                            // copied as laid out, with any row padding and no stride handling.
                            if (ySize < y.length) {
                                yBuffer.get(y, 0, ySize);
                            } else {
                                yBuffer.get(y);
                            }
                            if (uvSize < uv.length) {
                                uvBuffer.get(uv, 0, uvSize);
                            } else {
                                uvBuffer.get(uv);
                            }

                        } else {
                            //拿到的数据是一个byteBuffer
                            ByteBuffer yBuffer = planes[0].getBuffer();
                            // Three separate planes; uv is left untouched on this path.
                            ByteBuffer uBuffer = planes[1].getBuffer();
                            ByteBuffer vBuffer = planes[2].getBuffer();

                            int ySize = yBuffer.remaining();
                            int uSize = uBuffer.remaining();
                            int vSize = vBuffer.remaining();
                            //取出所对应数组长度的数据
                            if (ySize < y.length) {
                                yBuffer.get(y, 0, ySize);
                            } else {
                                yBuffer.get(y);
                            }

                            if (uSize < u.length) {
                                uBuffer.get(u, 0, uSize);
                            } else {
                                uBuffer.get(u);
                            }

                            if (vSize < v.length) {
                                vBuffer.get(v, 0, vSize);
                            } else {
                                vBuffer.get(v);
                            }

                        }
                        // The crop rect's right and bottom are exclusive, so a crop of
                        // (0,0,1280,720) stores 1280 and 720, the visible size when the crop
                        // starts at 0.
                        rect[0] = image.getCropRect().right;
                        rect[1] = image.getCropRect().bottom;
                        // The image is closed before its output buffer goes back to the codec.
                        image.close();
                    } else {
                        // A null image marks the frame as failed; the buffer is still released
                        // below.
                        frameCount = -1;
                    }
                    // Released without rendering, since there is no surface.
                    codec.releaseOutputBuffer(outIndex, false);
                    // Logs at counts 100, 200 and so on, and also at 0 after a -1 reset.
                    if (frameCount % 100 == 0)
                        HmLog.i(tag, "decode one frame");
                } else {
                    codec.releaseOutputBuffer(outIndex, false);
                }

            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Subsequent data will conform to new format.
                MediaFormat format = codec.getOutputFormat();
                int newFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                // Only a real change notifies; a new format of the same kind with the same flag
                // stays silent.
                if (colorFormat != newFormat || semiPlanarYUV != isSemiPlanar(newFormat)) {
                    semiPlanarYUV = isSemiPlanar(newFormat);
                    // Called without a null check; anything it throws lands in the catch below and
                    // the call returns -1.
                    listener.onSemiPlanarChanged(semiPlanarYUV);
                    HmLog.i(tag, "encoder output format changed: " + format + ",isSemiPlanarYUV:" + semiPlanarYUV);
                }
            }
        } catch (Exception e) {
            // Catches everything, including the rethrown copy error and codec state errors such as
            // decoding before configure or after release.
            e.printStackTrace();
            HmLog.e(tag, "decode frame error:" + Arrays.toString(e.getStackTrace()));
            frameCount = -1;
        }
        return frameCount;
    }

    /**
     * Stopping keeps the codec allocated, so configure can be called again afterwards.
     */
    public void stop() {
        try {
            if (codec != null) {
                HmLog.i(tag, "stop mediacodec");
                codec.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The finally block still releases the codec if stop throws, and nulling the field makes later
     * stop and release calls do nothing.
     */
    public void release() {
        try {
            if (codec != null) {
                HmLog.i(tag, "release mediacodec");
                try {
                    codec.stop();
                } finally {
                    codec.release();
                    codec = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Follows the codec's own advertised order, so the first accepted format wins even when a
     * later one is also accepted.
     */
    private int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        for (int colorFormat : capabilities.colorFormats) {
            if (isSupportedColorFormat(colorFormat)) {
                return colorFormat;
            }
        }
        HmLog.e(tag, "couldn't find a good color format for " + codecInfo.getName() + " / " + mimeType);
        return -1;
    }

    /**
     * Logging only; nothing is selected here.
     */
    private void showSupportedColorFormats(MediaCodecInfo.CodecCapabilities caps) {
        for (int colorFormat : caps.colorFormats) {
            HmLog.i(tag, "showSupportedColorFormat: " + colorFormat + "\t");
        }
    }

    public void setListener(FormatListener listener) {
        this.listener = listener;
    }

    /**
     * Raw numeric cases are kept as written, next to the named constants.
     */
    private boolean isSupportedColorFormat(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                // three planes U after Y，V after U(YYYYYYYY UU VV)
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                //two planes U(UU) V after Y(VV)，U V are staggered
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
            case 2130706433:
            case 2130706434:
            case 2130706435:
            case 2141195776:
            case 2141196032:
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
            case 2141391873:
            case 2141391874:
            case 2141391875:
            case 2141391876:
            case 2141391877:
            case 2143289346:
                return true;
            default:
                return false;
        }
    }

    /**
     * Covers the same cases as isSupportedColorFormat: only the two planar formats give false
     * among them, and any unlisted format also gives false.
     */
    private boolean isSemiPlanar(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                // three planes U after Y，V after U(YYYYYYYY UU VV)
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                return false;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                //two planes U(UU) V after Y(VV)，U V are staggered
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
            case 2130706433:
            case 2130706434:
            case 2130706435:
            case 2141195776:
            case 2141196032:
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
            case 2141391873:
            case 2141391874:
            case 2141391875:
            case 2141391876:
            case 2141391877:
            case 2143289346:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {

    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {

    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {

    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

    }

    /**
     * Told only when the semi-planar flag or color format differs after the codec reports a new
     * output format.
     */
    public interface FormatListener {
        void onSemiPlanarChanged(boolean semiPlanarYUV);
    }

}
