/*
 * Answers cloud event queries; each answer carries the reqId of its request and an HmError.
 */
package com.ixvevan.client.callback;

import com.ixvevan.client.bean.CalendarInfo;
import com.ixvevan.client.bean.Event;
import com.ixvevan.client.constant.HmError;
import java.util.List;

/**
 * Cloud event calendar, event list and new-event notices.
 */
public interface CloudEventCallback {
    void onGetCloudEventCalendar(int reqId, List<CalendarInfo> calendarInfos, HmError error);

    void onGetCloudEventList(int reqId, List<Event> events, HmError error);

    /**
     * A push rather than an answer, so there is no reqId; type is a plain int and event is a
     * string.
     */
    void onNewCloudEventNotify(String deviceId, int type, String event);
}
