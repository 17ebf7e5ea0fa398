/*
 * Connects media work to native code: live, cloud and record streams are created as long handles,
 * which frame readers, pause, resume, local recording and stop methods then take. Audio and video
 * decoders follow the same long-handle pattern. Eight listener lists receive results such as
 * stream state, images, cloud and local events, record and cloud calendars and slices, and
 * download progress. Private on* dispatchers convert int codes to VODOption and HmError and call
 * each non-null listener. The two event-list dispatchers first rewrite each Event's type in place,
 * turning a raw category into an EventType code.
 */
package com.ixvevan.client.business;

import com.ixvevan.client.bean.CalendarInfo;
import com.ixvevan.client.bean.Event;
import com.ixvevan.client.bean.ExtendedProperties;
import com.ixvevan.client.bean.MediaDescribe;
import com.ixvevan.client.bean.MediaSlice;
import com.ixvevan.client.callback.CloudEventCallback;
import com.ixvevan.client.callback.CloudMediaCallback;
import com.ixvevan.client.callback.DownloadMediaListener;
import com.ixvevan.client.callback.GetCloudImageCallback;
import com.ixvevan.client.callback.GetImageCallback;
import com.ixvevan.client.callback.LocalEventCallback;
import com.ixvevan.client.callback.MediaStreamStateCallback;
import com.ixvevan.client.callback.RecordMediaCallback;
import com.ixvevan.client.constant.DACDevice;
import com.ixvevan.client.constant.DevicePresenceState;
import com.ixvevan.client.constant.EventType;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.VODOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 与媒体相关
 */
public class NativeMedia {

    /**
     * Each list starts at capacity 0 and is read only by dispatchers of its own kind; for example
     * cloudEventCallbacks serves onGetCloudEventCalendar, onGetCloudEventList and
     * onNewCloudEventNotify.
     */
    private List<MediaStreamStateCallback> mediaStreamStateCallbacks = new ArrayList<>(0);
    private List<GetImageCallback> getImageCallbacks = new ArrayList<>(0);
    private List<CloudEventCallback> cloudEventCallbacks = new ArrayList<>(0);
    private List<LocalEventCallback> localEventCallbacks = new ArrayList<>(0);
    private List<RecordMediaCallback> recordMediaCallbacks = new ArrayList<>(0);
    private List<CloudMediaCallback> cloudMediaCallbacks = new ArrayList<>(0);
    private List<GetCloudImageCallback> getCloudImageCallbacks = new ArrayList<>(0);
    private List<DownloadMediaListener> downloadMediaListeners = new ArrayList<>(0);

    /**
     * Package-private, so only classes in com.ixvevan.client.business can create an instance.
     */
    NativeMedia() {
    }

    /**
     * 添加回调
     */
    public void addMediaStreamStateCallback(MediaStreamStateCallback mediaStreamStateCallback) {
        // The contains check uses equals, so registering the same listener twice still yields one
        // call per result.
        if (!mediaStreamStateCallbacks.contains(mediaStreamStateCallback))
            mediaStreamStateCallbacks.add(mediaStreamStateCallback);
    }

    /**
     * 移除回调
     */
    public void removeMediaStreamStateCallback(MediaStreamStateCallback mediaStreamStateCallback) {
        // Null is ignored, and since duplicates are never stored, remove drops the only matching
        // entry.
        if (null != mediaStreamStateCallback && mediaStreamStateCallbacks.contains(mediaStreamStateCallback))
            mediaStreamStateCallbacks.remove(mediaStreamStateCallback);
    }

    /**
     * 添加回调
     */
    public void addGetImageCallback(GetImageCallback getImageCallback) {
        if (!getImageCallbacks.contains(getImageCallback))
            getImageCallbacks.add(getImageCallback);
    }

    /**
     * 移除回调
     */
    public void removeGetImageCallback(GetImageCallback getImageCallback) {
        if (null != getImageCallback && getImageCallbacks.contains(getImageCallback))
            getImageCallbacks.remove(getImageCallback);
    }

    /**
     * 添加回调
     */
    public void addGetCloudImageCallback(GetCloudImageCallback getCloudImageCallback) {
        if (!getCloudImageCallbacks.contains(getCloudImageCallback))
            getCloudImageCallbacks.add(getCloudImageCallback);
    }

    /**
     * 移除回调
     */
    public void removeGetCloudImageCallback(GetCloudImageCallback getCloudImageCallback) {
        if (null != getCloudImageCallback && getCloudImageCallbacks.contains(getCloudImageCallback))
            getCloudImageCallbacks.remove(getCloudImageCallback);
    }

