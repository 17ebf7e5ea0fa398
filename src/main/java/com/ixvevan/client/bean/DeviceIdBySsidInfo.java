package com.ixvevan.client.bean;

/**
 * Device id found for an access-point SSID, as the native layer returns it. No field is read from Java.
 */
public class DeviceIdBySsidInfo {
}
