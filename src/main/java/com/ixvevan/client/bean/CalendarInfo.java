package com.ixvevan.client.bean;

/**
 * One day entry of a record, cloud or event calendar. No field is read from Java.
 */
public class CalendarInfo {
}
