package com.ixvevan.client.bean;

/**
 * One recorded or cloud video slice. No field is read from Java.
 */
public class MediaSlice {
}
