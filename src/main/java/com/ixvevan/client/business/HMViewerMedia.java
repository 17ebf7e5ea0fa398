package com.ixvevan.client.business;

import android.util.Log;

import com.ixvevan.client.bean.AudioParamInfo;
import com.ixvevan.client.bean.LiveStreamInfo;
import com.ixvevan.client.bean.MediaDescribe;
import com.ixvevan.client.callback.CloudEventCallback;
import com.ixvevan.client.callback.CloudMediaCallback;
import com.ixvevan.client.callback.DownloadMediaListener;
import com.ixvevan.client.callback.GetCloudImageCallback;
import com.ixvevan.client.callback.GetImageCallback;
import com.ixvevan.client.callback.LocalEventCallback;
import com.ixvevan.client.callback.MediaStreamStateCallback;
import com.ixvevan.client.callback.RecordMediaCallback;
import com.ixvevan.client.constant.PictureType;
import com.ixvevan.client.internal.HmLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 媒体业务处理
 *
 */
public final class HMViewerMedia {
	/**
	 * Streams opened by openLiveStream, openRecordStream and openCloudStream, keyed by the id the
	 * native layer returns. Every per-stream method looks the id up here first and returns its
	 * failure value for an id that is not present.
	 */
	private Map<Long, LiveStreamInfo> liveStreams;

	private NativeMedia nativeMedia;
	/**
	 * Per stream, the frame number left by the last getYUVData call, passed back on the next call.
	 * The entry is dropped in closeStream, so an id seen again starts from frame 0.
	 */
	private HashMap<Long, Integer> frameCounts;

	/**
	 * Creating the object does not start the native side; init() is a separate step and destroy()
	 * is its counterpart.
	 */
	HMViewerMedia() {
		liveStreams = new ConcurrentHashMap<Long, LiveStreamInfo>();
		frameCounts = new HashMap<Long, Integer>();
		nativeMedia = new NativeMedia();
	}

	void init() {
		nativeMedia.init();
	}

	void destroy() {
		nativeMedia.destroy();
	}

	public void addMediaStreamStateCallback(MediaStreamStateCallback callback) {
		nativeMedia.addMediaStreamStateCallback(callback);
	}

	public void removeMediaStreamStateCallback(MediaStreamStateCallback callback) {
		nativeMedia.removeMediaStreamStateCallback(callback);
	}

	public void removeGetImageCallback(GetImageCallback callback) {
		nativeMedia.removeGetImageCallback(callback);
	}

	public void removeGetCloudImageCallback(GetCloudImageCallback callback) {
		nativeMedia.removeGetCloudImageCallback(callback);
	}

	public void addCloudEventCallback(CloudEventCallback callback) {
		nativeMedia.addCloudEventCallback(callback);
	}

	public void removeCloudEventCallback(CloudEventCallback callback) {
		nativeMedia.removeCloudEventCallback(callback);
	}

	public void addLocalEventCallback(LocalEventCallback callback) {
		nativeMedia.addLocalEventCallback(callback);
	}

	public void removeLocalEventCallback(LocalEventCallback callback) {
		nativeMedia.removeLocalEventCallback(callback);
	}

	public void addRecordMediaCallback(RecordMediaCallback callback) {
		nativeMedia.addRecordMediaCallback(callback);
	}

	public void removeRecordMediaCallback(RecordMediaCallback callback) {
		nativeMedia.removeRecordMediaCallback(callback);
	}

	public void addCloudMediaCallback(CloudMediaCallback callback) {
		nativeMedia.addCloudMediaCallback(callback);
	}

	public void removeCloudMediaCallback(CloudMediaCallback callback) {
		nativeMedia.removeCloudMediaCallback(callback);
	}

	public void addDownloadMediaListener(DownloadMediaListener callback) {
		nativeMedia.addDownloadMediaListener(callback);
	}

	public void removeDownloadMediaListener(DownloadMediaListener callback) {
		nativeMedia.removeDownloadMediaListener(callback);
	}

	/**
	 * 与设备进行语音对讲时，用于设置该语音通道音频流参数(即采样率，声道数，位深等)
	 * 
	 * @param info 音频流参数信息
	 * @return -1失败 0成功
	 */
	public int setRevStreamProperty(AudioParamInfo info) {
		// info and its encode type must be non-null, since intValue() is called on the encode type
		// directly. The native result is returned unchanged.
		return nativeMedia.setAudioParameter(0, info.getSampRate(), info.getChannel(), info.getDepth(),
				info.getAudioEncodeType().intValue());
	}