    /**
     * 添加回调
     */
    public void addCloudEventCallback(CloudEventCallback cloudEventCallback) {
        if (!cloudEventCallbacks.contains(cloudEventCallback))
            cloudEventCallbacks.add(cloudEventCallback);
    }

    /**
     * 移除回调
     */
    public void removeCloudEventCallback(CloudEventCallback cloudEventCallback) {
        if (null != cloudEventCallback && cloudEventCallbacks.contains(cloudEventCallback))
            cloudEventCallbacks.remove(cloudEventCallback);
    }

    /**
     * 添加回调
     */
    public void addLocalEventCallback(LocalEventCallback localEventCallback) {
        if (!localEventCallbacks.contains(localEventCallback))
            localEventCallbacks.add(localEventCallback);
    }

    /**
     * 移除回调
     */
    public void removeLocalEventCallback(LocalEventCallback localEventCallback) {
        if (null != localEventCallback && localEventCallbacks.contains(localEventCallback))
            localEventCallbacks.remove(localEventCallback);
    }

    /**
     * 添加回调
     */
    public void addRecordMediaCallback(RecordMediaCallback recordMediaCallback) {
        if (!recordMediaCallbacks.contains(recordMediaCallback))
            recordMediaCallbacks.add(recordMediaCallback);
    }

    /**
     * 移除回调
     */
    public void removeRecordMediaCallback(RecordMediaCallback recordMediaCallback) {
        if (null != recordMediaCallback && recordMediaCallbacks.contains(recordMediaCallback))
            recordMediaCallbacks.remove(recordMediaCallback);
    }

    /**
     * 添加回调
     */
    public void addCloudMediaCallback(CloudMediaCallback cloudMediaCallback) {
        if (!cloudMediaCallbacks.contains(cloudMediaCallback))
            cloudMediaCallbacks.add(cloudMediaCallback);
    }

    /**
     * 移除回调
     */
    public void removeCloudMediaCallback(CloudMediaCallback cloudMediaCallback) {
        if (null != cloudMediaCallback && cloudMediaCallbacks.contains(cloudMediaCallback))
            cloudMediaCallbacks.remove(cloudMediaCallback);
    }

    /**
     * 添加回调
     */
    public void addDownloadMediaListener(DownloadMediaListener downloadMediaListener) {
        if (!downloadMediaListeners.contains(downloadMediaListener))
            downloadMediaListeners.add(downloadMediaListener);
    }

    /**
     * 移除回调
     */
    public void removeDownloadMediaListener(DownloadMediaListener downloadMediaListener) {
        if (null != downloadMediaListener && downloadMediaListeners.contains(downloadMediaListener))
            downloadMediaListeners.remove(downloadMediaListener);
    }

    /**
     * option and error are converted per listener with VODOption.valueOfInt and
     * HmError.valueOfInt; mediaId and requestHandle pass through unchanged.
     */
    private void onMediaStreamState(final String mediaId, final int requestHandle, final int option, final int error) {
        for (MediaStreamStateCallback callback : mediaStreamStateCallbacks) {
            if (null != callback)
                callback.onMediaStreamState(mediaId, requestHandle, VODOption.valueOfInt(option), HmError.valueOfInt(error));
        }
    }

    /**
     * The same imageByte array reference goes to every listener, so a listener that writes into it
     * changes what later listeners receive.
     */
    private void onGetImage(final int requestHandle, final byte[] imageByte, final int error) {
        for (GetImageCallback callback : getImageCallbacks) {
            if (null != callback)
                callback.onGetImage(requestHandle, imageByte, HmError.valueOfInt(error));
        }
    }

    /**
     * Delivers a URL string instead of image bytes, and only to getCloudImageCallbacks, not to the
     * getImageCallbacks list.
     */
    private void onGetCloudImage(final int requestHandle, final String cloudImageUrl, final int error) {
        for (GetCloudImageCallback callback : getCloudImageCallbacks) {
            if (null != callback)
                callback.onGetCloudImage(requestHandle, cloudImageUrl, HmError.valueOfInt(error));
        }
    }

    private void onGetCloudEventCalendar(final int requestHandle, final ArrayList<CalendarInfo> calendarInfos, final int error) {
        for (CloudEventCallback callback : cloudEventCallbacks) {
            if (null != callback)
                callback.onGetCloudEventCalendar(requestHandle, calendarInfos, HmError.valueOfInt(error));
        }
    }

