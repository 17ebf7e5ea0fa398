package com.ixvevan.client.bean;

/**
 * One scene of a device, as the native layer lists it. No field is read from Java.
 */
public class SceneInfo {
}