	/**
	 * 开启直播码流接收
	 * 
	 * @param deviceId   设备ID
	 * @param streamType 码流类型
	 * @param width      指定码流宽
	 * @param height     指定码流高
	 * @return 返回直播媒体id
	 */
	public long openLiveStream(String deviceId, int streamType, int width, int height) {
		LiveStreamInfo liveStreamInfo = new LiveStreamInfo(deviceId);
		// The id from the native call is stored as returned; if it equals an id already in the
		// map, the earlier entry is replaced.
		long streamId = nativeMedia.creatLiveStream(deviceId, streamType, width, height);
		liveStreams.put(streamId, liveStreamInfo);
		return streamId;
	}

	/**
	 * 开启录像码流接收
	 * 
	 * @param deviceId     设备ID
	 * @param streamType   码流类型
	 * @param snapFileName 照片文件名
	 * @return 返回录像媒体id
	 */
	public long openRecordStream(String deviceId, int streamType, String snapFileName) {
		LiveStreamInfo liveStreamInfo = new LiveStreamInfo(deviceId);
		// Registered the same way as a live stream, so the same per-stream methods and closeStream
		// apply to it.
		long streamId = nativeMedia.creatRecordStream(deviceId, streamType, snapFileName);
		liveStreams.put(streamId, liveStreamInfo);
		return streamId;
	}

	public long openCloudStream(String deviceId, int streamType, String snapFileName) {
		LiveStreamInfo liveStreamInfo = new LiveStreamInfo(deviceId);
		// Registered the same way as a live stream, so the same per-stream methods and closeStream
		// apply to it.
		long streamId = nativeMedia.creatCloudStream(deviceId, streamType, snapFileName);
		liveStreams.put(streamId, liveStreamInfo);
		return streamId;
	}