    /**
     * Mutates events in place before dispatch: each Event's eventType enters holding a category (1
     * alarm, 2 device) and leaves holding an EventType code. Because the category is read from the
     * same field it overwrites, running this loop twice over one list would treat EventType codes
     * as categories.
     */
    private void onGetCloudEventList(final int requestHandle, final ArrayList<Event> events, final int error) {
        for (Event event : events) {
            // ALL is the starting value, and every branch below also assigns it explicitly when
            // nothing more specific matches.
            int eventType = EventType.ALL.intValue();
            int category = event.getEventType();
            ExtendedProperties extendProperties = event.getExtendedProperties();
            switch (category) {
                case 1://报警事件
                    // Alarm events take their type from the DAC type in the extended properties;
                    // for example a DAC type equal to DACDevice.PIR.intValue() becomes
                    // EventType.HUMAN_ALARM.intValue(), and any unlisted DAC type becomes ALL.
                    int dacType = extendProperties.getDACType();
                    if (dacType == DACDevice.MOTION.intValue()) {
                        eventType = EventType.MOTION.intValue();
                    } else if (dacType == DACDevice.DOOR_SWITCH.intValue()) {
                        eventType = EventType.DOOR_ALARM.intValue();
                    } else if (dacType == DACDevice.PIR.intValue()) {
                        eventType = EventType.HUMAN_ALARM.intValue();
                    } else if (dacType == DACDevice.SMOKE_TRANSDUCER.intValue()) {
                        eventType = EventType.SMOKE_ALARM.intValue();
                    } else if (dacType == DACDevice.GAS_SENSOR.intValue()) {
                        eventType = EventType.GAS_ALARM.intValue();
                    } else if (dacType == DACDevice.HUMAN_DETECT.intValue()) {
                        eventType = EventType.HUMAN_DETECT.intValue();
                    } else {
                        // 未知（包括上面未定义的事件） 都定义为 ALL
                        eventType = EventType.ALL.intValue();
                    }
                    break;
                case 2://设备事件
                    // Device events map presence ONLINE to DEVICE_ONLINE and OFFLINE to
                    // DEVICE_OFFLINE; any other presence value becomes ALL.
                    int presenceType = extendProperties.getPresenceType();
                    if (presenceType == DevicePresenceState.ONLINE.intValue()) {
                        eventType = EventType.DEVICE_ONLINE.intValue();
                    } else if (presenceType == DevicePresenceState.OFFLINE.intValue()) {
                        eventType = EventType.DEVICE_OFFLINE.intValue();
                    } else {
                        // 包括未定义类型，也定义成 ALL
                        eventType = EventType.ALL.intValue();
                    }
                    break;
                // Any other category, for example 0 or 3, becomes ALL without reading the extended
                // properties.
                default:
                    // 未知（包括上面未定义的事件） 都定义为 ALL
                    eventType = EventType.ALL.intValue();
            }
            // Writing back into the Event is what lets listeners, which receive this same list
            // object, see the mapped type.
            event.setEventType(eventType);
        }
        // Listeners are called only after the whole list is remapped, and whatever the error
        // value, so an empty list still reaches them along with its HmError.
        for (CloudEventCallback callback : cloudEventCallbacks) {
            if (null != callback)
                callback.onGetCloudEventList(requestHandle, events, HmError.valueOfInt(error));
        }
    }

    /**
     * type and event are forwarded raw, with no conversion or remapping, unlike
     * onGetCloudEventList.
     */
    private void onNewCloudEventNotify(final String devID, final int type, final String event) {
        for (CloudEventCallback callback : cloudEventCallbacks) {
            if (null != callback)
                callback.onNewCloudEventNotify(devID, type, event);
        }
    }

    private void onGetLocalEventCalendar(final int requestHandle, final ArrayList<CalendarInfo> calendarInfos, final int error) {
        for (LocalEventCallback callback : localEventCallbacks) {
            if (null != callback)
                callback.onGetLocalEventCalendar(requestHandle, calendarInfos, HmError.valueOfInt(error));
        }
    }

