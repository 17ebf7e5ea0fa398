/*
 * Forwards date and timestamp conversion and date-time parsing to a NativeInternal instance. init
 * and destroy are package-private and pass its result codes back to the caller.
 */
package com.ixvevan.client.business;

import com.ixvevan.client.bean.TimeBean;

/**
 * Some function not open to user
 */
public class HMViewerInternal {

    private NativeInternal nativeInternal = new NativeInternal();

    HMViewerInternal() {
        super();
    }

    int init() {
        return nativeInternal.init();
    }

    int destroy() {
        return nativeInternal.destroy();
    }

    public long dateToStamp(String date) {
        return nativeInternal.dateToStamp(date);
    }

    public String stampToDate(long timestamp) {
        return nativeInternal.stampToDate(timestamp);
    }

    /**
     * Fills the supplied timeBean in place instead of returning a new object.
     */
    public void parseTime(String dateTime, TimeBean timeBean) {
        nativeInternal.parseTime(dateTime, timeBean);
    }
}