	/**
	 * 关闭当前码流
	 * 
	 * @param streamID 媒体id
	 */
	public void closeStream(long streamID) {
		// An unknown or already closed id is only logged, so a second close of the same id does
		// nothing beyond the log.
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "closeStream liveStreamInfo not found.");
			return;
		}

		// The native stream is stopped before its decoders are destroyed. The map entries are
		// removed only after that, because the decoder handles are read from the entry.
		nativeMedia.stopStream(streamID);
		nativeMedia.destroyVideoDecoder(liveStreamInfo.getVideoDecoder());
		nativeMedia.destroyAudioDecoder(liveStreamInfo.getAudioDecoder());

		liveStreams.remove(streamID);
		// Removing the frame count resets getYUVData's frame numbering for this id.
		synchronized (frameCounts) {
			frameCounts.remove(streamID);
		}
	}

	/**
	 * 打开码流成功后,获取媒体参数，用户根据码流的分辨率等信息，更新窗口大小
	 * 
	 * @param streamID 媒体id
	 * @return MediaDescribe 码流信息对象
	 */
	public MediaDescribe getStreamDesc(long streamID) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "getMediaDescribe, liveStreamInfo not found.");
			return null;
		}

		// The native call fills desc in place; -1 means it could not, and nothing is stored for
		// the stream.
		MediaDescribe desc = new MediaDescribe();

		if (nativeMedia.getMediaDescribe(streamID, desc) == -1) {
			Log.e("HMViewerMedia", "mediaDesc is null.");
			return null;
		}
		// Kept for resampleAudio, which reads the channel count and encode type from it. Each call
		// also creates a new video decoder and replaces the stored handle, and closeStream
		// destroys only the last one, so call this once per stream. getYUVData and the PCM getters
		// use these handles.
		liveStreamInfo.setDesc(desc);
		// 初始化视频解码器
		liveStreamInfo.setVideoDecoder(nativeMedia.initVideoDecoder(desc.getVideoParamInfo().getVideoEncodeType().intValue()));

		// 只有有音频时才初始化音频解码器
		if (desc.getAudioParamInfo().getSampRate() > 0) {
			// With a sample rate of 0 or less no audio decoder is set, and the PCM getters,
			// resampleAudio and closeStream use whatever audio handle the entry already holds.
			liveStreamInfo.setAudioDecoder(nativeMedia.initAudioDecoder(desc.getAudioParamInfo().getAudioEncodeType().intValue()));
		}

		return desc;
	}

	/**
	 * 获取视频帧，用于硬解视频数据时使用 该接口当硬解时使用
	 * 
	 * @param streamID      媒体id
	 * @param outVideoFrame 视频帧
	 * @param info          信息数组，例如帧编号frameNo
	 */
	public int getVideoData(long streamID, byte[] outVideoFrame, int[] info) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "getVideoData, liveStreamInfo not found.");
			return -1;
		}
		// Unlike getYUVData, no decoder handle is passed here.
		return nativeMedia.getVideoFrame(streamID, outVideoFrame, info);
	}

	/**
	 * 获取软解视频帧，用于软解时使用
	 * 
	 * @param streamID     媒体id
	 * @param OutYFrame    视频帧 y数据
	 * @param OutUFrame    视频帧 u数据
	 * @param OutVFrame    视频帧 v数据
	 * @param frameInfo    信息数组，例如帧编号frameNo
	 * @param Width_height 视频帧宽高
	 * @return 帧数据的长度
	 */
	public int getYUVData(long streamID, byte[] OutYFrame, byte[] OutUFrame, byte[] OutVFrame, int[] frameInfo,
			int[] Width_height) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "getVideoDecodedData, liveStreamInfo not found.");
			return -1;
		}

		// The first call for a stream passes frame number 0; later calls pass the value the
		// previous call left in frameInfo[0].
		int frameNo = 0;
		synchronized (frameCounts) {
			if (frameCounts != null && frameCounts.containsKey(streamID)) {
				frameNo = frameCounts.get(streamID);
			}
		}

		int len = nativeMedia.getYUVFrame(streamID, liveStreamInfo.getVideoDecoder(), OutYFrame, OutUFrame, OutVFrame,
				frameNo, frameInfo, Width_height);
		if (frameCounts != null) {
			// frameInfo needs at least one element; it is read after the native call as the next
			// frame number. For example, if the native call writes 120 there, the next call for
			// this stream passes frameNo 120.
			synchronized (frameCounts) {
				frameCounts.put(streamID, frameInfo[0]);
			}
		}
		return len;
	}

	/**
	 * 获取音频帧 该接口当使用硬解时使用
	 * 
	 * @param streamID      媒体id
	 * @param outAudioFrame 音频帧
	 * @param info          信息数组，例如帧编号frameNo
	 */
	public int getAudioData(long streamID, byte[] outAudioFrame, int[] info) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "getAudioData, liveStreamInfo not found.");
			return -1;
		}

		return nativeMedia.getAudioFrame(streamID, outAudioFrame, info);
	}

	/**
	 * 获取PCM音频数据 该接口当软解时使用
	 * 
	 * @param streamID  媒体id
	 * @param pcm_frame pcm音频帧
	 * @return 返回获取的实际数据size
	 */
	public int getAudioDecodedData(long streamID, byte[] pcm_frame) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "getAudioDecodedData, liveStreamInfo not found.");
			// Returns 0 rather than -1 for an unknown id, so a caller reading the result as a
			// length sees an empty frame.
			return 0;
		}
		return nativeMedia.getPcmFrame(streamID, liveStreamInfo.getAudioDecoder(), pcm_frame);
	}

	/**
	 * 获取PCM音频数据 该接口当软解时使用
	 *
	 * @param streamID 媒体id
	 * @param outData  pcm音频帧
	 * @return 返回获取的实际数据size
	 */
	public int getAudioDecodedData(long streamID, short[] outData) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "getAudioDecodedData, liveStreamInfo not found.");
			// Returns 0 for an unknown id, like the byte[] overload.
			return 0;
		}
		return nativeMedia.getPcmFrame2(streamID, liveStreamInfo.getAudioDecoder(), outData);
	}

	/**
	 * 重采样
	 * 
	 * @param streamID   码流ID
	 * @param sampleRate 指定采样率
	 */
	void resampleAudio(long streamID, int sampleRate) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		// Needs getStreamDesc to have succeeded first, since the channel count and encode type
		// come from the stored description; otherwise it only logs.
		if (liveStreamInfo == null || liveStreamInfo.getDesc() == null) {
			Log.e("HMViewerMedia", "resampleAudio, liveStreamInfo not found.");
			return;
		}
		nativeMedia.resampleAudio(liveStreamInfo.getAudioDecoder(), sampleRate,
				liveStreamInfo.getDesc().getAudioParamInfo().getChannel(),
				liveStreamInfo.getDesc().getAudioParamInfo().getAudioEncodeType().intValue());
	}

	/**
	 * 暂停码流接收
	 * 
	 * @param streamID 媒体id
	 */
	public int pauseStream(long streamID) {

		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "pauseStream, liveStreamInfo not found.");
			return -1;
		}

		// -1 for an unknown id, otherwise the native result as is.
		return nativeMedia.pausePlay(streamID);
	}

	/**
	 * 恢复码流接收
	 * 
	 * @param streamID 媒体id
	 */
	public int resumeStream(long streamID) {

		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "resumeStream, liveStreamInfo not found.");
			return -1;
		}

		return nativeMedia.resumePlay(streamID);
	}

	/**
	 * 开始录像
	 * 
	 * @param streamID  码流ID
	 * @param localpath 存放路径
	 */
	public boolean startLocalRecord(long streamID, String localpath) {
		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			HmLog.e("HMViewerMedia", "streamId not found.");
			return false;
		}

		// Only a native result of 0 counts as success; any other value gives false.
		if (nativeMedia.startLocalRecord(streamID, localpath) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 停止本地录像
	 * 
	 * @param streamID 媒体id
	 */
	public boolean stopLocalRecord(long streamID) {

		LiveStreamInfo liveStreamInfo = liveStreams.get(streamID);
		if (liveStreamInfo == null) {
			Log.e("HMViewerMedia", "stopLocalRecord, liveStreamInfo not found.");
			return false;
		}
		if (nativeMedia.stopLocalRecord(streamID) == 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 开启语音流接收
	 * 
	 * @param deviceId 设备号
	 * @return 返回语音媒体id
	 */
	public long startRevStream(String deviceId) {
		// The talk stream is not put into liveStreams, so closeStream and the other per-stream
		// methods reject its id; it is ended with stopRevStream.
		return nativeMedia.startRevStream(deviceId);

	}

	/**
	 * 停止语音流
	 * 
	 * @param streamID 码流ID 开启语音码流时返回的id
	 */
	public int stopRevStream(long streamID) {
		return nativeMedia.stopRevStream(streamID);
	}

	/**
	 * 发送音频码流到设备端
	 * 
	 * @param streamID  语音码流标识
	 * @param audioData 音频数据
	 * @param size      音频数据长度
	 */
	public int writeRevAudioStreamData(int streamID, short[] audioData, int size) {
		// A null array or a size of zero or less returns -1 without reaching the native layer.
		if ((audioData != null) && (size > 0)) {
			return nativeMedia.writeAudioFrame(streamID, audioData, size);
		} else {
			return -1;
		}
	}

	/**
	 * 发送音频码流到设备端
	 * 
	 * @param streamID        语音码流标识
	 * @param nativeaudioData 音频数据
	 * @param size            音频数据长度(bytes单位)
	 */
	public int writeRevAudioStreamData(int streamID, byte[] nativeaudioData, int size) {
		// Same guard as the short[] overload; here size counts bytes.
		if ((nativeaudioData != null) && (size > 0)) {
			return nativeMedia.writeAudioFrame2(streamID, nativeaudioData, size);
		} else {
			return -1;
		}
	}

	/**
	 * 读取正在直播的设备的抓图
	 * 
	 * @param deviceId 设备号
	 * @param streamID 码流ID
	 * @param picType  抓取图片类型
	 * @param callback 抓图完成回调
	 * @return 0成功 -1失败
	 */
	public int getLiveStreamImage(String deviceId, int streamID, PictureType picType, GetImageCallback callback) {

		// The callback is added before the request is sent and is not removed afterwards;
		// removeGetImageCallback does that. streamID is not checked against liveStreams here.
		nativeMedia.addGetImageCallback(callback);

		return nativeMedia.getLiveStreamImage(deviceId, streamID, picType.intValue());
	}

	/**
	 * 获取云智能事件云录列表
	 * 
	 * @param deviceId  设备号
	 * @param timeStamp 时间戳
	 * @return 0成功 -1失败
	 */
	public int getCloudEventCalender(String deviceId, String timeStamp) {
		return nativeMedia.getCloudEventCalender(deviceId, timeStamp);
	}

	/**
	 * 获取云智能事件录像列表
	 * 
	 * @param deviceId  设备号
	 * @param timeStamp 时间戳
	 * @return 0成功 -1失败
	 */
	public int getCloudEventList(String deviceId, String timeStamp) {
		return nativeMedia.getCloudEventList(deviceId, timeStamp);
	}

	/**
	 * 获取本地智能事件日历
	 * 
	 * @param deviceId  设备号
	 * @param timeStamp 时间戳
	 * @return 0成功 -1失败
	 */
	public int getLocalEventCalender(String deviceId, String timeStamp) {
		return nativeMedia.getLocalEventCalender(deviceId, timeStamp);
	}

	/**
	 * 获取本地智能事件录像列表
	 * 
	 * @param deviceId  设备号
	 * @param timeStamp 时间戳
	 * @return 0成功 -1失败
	 */
	public int getLocalEventList(String deviceId, String timeStamp) {
		return nativeMedia.getLocalEventList(deviceId, timeStamp);
	}

	/**
	 * 获取云录智能事件缩略图
	 * 
	 * @param deviceId     设备号
	 * @param strCloudPath 录像位置
	 * @param callback     拉取事件图片完成回调
	 * @return 0成功 -1失败
	 */
	public int getCloudEventImage(String deviceId, String strCloudPath, GetCloudImageCallback callback) {
		// The callback is added before the request and stays registered until
		// removeGetCloudImageCallback is called.
		nativeMedia.addGetCloudImageCallback(callback);
		return nativeMedia.getCloudEventImage(deviceId, strCloudPath);
	}

	/**
	 * 取消拉取云录智能事件缩略图
	 * 
	 * @param getCloudImageKey 拉取事件图片请求的标识
	 * @return 0成功 -1失败
	 */
	public int cancelGetCloudEventImage(int getCloudImageKey) {
		return nativeMedia.cancelGetCloudEventImage(getCloudImageKey);
	}

	/**
	 * 获取云录日历
	 * 
	 * @param deviceId 设备号
	 * @param channel  录像通道
	 * @param date     日期 如："2018-10"
	 * @return 0成功 -1失败
	 */
	public int getCloudMediaCalendar(String deviceId, int channel, String date) {
		return nativeMedia.getCloudCalendar(deviceId, channel, date);
	}

	/**
	 * 获取云录片段列表
	 * 
	 * @param deviceId
	 * @param channel
	 * @param date     日期 如：”2018-10-12“
	 * @return 0成功 -1失败
	 */
	public int getCloudMediaSliceList(String deviceId, int channel, String date) {
		return nativeMedia.getCloudMediaSliceList(deviceId, channel, date);
	}

	/**
	 * 从云录上下载数据
	 * 
	 * @param deviceId
	 * @param channel
	 * @param start
	 * @param DownloadSpeed 下载倍速
	 * @param storePath     存放路径
	 * @return 下载句柄
	 */
	public long downloadCloudMedia(String deviceId, int channel, String start, int DownloadSpeed, String storePath) {
		// The returned handle is what cancelCloudDownload takes.
		return nativeMedia.downloadCloudMedia(deviceId, channel, start, DownloadSpeed, storePath);
	}

	/**
	 * 云录下载停止
	 * 
	 * @param downloadHandle
	 * @return 0成功 -1失败
	 */
	public int cancelCloudDownload(long downloadHandle) {
		return nativeMedia.cancelCloudDownload(downloadHandle);
	}

	public int getRecordEventImage(String deviceId, String channel, String filePath, GetImageCallback callback) {
		// Same callback handling as getLiveStreamImage: added before the request, never removed
		// here.
		nativeMedia.addGetImageCallback(callback);
		return nativeMedia.getRecordEventImage(deviceId, channel, filePath);

	}

	/**
	 * 获取录像日历
	 * 
	 * @param deviceId
	 * @param channel
	 * @param date     如"2018-07"
	 * @return 0成功 -1失败
	 */
	public int getRecordMediaCalendar(String deviceId, int channel, String date) {
		return nativeMedia.getRecordCalendar(deviceId, channel, date);
	}

	/**
	 * 获取录像片段列表
	 * 
	 * @param deviceId
	 * @param channel
	 * @param Date     日期 格式为：”2018-10-12“
	 * @param num      想要获取录像片段的数量
	 * @return 0成功 -1失败
	 */
	public int getRecordMediaSliceList(String deviceId, int channel, String Date, int num) {
		return nativeMedia.getRecordMediaSliceList(deviceId, channel, Date, num);
	}

	/**
	 * 获取时间轴上录像内依据事件分类得到的不同的图标
	 * 
	 * @param deviceId
	 * @param channel
	 * @param date       日期 如"2018-07"
	 * @param calendarId 图标数组名
	 * @return 0成功 -1失败
	 */
	public int getRecordTimeAxisIcon(String deviceId, int channel, String date, String[] calendarId) {
		return nativeMedia.getRecordTimeAxisIcon(deviceId, channel, date, calendarId);
	}

	/**
	 * 下载录像文件
	 * 
	 * @param deviceId
	 * @param channel
	 * @param baseFileName
	 * @param downloadSpeed
	 * @param storePath
	 * @return 下载句柄
	 */
	public long downloadRecordMedia(String deviceId, int channel, String baseFileName, int downloadSpeed, String storePath) {
		// The returned handle is what cancelRecordDownload takes.
		return nativeMedia.downloadRecordMedia(deviceId, channel, baseFileName, downloadSpeed, storePath);
	}

	/**
	 * 停止录像下载
	 * 
	 * @param downloadHandle
	 * @return 0成功 -1失败
	 */
	public int cancelRecordDownload(long downloadHandle) {
		return nativeMedia.cancelRecordDownload(downloadHandle);
	}

}
