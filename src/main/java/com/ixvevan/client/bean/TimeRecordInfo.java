package com.ixvevan.client.bean;

import java.io.Serializable;

/**
 * One custom recording period of a camera. Serializable like ScheduleInfo.
 */
public class TimeRecordInfo implements Serializable {
}
