/*
 * Answers the cloud video calendar and slice list queries; each result carries the reqId of its
 * request and an HmError.
 */
package com.ixvevan.client.callback;

import com.ixvevan.client.bean.CalendarInfo;
import com.ixvevan.client.bean.MediaSlice;
import com.ixvevan.client.constant.HmError;
import java.util.List;

/**
 * Cloud video calendar and slice list.
 */
public interface CloudMediaCallback {
    void onCloudCalendar(int reqId, List<CalendarInfo> calendarInfos, HmError error);

    void onCloudSliceList(int reqId, List<MediaSlice> mediaSlices, HmError error);
}