    /**
     * Applies the same category-to-EventType mapping as onGetCloudEventList, case for case, then
     * notifies localEventCallbacks, so both paths give the same code for the same input.
     */
    private void onGetLocalEventList(final int requestHandle, final ArrayList<Event> events, final int error) {
        for (Event event : events) {
            int eventType = EventType.ALL.intValue();
            int category = event.getEventType();
            ExtendedProperties extendProperties = event.getExtendedProperties();
            switch (category) {
                case 1://报警事件
                    int dacType = extendProperties.getDACType();
                    if (dacType == DACDevice.MOTION.intValue()) {
                        eventType = EventType.MOTION.intValue();
                    } else if (dacType == DACDevice.DOOR_SWITCH.intValue()) {
                        eventType = EventType.DOOR_ALARM.intValue();
                    } else if (dacType == DACDevice.PIR.intValue()) {
                        eventType = EventType.HUMAN_ALARM.intValue();
                    } else if (dacType == DACDevice.SMOKE_TRANSDUCER.intValue()) {
                        eventType = EventType.SMOKE_ALARM.intValue();
                    } else if (dacType == DACDevice.GAS_SENSOR.intValue()) {
                        eventType = EventType.GAS_ALARM.intValue();
                    } else if (dacType == DACDevice.HUMAN_DETECT.intValue()) {
                        eventType = EventType.HUMAN_DETECT.intValue();
                    } else {
                        // 未知（包括上面未定义的事件） 都定义为 ALL
                        eventType = EventType.ALL.intValue();
                    }
                    break;
                case 2://设备事件
                    int presenceType = extendProperties.getPresenceType();
                    if (presenceType == DevicePresenceState.ONLINE.intValue()) {
                        eventType = EventType.DEVICE_ONLINE.intValue();
                    } else if (presenceType == DevicePresenceState.OFFLINE.intValue()) {
                        eventType = EventType.DEVICE_OFFLINE.intValue();
                    } else {
                        // 包括未定义类型，也定义成 ALL
                        eventType = EventType.ALL.intValue();
                    }
                    break;
                default:
                    // 未知（包括上面未定义的事件） 都定义为 ALL
                    eventType = EventType.ALL.intValue();
            }
            event.setEventType(eventType);
        }
        for (LocalEventCallback callback : localEventCallbacks) {
            if (null != callback)
                callback.onGetLocalEventList(requestHandle, events, HmError.valueOfInt(error));
        }
    }

    /**
     * Like the cloud notify, passes type and event through raw to localEventCallbacks.
     */
    private void onNewLocalEventNotify(final String devID, final int type, final String event) {
        for (LocalEventCallback callback : localEventCallbacks) {
            if (null != callback)
                callback.onNewLocalEventNotify(devID, type, event);
        }
    }

    /**
     * Record calendars go to recordMediaCallbacks, while cloud calendars use the separate
     * cloudMediaCallbacks list in onCloudCalendar.
     */
    private void onRecordCalendar(final int requestHandle, final ArrayList<CalendarInfo> calendarInfos, final int error) {
        for (RecordMediaCallback callback : recordMediaCallbacks) {
            if (null != callback)
                callback.onRecordCalendar(requestHandle, calendarInfos, HmError.valueOfInt(error));
        }
    }

    /**
     * Slice lists are passed on unchanged; only error is converted to HmError.
     */
    private void onRecordSliceList(final int requestHandle, final ArrayList<MediaSlice> mediaSlices, final int error) {
        for (RecordMediaCallback callback : recordMediaCallbacks) {
            if (null != callback)
                callback.onRecordSliceList(requestHandle, mediaSlices, HmError.valueOfInt(error));
        }
    }

    private void onCloudCalendar(final int requestHandle, final ArrayList<CalendarInfo> calendarInfos, final int error) {
        for (CloudMediaCallback callback : cloudMediaCallbacks) {
            if (null != callback)
                callback.onCloudCalendar(requestHandle, calendarInfos, HmError.valueOfInt(error));
        }
    }

    private void onCloudSliceList(final int requestHandle, final ArrayList<MediaSlice> mediaSlices, final int error) {
        for (CloudMediaCallback callback : cloudMediaCallbacks) {
            if (null != callback)
                callback.onCloudSliceList(requestHandle, mediaSlices, HmError.valueOfInt(error));
        }
    }

