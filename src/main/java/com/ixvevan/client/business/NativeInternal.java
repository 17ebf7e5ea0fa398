/*
 * Exposes native date and time helpers, converting between date strings and long stamps and
 * filling a TimeBean, plus native init and destroy.
 */
package com.ixvevan.client.business;

import com.ixvevan.client.bean.TimeBean;

public class NativeInternal {

    NativeInternal() { }

    
    public native int init();

    
    public native int destroy();

    
    public native long dateToStamp(String date);

    
    public native String stampToDate(long stamp);

    
    public native void parseTime(String stamp, TimeBean bean);
}
