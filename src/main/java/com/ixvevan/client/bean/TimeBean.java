package com.ixvevan.client.bean;

/**
 * Date parts that NativeInternal.parseTime fills in. No field is read from Java.
 */
public class TimeBean {
}
