package com.ixvevan.client.bean;

import java.io.Serializable;

/**
 * One arming period of a DAC. Serializable because DacInfo, which holds a list of them, is.
 */
public class ScheduleInfo implements Serializable {
}