    /**
     * handle is a long, the same type returned by downloadRecordMedia and downloadCloudMedia, and
     * error stays a raw int here rather than an HmError.
     */
    private void onVideoDownloadProgress(final long handle, final int progress, final int error) {
        for (DownloadMediaListener callback : downloadMediaListeners) {
            if (null != callback)
                callback.onVideoDownloadProgress(handle, progress, error);
        }
    }


    
    /**
     * Declared native, so its body comes from native code through JNI, and the int is that code's
     * status.
     */
    public native int init();

    
    public native int destroy();

    
    /**
     * Takes caller-owned buffers for the Y, U and V planes; width and height are int arrays, the
     * only parameters here that can carry sizes back beside the int result.
     */
    public native int getYUVFrame(long handle, long timeStamp, byte[] y, byte[] u, byte[] v, int mode, int[] width, int[] height);

    
    /**
     * param is an int array, giving room for values besides the int result, as in getAudioFrame.
     */
    public native int getVideoFrame(long handle, byte[] buf, int[] param);

    
    /**
     * getPcmFrame takes a byte buffer and getPcmFrame2 a short buffer; the other arguments are
     * identical.
     */
    public native int getPcmFrame(long handle, long timeStamp, byte[] buf);

    
    public native int getPcmFrame2(long handle, long timeStamp, short[] buf);

    
    public native int getAudioFrame(long handle, byte[] buf, int[] param);

    
    /**
     * Returns a long handle, and stopRevStream is the method here that takes the same long for
     * this stream kind.
     */
    public native long startRevStream(String devId);

    
    public native int pausePlay(long handle);

    
    public native int resumePlay(long handle);

    
    public native int startLocalRecord(long handle, String path);

    
    public native int stopLocalRecord(long handle);

    
    public native int stopStream(long handle);

    
    /**
     * Returns a long stream handle of the type taken by pausePlay, resumePlay, startLocalRecord,
     * stopLocalRecord, stopStream and the frame readers.
     */
    public native long creatLiveStream(String devId, int group, int channel, int width);

    
    /**
     * Cloud and record streams are built from a play URL and port index instead of a group and
     * channel.
     */
    public native long creatCloudStream(String devId, int portIndex, String urlPlay);

    
    public native long creatRecordStream(String devId, int portIndex, String urlPlay);

    
    public native int stopRevStream(long handle);

    
    public native int getMediaDescribe(long handle, MediaDescribe mediaDescribe);

    
    /**
     * Returns an int, while image results are delivered through onGetImage with an int
     * requestHandle.
     */
    public native int getLiveStreamImage(String devId, int channelIndex, int channelSize);

    
    /**
     * Keyed by an event id and a date string; results are delivered through
     * onGetLocalEventCalendar and onGetLocalEventList.
     */
    public native int getLocalEventCalender(String eventID, String date);

    
    public native int getLocalEventList(String eventID, String date);

    
    public native int getCloudEventCalender(String eventID, String date);

    
    public native int getRecordEventImage(String deviceId, String eventInfo, String videoPath);

    
    public native int getCloudEventList(String eventID, String date);

    
    public native int getCloudEventImage(String deviceId, String eventInfo);

    
    /**
     * Takes an int handle, the same type returned by getCloudEventImage.
     */
    public native int cancelGetCloudEventImage(int getCloudEventImageHandle);

    
    /**
     * Audio format values are raw ints passed straight to native code.
     */
    public native int setAudioParameter(int type, int sampleRate, int format, int channelCount, int bufferSize);

    
    public native int writeAudioFrame(int handle, short[] buffer, int timeout);

    
    public native int writeAudioFrame2(int handle, byte[] buffer, int timeout);

    
    public native int destroyAudioDecoder(long handle);

    
    public native int resampleAudio(long handle, int InputBufferSizeMax, int outSize, int perFrameSamples);

    
    /**
     * Both decoder initializers take a type code and return a long handle, which the matching
     * destroy method takes.
     */
    public native long initAudioDecoder(int type);

    
    public native long initVideoDecoder(int type);

    
    public native int destroyVideoDecoder(long handle);

    
    /**
     * Record lookups are keyed by device id, group and a date string, with the slice list adding a
     * type filter.
     */
    public native int getRecordCalendar(String devId, int group, String date);

    
    public native int getRecordMediaSliceList(String devId, int group, String date, int type);

    
    /**
     * Returns a long handle that cancelRecordDownload takes; progress for downloads is reported
     * through onVideoDownloadProgress with a long handle.
     */
    public native long downloadRecordMedia(String devId, int group, String mediaDownUrl, int width, String savePath);

    
    public native int cancelRecordDownload(long handle);

    
    /**
     * iconNameArr is a String array supplied by the caller, alongside device id, index and a day
     * string.
     */
    public native int getRecordTimeAxisIcon(String devId,int index, String day, String[] iconNameArr);


    
    public native int getCloudCalendar(String devId, int group, String date);

    
    public native int getCloudMediaSliceList(String devId, int group, String date);

    
    /**
     * Same shape as downloadRecordMedia, with cancelCloudDownload taking its long handle.
     */
    public native long downloadCloudMedia(String devId, int group, String mediaDownUrl, int width, String savePath);

    
    public native int cancelCloudDownload(long handle);

}
