/*
 * Mirrors CloudMediaCallback for video recorded on the device: calendar and slice list answers,
 * each with the reqId of its request and an HmError.
 */
package com.ixvevan.client.callback;

import com.ixvevan.client.bean.CalendarInfo;
import com.ixvevan.client.bean.MediaSlice;
import com.ixvevan.client.constant.HmError;
import java.util.List;

/**
 * Device record calendar and slice list.
 */
public interface RecordMediaCallback {
    void onRecordCalendar(int reqId, List<CalendarInfo> calendarInfos, HmError error);

    void onRecordSliceList(int reqId, List<MediaSlice> mediaSlices, HmError error);
}
