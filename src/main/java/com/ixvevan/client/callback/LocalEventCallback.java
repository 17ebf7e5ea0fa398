/*
 * Mirrors CloudEventCallback for events on the device's own storage; query answers carry reqId and
 * HmError.
 */
package com.ixvevan.client.callback;

import com.ixvevan.client.bean.CalendarInfo;
import com.ixvevan.client.bean.Event;
import com.ixvevan.client.constant.HmError;
import java.util.List;

/**
 * Local (device storage) event calendar, event list and new-event notices.
 */
public interface LocalEventCallback {
    void onGetLocalEventCalendar(int reqId, List<CalendarInfo> calendarInfos, HmError error);

    void onGetLocalEventList(int reqId, List<Event> events, HmError error);

    /**
     * Pushed without a request, so it has no reqId; type is a plain int rather than an EventType.
     */
    void onNewLocalEventNotify(String deviceId, int type, String event);
}
